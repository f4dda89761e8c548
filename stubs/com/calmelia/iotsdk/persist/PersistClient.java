/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): objects kept in the app's storage, as JSON in
 * the shared preferences "iotsdk_persist" under the class name.
 */
package com.calmelia.iotsdk.persist;

import android.content.Context;

import com.google.gson.Gson;

public class PersistClient {

    public static final String PREFS = "iotsdk_persist";

    public static <T> T read(Context ctx, Class<T> clazz) {
        String json = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(clazz.getName(), null);
        return json != null ? new Gson().fromJson(json, clazz) : null;
    }
}
