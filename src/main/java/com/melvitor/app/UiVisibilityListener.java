/*
 * Listens for system UI visibility changes on the activity's decor view and calls
 * MainActivity.hideSystemUI whenever the fullscreen flag is cleared.
 */
package com.melvitor.app;

import android.view.View;

public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final MainActivity activity;

    public UiVisibilityListener(MainActivity act) {

        activity=act;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {

        // re-enter fullscreen once the system bars become visible
        if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN)==0)
        {
            activity.hideSystemUI();
        }

    }
}
