package com.renvedex.downcc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renvedex.downcc";
    public static final String BUILD_TYPE = "release";

    public static final String URL_BASE = "https://driver.company.example";

    public static final String FLAVOR = "driverProd";
    public static final int VERSION_CODE = 305060;
    public static final String VERSION_NAME = "3.5.6";
}
