package com.melvitor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @Test
    public void trackLoopsAndFollowsPauseVolumeFocusStop() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.msxPlay("track.ogg");
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer p = a.misc.mplayer.player;
        assertTrue(p.isPlaying());
        assertTrue(p.isLooping());

        a.msxSetVolume(50);
        assertEquals(0.5f, shadowOf(p).getLeftVolume(), 0);
        assertEquals(0.5f, shadowOf(p).getRightVolume(), 0);
        a.pauseMSX();
        assertFalse(p.isPlaying());
        a.onWindowFocusChanged(true);
        assertTrue(p.isPlaying());
        a.onWindowFocusChanged(false);
        assertFalse(p.isPlaying());
        a.onWindowFocusChanged(true);
        a.msxStop();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(p).getState());
        a.onWindowFocusChanged(true);
        assertFalse(p.isPlaying());
    }
}
