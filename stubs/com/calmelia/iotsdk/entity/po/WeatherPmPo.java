/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): a place's weather as the cache keeps it.
 */
package com.calmelia.iotsdk.entity.po;

import com.calmelia.iotsdk.entity.jo.WeatherPmJo;

public class WeatherPmPo {

    public String key;
    public String city;
    public String pm2_5;
    public int temperature;
    public int humidity;

    public WeatherPmPo(WeatherPmJo jo, String key) {
        this.key = key;
        city = jo.city;
        pm2_5 = jo.pm2_5;
        temperature = jo.temperature;
        humidity = jo.humidity;
    }
}
