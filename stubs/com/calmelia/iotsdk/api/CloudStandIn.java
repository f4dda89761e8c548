/*
 * Stand-in for the maker's cloud and the purifiers behind it, which cannot be had. It answers from
 * a JSON data file, read once per path: {"devices": [{"id", "name", "online", "location":
 * {"province", "city", "district"}, "data": {state}}], "weather": [{"province", "city",
 * "district", "pm2_5", "temperature", "humidity"}]}. The system property "cloud.data" names the
 * file (default stubs/cloud-sample.json); commands change the device states it holds in memory.
 */
package com.calmelia.iotsdk.api;

import com.calmelia.iotsdk.entity.jo.DevJo;
import com.calmelia.iotsdk.entity.jo.WeatherPmJo;
import com.calmelia.iotsdk.http.HttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

final class CloudStandIn {

    static final String SETTING = "cloud.data";

    private static final Gson GSON = new Gson();
    private static String sPath;
    private static JsonObject sData;

    private static JsonObject data() throws IOException {
        String path = System.getProperty(SETTING, "stubs/cloud-sample.json");
        if (!path.equals(sPath)) {
            try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                sData = JsonParser.parseReader(reader).getAsJsonObject();
            }
            sPath = path;
        }
        return sData;
    }

    static synchronized HttpResp getDevBindList() {
        try {
            JsonArray devices = list("devices");
            if (devices.size() == 0) {
                return error("404", "没有绑定的设备");
            }
            HttpResp resp = ok();
            resp.extras.put("resp_dev_info", GSON.fromJson(devices, DevJo[].class));
            return resp;
        } catch (IOException | RuntimeException e) {
            return error("500", "云端数据读取失败: " + e.getMessage());
        }
    }

    static synchronized HttpResp getWeatherPmInfo(String province, String city, String district) {
        try {
            for (JsonElement e : list("weather")) {
                JsonObject place = e.getAsJsonObject();
                if (same(place, "province", province) && same(place, "city", city)
                        && same(place, "district", district)) {
                    HttpResp resp = ok();
                    resp.extras.put("resp_weatherPM_info", GSON.fromJson(place, WeatherPmJo.class));
                    return resp;
                }
            }
            return error("404", "没有该地区的天气");
        } catch (IOException | RuntimeException e) {
            return error("500", "云端数据读取失败: " + e.getMessage());
        }
    }

    /** The purifier applies each field the command sets and reports its whole new state. */
    static synchronized HttpResp sendDevCommand(String devId, Object cmd) {
        try {
            for (JsonElement e : list("devices")) {
                JsonObject device = e.getAsJsonObject();
                if (!same(device, "id", devId)) {
                    continue;
                }
                if (!device.has("online") || !device.get("online").getAsBoolean()) {
                    return error("503", "设备已离线");
                }
                if (!device.has("data")) {
                    device.add("data", new JsonObject());
                }
                JsonObject state = device.getAsJsonObject("data");
                for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(cmd).getAsJsonObject().entrySet()) {
                    state.add(field.getKey(), field.getValue());
                }
                HttpResp resp = ok();
                resp.extras.put("resp_dev_info", GSON.fromJson(device, DevJo.class));
                return resp;
            }
            return error("404", "没有该设备");
        } catch (IOException | RuntimeException e) {
            return error("500", "云端数据读取失败: " + e.getMessage());
        }
    }

    private static JsonArray list(String name) throws IOException {
        JsonObject data = data();
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** A missing or null member matches a null or empty value. */
    private static boolean same(JsonObject o, String member, String value) {
        String have = o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : "";
        return have.equals(value != null ? value : "");
    }

    private static HttpResp ok() {
        HttpResp resp = new HttpResp();
        resp.success = true;
        resp.respCode = "200";
        return resp;
    }

    private static HttpResp error(String code, String msg) {
        HttpResp resp = new HttpResp();
        resp.respCode = code;
        resp.errMsg = msg;
        return resp;
    }
}
