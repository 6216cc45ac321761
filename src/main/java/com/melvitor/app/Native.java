package com.melvitor.app;

import android.content.res.AssetManager;

/**
 * All methods are static and native. The library providing them must be loaded before the first
 * call, or the call throws UnsatisfiedLinkError.
 */
public class Native{
    public MainActivity activity;

    public static native void cache(MainActivity myActivity);

    // Hands the asset manager to the native side
    public static native void setAM(AssetManager myAssetManager);

    public static native void init(AssetManager am, String internal_storage_path,
                                   int width,int height, int top,int right, int left);

    public static native void start();

    public static native void stop();

    // Forwards an input event to the native side
    public static native void input(int pointerId, int action, int x, int y);

    public static native void step();

    // Forwards window focus changes to the native side
    public static native void focus(boolean hasFocus);
}
