package com.melvitor.app;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    MainActivity a;

    @Before
    public void launch() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
    }

    static AlertDialog tap(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return d;
    }

    void assertOpened(String url) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(url), i.getData());
    }

    int raterState() {
        return a.getSharedPreferences("PREF", 0).getInt("rater_1.0.8", -1);
    }

    @Test
    public void exitDialogMovesToBackOnlyOnYes() {
        a.showExitDlg();
        tap(BUTTON_NEGATIVE);
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.showExitDlg();
        tap(BUTTON_POSITIVE);
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void toastShowsText() {
        a.showToastAlert("Purchase done");
        assertEquals("Purchase done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsDialogOpensTermsOnYes() {
        a.showEulaDlg();
        tap(BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.showEulaDlg();
        tap(BUTTON_POSITIVE);
        assertOpened("https://pp.pixelforge.example");
    }

    @Test
    public void raterAsksUntilAnswered() {
        a.showRaterDlg();
        tap(BUTTON_NEGATIVE);
        assertEquals(0, raterState());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.showRaterDlg();
        AlertDialog never = tap(BUTTON_NEUTRAL);
        assertEquals(1, raterState());
        a.showRaterDlg();
        assertSame(never, ShadowAlertDialog.getLatestAlertDialog());

        a.getSharedPreferences("PREF", 0).edit().clear().commit();
        a.showRaterDlg();
        AlertDialog rate = tap(BUTTON_POSITIVE);
        assertEquals(2, raterState());
        assertOpened("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
        a.showRaterDlg();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void linksAndClosing() {
        a.launchURL("https://example.com/games");
        assertOpened("https://example.com/games");
        a.appExit();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
        a.appClose();
        assertTrue(a.isFinishing());
    }
}
