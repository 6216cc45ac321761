/*
 * Gathers the activity's Google service helpers and a music-player holder: Firebase analytics and
 * remote config, an AdMob banner, and Google Play Games sign-in with leaderboards and
 * achievements. Firebase, AdMob and GPGS are inner classes, each reached through a field that
 * starts null, and each expects init(MainActivity) to run before its other methods. Remote config
 * goes from in-app defaults to a fetch and then to activation, chained through task listeners. The
 * GPGS helper keeps the activity reference, its clients and a pending UI request (what_to_show) as
 * state shared by the lifecycle callbacks, onActivityResult and the show methods. Most failures
 * are logged or swallowed rather than thrown.
 */
package com.melvitor.app;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;

public class Misc {
    /**
     * Pairs a newly created MediaPlayer with the have2play flag, which starts false and is set by
     * MPlayerOnPreparedListener once prepared playback has started.
     */
    public static class MPlayer{
        public MediaPlayer player;
        public boolean have2play=false;

        public MPlayer(){
            player = new MediaPlayer();
        }
    };
    public com.melvitor.app.MPlayer mplayer=null;

    /**
     * Until init runs, both Firebase handles are null, so logging is skipped, fetching does
     * nothing and the getters return ERROR_ID.
     */
    public class Firebase {
        public MainActivity main_activity;
        public FirebaseAnalytics mFirebaseAnalytics;
        public FirebaseRemoteConfig mFirebaseRemoteConfig;
        /**
         * Sentinel returned by the remote-config getters when the config object is missing or the
         * read throws; a remote integer that equals it cannot be told apart from a failure.
         */
        public static final int ERROR_ID=-1979;

