/*
 * onCreate binds the views, builds both pager adapters over still-empty page lists, then asks the
 * cloud for the bound devices. onDevBindList fills the device list and both page lists in step, so
 * one index names a device and both of its pages. mCurDevIndex follows whichever pager the user
 * swipes, and showPager carries it over to the other pager on a switch. Weather replies and
 * command replies find their pages through that shared index.
 */
package com.calmelia.iot.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmelia.iot.R;
import com.calmelia.iot.app.base.BaseActivity;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.WeatherPmVo;
import com.calmelia.iot.ui.fragment.BaseMainDevFragment;
import com.calmelia.iotsdk.api.HttpAgent;
import com.calmelia.iotsdk.entity.jo.DevJo;
import com.calmelia.iotsdk.entity.jo.WeatherPmJo;
import com.calmelia.iotsdk.entity.po.LocationPo;
import com.calmelia.iotsdk.entity.po.WeatherPmPo;
import com.calmelia.iotsdk.http.HttpResp;
import com.calmelia.iotsdk.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * The main screen's frame: it loads the bound devices, pages through them with one status page
 * and one control panel each (two pagers, one shown at a time), fetches the outdoor weather of
 * every device's place, raises the pm2.5 alert and takes the device states that commands return.
 */
public abstract class BaseWindowActivity<T> extends BaseActivity {

    @Bind(R.id.vp_dev_status) ViewPager vpDevStatus;
    @Bind(R.id.vp_dev_panel) ViewPager vpDevPanel;
    @Bind(R.id.btn_main_control) ImageView btnMainControl;
    @Bind(R.id.ci_pager_indicator) CircleIndicator ciPagerIndicator;

    /**
     * mDeviceList, mStatusFragments and mPanelFragments only grow together. Index i in each refers
     * to the same device, which getDevPage and the weather callback rely on.
     */
    protected ArrayList<DevVo<T>> mDeviceList = new ArrayList<DevVo<T>>();
    protected int mCurDevIndex = 0;
    protected boolean mIsStatusScreen = true;
    // Which control-button drawable is set: 5 add, 4 wifi, 2 stat, 1 panel.
    protected int mCtrlBtnFlag = 0;
    protected FragmentPagerAdapter mDevStatusAdapter;
    protected FragmentPagerAdapter mDevPanelAdapter;
    /**
     * The adapters keep these same list objects, so pages added later appear after
     * notifyDataSetChanged without building new adapters.
     */
    private final List<Fragment> mStatusFragments = new ArrayList<Fragment>();
    private final List<Fragment> mPanelFragments = new ArrayList<Fragment>();

    protected abstract void onPagerStatusSelected();

    protected abstract void onPagerPanelSelected();

    protected abstract void initNoView();

    protected abstract void updateCurWeatherView(WeatherPmVo weatherPmVo);

    protected abstract void updateCurDevView(DevVo<T> curDevice);

    protected abstract void onSwitchToStatusView();

    protected abstract void onSwitchToPanelView();

    protected abstract Fragment getNewStatusFragment(DevVo<T> devAdd);

    protected abstract Fragment getNewPanelFragment(DevVo<T> devAdd);

    public abstract void initPopupWindowView();

    public abstract void doShowPmNotify(String devName, String cityName, int pmValue);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, because initView sets adapters and listeners on the
        // pagers; binding afterwards would leave those fields null.
        ButterKnife.bind(this);
        initView();

