/*
 * Drives the shake-bound actions end to end: each test posts a BindBean on the default EventBus,
 * runs the main looper, then checks what the app did through Robolectric's shadows, namely the
 * latest toast or dialog, the next started intent, broadcasts and the clipboard. Tests set system
 * properties naming a test PNG as the screen or camera image, and every test clears them along
 * with the static DataUtil.ocrResult. Fake installed apps are registered in the shadow package
 * manager so intent resolution can find them. The base class supplies a new app state and the idle
 * helper.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.DetailBean;
import com.telvalix.xzmshakequick.Mosaic.ProMosaicViewActivity;
import com.telvalix.xzmshakequick.OCR.LanguageActivity;
import com.telvalix.xzmshakequick.OCR.OCRResultActivity;
import com.telvalix.xzmshakequick.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ActionsTest extends AppTestBase {
    /**
     * Absolute path of the test image fed in as both screenshot and camera photo, so it resolves
     * whatever the working directory of the code reading it.
     */
    private static final String IMG = new File("src/test/resources/ocr.png").getAbsolutePath();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * System properties are JVM-wide and ocrResult is static, so without this cleanup one test's
     * image or OCR text would reach the next test.
     */
    @After
    public void clearFeeds() {
        System.clearProperty("yy.screen.image");
        System.clearProperty("yy.camera.image");
        DataUtil.ocrResult = null;
    }

    /**
     * Shorthand for tool actions, where the bind ID equals the action type and no DetailBean is
     * attached.
     */
    private static void post(String type) {
        post(type, type, null);
    }

    private static void post(String bindId, String type, DetailBean detail) {
        // Idling after the post runs the main-looper work the handler queued, so the following
        // assertions see its toast, dialog or started activity.
        EventBus.getDefault().post(new BindBean(null, bindId, type, "n", null, detail, "t", 0));
        idle();
    }

    private Intent started() {
        // Pops one intent per call: each assertion consumes the start it checks, and a later call
        // sees the next start or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent awaitStarted() throws InterruptedException {
        // Polls for up to 30000 ms, sleeping 50 ms and idling between tries, about 600 rounds, for
        // actions whose result arrives later; returns null if nothing started in time.
        long end = System.currentTimeMillis() + 30000;
        Intent i;
        while ((i = started()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return i;
    }

    private ComponentName install(String pkg, IntentFilter filter) {
        // The component is always pkg plus ".Main"; addActivityIfNotPresent makes registering the
        // same package twice harmless.
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, filter);
        return c;
    }

    private void installLaunchable(String pkg) {
        // MAIN plus LAUNCHER is the filter a launch-intent lookup for the package matches.
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        install(pkg, f);
    }

    /* the chooser's inner intent, after checking it streams a real image */
    private Intent shared(Intent chooser) throws Exception {
        // Checks the share goes through a chooser whose inner intent carries a stream URI the
        // content resolver can open and decode as a bitmap, then returns that inner intent for
        // further checks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = inner.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)));
        return inner;
    }

    @Test
    public void dispatchByActionType() {
        // No activity exists for the package, so the app shows the install-first toast and starts
        // nothing.
        post("com.x.missing", "APP_OPEN", null);
        assertEquals("请先安装对应的APP！", toast());

        installLaunchable("com.x.app");
        DetailBean detail = new DetailBean();
        detail.setPackName("com.x.app");
        // With a launcher activity registered, APP_OPEN starts it, using the package name from the
        // DetailBean.
        post("com.x.app", "APP_OPEN", detail);
        assertEquals(new ComponentName("com.x.app", "com.x.app.Main"), started().getComponent());

        // An action type the handler does not know yields the unrecognised-action toast.
        post("TOOL_GONE");
        assertEquals("动作无法识别！", toast());
    }

    @Test
    public void screenshotViewerExitSaveShare() throws Exception {
        // Grants draw-over-other-apps before any screenshot action is posted.
        ShadowSettings.setCanDrawOverlays(true);
        System.setProperty("yy.screen.image", IMG);
        post("TOOL_SHORTCUT_RECT");
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(((ImageView) viewer.findViewById(R.id.id_photo_view)).getDrawable());
        // Exit closes the viewer without saving anything.
        viewer.findViewById(R.id.bt_exit).performClick();
        assertFalse(viewer.isShowing());

        post("TOOL_SHORTCUT_FUll");
        viewer = ShadowDialog.getLatestDialog();
        // Save closes the viewer, toasts and sends a media-scanner broadcast, the first broadcast
        // of this test.
        viewer.findViewById(R.id.bt_save).performClick();
        assertFalse(viewer.isShowing());
        assertEquals("已保存到系统相册！", toast());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        post("TOOL_SHORTCUT_FUll");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_share).performClick();
        assertEquals("image/*", shared(started()).getType());

        // With the screen image property gone, posting again opens no dialog, so the latest dialog
        // stays the one captured before the post.
        System.clearProperty("yy.screen.image");
        viewer = ShadowDialog.getLatestDialog();
        post("TOOL_SHORTCUT_FUll");
        assertSame(viewer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mosaicEditorPaintsAndSaves() {
        System.setProperty("yy.screen.image", IMG);
        // The mosaic action starts the editor with the captured image's file path in the imgPath
        // extra.
        post("TOOL_MA");
        Intent intent = started();
        assertEquals(ProMosaicViewActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("imgPath");
        ProMosaicViewActivity editor = Robolectric.buildActivity(ProMosaicViewActivity.class, intent).setup().get();
        ViewGroup box = editor.findViewById(R.id.id_mosaic_layout);
        View view = box.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // A drag along the vertical middle from x 0 across the full width in steps of 3 px paints
        // mosaic over one horizontal band.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int x = 0; x < view.getWidth(); x += 3) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        ViewGroup bar = editor.findViewById(R.id.id_title_bar);
        // The title bar's third child is the save control here; saving toasts and finishes the
        // editor.
        bar.getChildAt(2).performClick();
        assertEquals("已保存到系统相册！", toast());
        assertTrue(editor.isFinishing());
        // Any PNG in filesDir other than the source counts as the saved copy; exactly one must
        // exist, with the source's width but different pixels.
        File[] saved = app.getFilesDir().listFiles((d, n) -> n.endsWith(".png") && !new File(d, n).getPath().equals(path));
        assertEquals(1, saved.length);
        Bitmap before = BitmapFactory.decodeFile(path);
        Bitmap after = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(before.getWidth(), after.getWidth());
        assertFalse(before.sameAs(after));

        // Pointing imgPath at a file that does not exist makes the editor finish at once with the
        // missing-image toast.
        intent.putExtra("imgPath", path + ".gone");
        assertTrue(Robolectric.buildActivity(ProMosaicViewActivity.class, intent).setup().get().isFinishing());
        assertEquals("图片不存在！", toast());
    }

    @Test
    public void ocrShowsTextAndCopies() throws Exception {
        System.setProperty("yy.screen.image", IMG);
        post("TOOL_OCR");
        // OCR finishes later, so this waits; the result screen opens with showJiao true and the
        // text already stored in DataUtil.ocrResult.
        Intent intent = awaitStarted();
        assertEquals(OCRResultActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("showJiao", false));
        assertEquals("提取文字", DataUtil.ocrResult);
        OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        // Copy puts exactly the recognised text on the clipboard as the first item of the primary
        // clip.
        result.findViewById(R.id.id_copy).performClick();
        ClipboardManager cm = app.getSystemService(ClipboardManager.class);
        assertEquals("提取文字", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void translateRunsOcrThenTranslation() throws Exception {
        System.setProperty("yy.screen.image", IMG);
        post("TOOL_Language");
        // Translation runs OCR first; the language screen then shows the recognised text in
        // id_text.
        Intent intent = awaitStarted();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        LanguageActivity lang = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        assertEquals("提取文字", ((TextView) lang.findViewById(R.id.id_text)).getText().toString());
    }

    @Test
    public void photoShoppingSharesToJdAndTaobao() throws Exception {
        // Without camera permission the app toasts and starts the application-details settings
        // screen instead of the camera flow.
        post("TOOL_Buy_JD");
        assertEquals("缺少相机权限！", toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With permission and a camera image, each shopping action shares the photo through a
        // chooser aimed at its own fixed package.
        System.setProperty("yy.camera.image", IMG);
        post("TOOL_Buy_JD");
        assertEquals("com.jingdong.app.mall", shared(started()).getComponent().getPackageName());
        post("TOOL_Buy_TB");
        assertEquals("com.taobao.taobao", shared(started()).getComponent().getPackageName());

        // With no camera image, the action starts nothing at all.
        System.clearProperty("yy.camera.image");
        post("TOOL_Buy_TB");
        assertNull(started());
    }

    @Test
    public void scannersOpenWechatAndAlipay() {
        // checkActivities(true) makes starting an unresolvable intent fail, which is what drives
        // the two not-installed toasts.
        shadowOf(app).checkActivities(true);
        post("TOOL_WX_SAO");
        assertEquals("请先安装微信！", toast());
        post("TOOL_ZFB_SAO");
        assertEquals("请先安装支付宝！", toast());

        installLaunchable("com.tencent.mm");
        post("TOOL_WX_SAO");
        Intent wx = started();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The first scanner starts a launcher activity in its package with the scanner-shortcut
        // extra set to true.
        assertTrue(wx.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));

        // The second scanner is reached through a VIEW intent with the alipayqr scheme, so its
        // package is registered with a filter matching that scheme rather than a launcher filter.
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("alipayqr");
        install("com.eg.android.AlipayGphone", f);
        post("TOOL_ZFB_SAO");
        assertEquals("alipayqr", started().getData().getScheme());
    }
}
