/*
 * Exercises shake detection: the main screen's power switch registering a gyroscope listener, a
 * device without a gyroscope, what a shake opens, and ShakeSDK's threshold and time gap. Fake
 * gyroscope events go through the SensorManager shadow. The singleton's last reading and the
 * shared shake player are reset before each test, and sLastTime is zeroed before each shake so the
 * gap from an earlier one does not block it.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.Sharke.ShakeFloatEditActivity;
import com.telvalix.xzmshakequick.Sharke.ShakeSDK;
import com.telvalix.xzmshakequick.Util.ClickUtils;
import com.telvalix.xzmshakequick.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class ShakeTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    @Before
    public void quietSensor() {
        ReflectionHelpers.setField(ShakeSDK.getInstance(), "mLastX", 0f);
        ReflectionHelpers.setStaticField(ClickUtils.class, "mediaPlayerShake", null);
        // Grants the overlay permission, so YYPerUtils.hasOp is true on Marshmallow and later.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void send(float x) throws Exception {
        // Each event arrives at least 140 ms of wall-clock time after the previous one.
        Thread.sleep(140);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE), new float[]{x, 0, 0}).build());
    }

    /**
     * Starts from the x reading of 0 left by quietSensor or by the previous shake, then swings to
     * 100 and back.
     */
    private void shake() throws Exception {
        ReflectionHelpers.setStaticField(ShakeSDK.class, "sLastTime", 0L);
        send(100);
        send(0);
    }

    @Test
    public void switchStartsAndStopsListening() {
        Switch power = (Switch) ((ViewGroup) startMain().findViewById(R.id.id_shake_power_layout)).getChildAt(2);
        power.performClick();
        assertTrue(DataUtil.getShakePower(app));
        // Turning the switch on stores the setting and registers exactly one sensor listener;
        // turning it off removes that listener.
        assertEquals(1, shadowOf(sm).getListeners().size());
        power.performClick();
        assertFalse(DataUtil.getShakePower(app));
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void noGyroscopeForcesSwitchOff() {
        // Without the gyroscope YYPerUtils.hasSensors is false, so the stored true is overridden
        // and the switch shows off.
        shadowOf(sm).removeSensor(sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        DataUtil.setShakePower(app, true);
        Switch power = (Switch) ((ViewGroup) startMain().findViewById(R.id.id_shake_power_layout)).getChildAt(2);
        assertFalse(power.isChecked());
        assertFalse(DataUtil.getShakePower(app));
    }

    @Test
    public void shakePlaysAndOpensShortcuts() throws Exception {
        // Registers the shake sound with a 300 ms duration; the shadow player needs media info for
        // a data source before it accepts that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.yao), new ShadowMediaPlayer.MediaInfo(300, 0));
        DataUtil.setShakePower(app, true);
        startMain();
        shake();
        MediaPlayer player = ReflectionHelpers.getStaticField(ClickUtils.class, "mediaPlayerShake");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // With all five bindings, a shake shows a list of them.
        assertEquals(5, rows.getAdapter().getCount());

        for (String id : new String[]{"TOOL_Buy_JD", "TOOL_MA", "TOOL_OCR", "TOOL_SHORTCUT_FUll"}) {
            BindBeanSqlUtil.getInstance().delByID(id);
        }
        // With only TOOL_WX_SAO left, a shake runs its action directly and gives the same toast as
        // tapping its row.
        shake();
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());

        BindBeanSqlUtil.getInstance().delByID("TOOL_WX_SAO");
        shake();
        // With no bindings left, a shake starts ShakeFloatEditActivity from the application
        // context and shows the bind-first toast.
        assertEquals(ShakeFloatEditActivity.class.getName(), shadowOf(MyApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先绑定一个快捷方式！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeNeedsThresholdAndOneSecondGap() throws Exception {
        int[] calls = {0};
        ReflectionHelpers.setStaticField(ShakeSDK.class, "sLastTime", 0L);
        ShakeSDK.getInstance().setOnShakeListener(app, 500, (s, n) -> calls[0]++);
        // A second call with the same arguments still leaves one registered listener rather than
        // adding another.
        ShakeSDK.getInstance().setOnShakeListener(app, 500, (s, n) -> calls[0]++);
        assertEquals(1, shadowOf(sm).getListeners().size());
        send(0);
        // A change from 0 to 3 stays below the threshold and fires nothing.
        send(3);
        assertEquals(0, calls[0]);
        send(100);
        send(0);
        send(100);
        // Both jumps to 100 pass the threshold, but the second comes within a second of the first,
        // so only one counts.
        assertEquals(1, calls[0]);
        Thread.sleep(1000);
        send(0);
        send(100);
        // After a full second has passed, a new jump fires again.
        assertEquals(2, calls[0]);
    }
}
