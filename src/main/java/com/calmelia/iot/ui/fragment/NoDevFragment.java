/*
 * Shows the current date and outdoor weather readings (city, PM2.5, humidity, temperature) in a
 * status screen. onCreateView inflates the layout, binds the views, stamps the date and clears the
 * outdoor panel's tint. onViewCreated then calls doGetWeatherPm, which resolves the location from
 * the persisted LocationPo or fixed defaults, returns the cached reading at once and asks the
 * network for a fresh one. Both the cached result and the HTTP reply go through updateWeatherView,
 * which writes the texts and sets the panel's background alpha from the PM2.5 level. The reply
 * also overwrites the cache entry under the same location key, so the next start can show it
 * immediately.
 */
package com.calmelia.iot.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmelia.iot.R;
import com.calmelia.iot.app.base.BaseFragment;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.WeatherPmVo;
import com.calmelia.iotsdk.api.HttpAgent;
import com.calmelia.iotsdk.cache.CacheHelper;
import com.calmelia.iotsdk.entity.jo.WeatherPmJo;
import com.calmelia.iotsdk.entity.po.LocationPo;
import com.calmelia.iotsdk.entity.po.WeatherPmPo;
import com.calmelia.iotsdk.http.HttpResp;
import com.calmelia.iotsdk.persist.PersistClient;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoDevFragment extends BaseFragment {

    @Bind(R.id.tv_outdoor_pm25)
    TextView tvOutdoorPm25;
    @Bind(R.id.ll_outdoor_pm25)
    PercentLinearLayout llOutdoorPm25;
    @Bind(R.id.tv_outdoor_humidity)
    TextView tvOutdoorHumidity;
    @Bind(R.id.ll_outdoor_humidity)
    PercentLinearLayout llOutdoorHumidity;
    @Bind(R.id.tv_outdoor_temperature)
    TextView tvOutdoorTemperature;
    @Bind(R.id.ll_outdoor_temperature)
    PercentLinearLayout llOutdoorTemperature;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rl_status_outdoor)
    PercentRelativeLayout rlStatusOutdoor;
    @Bind(R.id.tv_works_mode)
    TextView tvWorksMode;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_fanspeed)
    TextView tvFanspeed;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.prl_stage)
    PercentRelativeLayout prlStage;
    @Bind(R.id.tv_indoor_temperature)
    TextView tvIndoorTemperature;
    @Bind(R.id.ll_indoor_temperature)
    PercentLinearLayout llIndoorTemperature;
    @Bind(R.id.tv_indoor_humidity)
    TextView tvIndoorHumidity;
    @Bind(R.id.ll_indoor_humidity)
    PercentLinearLayout llIndoorHumidity;
    @Bind(R.id.tv_dev_time)
    TextView tvDevTime;
    @Bind(R.id.tv_dev_name)
    TextView tvDevName;
    @Bind(R.id.rl_status_indoor)
    PercentRelativeLayout rlStatusIndoor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_no_dev_stat, container, false);
        // Binding must come before the two calls below, which touch tvDevTime and rlStatusOutdoor.
        ButterKnife.bind(this, view);

        updateCurrentDate();
        // Starts the outdoor panel fully transparent, the same look as PM2.5 levels 0 and 1, until
        // a reading arrives.
        rlStatusOutdoor.getBackground().setAlpha(0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // update weather info: a cached reading shows at once, the cloud's answer when it comes
        DevVo<McuDataZX> cached = new DevVo<McuDataZX>();
        // The empty strings make doGetWeatherPm take every location part from storage or its
        // defaults. It returns the cached reading right away and sends the network request, whose
        // reply updates the view on its own later.
        cached.weatherVo = doGetWeatherPm("", "", "");
        // Only a cached reading with a non-negative level is shown; otherwise the layout's initial
        // texts stay in place.
        if (cached.weatherVo.pm25lv >= 0) {
            updateWeatherView(cached);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Weather replies that arrive after this are dropped by the
        // getView() check in updateWeatherView.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.rl_dev_status)
    PercentRelativeLayout rlDevStatus;

    /**
     * Takes the whole DevVo but reads only its weatherVo; a null DevVo or a null weatherVo changes
     * nothing.
     */
    protected void updateWeatherView(DevVo<McuDataZX> mDevVo) {
        WeatherPmVo weatherPmVo = mDevVo != null ? mDevVo.weatherVo : null;
        // show outdoor information
        if (weatherPmVo != null && getView() != null) {
            if (!TextUtils.isEmpty(weatherPmVo.city))
                tvCity.setText(weatherPmVo.city);
            // A negative pm25 or humidity means no value, so the previous text stays. Temperature
            // below has no such check, so a negative value is shown as it is.
            if (weatherPmVo.pm25 >= 0)
                tvOutdoorPm25.setText(String.valueOf(weatherPmVo.pm25));
            if (weatherPmVo.humidity >= 0)
                tvOutdoorHumidity.setText(String.valueOf(weatherPmVo.humidity));
            tvOutdoorTemperature.setText(String.valueOf(weatherPmVo.temperature));

            // Maps the PM2.5 level to tint opacity on the 0–255 scale. Levels 0 and 1 give 0 (no
            // tint), 2 gives 50 and 3 gives 100. Anything else, including negative levels or 4 and
            // above, gives 150. For example, pm25lv 3 sets alpha 100, about 39% opaque.
            switch (weatherPmVo.pm25lv) {
                case 0:
                case 1:
                    rlStatusOutdoor.getBackground().setAlpha(0);
                    break;
                case 2:
                    rlStatusOutdoor.getBackground().setAlpha(50);
                    break;
                case 3:
                    rlStatusOutdoor.getBackground().setAlpha(100);
                    break;
                default:
                    rlStatusOutdoor.getBackground().setAlpha(150);
                    break;
            }
        }
    }

    /**
     * Created on first use by updateCurrentDate and kept for later calls.
     */
    private SimpleDateFormat formatDate;

    public void updateCurrentDate() {
        if (formatDate == null)
            formatDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Date curDate = new Date(System.currentTimeMillis());
        String dateStr = formatDate.format(curDate);
        tvDevTime.setText(dateStr);
    }

    /**
     * Each empty argument is replaced by the stored location part. If that is missing too,
     * province and city get a fixed default and district gets null. Returns a WeatherPmVo built
     * from whatever the cache holds for that location, with its city set, and separately starts
     * the request whose reply calls updateWeatherView.
     */
    protected WeatherPmVo doGetWeatherPm(String province, String city, String district) {

        String defaultProvince, defaultCity, defaultDistrict;
        LocationPo locPo = PersistClient.read(getActivity(), LocationPo.class);
        defaultProvince = (locPo != null && !TextUtils.isEmpty(locPo.province)) ? locPo.province : "北京市";
        defaultCity = (locPo != null && !TextUtils.isEmpty(locPo.city)) ? locPo.city : "北京市";
        // District has no default, so it may stay null. It is then left out of the key and passed
        // to the request as null.
        defaultDistrict = (locPo != null && !TextUtils.isEmpty(locPo.district)) ? locPo.district : null;
        province = TextUtils.isEmpty(province) ? defaultProvince : province;
        city = TextUtils.isEmpty(city) ? defaultCity : city;
        district = TextUtils.isEmpty(district) ? defaultDistrict : district;

        // The same key is used for the read here and for the write in the callback, so a reply
        // refreshes exactly the entry this call read.
        final String cacheKey = getWeatherKey(province, city, district);
        // The cache may hold nothing for a new location; the result, possibly null, goes straight
        // into the WeatherPmVo constructor.
        WeatherPmPo wpPo = (WeatherPmPo) CacheHelper.getInstance().get(cacheKey);
        WeatherPmVo weatherPmVo = new WeatherPmVo(wpPo);
        // The city shown is the resolved request city, not any name stored in the cached entry.
        weatherPmVo.city = city;

        // Copied into a final local so the anonymous listener can use it, since city was
        // reassigned above.
        final String cityFinal = city;
        HttpAgent.getWeatherPmInfo(getActivity(), province, city, district, 0,
                new HttpResp.HttpRespListener() {
                    @Override
                    public void onGotResp(HttpResp resp) {
                        // A null or failed response is ignored, so the cached view stays as it
                        // was.
                        if (resp != null && resp.success) {
                            WeatherPmJo wpJo = (WeatherPmJo) resp.extras.get("resp_weatherPM_info");
                            if (wpJo != null) {
                                WeatherPmPo wpPo = new WeatherPmPo(wpJo, cacheKey);
                                // Stores the fresh reading before displaying it, so the cache is
                                // updated even when the view is already gone.
                                CacheHelper.getInstance().set(cacheKey, wpPo);
                                WeatherPmVo weatherPmVo = new WeatherPmVo(wpPo);
                                weatherPmVo.city = cityFinal;
                                DevVo<McuDataZX> toUpdate = new DevVo<McuDataZX>();
                                toUpdate.weatherVo = weatherPmVo;
                                updateWeatherView(toUpdate);
                            }
                        }
                    }
                }
        );
        return weatherPmVo;
    }

    /**
     * Joins the parts with no separator and skips null ones. For example, province "P", city "C"
     * and district null give the key "PC".
     */
    private String getWeatherKey(String province, String city, String district) {
        StringBuilder cacheKey = new StringBuilder(province);
        if (city != null)
            cacheKey.append(city);
        if (district != null)
            cacheKey.append(district);
        return cacheKey.toString();
    }
}
