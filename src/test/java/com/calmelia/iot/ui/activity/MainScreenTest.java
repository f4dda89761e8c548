/*
 * Drives MainActivity under Robolectric against cloud data handed to TestCloud, and checks what
 * the status pages, overlays, control button and notifications show for each device state. Each
 * test gives TestCloud a device list and weather entries, starts the activity with
 * TestCloud.startMain and reads the views it built. The helpers switch the status pager and read
 * back a page fragment's view, or the resource a drawable was loaded from. mCtrlBtnFlag is checked
 * as a bare number: 1 on an online or powered-off device's status page, 4 on an offline one, 2 on
 * the panel and 5 with no device.
 */
package com.calmelia.iot.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calmelia.iot.R;
import com.calmelia.iot.TestCloud;
import com.calmelia.iot.consts.ResMapConsts;
import com.calmelia.iotsdk.cache.CacheHelper;
import com.calmelia.iotsdk.entity.jo.WeatherPmJo;
import com.calmelia.iotsdk.entity.po.WeatherPmPo;
import com.calmelia.iotsdk.persist.PersistClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.calmelia.iot.TestCloud.click;
import static com.calmelia.iot.TestCloud.device;
import static com.calmelia.iot.TestCloud.text;
import static com.calmelia.iot.TestCloud.weather;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** An online powered device, an offline one and a powered-off one with a timer, outdoor pm2.5 130. */
    private static MainActivity startThreeDevices() throws Exception {
        // Device a has indoor pm2.5 80, 22.5 degrees, 45.5 humidity and 200 filter hours; b has an
        // empty state; c has a 150-minute timer and 48 filter hours; all three share one weather
        // entry.
        TestCloud.use(device("a", "客厅", true, "杭州市", "\"power\":true,\"mode\":\"AUTO\",\"aircheck\":true,"
                        + "\"fanSpeed\":3,\"timer\":90,\"temperature\":22.5,\"humidity\":45.5,\"pm25\":80,\"filterRemain\":200")
                        + "," + device("b", "书房", false, "杭州市", "")
                        + "," + device("c", "卧室", true, "杭州市", "\"power\":false,\"timer\":150,\"filterRemain\":48"),
                weather("杭州市", 130));
        return TestCloud.startMain();
    }

    /**
     * Moves the status pager without animation and calls TestCloud.idle before reading that
     * index's fragment view, so the page change has been handled first.
     */
    private static View statusPage(MainActivity activity, int index) {
        activity.vpDevStatus.setCurrentItem(index, false);
        TestCloud.idle();
        return activity.mDevStatusAdapter.getItem(index).getView();
    }

    /**
     * Gives the drawable resource id Robolectric recorded on load, so art is compared by
     * R.drawable id.
     */
    private static int artOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesThroughBoundDevices() throws Exception {
        TestCloud.use(device("a", "书房", true, "杭州市", "\"power\":true")
                + "," + device("b", "卧室", true, "杭州市", "\"power\":true"), weather("杭州市", 20));
        MainActivity activity = TestCloud.startMain();

        assertEquals("书房", text(activity, R.id.main_title));
        assertEquals(2, activity.mDevStatusAdapter.getCount());
        assertEquals(2, activity.mDevPanelAdapter.getCount());
        // The indicator gets one child per bound device, the same count as both adapters.
        assertEquals(2, activity.ciPagerIndicator.getChildCount());
        assertEquals("书房", text(statusPage(activity, 0), R.id.tv_dev_name));

        assertEquals("卧室", text(statusPage(activity, 1), R.id.tv_dev_name));
        assertEquals(1, activity.mCurDevIndex);
        assertEquals("卧室", text(activity, R.id.main_title));

        // Once the panel pager is in front, moving it changes the current index and title too, so
        // the index follows whichever pager is shown.
        click(activity.btnMainControl);
        activity.vpDevPanel.setCurrentItem(0, false);
        assertEquals(0, activity.mCurDevIndex);
        assertEquals("书房", text(activity, R.id.main_title));
    }

    @Test
    public void noDeviceScreenShowsWeatherOfStoredPlace() throws Exception {
        TestCloud.use("", "{\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\","
                + "\"pm2_5\":\"120\",\"temperature\":-3,\"humidity\":40}");
        // The location is stored under LocationPo's class name before start, so the no-device
        // screen asks weather for this place instead of the default one.
        RuntimeEnvironment.getApplication().getSharedPreferences(PersistClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString("com.calmelia.iotsdk.entity.po.LocationPo",
                        "{\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\"}").commit();
        MainActivity activity = TestCloud.startMain();

        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.main_title));
        assertEquals(5, activity.mCtrlBtnFlag);
        assertEquals(View.GONE, activity.ciPagerIndicator.getVisibility());
        View noDev = activity.findViewById(R.id.rl_frag_no_dev);
        assertTrue(noDev.isShown());
        // The date line shows today as yyyy/MM/dd, so the expected text is built at run time.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()), text(noDev, R.id.tv_dev_time));
        assertEquals("杭州市", text(noDev, R.id.tv_city));
        assertEquals("120", text(noDev, R.id.tv_outdoor_pm25));
        assertEquals("-3", text(noDev, R.id.tv_outdoor_temperature));
        assertEquals("40", text(noDev, R.id.tv_outdoor_humidity));
        // pm2.5 120 gives an outdoor background alpha of 100; the tests below see 0 for 30 and 150
        // for 160.
        assertEquals(100, noDev.findViewById(R.id.rl_status_outdoor).getBackground().getAlpha());
        // The reading is cached under province, city and district joined with no separator.
        assertEquals("120", ((WeatherPmPo) CacheHelper.getInstance().get("浙江省杭州市西湖区")).pm2_5);
    }

    @Test
    public void cloudErrorShowsItsTextOverNoDeviceScreen() {
        // A path to no file makes the cloud data unreadable; the error text appears in an alert
        // dialog and the screen stays in state 5.
        System.setProperty("cloud.data", "/no/such/cloud.json");
        MainActivity activity = TestCloud.startMain();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("云端数据读取失败"));
        assertEquals(5, activity.mCtrlBtnFlag);
    }

    @Test
    public void noDeviceScreenDefaultsToBeijing() throws Exception {
        // With no stored location the screen shows 北京市, the only weather entry given.
        TestCloud.use("", weather("北京市", 30));
        View noDev = TestCloud.startMain().findViewById(R.id.rl_frag_no_dev);
        assertEquals("北京市", text(noDev, R.id.tv_city));
        assertEquals("30", text(noDev, R.id.tv_outdoor_pm25));
        assertEquals(0, noDev.findViewById(R.id.rl_status_outdoor).getBackground().getAlpha());
    }

    @Test
    public void cachedWeatherShowsAtOnceAndFailedReplyKeepsIt() throws Exception {
        WeatherPmJo jo = new WeatherPmJo();
        jo.pm2_5 = "160";
        jo.temperature = 12;
        // Cached before start under 北京市北京市; since the cloud has no weather, the shown values can
        // only come from this entry.
        WeatherPmPo cached = new WeatherPmPo(jo, "北京市北京市");
        CacheHelper.getInstance().set("北京市北京市", cached);
        TestCloud.use("", "");  // the cloud knows no weather: 404
        View noDev = TestCloud.startMain().findViewById(R.id.rl_frag_no_dev);
        assertEquals("160", text(noDev, R.id.tv_outdoor_pm25));
        assertEquals("12", text(noDev, R.id.tv_outdoor_temperature));
        assertEquals(150, noDev.findViewById(R.id.rl_status_outdoor).getBackground().getAlpha());
        // assertSame shows the failed reply neither replaced nor removed the cached object.
        assertSame(cached, CacheHelper.getInstance().get("北京市北京市"));
    }

    @Test
    public void statusPageShowsEachDeviceState() throws Exception {
        MainActivity activity = startThreeDevices();

        View on = statusPage(activity, 0);
        assertEquals("80", text(on, R.id.tv_indoor_pm25));
        // Temperature 22.5 shows as 22 but humidity 45.5 as 46, so the two are not made whole the
        // same way.
        assertEquals("22", text(on, R.id.tv_indoor_temperature));
        assertEquals("46", text(on, R.id.tv_indoor_humidity));
        assertEquals("风速  高档", text(on, R.id.tv_fanspeed));
        // The 90-minute timer reads as 1 hour 30 minutes, followed by 关 on this powered device.
        assertEquals("1小时30分 关", text(on, R.id.tv_timer));
        // Active icons are drawn at alpha 1, inactive ones at 0.45; anion is absent from the
        // state, so it counts as inactive.
        assertEquals(1f, on.findViewById(R.id.iv_mode_auto).getAlpha(), 0);
        assertEquals(0.45f, on.findViewById(R.id.iv_mode_sleep).getAlpha(), 0);
        assertEquals(0.45f, on.findViewById(R.id.iv_anion).getAlpha(), 0);
        assertEquals(1f, on.findViewById(R.id.iv_air_check).getAlpha(), 0);
        assertEquals("杭州市", text(on, R.id.tv_city));
        assertEquals("130", text(on, R.id.tv_outdoor_pm25));
        assertEquals("6", text(on, R.id.tv_outdoor_temperature));
        assertEquals("35", text(on, R.id.tv_outdoor_humidity));
        // pm2.5 130 lies in 116 to 150, level 3 by WeatherPmVoTest's bounds, so ALPHA_AIRQ[3] is
        // expected.
        assertEquals(ResMapConsts.ALPHA_AIRQ[3],
                ((ColorDrawable) on.findViewById(R.id.rl_status_outdoor).getBackground()).getColor());

        View offline = statusPage(activity, 1);
        assertEquals("设备已离线", text(offline, R.id.tv_error));
        assertEquals(View.GONE, offline.findViewById(R.id.tv_indoor_pm25).getVisibility());

        View off = statusPage(activity, 2);
        // The powered-off device shows its 150-minute timer in the error sub line with 开 and hides
        // the normal timer line.
        assertEquals("已关机", text(off, R.id.tv_error));
        assertEquals("2小时30分 开", text(off, R.id.tv_error_sub));
        assertEquals(View.GONE, off.findViewById(R.id.tv_timer).getVisibility());
    }

    @Test
    public void overlaysFollowTheCurrentDevice() throws Exception {
        MainActivity activity = startThreeDevices();

        // Outdoor 130 picks the level-3 art and indoor 80, in 76 to 115, the level-2 art.
        assertEquals(R.drawable.ic_pm_level_3, artOf(activity.findViewById(R.id.iv_air_outdoor_icon)));
        assertEquals(R.drawable.txt_pm_level_3, artOf(activity.findViewById(R.id.iv_air_outdoor_txt)));
        assertTrue(activity.findViewById(R.id.rl_air_indoor).isShown());
        assertEquals(R.drawable.ic_pm_level_2, artOf(activity.findViewById(R.id.iv_air_indoor_icon)));
        assertEquals(R.drawable.txt_pm_level_2, artOf(activity.findViewById(R.id.iv_air_indoor_txt)));
        assertTrue(activity.findViewById(R.id.tv_filter_notice_hint).isShown());
        assertEquals("滤芯更换剩余6%，请及时更换", text(activity, R.id.tv_filter_notice_hint));
        assertEquals(1, activity.mCtrlBtnFlag);
        assertEquals(R.drawable.btn_main_ctrl_panel_selector,
                shadowOf(activity.btnMainControl.getBackground()).getCreatedFromResId());

        // The offline device switches the button to state 4 with the wifi selector and hides the
        // indoor and filter overlays.
        statusPage(activity, 1);
        assertEquals(4, activity.mCtrlBtnFlag);
        assertEquals(R.drawable.btn_main_ctrl_wifi_selector,
                shadowOf(activity.btnMainControl.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_air_indoor).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_filter_remain).getVisibility());

        // With 48 filter hours the alarm shows and the bar turns INVISIBLE, not GONE; the indoor
        // overlay stays hidden while powered off.
        statusPage(activity, 2);
        assertEquals(1, activity.mCtrlBtnFlag);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_air_indoor).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_filter_alarm).isShown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb_filter_remain).getVisibility());
    }

    @Test
    public void filterBarBoundsAt320Hours() throws Exception {
        // 320 and 321 hours sit either side of where the notice hint gives way to the bar; the
        // empty weather string leaves no weather.
        TestCloud.use(device("a", "客厅", true, "杭州市", "\"power\":true,\"filterRemain\":320")
                + "," + device("b", "卧室", true, "杭州市", "\"power\":true,\"filterRemain\":321"), "");
        MainActivity activity = TestCloud.startMain();
        assertEquals("滤芯更换剩余10%，请及时更换", text(activity, R.id.tv_filter_notice_hint));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_air_indoor).getVisibility());  // no indoor reading
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_filter_remain_percent).getVisibility());

        // At 321 the hint hides and the bar and label show 10 instead, so the notice covers only
        // 320 hours and below.
        statusPage(activity, 1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_filter_notice_hint).getVisibility());
        assertEquals("10%", text(activity, R.id.tv_filter_remain_percent));
        assertEquals(10, ((ProgressBar) activity.findViewById(R.id.pb_filter_remain)).getProgress());
    }

    @Test
    public void controlButtonSwitchesStatusAndPanel() throws Exception {
        MainActivity activity = startThreeDevices();
        statusPage(activity, 2);

        // The panel opens on the same index 2, the flag becomes 2 with the status selector, and
        // outdoor and filter overlays hide.
        click(activity.btnMainControl);
        assertTrue(activity.vpDevPanel.isShown());
        assertEquals(View.GONE, activity.vpDevStatus.getVisibility());
        assertEquals(2, activity.vpDevPanel.getCurrentItem());
        assertEquals(2, activity.mCtrlBtnFlag);
        assertEquals(R.drawable.btn_main_ctrl_stat_selector,
                shadowOf(activity.btnMainControl.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_air_outdoor).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_filter_remain).getVisibility());

        click(activity.btnMainControl);
        assertTrue(activity.vpDevStatus.isShown());
        assertEquals(View.GONE, activity.vpDevPanel.getVisibility());
        assertEquals(2, activity.vpDevStatus.getCurrentItem());
        assertEquals(1, activity.mCtrlBtnFlag);
        assertTrue(activity.findViewById(R.id.rl_air_outdoor).isShown());
        assertTrue(activity.findViewById(R.id.tv_filter_alarm).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_air_indoor).getVisibility());
    }

    @Test
    public void highOutdoorPm25PostsAlert() throws Exception {
        startThreeDevices();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the device name's hash code, so each device gets its own.
        Notification alert = shadowOf(manager).getNotification("客厅".hashCode());
        assertEquals("pm2.5超标提醒", shadowOf(alert).getContentTitle());
        assertEquals("您的设备\"客厅\"所在城市\"杭州市\"pm2.5达到130已超标，请尽快开启净化器", shadowOf(alert).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alertOnlyAbove75() throws Exception {
        // The device at exactly 75 gets no alert; with 76 elsewhere, exactly one notification is
        // posted in all.
        TestCloud.use(device("a", "客厅", true, "杭州市", "\"power\":true")
                + "," + device("b", "卧室", true, "苏州市", "\"power\":true"), weather("杭州市", 75) + "," + weather("苏州市", 76));
        TestCloud.startMain();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("客厅".hashCode()));
        assertEquals(1, shadowOf(manager).size());
    }
}
