package com.calmelia.iot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calmelia.iot.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a cloud data file of the test's own, and the app started as a user starts it. */
public final class TestCloud {

    /** Points the cloud stand-in at a new data file holding these devices and weather entries. */
    public static void use(String devices, String weather) throws IOException {
        File file = File.createTempFile("cloud", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"devices\":[" + devices + "],\"weather\":[" + weather + "]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("cloud.data", file.getPath());
    }

    public static String device(String id, String name, boolean online, String city, String data) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"online\":" + online
                + ",\"location\":{\"province\":\"" + city + "\",\"city\":\"" + city + "\"},\"data\":{" + data + "}}";
    }

    public static String weather(String city, int pm25) {
        return "{\"province\":\"" + city + "\",\"city\":\"" + city + "\",\"pm2_5\":\"" + pm25
                + "\",\"temperature\":6,\"humidity\":35}";
    }

    /** MainActivity through the launcher intent, with the cloud's replies delivered. */
    public static MainActivity startMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.calmelia.iot", MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
        return controller.get();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, and what it sets off (cloud replies, the click debouncer) run to the end. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
