package com.ixvoro;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
