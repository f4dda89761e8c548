/*
 * Thin wrapper that sets a view's opacity through View.setAlpha.
 */
package com.calmelia.iot.util;

import android.view.View;

public class ViewUtils {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
