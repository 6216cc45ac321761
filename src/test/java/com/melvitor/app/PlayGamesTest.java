package com.melvitor.app;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String GAMES = "com.google.android.gms.games.";
    MainActivity activity;
    ShadowActivity shadow;

    @Before
    public void launch() throws Exception {
        Engine.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    Intent started(String action, int request) {
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(action, next.intent.getAction());
        assertEquals(request, next.requestCode);
        return next.intent;
    }

    List<String> playGamesLog() {
        return ShadowLog.getLogsForTag("PlayGames").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    void useClients() {
        activity.gpgsAchvShowUI();
        activity.gpgsAchvUnlock("ach1");
        activity.gpgsLdbScore("ldb1", 42);
    }

    @Test
    public void signInOpensPendingLeaderboardsThenClientsWork() throws Exception {
        started(SIGN_IN, 9001);
        assertFalse(activity.gpgsIsAuthorized());
        useClients();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(List.of(), playGamesLog());

        activity.gpgsLdbShowUI();
        Intent signIn = started(SIGN_IN, 9001);
        shadow.receiveResult(signIn, RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
        assertTrue(activity.gpgsIsAuthorized());
        started(GAMES + "VIEW_LEADERBOARDS", 5001);
        assertTrue(Engine.calls().contains(
                "nativeOnActivityResult(com.melvitor.app.MainActivity, 9001, -1, android.content.Intent)"));

        useClients();
        Intent achievements = started(GAMES + "VIEW_ACHIEVEMENTS", 5001);
        assertEquals(List.of("unlock ach1", "submitScore ldb1 42"), playGamesLog());

        shadow.receiveResult(achievements, 10001, null);
        assertNull(activity.misc.gpgs.mLeaderboardsClient);
        assertNull(activity.misc.gpgs.mAchievementsClient);
    }

    @Test
    public void cancelledSignInLeavesSignedOut() {
        shadow.receiveResult(started(SIGN_IN, 9001), RESULT_CANCELED, null);
        assertFalse(activity.gpgsIsAuthorized());
        assertTrue(activity.misc.gpgs.user_initiated_logout);
    }
}
