/*
 * Static helpers that read device facts and keep no state: the app's version name from the package
 * manager, the secure Android ID, and the Build brand, model and release string.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.telvalix.xzmshakequick.AD.MyApp;

/**
 * 手机信息: version, device ID, brand, model and system version.
 */
public class PhoneUtil {

    public static String getVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*设备ID*/
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so callers can display or copy the ID without a null
        // check.
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
