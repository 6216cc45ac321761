// Stand-in for the Firebase Analytics library, for running the app without it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Logs each event with tag "FirebaseAnalytics" as "logEvent NAME" or, with parameters,
 * "logEvent NAME {key1=value1, key2=value2}" (keys sorted).
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("logEvent ").append(name);
        if (params != null) {
            line.append(" {");
            String separator = "";
            for (String key : new TreeSet<String>(params.keySet())) {
                line.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            line.append('}');
        }
        Log.d("FirebaseAnalytics", line.toString());
    }
}
