package com.melvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    @After
    public void dropDefaults() {
        AppDefs.firebaseRemoteConfig_defaults.remove("lives");
        AppDefs.firebaseRemoteConfig_defaults.remove("hard_mode");
    }

    @Test
    public void remoteConfigAnswersDefaults() {
        AppDefs.firebaseRemoteConfig_defaults.put("lives", 5);
        AppDefs.firebaseRemoteConfig_defaults.put("hard_mode", "true");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.firebaseRemoteConfig_fetch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.firebaseRemoteConfig_getInt("lives"));
        assertEquals(1, activity.firebaseRemoteConfig_getBool("hard_mode"));
        assertEquals(0, activity.firebaseRemoteConfig_getInt("missing"));
        assertEquals(0, activity.firebaseRemoteConfig_getBool("missing"));

        activity.misc.firebase = activity.misc.new Firebase();
        assertEquals(Misc.Firebase.ERROR_ID, activity.firebaseRemoteConfig_getInt("lives"));
        assertEquals(Misc.Firebase.ERROR_ID, activity.firebaseRemoteConfig_getBool("hard_mode"));
    }

    @Test
    public void analyticsLogsParameterOnlyWhenComplete() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.firebaseAnalytics_logEvent("level_up", "level", "3");
        activity.firebaseAnalytics_logEvent("level_up", "level", "");
        List<String> logged = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("logEvent level_up {level=3}", "logEvent level_up"), logged);
    }
}
