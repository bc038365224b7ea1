/*
 * Formats the current local time and builds IDs that are unique within the process.
 */
package com.telvalix.xzmshakequick.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long sLastMillis;

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /*唯一ID：递增的毫秒数加三位随机数*/
    public static synchronized String createID() {
        // If two calls fall in the same millisecond, or the clock goes backwards, the value is
        // last + 1, so it strictly increases.
        sLastMillis = Math.max(System.currentTimeMillis(), sLastMillis + 1);
        // Concatenation, not addition: millis 5000 and random 123 give "5000123".
        return sLastMillis + "" + RandomUtil.getRandomNum(100, 999);
    }
}
