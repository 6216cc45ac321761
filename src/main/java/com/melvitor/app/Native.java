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
                                   int p1,int p2, int p3,int p4, int p5);

    public static native void start();

    public static native void stop();

    // Forwards an input event to the native side
    public static native void input(int p1, int p2, int p3, int p4);

    public static native void step();

    // Forwards window focus changes to the native side
    public static native void focus(boolean hasFocus);
}
