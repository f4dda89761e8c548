/*
 * Stand-in for the maker's SDK (com.calmelia.iotsdk): an in-memory cache for the app's process.
 */
package com.calmelia.iotsdk.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private final Map<String, Object> mCache = new HashMap<String, Object>();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return mCache.get(key);
    }

    public synchronized void set(String key, Object value) {
        mCache.put(key, value);
    }
}
