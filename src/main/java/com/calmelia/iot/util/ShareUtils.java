package com.calmelia.iot.util;

import android.content.Context;
import android.content.Intent;

import com.calmelia.iot.R;

public class ShareUtils {

    /** Opens the system share chooser with a text that names the app. */
    public static void showShare(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, context.getString(R.string.app_name)));
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_title)));
    }
}
