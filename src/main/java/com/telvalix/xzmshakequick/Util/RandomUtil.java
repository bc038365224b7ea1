/*
 * One shared Random that gives integers in an inclusive range.
 */
package com.telvalix.xzmshakequick.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random mRandom = new Random();

    /*min到max之间的随机数，包含两端*/
    public static int getRandomNum(int min, int max) {
        // For 100..999, nextInt(900) returns 0..899, so the result is 100..999. If max is less
        // than min the bound is not positive and nextInt throws IllegalArgumentException.
        return min + mRandom.nextInt(max - min + 1);
    }
}
