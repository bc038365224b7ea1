/*
 * Boots the app under Robolectric and dumps its main window: device() supplies a first-install
 * time and a gyroscope, start() builds MainActivityNew through setup, lets the main looper run two
 * seconds of fake time, draws the decor view into target/main-window.png and prints every visible
 * non-empty text in the view tree. AppTestBase calls device() before each test, so every test sees
 * the same install time and sensor setup.
 */
package com.telvalix.xzmshakequick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvalix.xzmshakequick.Activity.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (Android's stand-in here): Robolectric creates MyApp from the
 * manifest, then the launcher activity MainActivityNew comes up. Writes target/main-window.png and
 * prints the texts the window shows. Run it with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** What Android provides on a phone and the host does not: the install time and a gyroscope. */
    public static void device() {
        Context app = RuntimeEnvironment.getApplication();
        // Install time set to now; EditorTest moves it two days back to get the add button
        // refused, so time-based gating counts from this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        // Registers a gyroscope in the shadow sensor manager, so a lookup of that sensor type
        // finds one.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
    }

    @Test
    public void start() throws Exception {
        device();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Finishing right after setup means the activity closed itself, so the test returns early
        // instead of rendering an empty window.
        if (activity.isFinishing()) {
            System.out.println("The app closed itself at start (the release build's signature check refused).");
            return;
        }
        // Runs delayed main-looper work posted during startup, up to two seconds of fake time, so
        // the captured window is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor size; ARGB_8888 keeps full colour and alpha for
        // the PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main window: " + png.getAbsolutePath());
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with their whole subtree, so only text a user
        // could see is printed, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
