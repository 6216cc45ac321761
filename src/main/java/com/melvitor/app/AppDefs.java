package com.melvitor.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings.
 */
public class AppDefs {

	public static final Ads.Use ADS_PROVIDERS_USE = Ads.Use.ADMOB;

	/**
	 * Interstitial ad unit of each full-screen ad zone, indexed by zone id: Google's published
	 * test units (static, then video).
	 */
	public static final String[] ADMOB_INTERSTITIALS = {
			"ca-app-pub-3940256099942544/1033173712",
			"ca-app-pub-3940256099942544/8691691433"
	};

	public static final String[] ADMOB_TEST_DEVICES = {};

	/**
	 * Remote config values used until a fetched config is activated.
	 */
	public static final Map<String, Object> firebaseRemoteConfig_defaults = new HashMap<>();

	public enum GPGSLogin { AutoLogin }

	public static final GPGSLogin gpgs_login_type = GPGSLogin.AutoLogin;

	/**
	 * In-app products; index 0 removes the ads. resultz holds the message shown for each.
	 */
	public static final String[] iabz = { "remove_ads" };
	public static final String[] resultz = { "Ads removed. Thank you!" };
}
