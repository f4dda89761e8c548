/*
 * Shows one device's status card: its name and today's date, indoor readings and control icons
 * when the unit is powered on, and a message when it is unbound, offline or switched off. Outdoor
 * weather for the device's city is drawn separately. The three state handlers share
 * handleErrorView, which hides the indoor controls, and updateCurrentDate, which refreshes the
 * date line; each handler then re-shows or labels what its state needs. Every value shown comes
 * from mDevVo, through its data and weatherVo fields, and every method writes into views set by
 * the generated binder.
 */
package com.calmelia.iot.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.calmelia.iot.R;
import com.calmelia.iot.consts.ResMapConsts;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.WeatherPmVo;
import com.calmelia.iot.util.ViewUtils;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainDevStatusFragment extends BaseMainStatusFragment<McuDataZX> {
    @Bind(R.id.rl_dev_status)
    PercentRelativeLayout rlDevStatus;
    @Bind(R.id.rl_status_indoor)
    PercentRelativeLayout rlStatusIndoor;
    @Bind(R.id.rl_status_outdoor)
    PercentRelativeLayout rlStatusOutdoor;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_error_sub)
    TextView tvErrorSub;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_dev_time)
    TextView tvDevTime;
    @Bind(R.id.tv_dev_name)
    TextView tvDevName;
    @Bind(R.id.tv_fanspeed)
    TextView tvFanspeed;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.iv_mode_sleep)
    ImageView ivModeSleep;
    @Bind(R.id.iv_mode_auto)
    ImageView ivModeAuto;
    @Bind(R.id.iv_air_check)
    ImageView ivAirCheck;
    @Bind(R.id.iv_anion)
    ImageView ivAnion;
    @Bind(R.id.ll_outdoor_pm25)
    PercentLinearLayout llOutdoorPm25;
    @Bind(R.id.ll_outdoor_temperature)
    PercentLinearLayout llOutdoorTemperature;
    @Bind(R.id.ll_outdoor_humidity)
    PercentLinearLayout llOutdoorHumidity;
    @Bind(R.id.tv_outdoor_pm25)
    TextView tvOutdoorPm25;
    @Bind(R.id.tv_outdoor_temperature)
    TextView tvOutdoorTemperature;
    @Bind(R.id.tv_outdoor_humidity)
    TextView tvOutdoorHumidity;
    @Bind(R.id.ll_indoor_pm25)
    PercentLinearLayout llIndoorPm25;
    @Bind(R.id.ll_indoor_temperature)
    PercentLinearLayout llIndoorTemperature;
    @Bind(R.id.ll_indoor_humidity)
    PercentLinearLayout llIndoorHumidity;
    @Bind(R.id.tv_indoor_temperature)
    TextView tvIndoorTemperature;
    @Bind(R.id.tv_indoor_humidity)
    TextView tvIndoorHumidity;
    @Bind(R.id.tv_indoor_pm25)
    TextView tvIndoorPm25;

    /**
     * Created lazily on the first updateCurrentDate call and reused afterwards.
     */
    private SimpleDateFormat formatDate;

    /**
     * Packs the device into the argument bundle as a Serializable under "djiot.dev.param", so it
     * survives the fragment being recreated from its arguments.
     */
    public static MainDevStatusFragment newInstance(DevVo devVo) {
        MainDevStatusFragment fragment = new MainDevStatusFragment();
        Bundle b = new Bundle();
        b.putSerializable("djiot.dev.param", devVo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_dev_stat;
    }

    /**
     * Unbound state: hides every indoor control, the sub-message and the name, and leaves only the
     * date and the "not bound" message.
     */
    @Override
    protected void handleDevAdd() {
        handleErrorView();
        tvErrorSub.setVisibility(View.GONE);
        tvDevName.setVisibility(View.GONE);
        updateCurrentDate();

        tvError.setVisibility(View.VISIBLE);
        tvError.setText("未绑定设备");
    }

    /**
     * Offline differs from the unbound state only in keeping the name row visible. The name is
     * written only when mDevVo has a non-empty name; otherwise the label keeps its previous text.
     */
    @Override
    protected void handleDevOffline() {
        handleErrorView();
        tvErrorSub.setVisibility(View.GONE);
        tvDevName.setVisibility(View.VISIBLE);
        updateCurrentDate();

        if (mDevVo != null && !TextUtils.isEmpty(mDevVo.name)) {
            tvDevName.setText(mDevVo.name);
        }
        tvError.setVisibility(View.VISIBLE);
        tvError.setText("设备已离线");
    }

    /**
     * tvError is made invisible first, so it stays hidden if updateDevStatus returns early on a
     * null device or a missing view. Otherwise updateDevStatus sets it again according to power
     * state.
     */
    @Override
    protected void handleDevOnline() {
        tvError.setVisibility(View.INVISIBLE);
        updateDevStatus(mDevVo);
    }

    /**
     * Returns before touching any view when there is no weather data or the layout is gone.
     */
    @Override
    protected void updateWeatherView() {
        WeatherPmVo weatherVo = mDevVo != null ? mDevVo.weatherVo : null;
        if (weatherVo == null || getView() == null) {
            return;
        }
        // 户外天气同步到UI
        if (!TextUtils.isEmpty(weatherVo.city)) {
            tvCity.setText(weatherVo.city);
        }
        // Negative pm25 or humidity values mean no reading, so the previous text is kept.
        // Temperature, by contrast, is always written, because below zero is a valid value.
        if (weatherVo.pm25 >= 0) {
            tvOutdoorPm25.setText(String.valueOf(weatherVo.pm25));
        }
        if (weatherVo.humidity >= 0) {
            tvOutdoorHumidity.setText(String.valueOf(weatherVo.humidity));
        }
        tvOutdoorTemperature.setText(String.valueOf(weatherVo.temperature));

        // The level indexes ALPHA_AIRQ directly, so only levels 0 to 5 change the outdoor
        // background. Out-of-range levels leave the previous colour rather than overrunning the
        // array.
        if (weatherVo.pm25lv >= 0 && weatherVo.pm25lv <= 5) {
            rlStatusOutdoor.setBackgroundColor(ResMapConsts.ALPHA_AIRQ[weatherVo.pm25lv]);
        }
    }


    /**
     * Draws the powered-on or powered-off layout from devVo.data and always refreshes the date and
     * the device name.
     */
    private void updateDevStatus(DevVo<McuDataZX> devVo) {
        if (devVo == null || getView() == null) {
            return;
        }

        McuDataZX data = devVo.data;

        updateCurrentDate();
        tvDevName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(devVo.name)) {
            tvDevName.setText(devVo.name);
        }

        tvTimer.setVisibility(View.VISIBLE);
        tvFanspeed.setVisibility(View.VISIBLE);

        // A null payload is replaced by a default McuDataZX, so the branches below read its
        // defaults instead of dereferencing null.
        if (data == null) {
            data = new McuDataZX();
        }

        // The powered-on branch undoes what handleErrorView hid, except the indoor PM2.5, humidity
        // and temperature values, which reappear only when their readings are non-negative.
        if (data.isPowerOn()) {
            tvError.setVisibility(View.GONE);
            llIndoorTemperature.setVisibility(View.VISIBLE);
            llIndoorHumidity.setVisibility(View.VISIBLE);
            ivModeAuto.setVisibility(View.VISIBLE);
            ivModeSleep.setVisibility(View.VISIBLE);
            ivAnion.setVisibility(View.VISIBLE);
            ivAirCheck.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.VISIBLE);
            tvErrorSub.setVisibility(View.GONE);

            // 定时时间
            if (data.getTimer() > 0) {
                tvTimer.setText(String.format("%d小时%d分 关",
                        data.getTimer() / 60, data.getTimer() % 60));
            } else {
                tvTimer.setText("--小时--分 关");
            }

            // pm2.5
            if (data.getPm25() >= 0) {
                tvIndoorPm25.setVisibility(View.VISIBLE);
                tvIndoorPm25.setText(String.valueOf(data.getPm25()));
            }

            // 湿度
            if (data.getHumidity() >= 0) {
                tvIndoorHumidity.setVisibility(View.VISIBLE);
                // Math.rint rounds halves to the even neighbour, so 45.5 shows as 46 and 44.5
                // shows as 44.
                tvIndoorHumidity.setText(String.valueOf((int) Math.rint(data.getHumidity())));
            }

            // 温度
            if (data.getTemperature() >= 0) {
                tvIndoorTemperature.setVisibility(View.VISIBLE);
                tvIndoorTemperature.setText(String.valueOf((int) Math.rint(data.getTemperature())));
            }

            // 风速
            switch (data.getFanSpeed()) {
                case 1:
                    tvFanspeed.setText("风速  低档");
                    break;
                case 2:
                    tvFanspeed.setText("风速  中档");
                    break;
                case 3:
                    tvFanspeed.setText("风速  高档");
                    break;
                default:
                    tvFanspeed.setText("风速  ——");
                    break;
            }

            // 模式
            if (data.getMode() != null) {
                switch (data.getMode()) {
                    case AUTO:
                        ViewUtils.setAlpha(ivModeAuto, 1);
                        ViewUtils.setAlpha(ivModeSleep, 0.45f);
                        break;
                    case SLEEP:
                        ViewUtils.setAlpha(ivModeAuto, 0.45f);
                        ViewUtils.setAlpha(ivModeSleep, 1);
                        break;
                }
            } else {
                ViewUtils.setAlpha(ivModeAuto, 0.45f);
                ViewUtils.setAlpha(ivModeSleep, 0.45f);
            }

            // Anion and air check use the same scheme: 1 when on, 0.45 when off.
            if (data.isAnionOn()) {
                ViewUtils.setAlpha(ivAnion, 1);
            } else {
                ViewUtils.setAlpha(ivAnion, 0.45f);
            }

            if (data.isAircheckOn()) {
                ViewUtils.setAlpha(ivAirCheck, 1);
            } else {
                ViewUtils.setAlpha(ivAirCheck, 0.45f);
            }
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("已关机");

            handleErrorView();

            // 查看 定时
            if (data.getTimer() > 0) {
                tvErrorSub.setVisibility(View.VISIBLE);
                tvErrorSub.setText(String.format("%d小时%d分 开",
                        data.getTimer() / 60, data.getTimer() % 60));
            } else {
                tvErrorSub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides only the indoor readings and control icons. Callers set tvError, tvErrorSub and
     * tvDevName themselves, because each state shows them differently.
     */
    private void handleErrorView() {
        tvIndoorPm25.setVisibility(View.GONE);
        llIndoorTemperature.setVisibility(View.GONE);
        llIndoorHumidity.setVisibility(View.GONE);
        tvFanspeed.setVisibility(View.GONE);
        tvTimer.setVisibility(View.GONE);
        ivModeAuto.setVisibility(View.GONE);
        ivModeSleep.setVisibility(View.GONE);
        ivAnion.setVisibility(View.GONE);
        ivAirCheck.setVisibility(View.GONE);
    }

    /**
     * The pattern is year/month/day with a US locale, so the digits do not change with the device
     * language. The text comes from the current clock, not from the device data.
     */
    public void updateCurrentDate() {
        if (formatDate == null) {
            formatDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        }
        final Date curDate = new Date(System.currentTimeMillis());
        final String dateStr = formatDate.format(curDate);

        tvDevTime.setText(dateStr);
    }

    /**
     * Returns the same mDevVo that every update method reads, which may be null before a device is
     * set.
     */
    @Override
    public DevVo<McuDataZX> getDevInfo() {
        return mDevVo;
    }
}
