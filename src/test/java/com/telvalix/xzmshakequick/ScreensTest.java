/*
 * Checks the app's other screens and helpers under Robolectric: the settings screen's notice
 * switch, the permission tip, developer entries that depend on the debuggable flag, the dialogs of
 * LayoutDialogUtil and the intents ActionUtils starts. Static helpers read the latest dialog or
 * pop the next activity intent recorded by the application's shadow. Each next() call consumes one
 * intent and gives null when none is left.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.InputType;
import android.view.*;
import android.widget.*;

import com.telvalix.xzmshakequick.Activity.*;
import com.telvalix.xzmshakequick.Sharke.ActionUtils;
import com.telvalix.xzmshakequick.Util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

public class ScreensTest extends AppTestBase {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException if nothing was started, since next() then gives null.
     */
    static String opened() {
        return next().getComponent().getClassName();
    }

    static View dlg(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Joins action and data string so that one assertEquals covers both, e.g. ACTION_CALL followed
     * by tel:10086.
     */
    static String act(Intent i) {
        return i.getAction() + i.getDataString();
    }

    /**
     * Presses child 2 of the latest dialog's bottom bar, the confirm position MainListTest also
     * uses.
     */
    static void sheetSure() {
        ((ViewGroup) dlg(R.id.id_my_buttomview)).getChildAt(2).performClick();
    }

    @Test
    public void shakeNoticeOnResumeWhileSettingOn() {
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        MainActivityNew main = startMain();
        assertEquals(0, shadowOf(nm).size());
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        Intent i = next();
        assertEquals(AppSettingActivity.class.getName(), i.getComponent().getClassName());
        Activity set = Robolectric.buildActivity(AppSettingActivity.class, i).setup().get();
        ((ViewGroup) set.findViewById(R.id.id_shake_notic)).getChildAt(2).performClick();
        assertTrue(DataUtil.getShakeShowNotic(app()));
        assertEquals("摇一摇快捷方式", shadowOf(shadowOf(nm).getNotification(1001)).getContentTitle());
        assertNotNull(nm.getNotificationChannel("shake_notic"));
        nm.cancelAll();
        // After cancelAll, starting the main screen again posts the notice anew, because the
        // stored setting is still on.
        startMain();
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void permissionTipGuidesToAppSettings() {
        assertEquals(View.GONE, startMain().findViewById(R.id.id_tip_layout).getVisibility());
        // 10021 is the op code YYPerUtils.hasBgOp reads. hasBgOp is true only for MODE_ALLOWED, so
        // MODE_IGNORED makes it false, and the tip is expected to show on the next start.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(10021, app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        View tip = startMain().findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals("开启指引", text(dlg(R.id.tv_title)));
        dlg(R.id.tv_sure).performClick();
        Intent i = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + app().getPackageName(), i.getDataString());
    }

    @Test
    public void developerEntriesOnlyInDebugBuild() {
        MainActivityNew main = startMain();
        // In a debuggable build the long press is consumed and opens telvalixDevActivity001, while
        // title bar child 1 opens nothing.
        assertTrue(main.findViewById(R.id.id_left).performLongClick());
        assertEquals(telvalixDevActivity001.class.getName(), opened());
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(1).performClick();
        assertNull(next());
        new File("imgPath").delete(); // Robolectric's decodeFile leaves an empty file behind
        // Clearing FLAG_DEBUGGABLE on the application info makes the next main screen refuse the
        // long press and start nothing.
        app().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(startMain().findViewById(R.id.id_left).performLongClick());
        assertNull(next());
    }

    @Test
    public void unusedDialogsShowAndAnswer() {
        MainActivityNew main = startMain();
        List<String> got = new ArrayList<>();
        LayoutDialogUtil u = LayoutDialogUtil.getInstance();
        int t = InputType.TYPE_CLASS_TEXT;
        u.editTwo(main, "账号", "名", "密", "a", null, t, t, (a, b) -> got.add(a + b));
        sheetSure();
        // The null second value is rejected with the empty-input toast and the callback is not
        // called, as the final list shows.
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        u.editTwo(main, "账号", "名", "密", "a", "b", t, t, (a, b) -> got.add(a + b));
        sheetSure();
        u.sureDialog(main, "标题", "内容", 0, b -> got.add("sure" + b));
        assertEquals("内容", text(dlg(R.id.tv_content)));
        dlg(R.id.tv_sure).performClick();
        List<LayoutDialogUtil.MenuBean> menu = Arrays.asList(new LayoutDialogUtil.MenuBean(0, "x", null), new LayoutDialogUtil.MenuBean(0, "y", null));
        u.buttomMenuListDialog(main, menu, p -> got.add("" + p), false);
        ListView lv = (ListView) dlg(R.id.id_listview);
        lv.getAdapter().getView(1, null, lv).performClick();
        u.buttomMenuListDialog(main, menu, p -> got.add("" + p), false);
        dlg(R.id.id_cancel).performClick();
        // The order proves each answer: the second edit gives "ab", confirming the sure dialog
        // gives true, picking list row 1 gives its position 1, and cancel gives -1.
        assertEquals(Arrays.asList("ab", "suretrue", "1", "-1"), got);
        u.buttomHelp(main, "帮助", "详情", false);
        assertEquals("详情", text(dlg(R.id.id_text_detail)));
        Dialog tip = LayoutDialogUtil.tipDailog(main, R.layout.dialog_tool_show_help, false);
        assertTrue(tip.isShowing() && tip.findViewById(R.id.tv_cancel) != null);
    }

    @Test
    public void actionUtilsStartTheirIntents() throws Exception {
        ActionUtils au = ActionUtils.getInstance();
        au.openWeb(app(), "https://a.example");
        assertEquals(Intent.ACTION_VIEW + "https://a.example", act(next()));
        au.call(app(), "10086");
        assertEquals(Intent.ACTION_CALL + "tel:10086", act(next()));
        au.openUrlScheme(app(), "weixin://scan");
        assertEquals(Intent.ACTION_VIEW + "weixin://scan", act(next()));
        au.setCopyText(app(), "abc");
        assertEquals("abc", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        File f = new File(app().getFilesDir(), "p.png");
        f.createNewFile();
        // The empty file created above is enough here. The share goes through a chooser that wraps
        // an intent aimed at a store package.
        au.taobBuy(f.getPath());
        sharedTo("com.taobao.taobao");
        au.jindonBuy(f.getPath());
        sharedTo("com.jingdong.app.mall");
        // An empty path gives the failure toast and starts no activity, which the final assertNull
        // confirms.
        au.jindonBuy("");
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /**
     * Pops the next intent, expects a chooser, and checks that the wrapped intent targets pkg and
     * carries an EXTRA_STREAM.
     */
    static void sharedTo(String pkg) {
        Intent c = next();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent in = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pkg, in.getComponent().getPackageName());
        assertNotNull(in.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
