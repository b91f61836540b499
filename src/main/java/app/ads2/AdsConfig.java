package app.ads2;

/**
 * Build constants of the SCAR adapter module.
 */
public final class AdsConfig {

    /**
     * Compile-time constant, so javac drops code guarded by it.
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.unity3d.scar.adapter.v2100";

    public static final String BUILD_TYPE = "release";
}
