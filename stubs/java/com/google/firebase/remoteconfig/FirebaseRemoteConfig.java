// Stand-in for the Firebase Remote Config library, for running the app without it.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote config with no server: fetch brings nothing new, so the getters answer from the
 * defaults. Values are kept as strings and converted when read.
 */
public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<String, String>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : newDefaults.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // No server here: the fetch succeeds and brings nothing new.
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        // Nothing was fetched, so the defaults stay in force.
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = lookup(key);
        if (value == null) {
            return false;
        }
        for (String yes : new String[] {"1", "true", "t", "yes", "y", "on"}) {
            if (yes.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private synchronized String lookup(String key) {
        return defaults.get(key);
    }
}
