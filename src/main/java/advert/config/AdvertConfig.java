/*
 * Build constants for the advert module: release build, debug off, and the package name.
 */
package advert.config;

/**
 * 广告模块的构建常量。
 */
public final class AdvertConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String ADVERT_PACKAGE = "com.sensorsdata.analytics.advert";
}
