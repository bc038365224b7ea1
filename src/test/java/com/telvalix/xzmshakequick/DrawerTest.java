/*
 * Exercises the drawer of MainActivityNew: the user panel after sign-in, membership display,
 * logout and account deletion, an expired sign-in, and the drawer's rows. Sign-in and membership
 * state are written straight into the yy_pay preferences YYPaySDK reads, and resume() cycles pause
 * and resume so the screen shows that state. Started intents and dialog views are reached through
 * static helpers from ScreensTest.
 */
package com.telvalix.xzmshakequick;

import static com.telvalix.xzmshakequick.ScreensTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.os.Build;
import android.provider.Settings;
import android.view.*;

import com.telvalix.xzmshakequick.AD.ADSDK;
import com.telvalix.xzmshakequick.Activity.*;
import com.telvalix.xzmshakequick.wxapi.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTestBase {
    ActivityController<MainActivityNew> c;
    MainActivityNew main;

    void start() {
        // setup runs create, start and resume; the controller is kept so resume() can drive the
        // lifecycle again later.
        c = Robolectric.buildActivity(MainActivityNew.class).setup();
        main = c.get();
    }

    void resume() {
        // Pausing then resuming reruns onResume, where the drawer picks up preference changes made
        // since it was built.
        c.pause().resume();
        idle();
    }

    String shown(int id) {
        return text(main.findViewById(id));
    }

    void tap(int id) {
        main.findViewById(id).performClick();
    }

    static <T extends Activity> T open(Class<T> cls) {
        Intent i = next();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static SharedPreferences pay() {
        // The same file YYPaySDK uses; mode 0 is MODE_PRIVATE.
        return app().getSharedPreferences("yy_pay", 0);
    }

    static void login(long ago) {
        // commit writes at once, so the app reads it straight away; ago sets how old the sign-in
        // looks, for example 31 days is past HttpUtilXYPro's 30-day limit and 0 is fresh.
        pay().edit().putString("session", "s").putLong("loginTime", System.currentTimeMillis() - ago).commit();
    }

    @Test
    public void loginShowsUserPanelAndMembership() {
        // ANDROID_ID is fixed, so the user-ID row and the copied text have a known value.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "id42");
        start();
        tap(R.id.id_login_layout);
        open(LoginActivity.class).findViewById(R.id.id_bt_login).performClick();
        resume();
        assertEquals("id42", shown(R.id.id_user_id));
        // The name row shows brand and model joined by a carriage return.
        assertEquals(Build.BRAND + "\r" + Build.MODEL, shown(R.id.id_user_name));
        assertEquals("普通用户", shown(R.id.id_offtime));
        tap(R.id.id_user_id_copy);
        assertEquals("id42", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        tap(R.id.id_vip_layout);
        open(PayVIPActivity.class).findViewById(R.id.id_bt_pay).performClick();
        assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(YYPaySDK.getVip(app()));
        // vip and offTime are set directly because buying never sets them; after resume the row
        // shows the expiry text and the membership row is hidden.
        pay().edit().putBoolean("vip", true).putString("offTime", "2030-01-01").commit();
        resume();
        assertEquals("到期时间：2030-01-01", shown(R.id.id_offtime));
        assertEquals(View.GONE, main.findViewById(R.id.id_vip_layout).getVisibility());
    }

    @Test
    public void logOutAndDeleteUserEndTheSession() {
        login(0);
        start();
        tap(R.id.id_login_out);
        // Logout asks first; confirming clears the session, so the name row goes back to the
        // sign-in prompt.
        dlg(R.id.tv_sure).performClick();
        assertEquals("", YYPaySDK.getSessionID(app()));
        assertEquals("登录账号", shown(R.id.id_user_name));
        // Logout cleared the session, so a new one is written before testing deletion.
        login(0);
        resume();
        tap(R.id.id_del_user);
        Activity del = open(DelUserActivity.class);
        del.findViewById(R.id.id_bt_del).performClick();
        dlg(R.id.tv_sure).performClick();
        assertTrue(del.isFinishing());
        assertEquals("", YYPaySDK.getSessionID(app()));
    }

    @Test
    public void expiredSessionLogsInAgainOrExits() {
        // 31 days back is over the 30-day limit, so start shows the expired dialog; confirm opens
        // LoginActivity, and after resume the dialog is back and cancel finishes the main screen.
        login(31L * 24 * 3600 * 1000);
        start();
        assertEquals("您的登录信息已过期，请重新登录！", text(dlg(R.id.id_content)));
        dlg(R.id.tv_sure).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        resume();
        dlg(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerRowsOpenTheirPages() {
        start();
        View update = main.findViewById(R.id.id_bt_update);
        // The update row's second child shows the package version, 1.0 in this build.
        assertEquals("当前版本1.0", text(((ViewGroup) update).getChildAt(1)));
        update.performClick();
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        // Each entry is the expected title followed by the URL path after ADSDK.HOST, so one
        // string compare checks both extras of the web page intent.
        for (String s : new String[]{"《服务协议》/server.html", "《隐私政策》/private.html"}) {
            tap(s.contains("server") ? R.id.id_server : R.id.id_private);
            Intent i = next();
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(s, i.getStringExtra("title") + i.getStringExtra("url").replace(ADSDK.HOST, ""));
        }
        tap(R.id.id_bt_quetion);
        Intent mail = next();
        // Feedback sends a SENDTO mail intent whose body includes the device model.
        assertEquals(Intent.ACTION_SENDTO + "mailto:feedback@mail.example", act(mail));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        tap(R.id.id_bt_share);
        tap(R.id.bt_share_list);
        tap(R.id.bt_share_sdk);
        // The three share controls each start a chooser whose inner text ends with the app's
        // package as apkName, read back in start order.
        for (int n = 0; n < 3; n++) {
            Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=" + app().getPackageName()));
        }
        tap(R.id.id_about_us);
        Activity about = open(AboutUsActivity.class);
        assertEquals("版本号：1.0", text(about.findViewById(R.id.id_version)));
        // Exit finishes both the main screen and the about page opened on top of it.
        tap(R.id.id_bt_exit);
        assertTrue(main.isFinishing() && about.isFinishing());
    }
}
