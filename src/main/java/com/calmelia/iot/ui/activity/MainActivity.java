/*
 * Drives the main screen for McuDataZX devices by filling in the hooks of BaseWindowActivity,
 * which pages between a status view and a control-panel view. Each time the status page shows, the
 * current device is read: its name becomes the title, its remaining filter time becomes a
 * percentage against 3200 and a three-level filter bar, and its indoor pm2.5 becomes a level icon.
 * Whether the device is online, the shared mCtrlBtnFlag and the power state decide which of the
 * outdoor, indoor, filter and no-device regions are visible. The file also opens the device pop
 * list and posts a pm2.5 warning notification.
 */
package com.calmelia.iot.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calmelia.iot.R;
import com.calmelia.iot.consts.ResMapConsts;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.WeatherPmVo;
import com.calmelia.iot.ui.fragment.MainDevPanelLayoutFragment;
import com.calmelia.iot.ui.fragment.MainDevStatusFragment;
import com.calmelia.iot.ui.fragment.NoDevFragment;
import com.calmelia.iotsdk.entity.jo.PmJo;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MainActivity extends BaseWindowActivity<McuDataZX> {

    // 顶部
    @Bind(R.id.toolbar) PercentRelativeLayout toolbar;
    @Bind(R.id.main_title) TextView mainTitle;

    // 中间状态窗口
    @Bind(R.id.rl_window) PercentRelativeLayout rlWindow;
        // Air Quality
        @Bind(R.id.iv_air_outdoor_txt) ImageView ivAirOutdoorTxt;
        @Bind(R.id.iv_air_outdoor_icon) ImageView ivAirOutdoorIcon;
        @Bind(R.id.rl_air_outdoor) PercentRelativeLayout rlAirOutdoor;
        @Bind(R.id.iv_air_indoor_txt) ImageView ivAirIndoorTxt;
        @Bind(R.id.iv_air_indoor_icon) ImageView ivAirIndoorIcon;
        @Bind(R.id.rl_air_indoor) PercentRelativeLayout rlAirIndoor;
        @Bind(R.id.btn_show_pop_list) ImageView btnShowPopList;
        // No Dev
        @Bind(R.id.rl_frag_no_dev) RelativeLayout rlFragNoDev;
    // 底部维护提醒栏
        @Bind(R.id.tv_filter_remain_percent) TextView tvFilterRemainPercent;
        @Bind(R.id.pb_filter_remain) ProgressBar pbFilterRemain;
        @Bind(R.id.rl_filter_remain) PercentRelativeLayout rlFilterRemain;
        @Bind(R.id.tv_filter_remain_hint) TextView tvFilterRemainHint;
        @Bind(R.id.iv_filter_alarm) ImageView ivFilterAlarm;
        @Bind(R.id.tv_filter_alarm) TextView tvFilterAlarm;
        @Bind(R.id.tv_filter_notice_hint) TextView tvFilterNoticeHint;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }



    @Override
    protected void initView() {
        // The base setup runs first, and the visibilities below then give the starting state
        // before any device data arrives: only the outdoor air region is shown.
        super.initView();

        rlFilterRemain.setVisibility(View.GONE);
        rlAirIndoor.setVisibility(View.GONE);
        rlAirOutdoor.setVisibility(View.VISIBLE);

        // The no-device fragment is put into its container once, here, and commit schedules the
        // change rather than doing it at once; later code only shows or hides that container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rl_frag_no_dev, new NoDevFragment());
        transaction.commit();
    }


    /**
     * 切换状态页面时更新数据
     */
    @Override
    protected void onPagerStatusSelected() {
        // Weather data is refreshed before the device view is redrawn, and the animations come
        // last, so only the regions that redraw left visible are animated.
        updateDeviceWeatherData(getCurDevice(), mCurDevIndex);
        updateCurDevView(getCurDevice());

        // isShown is true only when the view and all its parents are visible, so hidden regions
        // skip the entrance animation.
        if (rlAirIndoor.isShown()) {
            rlAirIndoor.startAnimation(AnimationUtils.loadAnimation(this, R.anim.status1));
        }
        if (rlAirOutdoor.isShown()) {
            rlAirOutdoor.startAnimation(AnimationUtils.loadAnimation(this, R.anim.status1));
        }
        if (rlFilterRemain.isShown()) {
            rlFilterRemain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.status1));
        }
    }

    @Override
    protected void onPagerPanelSelected() {
        DevVo<McuDataZX> curDevice = getCurDevice();
        // This assumes getCurDevice returns a device here, and it keeps the old title when the
        // name is empty.
        if (!TextUtils.isEmpty(curDevice.name)) {
            mainTitle.setText(curDevice.name);
        }
    }

    /**
     * 无设备时初始化界面
     */
    @Override
    protected void initNoView() {
        rlAirIndoor.setVisibility(View.GONE);
        rlFilterRemain.setVisibility(View.GONE);
        mainTitle.setText(R.string.app_name);
        // Flag 5 goes with the add-device button background, which marks the control button's
        // no-device state for the rest of the class.
        btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_add_selector);
        mCtrlBtnFlag = 5;
        ciPagerIndicator.setVisibility(View.GONE);
        rlFragNoDev.setVisibility(View.VISIBLE);

        // Both pager adapters are told to redraw so that pages of removed devices stop showing.
        mDevStatusAdapter.notifyDataSetChanged();
        mDevPanelAdapter.notifyDataSetChanged();
    }

    /**
     * 更新室外天气数据
     * @param weatherPmVo
     */
    @Override
    protected void updateCurWeatherView(WeatherPmVo weatherPmVo) {
        // Only levels 0 to 5 have images in the outdoor maps; a null value or a level out of range
        // leaves the previous outdoor images unchanged.
        if (weatherPmVo != null && weatherPmVo.pm25lv >= 0 && weatherPmVo.pm25lv <= 5) {
            ivAirOutdoorIcon.setImageResource(ResMapConsts.RES_PM_OUTDOOR_ICON.get(weatherPmVo.pm25lv));
            ivAirOutdoorTxt.setImageResource(ResMapConsts.RES_PM_OUTDOOR_TXT.get(weatherPmVo.pm25lv));
        }
    }

    /**
     * 更新当前设备状态视图
     * @param curDevice
     */
    @Override
    protected void updateCurDevView(DevVo<McuDataZX> curDevice) {
        // With no device, the filter and indoor regions are hidden and the no-device fragment is
        // shown instead.
        if (curDevice == null) {
            rlFilterRemain.setVisibility(View.GONE);
            rlAirIndoor.setVisibility(View.GONE);
            rlFragNoDev.setVisibility(View.VISIBLE);

        } else {

            if (!TextUtils.isEmpty(curDevice.name)) {
                mainTitle.setText(curDevice.name);
            }

            McuDataZX data = curDevice.data;
            // A device with no data yet is shown using a new McuDataZX, so the getters below still
            // run instead of failing on null.
            if (data == null) {
                data = new McuDataZX();
            }

            int filterRemain = data.getFilterRemainTime();  // 滤芯剩余时间
            int electricRemain = data.getElectricRemainTime();  // 电离剩余时间
            int pm25 = data.getPm25();      // 室内pm2.5
            int filterRemainMax = 3200;
            // The remaining filter time becomes a whole percentage of 3200: 1600 gives 50, 200
            // gives 6 after truncation, and 4000 gives 125, which is capped to 100 below.
            int progress = (int) ((filterRemain + 0.0f) / (filterRemainMax + 0.0f) * 100f);
            if (progress > 100) {
                progress = 100;
            }
            String filterShow;
            // A negative time (for example -1, which still truncates to 0%) is shown as "未获取"
            // instead of a percentage.
            if (filterRemain >= 0) {
                filterShow = progress + "%";
            } else {
                filterShow = "未获取";
            }
            if (electricRemain >= 0) {
                String electricShow = electricRemain + "H";
            }

            // An offline device hides every data region; the button changes to the wifi background
            // and flag 4 only while the status page is showing.
            if (!curDevice.isOnline) {      //  设备不在线
                rlFilterRemain.setVisibility(View.GONE);
                rlFragNoDev.setVisibility(View.GONE);
                rlAirIndoor.setVisibility(View.GONE);

                if (mIsStatusScreen) {      // 当前界面是状态翻页界面
                    btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_wifi_selector);
                    mCtrlBtnFlag = 4;
                }

            } else {    // 设备在线
                // When the flag is already 2, the button gets the status background and the filter
                // bar is hidden; the filter and indoor pm2.5 regions are not redrawn in this case.
                if (mCtrlBtnFlag == 2) {
                    btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_stat_selector);
                    rlFragNoDev.setVisibility(View.GONE);
                    rlFilterRemain.setVisibility(View.GONE);

                } else {
                    btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_panel_selector);
                    rlFragNoDev.setVisibility(View.GONE);
                    mCtrlBtnFlag = 1;

                    // 更新滤芯信息
                    updateFilterView(filterRemain, progress, filterShow);

                    // 更新室内的pm2.5
                    PmJo pmJo = new PmJo();
                    // The indoor reading is wrapped in the same WeatherPmVo used for outdoor
                    // weather, so indoor and outdoor values get their levels from the same rule.
                    pmJo.pm2_5 = String.valueOf(pm25);
                    WeatherPmVo pmVo = new WeatherPmVo(pmJo);
                    int pmLevel = pmVo.pm25lv;
                    // Only levels 0 to 5 have indoor images; any other level hides the indoor
                    // region rather than leaving stale images.
                    if (pmLevel >= 0 && pmLevel <= 5) {
                        rlAirIndoor.setVisibility(View.VISIBLE);
                        ivAirIndoorIcon.setImageResource(ResMapConsts.RES_PM_INDOOR_ICON.get(pmLevel));
                        ivAirIndoorTxt.setImageResource(ResMapConsts.RES_PM_INDOOR_TXT.get(pmLevel));
                    } else {
                        rlAirIndoor.setVisibility(View.GONE);
                    }
                }

                // 电源开关判断
                if (!data.isPowerOn()) {
                    // This check comes after the level check, so a device that is switched off
                    // never shows an indoor reading, even when its level is valid.
                    rlAirIndoor.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 更新滤芯信息
     * @param filterRemain      滤芯剩余时间（小时）
     * @param progress          剩余百分比
     * @param filterShow        滤芯剩余文字显示
     */
    private void updateFilterView(int filterRemain, int progress, String filterShow) {
        // Filter data that has not been read (negative time) hides the whole filter bar.
        if (filterRemain < 0) {
            rlFilterRemain.setVisibility(View.GONE);
            return;
        }
        rlFilterRemain.setVisibility(View.VISIBLE);
        // At 48 hours or less, the progress bar and percentage are replaced by the alarm icon and
        // text.
        if (filterRemain <= 48) {       // 48小时之内显示滤芯更换提示
            pbFilterRemain.setVisibility(View.INVISIBLE);
            tvFilterRemainHint.setVisibility(View.INVISIBLE);
            tvFilterNoticeHint.setVisibility(View.GONE);
            ivFilterAlarm.setVisibility(View.VISIBLE);
            tvFilterAlarm.setVisibility(View.VISIBLE);
            tvFilterRemainPercent.setVisibility(View.GONE);

        } else {
            pbFilterRemain.setVisibility(View.VISIBLE);
            pbFilterRemain.setProgress(progress);
            ivFilterAlarm.setVisibility(View.GONE);
            tvFilterAlarm.setVisibility(View.GONE);
            // 320 hours is 10% of 3200; for example 200 hours shows the alarm progress style and
            // the notice "滤芯更换剩余6%，请及时更换" in place of the percentage.
            if (filterRemain <= 320) {      // 滤芯剩余10%以下显示报警提示
                tvFilterNoticeHint.setVisibility(View.VISIBLE);
                tvFilterNoticeHint.setText(String.format("滤芯更换剩余%d%%，请及时更换", progress));
                tvFilterRemainHint.setVisibility(View.INVISIBLE);
                tvFilterRemainPercent.setVisibility(View.INVISIBLE);
                pbFilterRemain.setProgress(progress);
                pbFilterRemain.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress_filter_alarm));

            } else {
                // Above 320 hours, the normal progress style and the percentage text from
                // updateCurDevView are shown.
                tvFilterNoticeHint.setVisibility(View.INVISIBLE);
                tvFilterRemainHint.setVisibility(View.VISIBLE);
                tvFilterRemainPercent.setVisibility(View.VISIBLE);
                tvFilterRemainPercent.setText(filterShow);
                pbFilterRemain.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress_filter_comm));
            }
        }
    }

    @Override
    protected void onSwitchToStatusView() {
        // The filter bar is made visible before the redraw, and updateCurDevView then hides it
        // again if the device is missing, offline or has no filter data.
        rlAirOutdoor.setVisibility(View.VISIBLE);
        rlFilterRemain.setVisibility(View.VISIBLE);
        rlFragNoDev.setVisibility(View.GONE);

        updateCurDevView(getCurDevice());
    }

    @Override
    protected void onSwitchToPanelView() {
        // The panel page shows none of the status regions, so all four are hidden together.
        rlAirOutdoor.setVisibility(View.GONE);
        rlAirIndoor.setVisibility(View.GONE);
        rlFilterRemain.setVisibility(View.GONE);
        rlFragNoDev.setVisibility(View.GONE);
    }

    @Override
    protected Fragment getNewStatusFragment(DevVo<McuDataZX> devAdd) {
        return MainDevStatusFragment.newInstance(devAdd);
    }

    @Override
    protected Fragment getNewPanelFragment(DevVo<McuDataZX> devAdd) {
        return MainDevPanelLayoutFragment.newInstance(devAdd);
    }

    /**
     * This is the handler that the binder's debounced click listener calls for the pop-list
     * button.
     */
    @OnClick({R.id.btn_show_pop_list})
    void goPopList() {
        initPopupWindowView();
    }

    /**
     * 初始化弹出菜单
     * 将数据传递给弹出菜单
     */
    @Override
    public void initPopupWindowView() {

        // The device list goes to PopviewActivity as an extra, and the fade/hold pair sets the
        // transition animation for that screen.
        Intent i = new Intent(MainActivity.this, PopviewActivity.class);
        i.putExtra(PopviewActivity.EXTRA_DEVICES, mDeviceList);
        startActivity(i);
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }


    @Override
    public void doShowPmNotify(String devName, String cityName, int pmValue) {
        // The id comes from the device name, so devName must not be null; a second warning for the
        // same name replaces the earlier one, and warnings for different names stay separate.
        int notifyId = devName.hashCode();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String title = "pm2.5超标提醒";
        String content = String.format("您的设备\"%s\"所在城市\"%s\"pm2.5达到%d已超标，请尽快开启净化器", devName, cityName, pmValue);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(MainActivity.this);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_view);
        contentView.setTextViewText(R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_text, content);
        //Intent对象，用于包装要跳转到Activity
        Intent notifyIntent = new Intent(this, MainActivity.class);
        // Using the same id as the request code keeps one PendingIntent per device name, and
        // FLAG_UPDATE_CURRENT reuses that intent instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notifyId,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                .setTicker(title) //通知首次出现在通知栏，带上升动画效果的
                .setDefaults(Notification.DEFAULT_SOUND)//通知系统默认铃声
                .setContentIntent(contentIntent)
                .setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消
        Notification notification = mBuilder.build();
        // Auto-cancel removes the notification when it is tapped, and the tap opens MainActivity.
        mNotificationManager.notify(notifyId, notification);
    }
}
