/*
 * Reports whether the running app is built debuggable, from the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo.
 */
package com.telvalix.xzmshakequick.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /*是否为debug版本*/
    public static boolean isDebugVersion(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // Any failure counts as a non-debug build.
            return false;
        }
    }
}
