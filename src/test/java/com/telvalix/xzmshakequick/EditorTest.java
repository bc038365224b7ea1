/*
 * Tests the shake-binding editor: whether the add button may open it, binding and unbinding apps
 * and tools through its two tabs, closing it, and its pages after recreation. Launcher apps are
 * faked by adding ResolveInfo entries for the MAIN and LAUNCHER intent, and each binding is
 * checked in BindBeanSqlUtil by its bind ID. The app list fills later, so tests poll for its
 * adapter before reading rows.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xzmshakequick.Activity.MainActivityNew;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.Sharke.GroupEnum;
import com.telvalix.xzmshakequick.Sharke.ShakeFloatEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EditorTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private static BindBeanSqlUtil db() {
        // Fetched on each call because AppTestBase clears the singleton before every test, so a
        // held reference could belong to an earlier test's app.
        return BindBeanSqlUtil.getInstance();
    }

    private static String opened(MainActivityNew main) {
        // Returns the class the add button started, or null when the app refused to start the
        // editor.
        main.findViewById(R.id.top_add).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private void addApp(String pkg, String label) {
        // Package, activity name and a plain label are enough for a query of launcher activities
        // to return the fake app with that label.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** The app list loads off the UI thread; this waits until its adapter is set. */
    private void waitForAdapter(ListView apps) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so the
        // posted adapter update runs; on timeout the adapter stays null and the caller's next read
        // fails.
        for (int t = 0; apps.getAdapter() == null && t < 100; t++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void addButtonOpensEditorWithinTrialAndNetwork() {
        MainActivityNew main = startMain();
        String editor = ShakeFloatEditActivity.class.getName();
        // A fresh install with a network opens the editor.
        assertEquals(editor, opened(main));
        // Moving the install two days back makes the add button show the membership dialog instead
        // of opening the editor.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime -= 2 * 86400000L;
        assertNull(opened(main));
        assertEquals("您好，请开通会员后再继续使用哦！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_content)).getText().toString());
        // Setting vip directly lifts that block.
        app.getSharedPreferences("yy_pay", 0).edit().putBoolean("vip", true).commit();
        assertEquals(editor, opened(main));
        // With no active network the start is refused with a toast, even for a member.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(opened(main));
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorBindsAppsAndToolsAndCloses() throws Exception {
        addApp("com.example.maps", "Maps");
        addApp("com.example.notes", "Notes");
        ShakeFloatEditActivity editor = Robolectric.buildActivity(ShakeFloatEditActivity.class).setup().get();
        TabLayout tabs = editor.findViewById(R.id.tab_layout);
        // Two tabs, APP first and TOOL second, named from GroupEnum.
        assertEquals(2, tabs.getTabCount());
        assertEquals(GroupEnum.APP.getGroupName(), tabs.getTabAt(0).getText().toString());
        assertEquals(GroupEnum.TOOL.getGroupName(), tabs.getTabAt(1).getText().toString());
        List<Fragment> pages = editor.getSupportFragmentManager().getFragments();
        ListView apps = pages.get(0).getView().findViewById(R.id.id_listview);
        waitForAdapter(apps);
        // At least 2 because both fake apps are listed; other launcher entries may also appear.
        assertTrue(apps.getAdapter().getCount() >= 2);
        EditText search = (EditText) ((ViewGroup) pages.get(0).getView().findViewById(R.id.id_search_view)).getChildAt(0);
        // Search narrows the list: "notes" leaves one row and "Ma" leaves one row, Maps.
        search.setText("notes");
        assertEquals(1, apps.getAdapter().getCount());
        search.setText("Ma");
        assertEquals(1, apps.getAdapter().getCount());
        View row = apps.getAdapter().getView(0, null, apps);
        TextView name = row.findViewById(R.id.id_name);
        assertEquals("Maps", name.getText().toString());
        // The matched letters, the first two of Maps, carry exactly one colour span.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        // A row tap toggles its binding: the first click stores an APP_OPEN bean keyed by the
        // package with the package in its detail, the second click deletes it.
        row.performClick();
        BindBean bound = db().searchByID("com.example.maps");
        assertEquals("APP_OPEN", bound.getActionType());
        assertEquals("com.example.maps", bound.getDetailBean().getPackName());
        row.performClick();
        assertNull(db().searchByID("com.example.maps"));

        ListView tools = pages.get(1).getView().findViewById(R.id.id_listview);
        View tool = tools.getAdapter().getView(0, null, tools);
        // The first tool row is the full-screen screenshot; the same toggle applies, keyed by its
        // action type.
        tool.performClick();
        assertEquals("全屏截图", db().searchByID("TOOL_SHORTCUT_FUll").getBindName());
        tool.performClick();
        assertNull(db().searchByID("TOOL_SHORTCUT_FUll"));

        ((ViewGroup) editor.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // The title bar's first child finishes the editor; a new editor is then built to check
        // that the third child does too.
        assertTrue(editor.isFinishing());
        editor = Robolectric.buildActivity(ShakeFloatEditActivity.class).setup().get();
        ((ViewGroup) editor.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorPagesComeBackOnTheRecreatedScreen() throws Exception {
        addApp("com.example.maps", "Maps");
        ActivityController<ShakeFloatEditActivity> controller = Robolectric.buildActivity(ShakeFloatEditActivity.class).setup();
        // recreate destroys and rebuilds the activity; the restored pages must attach to the new
        // instance, so both lists have the recreated editor as context and still fill their rows.
        ShakeFloatEditActivity editor = controller.recreate().get();
        List<Fragment> pages = editor.getSupportFragmentManager().getFragments();
        ListView apps = pages.get(0).getView().findViewById(R.id.id_listview);
        waitForAdapter(apps);
        assertSame(editor, apps.getContext());
        assertEquals("Maps", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.id_name)).getText().toString());
        ListView tools = pages.get(1).getView().findViewById(R.id.id_listview);
        assertSame(editor, tools.getContext());
        assertEquals("全屏截图", ((TextView) tools.getAdapter().getView(0, null, tools).findViewById(R.id.id_name)).getText().toString());
    }
}
