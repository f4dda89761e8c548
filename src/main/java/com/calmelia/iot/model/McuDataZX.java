package com.calmelia.iot.model;

import java.io.Serializable;

/**
 * State of a ZX purifier as the cloud reports it. A command is a new McuDataZX with only the
 * changed field set, so every field is nullable; the getters read a missing number as negative
 * ("no reading").
 */
public class McuDataZX implements Serializable {

    public enum Mode {
        AUTO, MANUAL, SLEEP
    }

    public Boolean power;
    public Boolean aircheck;
    public Boolean anion;
    public Mode mode;
    public Integer fanSpeed;
    public Integer timer;           // 定时（分钟）
    public Float temperature;
    public Float humidity;
    public Integer pm25;
    public Integer filterRemain;    // 滤芯剩余时间（小时）
    public Integer electricRemain;  // 电离剩余时间（小时）

    public boolean isPowerOn() {
        return power != null && power;
    }

    public boolean isAircheckOn() {
        return aircheck != null && aircheck;
    }

    public boolean isAnionOn() {
        return anion != null && anion;
    }

    public Mode getMode() {
        return mode;
    }

    public int getFanSpeed() {
        return fanSpeed != null ? fanSpeed : -1;
    }

    public int getTimer() {
        return timer != null ? timer : -1;
    }

    public float getTemperature() {
        return temperature != null ? temperature : -1;
    }

    public float getHumidity() {
        return humidity != null ? humidity : -1;
    }

    public int getPm25() {
        return pm25 != null ? pm25 : -1;
    }

    public int getFilterRemainTime() {
        return filterRemain != null ? filterRemain : -1;
    }

    public int getElectricRemainTime() {
        return electricRemain != null ? electricRemain : -1;
    }
}
