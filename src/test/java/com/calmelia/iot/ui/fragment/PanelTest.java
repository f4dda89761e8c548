/*
 * Exercises the two device control panels, the button panel MainActivity shows after its control
 * button and the list panel of MainDevPanelViewFragment, by clicking controls and checking the
 * panel and status page afterwards. Commands that open a list dialog are finished by clicking a
 * row of the latest dialog. The list panel is hosted alone in a plain FragmentActivity, with a
 * DevVo parsed from the same JSON the cloud gets, so its items and data can be read directly.
 * Powered-off and offline devices are checked for which controls stay enabled.
 */
package com.calmelia.iot.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.calmelia.iot.R;
import com.calmelia.iot.TestCloud;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.PanelItem;
import com.calmelia.iot.ui.activity.MainActivity;
import com.calmelia.iotsdk.entity.jo.DevJo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calmelia.iot.TestCloud.click;
import static com.calmelia.iot.TestCloud.device;
import static com.calmelia.iot.TestCloud.text;
import static com.calmelia.iot.TestCloud.weather;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    /** MainActivity on one device, switched to its button panel. */
    private static MainActivity startOnPanel(boolean online, String data) throws Exception {
        TestCloud.use(device("a", "客厅", online, "杭州市", data), weather("杭州市", 20));
        MainActivity activity = TestCloud.startMain();
        click(activity.findViewById(R.id.btn_main_control));
        return activity;
    }

    /** The list panel of this device (as the cloud holds it), in an activity of its own. */
    private static MainDevPanelViewFragment showListPanel(String device) throws Exception {
        TestCloud.use(device, "");
        // Parsing the same JSON TestCloud gets makes the panel and the cloud start from one state.
        DevVo<McuDataZX> devVo = new DevVo<McuDataZX>(new Gson().fromJson(device, DevJo.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainDevPanelViewFragment fragment = MainDevPanelViewFragment.newInstance(devVo);
        // commitNow adds the fragment at once, so its view exists on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void chooseInListDialog(int position) {
        // Expects the latest dialog to be a support AlertDialog with a list; idling after the
        // click lets the chosen command take effect before the caller checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(position);
        TestCloud.idle();
    }

    @Test
    public void buttonPanelSendsEachCommandToPurifier() throws Exception {
        MainActivity activity = startOnPanel(true, "\"power\":true,\"mode\":\"MANUAL\",\"fanSpeed\":1,\"timer\":0");
        View panel = activity.findViewById(R.id.vp_dev_panel);
        View status = activity.findViewById(R.id.vp_dev_status);

        // Power off shows the powered-off error on the status page, and power on hides it again.
        click(panel.findViewById(R.id.btn_power));
        assertFalse(panel.findViewById(R.id.btn_power).isSelected());
        assertEquals("已关机", text(status, R.id.tv_error));
        click(panel.findViewById(R.id.btn_power));
        assertTrue(panel.findViewById(R.id.btn_power).isSelected());
        assertEquals(View.GONE, status.findViewById(R.id.tv_error).getVisibility());

        click(panel.findViewById(R.id.btn_air_check));
        assertTrue(panel.findViewById(R.id.btn_air_check).isSelected());
        assertEquals(1f, status.findViewById(R.id.iv_air_check).getAlpha(), 0);
        click(panel.findViewById(R.id.btn_anion));
        assertTrue(panel.findViewById(R.id.btn_anion).isSelected());
        click(panel.findViewById(R.id.btn_mode_sleep));
        assertTrue(panel.findViewById(R.id.btn_mode_sleep).isSelected());
        // Auto and sleep exclude each other: choosing auto clears sleep.
        click(panel.findViewById(R.id.btn_mode_auto));
        assertTrue(panel.findViewById(R.id.btn_mode_auto).isSelected());
        assertFalse(panel.findViewById(R.id.btn_mode_sleep).isSelected());
        assertEquals(1f, status.findViewById(R.id.iv_mode_auto).getAlpha(), 0);

        click(panel.findViewById(R.id.btn_fanspeed));
        chooseInListDialog(3);
        assertEquals("风速 超高档", text(panel, R.id.tv_fanspeed));

        click(panel.findViewById(R.id.btn_timer));
        // Timer row 2 sets two hours, 2:00 on the panel and 2 hours 0 minutes on the status page;
        // row 0 clears it to bare 定时 and --小时--分.
        chooseInListDialog(2);
        assertEquals("定时2:00关", text(panel, R.id.tv_timer));
        assertEquals("2小时0分 关", text(status, R.id.tv_timer));
        click(panel.findViewById(R.id.btn_timer));
        chooseInListDialog(0);
        assertEquals("定时", text(panel, R.id.tv_timer));
        assertEquals("--小时--分 关", text(status, R.id.tv_timer));
    }

    @Test
    public void poweredOffPanelKeepsPowerAndTimer() throws Exception {
        // Off with a 90-minute timer: only power and timer stay enabled, and the timer reads 1:30
        // with 开.
        View panel = startOnPanel(true, "\"power\":false,\"timer\":90").findViewById(R.id.vp_dev_panel);
        assertTrue(panel.findViewById(R.id.btn_power).isEnabled());
        assertTrue(panel.findViewById(R.id.btn_timer).isEnabled());
        for (int id : new int[]{R.id.btn_air_check, R.id.btn_fanspeed, R.id.btn_anion, R.id.btn_mode_sleep, R.id.btn_mode_auto}) {
            assertFalse(panel.findViewById(id).isEnabled());
        }
        assertEquals("定时1:30开", text(panel, R.id.tv_timer));
    }

    @Test
    public void offlinePanelIsDisabled() throws Exception {
        TestCloud.use(device("a", "客厅", true, "杭州市", "\"power\":true")
                + "," + device("b", "卧室", false, "杭州市", "\"power\":true"), "");
        MainActivity activity = TestCloud.startMain();
        click(activity.findViewById(R.id.btn_main_control));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_dev_panel);
        pager.setCurrentItem(1, false);
        TestCloud.idle();
        View panel = pager.getChildAt(1);
        // Page 1 is the offline device, so the panel and every button on it are disabled.
        assertFalse(panel.isEnabled());
        for (int id : new int[]{R.id.btn_power, R.id.btn_air_check, R.id.btn_fanspeed, R.id.btn_anion,
                R.id.btn_timer, R.id.btn_mode_sleep, R.id.btn_mode_auto}) {
            assertFalse(panel.findViewById(id).isEnabled());
        }
    }

    @Test
    public void listPanelSendsCommandsFromItems() throws Exception {
        // Items 0, 2, 4 and 5 are power, fan speed, timer and sleep; the 125-minute timer shows as
        // 2:05 on item 4.
        String device = device("a", "客厅", true, "杭州市", "\"power\":true,\"mode\":\"SLEEP\",\"fanSpeed\":2,\"timer\":125");
        MainDevPanelViewFragment fragment = showListPanel(device);
        DevVo<McuDataZX> devVo = fragment.getDevInfo();
        PanelItem power = fragment.mPanelItems.get(0);
        PanelItem fan = fragment.mPanelItems.get(2);
        PanelItem sleep = fragment.mPanelItems.get(5);
        assertTrue(power.isActive);
        assertEquals("风速 中档", fan.name);
        assertEquals("定时2:05关", fragment.mPanelItems.get(4).name);
        assertTrue(sleep.isActive);
        assertFalse(fragment.mPanelItems.get(6).isActive);

        GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_dev_panel);
        // Clicking the active sleep item turns it off and leaves the fragment's DevVo in MANUAL
        // mode.
        shadowOf(grid).performItemClick(5);
        TestCloud.idle();
        assertFalse(sleep.isActive);
        assertEquals(McuDataZX.Mode.MANUAL, devVo.data.mode);

        shadowOf(grid).performItemClick(2);
        chooseInListDialog(0);
        assertEquals("风速 低档", fan.name);

        // With power off only items 0 and 4, power and timer, stay enabled, and the grid adapter
        // reports item 1 disabled.
        shadowOf(grid).performItemClick(0);
        TestCloud.idle();
        assertFalse(power.isActive);
        for (int i = 0; i < fragment.mPanelItems.size(); i++) {
            assertEquals(i == 0 || i == 4, fragment.mPanelItems.get(i).isEnabled);
        }
        assertFalse(grid.getAdapter().isEnabled(1));
    }

    @Test
    public void listPanelBeforeFirstStateSendsOnlyModes() throws Exception {
        String device = "{\"id\":\"a\",\"name\":\"客厅\",\"online\":true}";
        MainDevPanelViewFragment fragment = showListPanel(device);
        DevVo<McuDataZX> devVo = fragment.getDevInfo();
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_dev_panel);
        // Clicks on items 0, 1 and 3 leave the DevVo data null, while the sleep item at 5 creates
        // it with mode SLEEP.
        for (int position : new int[]{0, 1, 3}) {
            shadowOf(grid).performItemClick(position);
            TestCloud.idle();
        }
        assertNull(devVo.data);
        shadowOf(grid).performItemClick(5);
        TestCloud.idle();
        assertEquals(McuDataZX.Mode.SLEEP, devVo.data.mode);
    }
}
