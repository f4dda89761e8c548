/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): the weather of a place as the cloud sends it.
 */
package com.calmelia.iotsdk.entity.jo;

public class WeatherPmJo extends PmJo {

    public String city;
    public int temperature;
    public int humidity;
}
