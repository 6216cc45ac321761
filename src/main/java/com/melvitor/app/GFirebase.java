/*
 * Wraps Firebase Analytics event logging and Remote Config reads for MainActivity. init gets both
 * instances and installs the defaults from AppDefs. Once that task completes, it starts a fetch,
 * and a successful result is activated, so any value read before activation comes from the
 * defaults. The getters return ints to their callers: 1 or 0 for booleans, and ERROR_ID when
 * Remote Config is unavailable or the read throws.
 */
package com.melvitor.app;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class GFirebase 
{

	private FirebaseAnalytics mFirebaseAnalytics;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;

	/**
	 * Sentinel returned by the Remote Config getters. A stored integer of -1979 cannot be told
	 * apart from a failure.
	 */
	public static final int ERROR_ID = -1979;
	
	private MainActivity main_activity;
	
	//--------------------------------------------------------------------------------
	private long get_remote_config_expiration_time()
	{
		// Cache expiration in seconds, passed to fetch. 43200 s is 12 hours, so cached values
		// younger than that are reused and not fetched again.
		return 43200L;
	}
	
	//--------------------------------------------------------------------------------
	public void analytics_logEvent( String event_txt, String param_name, String param_val )
	{
		try
		{
			if( mFirebaseAnalytics != null && event_txt != null )
			{
				// A parameter is attached only when both its name and its value are non-empty.
				// Otherwise the event is logged without one. Nothing is logged before init or for
				// a null event.
				if( null != param_name )
				{
					if (!param_name.isEmpty() && param_val != null && !param_val.isEmpty()) {
						Bundle params = new Bundle();
						params.putString(param_name,param_val);
						Log.d("FBA", event_txt + ":" + param_name + "->" + param_val);
						mFirebaseAnalytics.logEvent(event_txt, params);
					}
					else
					{
						Log.d("FBA", event_txt);
						mFirebaseAnalytics.logEvent(event_txt, null);
					}
				}
				else
				{
					Log.d("FBA", event_txt );
					mFirebaseAnalytics.logEvent(event_txt, null);
				}
			}
		}
		catch( Exception e )
		{
			Log.d("FBA", "analytics_logEvent: " + e.getMessage() );
		}
	}
	
	//--------------------------------------------------------------------------------
	public void init( MainActivity activity )
	{
		main_activity = activity;
			
		try
		{
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

			mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
			// The listener is tied to the activity. The fetch runs whether or not setting the
			// defaults succeeded.
			mFirebaseRemoteConfig.setDefaultsAsync(AppDefs.firebaseRemoteConfig_defaults)
		              .addOnCompleteListener(main_activity, new OnCompleteListener<Void>() {
		                  @Override
		                  public void onComplete(Task<Void> task) {
		                      remoteConfig_fetch();
		                  }
		              });
		}
		catch( Exception e )
		{
			Log.d("FBA", "init:" + e.getMessage() );
		}
	}
	
	//--------------------------------------------------------------------------------
	public void remoteConfig_fetch()
	{
		if( null != mFirebaseRemoteConfig )
		{
			mFirebaseRemoteConfig.fetch(get_remote_config_expiration_time() )
			.addOnCompleteListener(main_activity, new OnCompleteListener<Void>() {
			    @Override
			    public void onComplete(Task<Void> task) 
			    {
			        // Fetched values are applied only on success. A failed fetch leaves the
			        // previously active or default values in place.
			        if (task.isSuccessful()) {
			        	mFirebaseRemoteConfig.activate();
			        }
			    }
			});
		}
	}
	
	//--------------------------------------------------------------------------------
	public int remoteConfig_getBool( String name )
	{
		try
		{
			if( null != mFirebaseRemoteConfig )
			{
				return (mFirebaseRemoteConfig.getBoolean(name) ? 1 : 0);
			}
		}
		catch( Exception e )
		{
			Log.d("FBRC", "remoteConfig_getBool:" + e.getMessage() );		
		}
		return ERROR_ID;
	}
	
	//--------------------------------------------------------------------------------
	public int remoteConfig_getInt( String name )
	{
		try
		{
			if( null != mFirebaseRemoteConfig )
			{
				// The long is cut to its low 32 bits, so 5000000000 becomes 705032704.
				return (int)mFirebaseRemoteConfig.getLong(name);
			}
		}
		catch( Exception e )
		{
			Log.d("FBRC", "remoteConfig_getInt:" + e.getMessage() );		
		}
		return ERROR_ID;
	}
}
