package com.calmelia.iot.util;

import com.calmelia.iot.R;

public class Constants {

    /** PM2.5 level (0..5) to the badge of the device-list popup. */
    public static final int[] POP_AIRQ = {
            R.drawable.ic_pm_level_0, R.drawable.ic_pm_level_1, R.drawable.ic_pm_level_2,
            R.drawable.ic_pm_level_3, R.drawable.ic_pm_level_4, R.drawable.ic_pm_level_5};
}
