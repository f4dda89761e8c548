package com.calmelia.iot.model;

import com.calmelia.iotsdk.entity.jo.DevJo;
import com.calmelia.iotsdk.entity.po.LocationPo;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A bound device as the screens show it: the cloud's device record, its state data and the
 * outdoor weather of its place.
 */
public class DevVo<T> implements Serializable {

    public String id;
    public String name;
    public T data;
    public boolean isOnline;
    public LocationPo locPo;
    public WeatherPmVo weatherVo;

    public DevVo() {
    }

    /**
     * The app drives McuDataZX devices only, so the state that the cloud sends is read as one.
     */
    @SuppressWarnings("unchecked")
    public DevVo(DevJo devJo) {
        id = devJo.id;
        name = devJo.name;
        isOnline = devJo.online;
        locPo = devJo.location;
        if (devJo.data != null) {
            data = (T) new Gson().fromJson(devJo.data, McuDataZX.class);
        }
    }
}
