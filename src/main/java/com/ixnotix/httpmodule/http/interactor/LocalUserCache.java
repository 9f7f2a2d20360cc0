package com.ixnotix.httpmodule.http.interactor;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the signed-in user's data; emptied on sign-out.
 */
public class LocalUserCache {

    private static final LocalUserCache INSTANCE = new LocalUserCache();

    private final Map<String, Object> cache = new HashMap<>();

    public static LocalUserCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        cache.clear();
    }
}
