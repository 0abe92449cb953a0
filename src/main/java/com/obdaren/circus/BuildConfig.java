package com.obdaren.circus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
