package com.melvitor.app;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.melvitor.brutal.hockey";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "adsAct";
    public static final String FLAVOR_activity = "act";
    public static final String FLAVOR_adverts = "ads";

    public static final boolean DEBUG = false;
    public static final boolean GPGS_JAVA = true;
    public static final boolean GPGS_CPP = false;
    public static final int VERSION_CODE = 108;
    public static final String VERSION_NAME = "1.0.8";
}
