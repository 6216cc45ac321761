package com.melvitor.app;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen ads that the engine asks for, one interstitial per zone (AppDefs.ADMOB_INTERSTITIALS).
 * The engine hears nativeAdShown(1, zone) once a shown ad is dismissed, and nativeAdShown(0, zone)
 * when the zone had no ad or showing it failed.
 */
public class Ads {

	/**
	 * The ad SDKs the app may use; a SdkProviderID is one of these ordinals. Only AdMob is linked.
	 */
	public enum Use { NONE, ADMOB }

	private static InterstitialAd[] ads = new InterstitialAd[0];
	private static boolean[] loading = new boolean[0];

	public static void init(Activity activity, Use use) {
		int zones = use == Use.ADMOB ? AppDefs.ADMOB_INTERSTITIALS.length : 0;
		ads = new InterstitialAd[zones];
		loading = new boolean[zones];
		if(zones == 0)
			return;

		MobileAds.initialize(activity);
		for(int zone = 0; zone < zones; zone++)
			load(activity, zone);
	}

	private static void load(Activity activity, final int zone) {
		if(zone >= ads.length || ads[zone] != null || loading[zone])
			return;

		loading[zone] = true;
		final InterstitialAd[] owner = ads;
		InterstitialAd.load(activity, AppDefs.ADMOB_INTERSTITIALS[zone], new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						// Ads dropped by onDestroy or a new init stay dropped.
						if(owner == ads) {
							ads[zone] = ad;
							loading[zone] = false;
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError error) {
						Log.d("ADS", "zone " + zone + " failed to load: " + error.getMessage());
						if(owner == ads)
							loading[zone] = false;
					}
				});
	}

	public static boolean isAvail(Activity activity, int provider, int zone) {
		return provider == Use.ADMOB.ordinal() && zone >= 0 && zone < ads.length && ads[zone] != null;
	}

	public static void showZone(final Activity activity, int provider, final int zone) {
		if(!isAvail(activity, provider, zone)) {
			MainActivity.nativeAdShown(0, zone);
			return;
		}

		// An interstitial shows once: the zone loads a new one when this one is done.
		final InterstitialAd ad = ads[zone];
		ads[zone] = null;
		ad.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				MainActivity.nativeAdShown(1, zone);
				load(activity, zone);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError error) {
				MainActivity.nativeAdShown(0, zone);
				load(activity, zone);
			}
		});
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ad.show(activity);
			}
		});
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
		for(int zone = 0; zone < ads.length; zone++)
			load(activity, zone);
	}

	public static void onDestroy(Activity activity) {
		ads = new InterstitialAd[0];
		loading = new boolean[0];
	}
}
