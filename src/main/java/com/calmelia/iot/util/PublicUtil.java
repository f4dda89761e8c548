package com.calmelia.iot.util;

public class PublicUtil {

    private static long lastClickTime;

    /** True for a second tap within half a second of the last one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }
}
