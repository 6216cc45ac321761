/*
 * Shows one AdMob banner over the activity's existing content. init builds a full-screen
 * RelativeLayout that holds the AdView at the bottom centre, adds it to the activity and leaves
 * the banner invisible. start requests an ad, show and hide toggle its visibility, and pause,
 * resume and destroy pass the activity's lifecycle on to the view. Every method works on the
 * single mAdView that init creates, so getAlpha and setAlpha must only be called after init,
 * because they use it without a null check.
 */
package com.melvitor.app;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AdMobBanner 
{

	/**
	 * Null until init runs. The null checks in the other methods turn them into no-ops before
	 * that.
	 */
	private AdView mAdView;

	//--------------------------------------------------------------------------------
	public void destroy()
	{
		try
		{
			if(mAdView != null)
			{
				mAdView.destroy();
			}
		} catch (Exception e){}
	}
	
	//--------------------------------------------------------------------------------
	public int getAlpha()
	{
		// Maps the view's 0.0 to 1.0 alpha onto 0 to 255 and truncates, so 0.5 gives 127.
		return (int)(255 * mAdView.getAlpha());
	}
	
	//--------------------------------------------------------------------------------
	public void hide()
	{
		try
		{
			if(mAdView != null)
			{
				mAdView.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e){}
	}
	
	//--------------------------------------------------------------------------------
	public void init( final MainActivity main_activity )
	{
		try
		{
			// A failure here is only logged. The banner view is still built and added below.
			MobileAds.initialize(main_activity);
			RequestConfiguration.Builder conf_builder = new RequestConfiguration.Builder();
			RequestConfiguration requestConfiguration = conf_builder.build();
			MobileAds.setRequestConfiguration(requestConfiguration);
		}
		catch( Exception e )
		{
			Log.d("ADMOB", "initialize:" + e.getMessage() );
		}
		
		RelativeLayout layout = new RelativeLayout(main_activity);
		WindowManager.LayoutParams wmlp = 
				new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(wmlp);
		
		mAdView = new AdView(main_activity);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(main_activity.getResources().getString(R.string.admob_banner));
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		
		RelativeLayout.LayoutParams params = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// WRAP_CONTENT with ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL pins the banner to the
		// bottom centre of the full-screen layout.
		layout.addView(mAdView, params);
		
        // The layout is placed on top of the views already set on the activity and does not
        // replace them.
        main_activity.addContentView(layout, layout.getLayoutParams());
        
        // The banner starts hidden, so it stays invisible even after an ad loads, until show is
        // called.
        hide();
	};
	
	//--------------------------------------------------------------------------------
	public void pause()
	{
		try
		{
			if(mAdView != null)
			{
				mAdView.pause();
			}
		} catch (Exception e){}
	}
	
	//--------------------------------------------------------------------------------
	public void resume()
	{
		try
		{
			if(mAdView != null)
			{
				mAdView.resume();
			}
		} catch (Exception e){}
	}

	//--------------------------------------------------------------------------------
	public void setAlpha(int value)
	{
		// Converts 0 to 255 into a view alpha and clamps it: 128 gives about 0.502, 300 gives 1
		// and -5 gives 0.
		float v = (float)value / 255.f;
		if( v > 1 )	v = 1;
		if( v < 0 ) v = 0;
		mAdView.setAlpha( v );
	}
	
	//--------------------------------------------------------------------------------
	public void show()
	{
		try
		{
			if(mAdView != null)
			{
				mAdView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e){}
	}
	
	//--------------------------------------------------------------------------------
	public void start()
	{
		if( mAdView != null )
		{
			try
			{
				// Any failure while building or loading the request is swallowed, so no ad appears
				// and nothing is reported.
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);			
			} catch (Exception e){}		
		}	
	}
	
}
