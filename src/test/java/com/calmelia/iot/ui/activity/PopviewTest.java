/*
 * Checks PopviewActivity's device list in two ways: opened with the intent MainActivity starts
 * from its list button, and built alone so it fetches devices itself. Rows are built straight from
 * the list adapter and compared by text, visibility and badge resource. The tests also cover an
 * empty device list, a cloud error dialog, closing by button and back key, and sharing through the
 * system chooser.
 */
package com.calmelia.iot.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.calmelia.iot.R;
import com.calmelia.iot.TestCloud;
import com.calmelia.iot.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.calmelia.iot.TestCloud.click;
import static com.calmelia.iot.TestCloud.device;
import static com.calmelia.iot.TestCloud.text;
import static com.calmelia.iot.TestCloud.weather;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopviewTest {

    /**
     * One online, powered device with indoor pm2.5 120, 22.5 degrees and 40 humidity, for tests
     * needing a working row.
     */
    private static final String ONLINE = device("a", "客厅", true, "杭州市",
            "\"power\":true,\"temperature\":22.5,\"humidity\":40,\"pm25\":120,\"filterRemain\":40");

    /**
     * Passes no view to reuse, so each call builds a fresh row from the adapter's current data.
     */
    private static View row(PopviewActivity popup, int position) {
        ListView list = (ListView) popup.findViewById(R.id.pop_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static int badge(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void popupListsMainScreenDevices() throws Exception {
        TestCloud.use(ONLINE + "," + device("b", "卧室", false, "苏州市", ""), weather("杭州市", 130));
        MainActivity main = TestCloud.startMain();
        click(main.findViewById(R.id.btn_show_pop_list));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building the popup with the intent MainActivity started makes it open as it would from
        // the main screen.
        PopviewActivity popup = Robolectric.buildActivity(PopviewActivity.class, intent).setup().get();

        View online = row(popup, 0);
        assertEquals("杭州市", text(online, R.id.device_address));
        assertEquals("6", text(online, R.id.device_address_tem));
        assertEquals("35", text(online, R.id.device_address_hum));
        assertEquals("130", text(online, R.id.device_address_pm));
        // Outdoor 130 and indoor 120 both lie in 116 to 150, level 3, so both badges use
        // POP_AIRQ[3].
        assertEquals(Constants.POP_AIRQ[3], badge(online, R.id.device_address_state));
        assertEquals("客厅", text(online, R.id.device_home));
        // 22.5 degrees shows as 22, as on the main status page.
        assertEquals("22", text(online, R.id.device_home_tem));
        assertEquals("40", text(online, R.id.device_home_hum));
        assertEquals("120", text(online, R.id.device_home_pm));
        assertEquals(Constants.POP_AIRQ[3], badge(online, R.id.device_home_state));
        assertEquals(View.VISIBLE, online.findViewById(R.id.device_home_btn).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.havedatalv).getVisibility());

        View offline = row(popup, 1);
        // The offline device's city has no weather entry, so its place values read 0, and its data
        // block gives way to the not-connected text.
        assertEquals("0", text(offline, R.id.device_address_pm));
        assertEquals("0", text(offline, R.id.device_address_hum));
        assertEquals(View.GONE, offline.findViewById(R.id.havedatalv).getVisibility());
        assertEquals(popup.getString(R.string.device_notconnent), text(offline, R.id.nodatatv));

        click(popup.findViewById(R.id.closebtn));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void popupAloneFetchesDevicesBehindLoadingDialog() throws Exception {
        TestCloud.use(device("b", "卧室", true, "苏州市", "\"power\":false") + "," + device("c", "书房", true, "苏州市", ""), "");
        PopviewActivity popup = Robolectric.buildActivity(PopviewActivity.class).setup().get();
        // Starting the activity delivers the reply, so the loading dialog has come and gone.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(popup.getString(R.string.loading_text), shadowOf(loading).getMessage());
        assertTrue(shadowOf(loading).hasBeenDismissed());
        // A device with power false and one with no state both get the not-open text.
        assertEquals(popup.getString(R.string.device_notopen), text(row(popup, 0), R.id.nodatatv));
        assertEquals(popup.getString(R.string.device_notopen), text(row(popup, 1), R.id.nodatatv));

        popup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void popupShowsEmptyViewWhenNoDeviceIsBound() throws Exception {
        TestCloud.use("", "");
        PopviewActivity popup = Robolectric.buildActivity(PopviewActivity.class).setup().get();
        TestCloud.idle();
        assertTrue(popup.findViewById(R.id.listnocontent).isShown());
        assertEquals(View.GONE, popup.findViewById(R.id.pop_list).getVisibility());
    }

    @Test
    public void popupShowsCloudErrorInDialog() {
        // With the data file missing, the popup shows the cloud's error text in an alert dialog.
        System.setProperty("cloud.data", "/no/such/cloud.json");
        Robolectric.buildActivity(PopviewActivity.class).setup();
        TestCloud.idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("云端数据读取失败"));
    }

    @Test
    public void shareButtonOpensChooser() throws Exception {
        TestCloud.use(ONLINE, "");
        PopviewActivity popup = Robolectric.buildActivity(PopviewActivity.class).setup().get();
        click(popup.findViewById(R.id.sharebtn));
        Intent chooser = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as EXTRA_INTENT, whose text contains the app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(popup.getString(R.string.app_name)));
    }
}
