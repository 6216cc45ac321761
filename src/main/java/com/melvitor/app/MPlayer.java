/*
 * Plays one looping audio track from the app's assets with a single MediaPlayer. play resets the
 * player, points it at the asset and prepares it asynchronously. When preparation ends, it starts
 * looping and sets have2play. focus pauses playback on focus loss and restarts it on focus gain
 * only while have2play is set, and stop clears that flag.
 */
package com.melvitor.app;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MPlayer 
{
	MediaPlayer player = new MediaPlayer();
	/**
	 * Set once a prepared track has started, and cleared only by stop. pause and focus(false)
	 * leave it set, so focus(true) can resume playback.
	 */
	boolean	     have2play = false;

	//--------------------------------------------------------------------------------
	public void destroy()
	{
		try
		{
			stop();
			player.release();
			// The field is null from here on, so the instance must not be used again.
			player = null;
		} 
		catch (Exception e){}
	}
	
	//--------------------------------------------------------------------------------
	public void focus( boolean bFocus )
	{
		try
		{
			if( bFocus == false )
			{
				if (player.isPlaying() == true )
				{
					player.pause();
				}
			}
			else
			{
				if( have2play == true )
				{
					if (player.isPlaying() != true )
					{
						player.start();
					}
				}
			}
		}
		catch( Exception e){}
	}

	//--------------------------------------------------------------------------------
	public void init()
	{
	}

	//--------------------------------------------------------------------------------
	public void pause()
	{
		try
		{
			if (player.isPlaying() == true )
			{
			  player.pause();
			}
		}
		catch( Exception e){}
	}
	 
	//--------------------------------------------------------------------------------
	public void play( final MainActivity activity, String resName )
	{
		try 
		{
			// Reset returns the player to its idle state, the only state in which setDataSource is
			// accepted. It also drops any track that is currently playing.
			player.reset();

			final AssetFileDescriptor fdcopy = activity.getAssets().openFd(resName);

			try
			{
				player.setDataSource(
						fdcopy.getFileDescriptor(), 
						fdcopy.getStartOffset(),
						fdcopy.getLength() );
			}
			finally
			{
				// The player keeps its own copy of the descriptor, so the asset is closed at once.
				fdcopy.close();
			}

			player.prepareAsync();

			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
			{
				@Override
				public void onPrepared(MediaPlayer player)
				{
					try
					{
						MPlayer.this.player.start();
						MPlayer.this.player.setLooping(true);		
						have2play = true;
					} catch (Exception e){}		
				}

			} );

		} 
		catch (IOException e) 
		{
		} 
		catch (IllegalArgumentException e) 
		{
			// A missing or unreadable asset (IOException) is ignored, while a bad argument stops
			// playback.
			stop();
		}
	}

	//--------------------------------------------------------------------------------
	public void resume()
	{

	}

	//--------------------------------------------------------------------------------
	public void set_volume( int value )
	{
		try
		{
			// Maps a 0 to 100 scale onto MediaPlayer's 0.0 to 1.0 gain for both channels, so 50
			// gives 0.5.
			player.setVolume((float)value / 100, (float)value / 100);
		}
		catch( Exception e) 
		{}

	}
	
	//--------------------------------------------------------------------------------
	public void stop()
	{
		try
		{
			// Cleared before stopping so a later focus(true) does not restart the track, and the
			// listener is dropped so a pending preparation does not start it either.
			have2play = false;
			player.setOnPreparedListener(null);
			
			if(player.isPlaying() )
			{
			  player.stop();
			}
		} 
		catch (Exception e){}
	}
	
}
