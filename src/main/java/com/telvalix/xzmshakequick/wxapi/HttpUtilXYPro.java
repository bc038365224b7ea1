package com.telvalix.xzmshakequick.wxapi;

import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.AD.OnBasicListener;

/**
 * Stand-in for the user server: there is no server, the answer comes from the local session.
 * A sign-in older than 30 days is reported expired.
 */
public class HttpUtilXYPro {
    /**
     * 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
     */
    private static final long EXPIRE = 30L * 24 * 60 * 60 * 1000;
    private static HttpUtilXYPro instance;

    public static HttpUtilXYPro getInstance() {
        if (instance == null) {
            instance = new HttpUtilXYPro();
        }
        return instance;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        // With no sign-in, getLoginTime() gives 0, so the difference is the whole clock and the
        // session is reported expired.
        if (System.currentTimeMillis() - YYPaySDK.getLoginTime(MyApp.getContext()) > EXPIRE) {
            /*登录已过期*/
            onOffLine.result(true);
        } else {
            // Within the 30 days the listener is always told success, with an empty message.
            listener.result(true, "");
        }
    }

    public interface OnOffLine {
        void result(boolean isOnline);
    }
}
