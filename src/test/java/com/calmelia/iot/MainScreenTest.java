package com.calmelia.iot;

import android.widget.TextView;

import com.calmelia.iot.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calmelia.iot.TestCloud.device;
import static com.calmelia.iot.TestCloud.weather;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherShowsFirstBoundDeviceAsTitle() throws Exception {
        TestCloud.use(device("a", "书房", true, "杭州市", "\"power\":true,\"pm25\":20")
                + "," + device("b", "卧室", true, "杭州市", "\"power\":true"), weather("杭州市", 20));
        MainActivity activity = TestCloud.startMain();
        assertEquals("书房", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
    }
}
