/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): a bound device as the cloud sends it, its
 * state left as the JSON object the purifier reported.
 */
package com.calmelia.iotsdk.entity.jo;

import com.calmelia.iotsdk.entity.po.LocationPo;
import com.google.gson.JsonObject;

public class DevJo {

    public String id;
    public String name;
    public boolean online;
    public LocationPo location;
    public JsonObject data;
}
