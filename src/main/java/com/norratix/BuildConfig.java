package com.norratix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
