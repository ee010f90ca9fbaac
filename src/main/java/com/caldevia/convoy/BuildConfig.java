package com.caldevia.convoy;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.caldevia.convoy";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 84;
    public static final String VERSION_NAME = "3.2.4";
}
