/*
 * Keeps the sign-in and membership state in one private SharedPreferences file: the static getters
 * read keys with empty-string, false or zero defaults, loginLocal writes a session, login time and
 * loginByWx flag, and loginOut removes the sign-in keys. checkLogin and checkVIP sit on top of
 * that state and route to LoginActivity or PayVIPActivity. showSureDialog adapts the shared layout
 * dialog to this class's own listener type. Instances hold no fields, so all state lives in the
 * preferences and survives restarts.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Util.ActivityUtil;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;
import com.telvalix.xzmshakequick.Util.TimeUtils;

/**
 * Stand-in for the sign-in and membership SDK: a local device sign-in kept in SharedPreferences.
 * There is no billing: nothing here sets the vip flag, so every user is unpaid unless a test
 * writes that preference itself.
 */
public class YYPaySDK {
    /**
     * Preference file name; the tests open the same file by name to set vip, offTime and session
     * directly.
     */
    private static final String SP = "yy_pay";
    private static YYPaySDK instance;

    public static YYPaySDK getInstance() {
        if (instance == null) {
            instance = new YYPaySDK();
        }
        return instance;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return sp(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return sp(context).getString("session", "");
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return sp(context).getString("offTime", "");
    }

    /**
     * Zero when never signed in, so now minus zero exceeds the 30-day limit and HttpUtilXYPro
     * reports the sign-in as expired.
     */
    static long getLoginTime(Context context) {
        return sp(context).getLong("loginTime", 0);
    }

    /*本机一键登录*/
    static void loginLocal(Context context) {
        // apply updates the in-memory values at once and writes to disk later, so a getSessionID
        // right after this sees the new session; loginByWx is reset to false for a device sign-in.
        sp(context).edit().putString("session", TimeUtils.createID())
                .putLong("loginTime", System.currentTimeMillis())
                .putBoolean("loginByWx", false).apply();
    }

    /**
     * 未登录时跳转登录页面，返回true
     */
    public boolean checkLogin(Activity activity) {
        // Returns true when it has navigated to LoginActivity, so the caller can stop its own
        // action; an absent key and an empty session both count as signed out.
        if (TextUtils.isEmpty(getSessionID(activity))) {
            ActivityUtil.skipActivity(activity, LoginActivity.class);
            return true;
        }
        return false;
    }

    public static void checkVIP(final Activity activity, String msg) {
        // The dialog only leads to PayVIPActivity on confirm; cancel does nothing and the caller
        // gets no result back.
        LayoutDialogUtil.showSureDialog(activity, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isConfirm) {
                if (isConfirm) {
                    ActivityUtil.skipActivity(activity, PayVIPActivity.class);
                }
            }
        });
    }

    public void loginOut() {
        // vip and offTime are kept, so the membership entries survive signing out; apply makes the
        // removal visible to reads at once.
        sp(MyApp.getContext()).edit().remove("session").remove("loginTime").remove("loginByWx")
                .remove("wxNickName").remove("wxImg").apply();
    }

    public void showSureDialog(Activity activity, boolean isCancelable, String title, String detail, boolean isDetailRed, boolean isCenter, String cancelText, String sureText, final OnResultClickListener listener) {
        // Forwards the confirm result unchanged to the caller's listener of this class's own
        // OnResultClickListener type, so callers do not depend on LayoutDialogUtil's listener.
        LayoutDialogUtil.showSureDialog(activity, title, detail, isDetailRed, isCenter, cancelText, sureText, new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isConfirm) {
                listener.result(isConfirm);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }
}
