/*
 * Stand-in for percent-support-extends' PercentRelativeLayout, which no registry serves: a plain
 * RelativeLayout (percentage sizes are not read).
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
