package com.taltevio.tmsyh.copy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wjfsaz.tmsyh";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jiuwan";
    public static final int VERSION_CODE = 1025;
    public static final String VERSION_NAME = "1.11.5";
}
