/*
 * Lookup tables from a PM2.5 level index to drawable resources and to a background colour. They
 * are read by position, so entries 0..5 must stay in level order.
 */
package com.calmelia.iot.consts;

import com.calmelia.iot.R;

import java.util.Arrays;
import java.util.List;

/**
 * PM2.5 level (0 优 .. 5 严重, WeatherPmVo.calcPm25Level) to the art and colour that show it.
 */
public class ResMapConsts {

    /**
     * Six entries, one per level. A level of -1 (no reading) is out of range for get(), which then
     * throws IndexOutOfBoundsException.
     */
    private static final List<Integer> RES_PM_ICON = Arrays.asList(
            R.drawable.ic_pm_level_0, R.drawable.ic_pm_level_1, R.drawable.ic_pm_level_2,
            R.drawable.ic_pm_level_3, R.drawable.ic_pm_level_4, R.drawable.ic_pm_level_5);
    private static final List<Integer> RES_PM_TXT = Arrays.asList(
            R.drawable.txt_pm_level_0, R.drawable.txt_pm_level_1, R.drawable.txt_pm_level_2,
            R.drawable.txt_pm_level_3, R.drawable.txt_pm_level_4, R.drawable.txt_pm_level_5);

    /**
     * Outdoor and indoor views share the same two list objects, so changing an entry through one
     * name changes it for all four.
     */
    public static final List<Integer> RES_PM_OUTDOOR_ICON = RES_PM_ICON;
    public static final List<Integer> RES_PM_OUTDOOR_TXT = RES_PM_TXT;
    public static final List<Integer> RES_PM_INDOOR_ICON = RES_PM_ICON;
    public static final List<Integer> RES_PM_INDOOR_TXT = RES_PM_TXT;

    /** Level colours at 40% alpha, as backgrounds behind white text. */
    public static final int[] ALPHA_AIRQ = {
            0x6643A047, 0x66FDD835, 0x66FB8C00, 0x66E53935, 0x668E24AA, 0x666D1B1B};
}
