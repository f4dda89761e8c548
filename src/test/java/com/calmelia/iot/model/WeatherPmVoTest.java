/*
 * Checks how WeatherPmVo turns a pm2.5 value into a level from 0 to 5, and that a missing reading
 * gives -1.
 */
package com.calmelia.iot.model;

import com.calmelia.iotsdk.entity.jo.PmJo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherPmVoTest {

    @Test
    public void pm25LevelBounds() {
        // Each pair is a pm2.5 value and its expected level, taken on both sides of every bound:
        // 35 gives 0 and 36 gives 1, up to 251 and above giving 5, while -1 still gives 0.
        int[][] levels = {{-1, 0}, {35, 0}, {36, 1}, {75, 1}, {76, 2}, {115, 2}, {116, 3}, {150, 3},
                {151, 4}, {250, 4}, {251, 5}, {Integer.MAX_VALUE, 5}};
        for (int[] level : levels) {
            assertEquals("pm2.5 " + level[0], level[1], new WeatherPmVo().calcPm25Level(level[0]));
        }
    }

    @Test
    public void missingPm25IsNoReading() {
        for (String pm2_5 : new String[]{"--", "-1", null}) {
            PmJo pmJo = new PmJo();
            pmJo.pm2_5 = pm2_5;
            assertEquals(-1, new WeatherPmVo(pmJo).pm25lv);
        }
    }
}
