package com.melvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Engine.launch();
    }

    void buy(int prod, String... engineCalls) throws Exception {
        Engine.clear();
        activity.launchIAB(prod);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(engineCalls), Engine.calls());
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        buy(0, "nativeIabCompleted(-1)");
        assertEquals("Purchase unsuccessful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseRemovesAdsAndIsRestored() throws Exception {
        activity.billing.billingClient.setPaidForTests(true);
        for (int round = 0; round < 2; round++) {
            activity.admobShowBanner();
            ShadowToast.reset();
            buy(0, "nativeIabCompleted(0)");
            assertEquals(AppDefs.resultz[0], ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.misc.admob.adView.getVisibility());
        }
    }

    @Test
    public void unknownProductsAreIgnored() throws Exception {
        buy(AppDefs.iabz.length);
        buy(-1);
    }
}
