/*
 * Compile-time build metadata: package name, version code and name, build type, debug flag and
 * minimum SDK level.
 */
package buildinfo;

public final class BuildConstants {
    public static final String PACKAGE_NAME = "com.example.app";
    public static final int VERSION_CODE = 472;
    public static final String VERSION_NAME = "3.68.1";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int MIN_SDK = 24;
}
