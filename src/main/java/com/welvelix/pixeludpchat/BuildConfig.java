package com.welvelix.pixeludpchat;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
