/*
 * Loads the native library "rlt_game" when the class is first used and declares static native
 * entry points for setup, caching the activity, focus changes, stepping and pointer input.
 */
package com.app;

import android.content.res.AssetManager;

import com.melvitor.app.MainActivity;

class Native {

    static {
        System.loadLibrary("rlt_game");
    }

    native public static void init(AssetManager am, String path,int aId, int width, int height, int orientation, int numIter);
    native public static void cache(MainActivity activity);
    native public static void focus(boolean isFocused);
    native public static void step();
    native public static void input(int pointerNumber, int actionCode, int x, int y);

    public MainActivity activity;

};
