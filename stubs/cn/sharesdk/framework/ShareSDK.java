/*
 * Stand-in for ShareSDK, which no registry serves: nothing to set up or release here; sharing goes
 * through the system chooser (ShareUtils).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
