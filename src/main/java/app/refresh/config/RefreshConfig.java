package app.refresh.config;

/**
 * Build constants of the refresh layout kernel module.
 */
public final class RefreshConfig {

    /**
     * Compile-time constant, so javac drops code guarded by it.
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.scwang.smart.refresh.layout.kernel";

    public static final String BUILD_TYPE = "release";
}
