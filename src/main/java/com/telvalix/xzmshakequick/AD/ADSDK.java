package com.telvalix.xzmshakequick.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ad network SDK: no ad is ever shown. Also holds the pages' host, the network
 * check and the install age used by the trial.
 */
public class ADSDK {
    /*协议页面的地址，可用系统属性 shake.host 设置*/
    public static String HOST = System.getProperty("shake.host", "http://localhost:8080");
    public static boolean mIsGDT = false;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected only when an active network exists and it is both connected and available; no
        // active network gives false.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /*安装至今的分钟数*/
    public long getInstallMin(Context context) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Whole minutes since first install, rounded down: 150000 ms gives 2.
            return (System.currentTimeMillis() - first) / 60000;
        } catch (Exception e) {
            e.printStackTrace();
            // Unknown install time counts as a finished trial.
            return Long.MAX_VALUE;
        }
    }

    /**
     * Ad stand-in: shows no ad and reports a closed ad at once.
     */
    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        // The listener is called on the caller's thread before showAD returns; a null listener is
        // skipped.
        if (listener != null) {
            listener.result(true);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isClose);
    }
}
