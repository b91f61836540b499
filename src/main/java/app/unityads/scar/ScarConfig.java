/*
 * Constants naming the SCAR adapter package and the build type, with debug mode off.
 */
package app.unityads.scar;

public final class ScarConfig {
    public static final String ADAPTER_PACKAGE = "com.unity3d.scar.adapter.v2000";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
}
