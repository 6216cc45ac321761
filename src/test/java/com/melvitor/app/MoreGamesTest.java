package com.melvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    @Test
    public void moreGamesShowsGamesPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.browserMoreGames();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreGamesActivity.class.getName(), intent.getComponent().getClassName());

        Activity moreGames = Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
        ViewGroup content = moreGames.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("https://games.pixelforge.example", shadowOf(webView).getLastLoadedUrl());
    }
}