        /**
         * Sends at most one string parameter, and only when both its name and its value are
         * non-null and non-empty. For example, ("level_end", "score", "") is logged with no
         * parameters. A null event name or a missing analytics instance sends nothing, and
         * exceptions are logged, not thrown.
         */
        public void analytics_logEvent(String event_str,String parameter_str, String parameter_str_value){
            try {
                if (mFirebaseAnalytics != null && event_str != null) {
                    if(parameter_str != null  && !parameter_str.isEmpty() &&
                            parameter_str_value != null && !parameter_str_value.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(parameter_str, parameter_str_value);
                        Log.d("FBA", event_str+":"+parameter_str+"->"+parameter_str_value);
                        mFirebaseAnalytics.logEvent(event_str, bundle);
                    }else {
                        Log.d("FBA", event_str);
                        mFirebaseAnalytics.logEvent(event_str,null);
                    }
                }
            }catch (Exception e){
                Log.d("FBA","analytics_logEvent: "+e.getMessage());
            }
        }
        /**
         * Keeps the activity as lifecycle owner for the remote-config listeners. It then sets the
         * in-app defaults from AppDefs and, when that task completes, successfully or not, starts
         * a fetch. A failure during setup leaves the handles as far as they got and is only
         * logged.
         */
        public void init(MainActivity myActivity){
            main_activity =myActivity;
            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(main_activity);
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                mFirebaseRemoteConfig.setDefaultsAsync(AppDefs.firebaseRemoteConfig_defaults).addOnCompleteListener(main_activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        remoteConfig_fetch();
                    }
                });
            }catch (Exception e){
                Log.d("FBA","init:"+e.getMessage());
            }
        }

        /**
         * Accepts cached values younger than 3600 * 12 = 43200 seconds. It activates them only if
         * the fetch succeeds; until then the getters keep returning previously activated values or
         * the defaults.
         */
        public void remoteConfig_fetch(){
            // 12h
            if(mFirebaseRemoteConfig != null) {
                mFirebaseRemoteConfig.fetch(3600 * 12)
                        .addOnCompleteListener(main_activity, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    mFirebaseRemoteConfig.activate();
                                }
                            }
                        });
            }
        }

        /**
         * Maps the result to an int so callers can tell three outcomes apart: 1 for true, 0 for
         * false, ERROR_ID when the config is absent or the read throws.
         */
        public int remoteConfig_getBool(String str){
            int ret=ERROR_ID;
            try{
                if(mFirebaseRemoteConfig != null){
                    ret= mFirebaseRemoteConfig.getBoolean(str)? 1 : 0;
                }
            }catch (Exception e){
                Log.d("FBRC","remoteConfig_getBool:"+e.getMessage());
            }
            return ret;
        }

        /**
         * The long is narrowed by a plain cast, so values outside int range wrap; for example,
         * 4294967297 becomes 1.
         */
        public int remoteConfig_getInt(String str){
            int ret=ERROR_ID;
            try{
                if(mFirebaseRemoteConfig != null){
                    ret= (int)mFirebaseRemoteConfig.getLong(str);

                }
            }catch (Exception e){
                Log.d("FBRC","remoteConfig_getInt:"+e.getMessage());
            }
            return ret;
        }
    };
    /**
     * Starts null and nothing in Misc assigns it, so the owner must create the instance, which
     * needs an enclosing Misc, and then call init.
     */
    public Firebase firebase=null;

    /**
     * Owns one banner AdView laid over the activity's content. init builds and attaches it hidden,
     * start loads an ad, show and hide toggle visibility, and pause, resume and destroy pass
     * lifecycle events on to the view.
     */
    public class AdMob {
        public AdView adView;
        public MainActivity activity;

        /**
         * Test device ids are registered in a separate try, so a failure there still lets the
         * banner be built. The layout steps after it have no catch, so an exception there reaches
         * the caller.
         */
        public void init(MainActivity myActivity){
            activity =myActivity;

            try {
                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(AppDefs.ADMOB_TEST_DEVICES)).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
            }catch (Exception e) {
                Log.d("FBAD", "initialize:" + e.getMessage());
            }

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setLayoutParams(new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));


            adView = new AdView(myActivity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(myActivity.getResources().getString(R.string.admob_banner));
            adView.setBackgroundColor(Color.TRANSPARENT);

            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(adView,adParams);
            // The overlay keeps its own MATCH_PARENT params and is added on top of the existing
            // content, so the bottom-centred banner is placed relative to the whole window.
            myActivity.addContentView(relativeLayout, relativeLayout.getLayoutParams());
            // The banner stays invisible after attaching, even once an ad loads, until show is
            // called.
            hide();
        }

        /**
         * Loads nothing if init has not yet created the view.
         */
        public void start(){
            if(adView != null) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                    Log.d("FBAD", "start:" + e.getMessage());
                }
            }
        }
        public void show(){
            try {
                if (adView!= null) adView.setVisibility(View.VISIBLE);
            }catch (Exception e){}
        }
        /**
         * INVISIBLE rather than GONE keeps the banner's layout space reserved.
         */
        public void hide(){
            try {
                if (adView!= null) adView.setVisibility(View.INVISIBLE);
            }catch (Exception e){}
        }
        /**
         * Converts the view's 0..1 alpha to 0..255 by truncating, so 0.5 gives 127. It reads
         * adView directly, so init must have run.
         */
        public int getAlpha(){
            return (int)(adView.getAlpha()*255.0F);
        }
        /**
         * Divides by 255 in float and clamps to 0..1, so 300 gives 1.0 and -20 gives 0.
         */
        public void setAlpha(int a){
            float alpha = (float)a /255;
            alpha = Math.min(alpha,1);
            alpha = Math.max(alpha,0);
            adView.setAlpha(alpha);
        }

        /**
         * pause, resume and destroy forward the activity's lifecycle to the banner; a missing view
         * or any exception is ignored without logging.
         */
        public void pause(){
            try {
                if (adView!= null) {
                    adView.pause();
                }
            }catch (Exception e){}
        }
        public void resume(){
            try {
                if (adView!= null) {
                    adView.resume();
                }
            }catch (Exception e){}
        }
        public void destroy(){
            try {
                if (adView!= null) {
                    adView.destroy();
                }
            }catch (Exception e){}
        }
    };
    public AdMob admob=null;

    /**
     * Holds the Google Play Games sign-in client and the leaderboard, achievement and games
     * clients built from a signed-in account. Those three clients are set in onConnected and
     * cleared in onDisconnected.
     */
    public class GPGS{
        public MainActivity activity_ref=null;
        public GoogleSignInClient mGoogleSignInClient=null;
        public LeaderboardsClient mLeaderboardsClient =null;
        public AchievementsClient mAchievementsClient =null;
        public GamesClient mGamesClient =null;
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult:
         * RC_SIGN_IN for the sign-in screen, RC_UNUSED for the leaderboard and achievement
         * screens.
         */
        public static final int RC_SIGN_IN = 9001;
        public static final int RC_UNUSED = 5001;
        /**
         * Set by onStop. Once true, each later onResume tries a silent sign-in unless
         * user_initiated_logout is set.
         */
        public boolean connect_on_resume=false;
        /**
         * Set when interactive sign-in fails or a games screen returns RESULT_RECONNECT_REQUIRED,
         * and cleared by a successful onConnected; while it is true, onResume does not attempt
         * silent sign-in.
         */
        public boolean user_initiated_logout=false;
        /**
         * Pending UI to open after sign-in, read by onConnected: 0 none, 1 leaderboards, 2
         * achievements. It is cleared only by a successful leaderboard intent or by
         * onDisconnected.
         */
        public int what_to_show=0;

        /**
         * Builds the sign-in client with the default games scopes. If a cached account already
         * holds those scopes, it connects at once without any UI. Otherwise it starts interactive
         * sign-in only when AppDefs selects AutoLogin. Exceptions are swallowed without logging.
         */
        public void init(MainActivity myActivity){
            try {
                Log.d("GameServices", "init");
                activity_ref = myActivity;
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .build();
                mGoogleSignInClient = GoogleSignIn.getClient(activity_ref, gso);
                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity_ref);
                if (lastSignedInAccount != null && GoogleSignIn.hasPermissions(lastSignedInAccount, gso.getScopeArray())) {
                    // Already signed in.
                    Log.d("GameServices", "init - account connected");
                    onConnected(lastSignedInAccount);
                }else{
                    if (mGoogleSignInClient != null) {
                        Log.d("GameServices", "init - signIn mGoogleSignInClient != null");
                    } else {
                        Log.d("GameServices", "init - signIn mGoogleSignInClient == null");
                    }

                    if (AppDefs.gpgs_login_type == AppDefs.GPGSLogin.AutoLogin) {
                        signIn(activity_ref);
                    }
                }
            }catch (Exception e){
            }
        }

        /**
         * After this, the show and submit methods see null clients: showLdbsUI falls back to
         * sign-in, and the others do nothing.
         */
        public final void onDisconnected() {
            mLeaderboardsClient =null;
            mAchievementsClient =null;
            mGamesClient =null;
            activity_ref =null;
            what_to_show=0;
        }

        /**
         * Routes games popups to the activity's content view. It relies on activity_ref having
         * been set, which each caller in this class does first. A null account is ignored and
         * exceptions are swallowed.
         */
        public final void onConnected(GoogleSignInAccount googleSignInAccount) {
            if(googleSignInAccount!=null) {
                try {
                    user_initiated_logout= false;
                    mLeaderboardsClient = Games.getLeaderboardsClient(activity_ref, googleSignInAccount);
                    mAchievementsClient = Games.getAchievementsClient(activity_ref, googleSignInAccount);
                    mGamesClient = Games.getGamesClient(activity_ref, googleSignInAccount);
                    mGamesClient.setViewForPopups(activity_ref.getWindow().getDecorView().findViewById(android.R.id.content));
                    Log.d("GameServices", "onConnected - w2s:" + what_to_show);
                    // A UI requested before sign-in is opened now, once its client exists.
                    if (what_to_show != 0) {
                        if (what_to_show == 1) {
                            if (mLeaderboardsClient != null) {
                                showLdbsUI(activity_ref);
                            }
                        } else if (what_to_show == 2) {
                            if (mAchievementsClient != null) {
                                showAchvsUI(activity_ref);
                            }
                        }
                    }
                }catch (Exception e){
                }
            }
        }

        /**
         * Only records that the activity stopped; the reconnection itself happens in onResume.
         */
        public void onStop(MainActivity myActivity) {
            connect_on_resume=true;
        }

        /**
         * Counts as signed in whenever a cached last account exists, without the scope check that
         * init performs.
         */
        public boolean isSignedIn(MainActivity myActivity) {
            return GoogleSignIn.getLastSignedInAccount(myActivity.getApplicationContext()) != null;
        }

        /**
         * The result comes back through onActivityResult under RC_SIGN_IN. init must already have
         * created mGoogleSignInClient.
         */
        public void signIn(MainActivity myActivity) {
            Log.d("GameServices", "signIn");
            activity_ref= myActivity;
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity_ref.startActivityForResult(signInIntent, RC_SIGN_IN);
        }

        /**
         * The listener is bound to the activity, so the library drops it if the activity stops
         * first. On success it connects; on failure it disconnects, which also clears
         * activity_ref.
         */
        public void silentSignIn(final MainActivity myActivity) {
            Log.d("GameServices", "silentSignIn");
            activity_ref= myActivity;
            if(mGoogleSignInClient != null) {
                mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity_ref,
                        new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(Task<GoogleSignInAccount> task) {
                                if (task.isSuccessful()) {
                                    Log.d("GameServices", "signInSilently(): success");
                                    onConnected(task.getResult());
                                } else {
                                    Log.d("GameServices", "signInSilently(): failure: "+task.getException().getMessage());
                                    onDisconnected();
                                }
                            }
                        });
            }
        }

        /**
         * Must be forwarded from the activity's onActivityResult. For RC_SIGN_IN it connects with
         * the returned account, or on ApiException disconnects and sets user_initiated_logout, so
         * onResume will not retry silently. For RC_UNUSED, a RESULT_RECONNECT_REQUIRED result is
         * handled the same way.
         */
        public void onActivityResult(final MainActivity myActivity, int request_code, int result_code, Intent intent) {
            activity_ref= myActivity;
            if(request_code==RC_SIGN_IN  ){
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try{
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d("GameServices", "onActivityResult - RC_SING_IN -> onConnected, res_code: "+result_code);
                    onConnected(account);
                }catch (com.google.android.gms.common.api.ApiException e) {
                    Log.d("GameServices", "onActivityResult - RC_SING_IN -> Exception:"+e.getMessage());
                    onDisconnected();
                    user_initiated_logout= true;
                }
            }
            if(request_code==RC_UNUSED){
                Log.d("GameServices", "onActivityResult - RC_UNUSED -> onConnected, res_code: "+result_code);
                if (result_code == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                    onDisconnected();
                    user_initiated_logout= true;
                }
            }
        }

        /**
         * Only refreshes the stored activity reference.
         */
        public void onPause(MainActivity myActivity) {
            activity_ref= myActivity;
        }

        /**
         * Silent sign-in runs only after an onStop has been seen and while user_initiated_logout
         * is false.
         */
        public void onResume(MainActivity myActivity) {
            activity_ref= myActivity;
            if (!user_initiated_logout && connect_on_resume) {
                Log.d("GameServices", "onResume");
                silentSignIn(activity_ref);
            }
        }

        /**
         * Opens the all-leaderboards screen when connected. If there is no client or cached
         * account, or if fetching the intent fails, it sets what_to_show to 1 and starts
         * interactive sign-in, so onConnected reopens the leaderboards after sign-in succeeds.
         */
        public void showLdbsUI(MainActivity myActivity){
            Log.d("GameServices", "showLdbsUI");
            activity_ref= myActivity;
            if(mLeaderboardsClient!=null && isSignedIn(activity_ref)) {
                mLeaderboardsClient.getAllLeaderboardsIntent()
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                Log.d("GameServices", "showLdbsUI - onSuccess");
                                // Cleared before launching, so a later onConnected does not open
                                // the screen again.
                                what_to_show=0;
                                activity_ref.startActivityForResult(intent, RC_UNUSED);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d("GameServices", "showLdbsUI - onFailure: "+e.getMessage());
                        what_to_show=1;
                        signIn(activity_ref);
                    }
                });
            }else{
                what_to_show=1;
                signIn(activity_ref);
            }
        }

        /**
         * Submits only while connected; otherwise the score is dropped with no queueing and no
         * error.
         */
        public void ldbsSubmitScore(MainActivity myActivity,String id,long score) {
            activity_ref= myActivity;
            try {
                if (mLeaderboardsClient != null && isSignedIn(activity_ref)) {
                    mLeaderboardsClient.submitScore(id, score);
                }
            }catch (Exception e){}

        }

        /**
         * Unlike showLdbsUI, a missing client or a failed intent request does nothing: no sign-in
         * starts and what_to_show is left unchanged.
         */
        public void showAchvsUI(MainActivity myActivity) {
            activity_ref= myActivity;
            if(mAchievementsClient!=null && isSignedIn(activity_ref)) {
                mAchievementsClient.getAchievementsIntent()
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                activity_ref.startActivityForResult(intent, RC_UNUSED);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
            }
        }

        /**
         * Unlocks only while connected; otherwise the request is lost and any exception is
         * swallowed.
         */
        public void achvUnlock(MainActivity myActivity, String id) {
            activity_ref= myActivity;
            try {
                if (mAchievementsClient != null && isSignedIn(activity_ref)) {
                    mAchievementsClient.unlock(id);
            }
            }catch (Exception e){}
        }
    };
    public GPGS gpgs=null;



}
