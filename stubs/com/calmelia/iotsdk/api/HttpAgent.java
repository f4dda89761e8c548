/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk), which cannot be had: the calls the app makes
 * to the cloud. CloudStandIn answers them; each reply reaches its listener later, on the main
 * thread, as the real network's would, and a loading dialog with the given text (0 for none) stays
 * up until then.
 */
package com.calmelia.iotsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calmelia.iotsdk.http.HttpResp;
import com.calmelia.iotsdk.util.DialogUtils;

public class HttpAgent {

    /** Bound devices: extras "resp_dev_info" holds a DevJo[]; 404 when none is bound. */
    public static void getDevBindList(Context ctx, int loadingTextRes, HttpResp.HttpRespListener l) {
        reply(ctx, loadingTextRes, CloudStandIn.getDevBindList(), l);
    }

    /** A place's weather: extras "resp_weatherPM_info" holds a WeatherPmJo; 404 for an unknown place. */
    public static void getWeatherPmInfo(Context ctx, String province, String city, String district,
                                        int loadingTextRes, HttpResp.HttpRespListener l) {
        reply(ctx, loadingTextRes, CloudStandIn.getWeatherPmInfo(province, city, district), l);
    }

    /**
     * Sends a command to a device: the non-null fields of cmd are applied to its state; extras
     * "resp_dev_info" holds the device's DevJo with the new state.
     */
    public static void sendDevCommand(String devId, Object cmd, HttpResp.HttpRespListener l) {
        reply(null, 0, CloudStandIn.sendDevCommand(devId, cmd), l);
    }

    private static void reply(Context ctx, int loadingTextRes, final HttpResp resp,
                              final HttpResp.HttpRespListener l) {
        if (ctx != null && loadingTextRes != 0) {
            DialogUtils.showLoading(ctx, loadingTextRes);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissLoading();
                l.onGotResp(resp);
            }
        });
    }
}
