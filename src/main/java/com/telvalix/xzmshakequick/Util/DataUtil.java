/*
 * Reads and writes the app's switches in one private SharedPreferences file, each getter with its
 * own default. Also holds the latest OCR text in a static field that is kept in memory only and
 * lost when the process ends.
 */
package com.telvalix.xzmshakequick.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置
 */
public class DataUtil {
    private static final String FILE = "shake_data";

    /*最近一次识别到的文字*/
    public static String ocrResult;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /*摇一摇开关*/
    public static boolean getShakePower(Context context) {
        // Off until it is set.
        return sp(context).getBoolean("shakePower", false);
    }

    public static void setShakePower(Context context, boolean value) {
        // apply writes to disk in the background, but the new value is visible at once to later
        // getters.
        sp(context).edit().putBoolean("shakePower", value).apply();
    }

    /*是否首次启动*/
    public static boolean getFisrtData(Context context) {
        // true until false is stored through setFisrtData.
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    /*是否显示摇一摇通知*/
    public static boolean getShakeShowNotic(Context context) {
        return sp(context).getBoolean("shakeShowNotic", false);
    }

    public static void setShakeShowNotic(Context context, boolean value) {
        sp(context).edit().putBoolean("shakeShowNotic", value).apply();
    }
}
