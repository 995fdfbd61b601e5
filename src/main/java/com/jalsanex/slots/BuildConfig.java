package com.jalsanex.slots;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
