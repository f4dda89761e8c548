/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): message and loading dialogs.
 */
package com.calmelia.iotsdk.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    private static ProgressDialog sLoading;

    public static void showDialog(Context ctx, String msg) {
        new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows the loading dialog that HttpAgent keeps up while a call waits for its reply. */
    public static void showLoading(Context ctx, int textRes) {
        dismissLoading();
        sLoading = ProgressDialog.show(ctx, null, ctx.getString(textRes));
    }

    public static void dismissLoading() {
        if (sLoading != null) {
            sLoading.dismiss();
            sLoading = null;
        }
    }
}
