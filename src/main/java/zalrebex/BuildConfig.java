package zalrebex;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String ADAPTER_PACKAGE = "com.unity3d.scar.adapter.v1920";
    public static final String BUILD_TYPE = "release";
}
