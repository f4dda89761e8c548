/*
 * Robolectric test that starts MainActivity through TestCloud and captures each screen with show.
 * show runs pending main-looper work, prints the visible texts and writes a PNG. The test needs
 * vp_dev_status and btn_show_pop_list in the main layout, and a popup activity started by that
 * button.
 */
package com.calmelia.iot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmelia.iot.ui.activity.MainActivity;
import com.calmelia.iot.ui.activity.PopviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does (README): MainActivity through its launcher intent, on the cloud
 * data file that -Dcloud.data names (default stubs/cloud-sample.json). It prints what each screen
 * shows and draws it to target/screen-*.png: the first device, the second one after a swipe, and
 * the device-list popup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = TestCloud.startMain();
        show(main, "main");
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_dev_status);
        // With only one device there is no second page, so the swipe and its screenshot are
        // skipped.
        if (pager.getAdapter().getCount() > 1) {
            // Setting the item without animation fires onPageSelected at once, and idle then runs
            // whatever work that selection queued.
            pager.setCurrentItem(1, false);
            TestCloud.idle();
            show(main, "main-second-device");
        }
        main.findViewById(R.id.btn_show_pop_list).performClick();
        // Robolectric only records the popup's start; the recorded intent is built into a real
        // activity, and setup takes it through create, start and resume.
        Intent popup = shadowOf(main).getNextStartedActivity();
        show(Robolectric.buildActivity(PopviewActivity.class, popup).setup().get(), "popup");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Idling first lets queued layout passes and cloud replies land before the screen is read.
        TestCloud.idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(decor);
        // The bitmap takes the decor's laid-out size; a decor with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png.getPath());
    }

    private static void print(View view) {
        // Views that are not shown, or have no on-screen rectangle, are skipped along with their
        // children, so the printout holds only what a user could see.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out so that blank labels do not pad the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
