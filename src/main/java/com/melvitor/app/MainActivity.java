/*
 * Runs a full-screen activity that loads a native library, shows a GLView as its whole content and
 * forwards lifecycle, key, focus and activity-result events to that view, to native code and to
 * helper objects. onCreate must run first: it builds the settings, the Misc helper with its music,
 * Firebase, AdMob and GPGS parts, the ad layer and billing, and later callbacks use these
 * directly. Public methods wrap dialogs, URLs, ads, music, sign-in and purchases. UI work goes
 * through runOnUiThread, which queues it when called from another thread and runs it at once on
 * the UI thread.
 */
package com.melvitor.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class MainActivity  extends AppActivity {

	/**
	 * Loads the native library when the class is initialised, before any native method below can
	 * be called; if the library cannot be found, loading throws UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("rlt_game");
	}

	/**
	 * Created in onCreate; the lifecycle, key and focus callbacks use it without null checks.
	 */
	public GLView mView=null;

	/**
	 * Implemented in the native library; it receives the result of each activity started for a
	 * result, with this activity passed in.
	 */
	public native static void nativeOnActivityResult(MainActivity my_act,int requestCode, int resultCode, Intent data);

	public void getTextureYmeno(int texNumber,String ErrStr)
	{

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Results go to native code first and then to GPGS. Each call has its own try, so an
		// exception in the first does not stop the second, and exceptions are dropped without
		// logging.
		try {
		 	nativeOnActivityResult(this,requestCode,resultCode,data);
		}
		catch(Exception e) {

		}

		try {
			misc.gpgs.onActivityResult(this,requestCode,resultCode,data);
		}
		catch(Exception e) {

		}

	}

	/**
	 * Created in onCreate: settings holds the rating-dialog state, misc holds the helpers, and
	 * billing is cleared in onDestroy.
	 */
	public MainSettings settings=null;
	public Misc misc=null;
	public Billing billing=null;

	public native static void nativeAdShown(int shown,int adt);
	public native static void nativeIabCompleted(int prod);

	@Override
	public void onCreate(Bundle savedInstanceState) {


		// Restoring saved state can throw BadParcelableException; both cases are only logged, so
		// creation continues and the window setup below still runs.
		try {
			super.onCreate(savedInstanceState);
		} catch(BadParcelableException e) {
			if(e.getMessage()!=null) Log.e("MainActivity",e.getMessage());
		} catch(Exception e) {
			if(e.getMessage()!=null) Log.e("MainActivity",e.getMessage());
		}

		// Registered before hideSystemUI, so any later change that shows the bars reaches the
		// listener, which hides them again.
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
				(new UiVisibilityListener(this));

		hideSystemUI();

		// From API 28 the window may draw into the display cutout on the short edges, so the view
		// can fill the whole screen.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.P) {

			WindowManager.LayoutParams lp = getWindow().getAttributes();

			lp.layoutInDisplayCutoutMode =
					WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

		mView = new GLView(this,this,false,0,0);

		setContentView(mView);

		settings = new MainSettings();
		settings.init(this.getApplicationContext());

		misc = new Misc();

		// Firebase, AdMob and GPGS are inner classes, so they need the Misc instance. The lifecycle
		// callbacks below use all four helpers without null checks, so each must be assigned here.
		misc.mplayer = new MPlayer();
		misc.firebase = misc.new Firebase();
		misc.admob = misc.new AdMob();
		misc.gpgs = misc.new GPGS();

		misc.gpgs.init(this);
		misc.firebase.init(this);

		misc.admob.init(this);

		misc.mplayer.init();
		misc.admob.start();

		// Ad providers come from AppDefs.ADS_PROVIDERS_USE; the zone queries and zone display
		// below go through the same Ads layer.
		adsInit(AppDefs.ADS_PROVIDERS_USE);

		billing = new Billing();
		billing.init(this);

	}

	/**
	 * Applies sticky immersive mode: the status and navigation bars are hidden and, when swiped
	 * in, show only as transient overlays. The LAYOUT flags lay out content as if the bars were
	 * absent, so it does not jump when they appear.
	 */
	public final void hideSystemUI() {

		getWindow().getDecorView().setSystemUiVisibility(0
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		// The navigation bar is drawn translucent over the content while it is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Shuts down the ad layer, AdMob, the music player and billing; billing is null
		// afterwards, so launchIAB must not run after this.
		Ads.onDestroy(this);
		misc.admob.destroy();
		misc.mplayer.destroy();

		billing.onDestroy();

		billing=null;
	}

	/**
	 * Choice from the exit dialog: its buttons write it and its dismiss listener reads it. The
	 * value is kept between dialogs.
	 */
	public boolean app_exit_ret_val=false;



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press reaches the GLView as 1 and a release as 0. Returning true consumes the
		// event, so the default back handling never finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			mView.onBackKey(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			mView.onBackKey(0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		// Pause and resume touch the view, the ad layer, AdMob and GPGS in the same order.
		super.onPause();
		mView.onPause();

		Ads.onPause(this);
		misc.admob.pause();

		misc.gpgs.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mView.onResume();

		Ads.onResume(this);
		misc.admob.resume();

		misc.gpgs.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		mView.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		mView.onStop();

		// Music pause and GPGS stop sit in separate try blocks, so a failure in one does not skip
		// the other.
		try {
			misc.mplayer.pause();
		}
		catch(Exception e) {

		}

		try {
			misc.gpgs.onStop(this);
		}
		catch(Exception e) {

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		mView.onWindowFocusChanged(hasFocus);
		misc.mplayer.focus(hasFocus);

		// Focus goes to the view, the music player and native code; when focus comes back,
		// immersive mode is applied again.
		Native.focus(hasFocus);

		if(hasFocus)
			hideSystemUI();

	}

	public void instantAppInstall() {

	}

	public void showExitDlg() {
		// alert is one shared field reused by every dialog method, so the latest call replaces the
		// previous builder.
		alert = create_dialog(this);

		alert.setTitle("Exit App?");
		alert.setCancelable(true);
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				app_exit_ret_val = true;

			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dialog, int which) {

				app_exit_ret_val = false;

			}
		});
		// Dismiss fires after either button and also on cancel. Only a stored true exits, and
		// exiting means moveTaskToBack, not finishing the activity.
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (app_exit_ret_val == true) {
					appExit();
				}

			}
		});

		// show runs on the UI thread even when this method is called from another thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alert.show();

			}
		});
	}

	public void showToastAlert(final String finalText) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), finalText, Toast.LENGTH_SHORT ).show();

			}
		});
	}

	public void showEulaDlg() {
		alert = create_dialog(this);

		alert.setTitle("PIXEL FORGE (C) 2021");
		alert.setMessage("In order to view our Terms of Service, you will be redirected to the browser. Is it OK?");
		// Yes opens the terms page in the browser; No only closes the dialog.
		alert.setPositiveButton("Yes, proceed", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				showEula();

			}
		});

		alert.setNegativeButton("No, stay here", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				//do nothing

			}
		});

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alert.show();

			}
		});
	}

	public void showEula() {

		launchURL("https://pp.pixelforge.example");

	}

	public void showStoreRater() {
		// Opens the store listing for the package id taken from BuildConfig.
		launchURL("https://play.google.com/store/apps/details?id="+BuildConfig.APPLICATION_ID);
	}

	public void showRaterDlg() {

		//dont show rater, if user already pressed any option
		if(settings.getRatingState(this)>=1)
			return;

		alert = create_dialog(this);

		alert.setTitle("CONFIRMATION");
		alert.setMessage("Thanks for playing Brutal Hockey! Please leave a review!");

		alert.setCancelable(true);

		// Captured so the click listeners can pass the activity on to MainSettings.
		final Context activity=this;

		alert.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// State 2 is saved before the store opens; if saving fails, the store still opens.
				try {
					settings.setRatingState(activity,2);
				}
				catch(Exception e) {
					Log.d("rlt",e.getMessage());
				}

				showStoreRater();

			}
		});

		alert.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {


				//do nothing

			}
		});

		alert.setNeutralButton("Never", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {
					settings.setRatingState(activity,1);
				}
				catch(Exception e) {
					if(e.getMessage()!=null) Log.d("rlt",e.getMessage());
				}

			}
		});

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alert.show();

			}
		});
	}

	public void gpgsAuthorize(boolean silent)
	{
		if(silent)
			misc.gpgs.silentSignIn(this);
		else
			misc.gpgs.signIn(this);
	}

	public boolean gpgsIsAuthorized()
	{
		return misc.gpgs.isSignedIn(this);
	}

	public void gpgsAchvShowUI()
	{
		misc.gpgs.showAchvsUI(this);
	}

	public void gpgsLdbShowUI()
	{
		misc.gpgs.showLdbsUI(this);
	}

	public void gpgsAchvUnlock(final String achId)
	{
		misc.gpgs.achvUnlock(this,achId);
	}

	public void gpgsLdbScore(String ldbId,long score)
	{
		misc.gpgs.ldbsSubmitScore(this,ldbId,score);
	}

	public void firebaseRemoteConfig_fetch()
	{
		misc.firebase.remoteConfig_fetch();
	}

	public int firebaseRemoteConfig_getInt(String param)
	{
		return misc.firebase.remoteConfig_getInt(param);
	}

	public int firebaseRemoteConfig_getBool(String param)
	{
		return misc.firebase.remoteConfig_getBool(param);
	}

	public void firebaseAnalytics_logEvent(String eventName,String paramName,String param)
	{
		// Does nothing when the Firebase helper is absent.
		if(misc.firebase != null)
			misc.firebase.analytics_logEvent(eventName,paramName,param);
	}

	public void launchURL(String url) {
		// Starts whatever app handles ACTION_VIEW for the url. If no app handles it, startActivity
		// throws ActivityNotFoundException, and nothing here catches it.
		Uri uri = Uri.parse(url);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void appClose() {
		// Finishes the activity, unlike appExit, which only sends the task to the background and
		// keeps the activity alive.
		finish();
	}

	public void appExit() {
		moveTaskToBack(true);
	}

	public int admobGetAlpha()
	{
		if(misc.admob!=null)
		{
			// Reads the alpha on the UI thread while the caller blocks in get. Called on the UI
			// thread, runOnUiThread runs the task at once, so get does not wait. Returns 255 when
			// AdMob is absent or the read fails.
			FutureTask<Integer> future = new FutureTask<Integer>(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					return misc.admob.getAlpha();
				}
			});
			runOnUiThread(future);

			try {
				return future.get();
			} catch (ExecutionException e) {
				Throwable te = e.getCause();
				Log.e("FBAD","ExecutionException:"+te.getMessage());
			} catch (InterruptedException e) {
				Log.e("FBAD","InterruptedException:"+e.getMessage());
			}
		}
		return 255;
	}

	public void admobHideBanner() {
		if(misc.admob!=null)
		{
			// Banner changes are posted to the UI thread, so the method returns before they take
			// effect.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					misc.admob.hide();
				}
			});
		}
	}

	public void admobShowBanner()
	{
		if(misc.admob!=null)
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					misc.admob.show();
				}
			});
		}
	}

	public void admobSetAlpha(int alpha)
	{
		if(misc.admob!=null)
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					misc.admob.setAlpha(alpha);
				}
			});
		}
	}

	public void browserMoreGames() {
		// Opens MoreGamesActivity on top of this activity.
		startActivity(new Intent(this,MoreGamesActivity.class));
	}

	public void pauseMSX() {
		misc.mplayer.pause();
	}

	public void msxStop()
	{
		misc.mplayer.stop();
	}

	public void msxSetVolume(int percent)
	{
		misc.mplayer.set_volume(percent);
	}

	public void msxPlay(final String full_path_to_msx_file)
	{
		// The music player receives this activity along with the file path.
		misc.mplayer.play(this,full_path_to_msx_file);
	}

	public void adsInit(Ads.Use use) {

		Ads.init(this,use);

	}

	public boolean adsIsZoneAvailable(int SdkProviderID,int zoneID) {

		return Ads.isAvail(this,SdkProviderID,zoneID);

	}

	public void adsShowZone(int SdkProviderID,int zoneID) {

		Ads.showZone(this,SdkProviderID,zoneID);

	}

	public void launchIAB(int prod)
	{
		// Starts the billing flow for prod; billing is null after onDestroy.
		billing.lauch_flow(this,prod);
	}


}
