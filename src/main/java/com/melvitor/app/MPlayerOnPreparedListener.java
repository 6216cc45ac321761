/*
 * Starts looped playback once the player is prepared, then closes the asset file descriptor given
 * at construction and sets have2play; an exception at any step skips the rest, leaving have2play
 * false.
 */
package com.melvitor.app;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class MPlayerOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Misc.MPlayer mPlayer;
    public final AssetFileDescriptor fdcopy;



    public MPlayerOnPreparedListener(Misc.MPlayer mPlayer, AssetFileDescriptor fdcopy){
        this.mPlayer = mPlayer;
        this.fdcopy = fdcopy;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            this.mPlayer.player.start();
            this.mPlayer.player.setLooping(true);
            this.fdcopy.close();
            this.mPlayer.have2play=true;
        } catch (Exception e) {
            Log.d("media player", e.getMessage());
        }
    }
}
