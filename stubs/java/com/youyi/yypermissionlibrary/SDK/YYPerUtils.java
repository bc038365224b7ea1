package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Replaces the maker's permission helper with real checks of the device (gyroscope, camera
 * permission, overlay and background pop-up permissions) and the real settings screens.
 */
public class YYPerUtils {
    /*后台弹出界面权限（部分厂商系统）*/
    private static final int OP_BG_START = 10021;

    private static Context app() {
        return ActivityThread.currentApplication();
    }

    public static boolean hasSensors() {
        SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    /*陀螺仪不需要权限，只看设备有没有*/
    public static void sensorThree(Context context, String reason, OnPerListener listener) {
        boolean has = hasSensors();
        listener.result(has, has ? reason : "当前设备没有陀螺仪，无法使用摇一摇");
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            gotoSettingByPackName(context, context.getPackageName());
        }
        listener.result(false, reason);
    }

    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(app());
    }

    public static void openOp() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*设备上没有这个权限项时，视为无需授权*/
    public static boolean hasBgOp() {
        try {
            Context context = app();
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return ops.checkOpNoThrow(OP_BG_START, context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable e) {
            return true;
        }
    }

    public static void gotoSettingByPackName(Context context, String pkg) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
