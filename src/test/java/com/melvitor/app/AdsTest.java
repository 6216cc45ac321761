package com.melvitor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final int ADMOB = Ads.Use.ADMOB.ordinal();
    MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Engine.launch();
    }

    @Test
    public void bannerVisibilityAndClampedAlpha() {
        activity.admobShowBanner();
        assertEquals(View.VISIBLE, activity.misc.admob.adView.getVisibility());
        activity.admobHideBanner();
        assertEquals(View.INVISIBLE, activity.misc.admob.adView.getVisibility());
        activity.admobSetAlpha(128);
        assertEquals(128, activity.admobGetAlpha());
        activity.admobSetAlpha(300);
        assertEquals(255, activity.admobGetAlpha());
        activity.admobSetAlpha(-5);
        assertEquals(0, activity.admobGetAlpha());
    }

    @Test
    public void shownZoneReportsAndReloads() throws Exception {
        assertTrue(activity.adsIsZoneAvailable(ADMOB, 0));
        activity.adsShowZone(ADMOB, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("nativeAdShown(1, 0)"), Engine.calls());
        assertTrue(activity.adsIsZoneAvailable(ADMOB, 0));
    }

    @Test
    public void unavailableZoneReportsNotShown() throws Exception {
        assertFalse(activity.adsIsZoneAvailable(ADMOB, 7));
        assertFalse(activity.adsIsZoneAvailable(Ads.Use.NONE.ordinal(), 0));
        activity.adsShowZone(ADMOB, 7);
        assertEquals(List.of("nativeAdShown(0, 7)"), Engine.calls());
    }
}
