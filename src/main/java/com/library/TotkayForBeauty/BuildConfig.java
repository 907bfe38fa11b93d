package com.library.TotkayForBeauty;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