        // The device list is requested once per creation, and its reply is handled in
        // onDevBindList.
        HttpAgent.getDevBindList(this, R.string.loading_text, new HttpResp.HttpRespListener() {
            @Override
            public void onGotResp(HttpResp resp) {
                onDevBindList(resp);
            }
        });
    }

    @Override
    protected void initView() {
        // Both adapters wrap the activity's own empty page lists, so a later notify is all that is
        // needed to show new pages.
        mDevStatusAdapter = new DevPagerAdapter(mStatusFragments);
        mDevPanelAdapter = new DevPagerAdapter(mPanelFragments);
        vpDevStatus.setAdapter(mDevStatusAdapter);
        vpDevPanel.setAdapter(mDevPanelAdapter);
        vpDevStatus.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each pager writes the shared index before calling the subclass hook, so
                // getCurDevice inside the hook already returns the newly selected device.
                mCurDevIndex = position;
                onPagerStatusSelected();
            }
        });
        vpDevPanel.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurDevIndex = position;
                onPagerPanelSelected();
            }
        });
    }

    /**
     * 设备列表：一台设备一个状态页和一个控制面板；没有设备（404）时显示无设备界面
     */
    private void onDevBindList(HttpResp resp) {
        if (resp != null && resp.success) {
            // On success the extra is read as a DevJo array. For each entry the loop adds the
            // device first and then its status page and panel page, which keeps the three lists
            // aligned.
            DevJo[] devJos = (DevJo[]) resp.extras.get("resp_dev_info");
            for (DevJo devJo : devJos) {
                DevVo<T> device = new DevVo<T>(devJo);
                mDeviceList.add(device);
                mStatusFragments.add(getNewStatusFragment(device));
                mPanelFragments.add(getNewPanelFragment(device));
            }
        } else if (resp == null || !"404".equals(resp.respCode)) {
            DialogUtils.showDialog(this, resp != null && resp.errMsg != null ? resp.errMsg : "获取失败");
        }
        // This branch is also reached on success when the array is empty.
        if (mDeviceList.isEmpty()) {
            initNoView();
            return;
        }
        // The adapters learn of the new pages before the indicator is attached, so the indicator
        // sees the full page count.
        mDevStatusAdapter.notifyDataSetChanged();
        mDevPanelAdapter.notifyDataSetChanged();
        ciPagerIndicator.setViewPager(vpDevStatus);
        // The first device's weather is asked for by onPagerStatusSelected, the others' here.
        onPagerStatusSelected();
        // The loop starts at 1 so the first device is not fetched twice. With three devices,
        // devices 1 and 2 are requested here.
        for (int i = 1; i < mDeviceList.size(); i++) {
            updateDeviceWeatherData(mDeviceList.get(i), i);
        }
    }

    protected DevVo<T> getCurDevice() {
        // Returns null while the list is empty, for example before the device list has arrived or
        // when no devices are bound.
        return mCurDevIndex < mDeviceList.size() ? mDeviceList.get(mCurDevIndex) : null;
    }

    /**
     * Switches between the current device's status page (flag 1 shows the panel button) and its
     * control panel (flag 2 shows the stat button). The wifi (4) and add (5) buttons lead to screens
     * outside this app.
     */
    @OnClick(R.id.btn_main_control)
    void onMainControlClick() {
        // Flags 4 and 5, and the initial 0, match neither branch, so a tap then does nothing in
        // this method.
        if (mCtrlBtnFlag == 1) {
            mIsStatusScreen = false;
            showPager(vpDevPanel, vpDevStatus);
            btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_stat_selector);
            mCtrlBtnFlag = 2;
            onSwitchToPanelView();
        } else if (mCtrlBtnFlag == 2) {
            mIsStatusScreen = true;
            showPager(vpDevStatus, vpDevPanel);
            btnMainControl.setBackgroundResource(R.drawable.btn_main_ctrl_panel_selector);
            mCtrlBtnFlag = 1;
            onSwitchToStatusView();
        }
    }

    /**
     * The shown pager is moved to mCurDevIndex without animation, so both pagers sit on the same
     * device. If its page actually changes, its listener sets the same index again and calls its
     * selected hook. The indicator moves to the visible pager so its dots follow the right swipes.
     */
    private void showPager(ViewPager show, ViewPager hide) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        show.setCurrentItem(mCurDevIndex, false);
        ciPagerIndicator.setViewPager(show);
    }

    /**
     * 获取设备所在地的天气：存入设备，刷新设备的状态页；pm2.5超过75（2级及以上）时提醒
     */
    protected void updateDeviceWeatherData(final DevVo<T> device, final int index) {
        // Devices without a location get no weather request and keep a null weatherVo.
        final LocationPo locPo = device != null ? device.locPo : null;
        if (locPo == null) {
            return;
        }
        HttpAgent.getWeatherPmInfo(this, locPo.province, locPo.city, locPo.district, 0,
                new HttpResp.HttpRespListener() {
                    @Override
                    public void onGotResp(HttpResp resp) {
                        // Failed or empty replies are dropped silently, leaving any earlier
                        // weather in place.
                        WeatherPmJo wpJo = resp != null && resp.success
                                ? (WeatherPmJo) resp.extras.get("resp_weatherPM_info") : null;
                        if (wpJo == null) {
                            return;
                        }
                        // The city is taken from the device's location, replacing whatever the
                        // parsed weather carries.
                        WeatherPmVo weatherVo = new WeatherPmVo(new WeatherPmPo(wpJo, null));
                        weatherVo.city = locPo.city;
                        device.weatherVo = weatherVo;

                        // The status page always receives the weather. The overlays are updated
                        // only if the user is still on that device when the reply arrives, because
                        // index is the position captured when the request was made.
                        getDevPage(mStatusFragments, index).updateDevice(device);
                        if (index == mCurDevIndex) {
                            updateCurWeatherView(weatherVo);
                        }
                        // A missing reading leaves pm25lv at -1, so it raises no alert. For
                        // example, pm25 80 gives level 2 and alerts, while 75 gives level 1 and
                        // does not.
                        if (weatherVo.pm25lv >= 2) {
                            doShowPmNotify(device.name, weatherVo.city, weatherVo.pm25);
                        }
                    }
                });
    }

    /**
     * A command's reply: the device's new state shows on its pages and, for the current device, in
     * the overlays.
     */
    public void updateDeviceData(DevVo<T> devVo) {
        // Matches by id without stopping at the first hit, so duplicate ids all take the new
        // state. Only data and isOnline are copied; name, location and weather stay as loaded.
        for (int i = 0; i < mDeviceList.size(); i++) {
            DevVo<T> device = mDeviceList.get(i);
            if (TextUtils.equals(device.id, devVo.id)) {
                device.data = devVo.data;
                device.isOnline = devVo.isOnline;
                // Both pages receive the list's own object, so they share one DevVo.
                getDevPage(mStatusFragments, i).updateDevice(device);
                getDevPage(mPanelFragments, i).updateDevice(device);
                if (i == mCurDevIndex) {
                    updateCurDevView(device);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private BaseMainDevFragment<T> getDevPage(List<Fragment> pages, int index) {
        // The cast holds only while every page comes from getNewStatusFragment or
        // getNewPanelFragment as a BaseMainDevFragment; any other fragment type fails here with
        // ClassCastException.
        return (BaseMainDevFragment<T>) pages.get(index);
    }

    /**
     * getItem hands back the stored fragment instead of building one, so updates made through the
     * page lists reach the pages the pager shows.
     */
    private class DevPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mPages;

        DevPagerAdapter(List<Fragment> pages) {
            super(getSupportFragmentManager());
            mPages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }
    }
}
