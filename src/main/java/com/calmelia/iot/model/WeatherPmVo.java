package com.calmelia.iot.model;

import com.calmelia.iotsdk.entity.jo.PmJo;
import com.calmelia.iotsdk.entity.po.WeatherPmPo;

import java.io.Serializable;

/**
 * Outdoor (or indoor) air as the screens show it. A negative pm25, humidity or pm25lv means
 * "no reading".
 */
public class WeatherPmVo implements Serializable {

    public String city;
    public int pm25 = -1;
    public int temperature;
    public int humidity = -1;
    public int pm25lv = -1;

    public WeatherPmVo() {
    }

    public WeatherPmVo(PmJo pmJo) {
        setPm25(pmJo != null ? pmJo.pm2_5 : null);
    }

    public WeatherPmVo(WeatherPmPo wpPo) {
        if (wpPo != null) {
            city = wpPo.city;
            temperature = wpPo.temperature;
            humidity = wpPo.humidity;
            setPm25(wpPo.pm2_5);
        }
    }

    private void setPm25(String pm2_5) {
        try {
            pm25 = Integer.parseInt(pm2_5.trim());
            if (pm25 >= 0) {
                pm25lv = calcPm25Level(pm25);
            }
        } catch (RuntimeException e) {
            // no reading
        }
    }

    /**
     * PM2.5 (µg/m³) to level: ≤35 优 0, ≤75 良 1, ≤115 轻度 2, ≤150 中度 3, ≤250 重度 4, above 5.
     */
    public int calcPm25Level(int pm25) {
        if (pm25 <= 35) {
            return 0;
        } else if (pm25 <= 75) {
            return 1;
        } else if (pm25 <= 115) {
            return 2;
        } else if (pm25 <= 150) {
            return 3;
        } else if (pm25 <= 250) {
            return 4;
        }
        return 5;
    }
}
