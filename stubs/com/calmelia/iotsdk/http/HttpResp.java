/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk), which cannot be had: a cloud reply.
 */
package com.calmelia.iotsdk.http;

import java.util.HashMap;
import java.util.Map;

public class HttpResp {

    public boolean success;
    public String respCode;
    public String errMsg;
    public Map<String, Object> extras = new HashMap<String, Object>();

    public interface HttpRespListener {
        void onGotResp(HttpResp resp);
    }
}
