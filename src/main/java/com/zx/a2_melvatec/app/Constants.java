package com.zx.a2_melvatec.app;

import app.util.SettingsCache;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import java.io.File;

/**
 * App-wide paths and shared values. Every path lies under the application's private files
 * directory, so the class must first be touched after MelvaTecApplication.onCreate has set the
 * instance.
 */
public class Constants {
    public static final String cacheBaseDir = MelvaTecApplication.getInstance().getFilesDir().getAbsolutePath()
            + File.separator + "melvatec";

    /** Same directory as cacheBaseDir; the privacy agreement file "protocol" is written here. */
    public static final String CACHE_BASE_DIR = cacheBaseDir;

    /** Directory of small key/value files that outlive a logout (device id, tokens). */
    public static final String OUTER_FILE = cacheBaseDir + File.separator + "outer";

    /** OkHttp disk cache. */
    public static final String PATH_CACHE = MelvaTecApplication.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "NetCache";

    public static final String IMAGE_DIR = cacheBaseDir + File.separator + "image";

    public static final String videoPath = cacheBaseDir + File.separator + "video";

    public static final String lineConfigPath = cacheBaseDir + File.separator + "lineConfig";

    public static final String lineConfigUserPath = cacheBaseDir + File.separator + "lineConfigUser";

    public static final String lineConfigTmpPath = cacheBaseDir + File.separator + "lineConfigTmp";

    public static final String blackConfigPath = cacheBaseDir + File.separator + "blackConfig";

    public static final String logDir = cacheBaseDir + File.separator + "log";

    public static final String infoDir = cacheBaseDir + File.separator + "info";

    public static final String zipLogPath = cacheBaseDir + File.separator + "log.zip";

    public static final String ZIPLOG = zipLogPath;

    public static final String zipInfoPath = cacheBaseDir + File.separator + "info.zip";

    /** The API base URL in use, and its host. */
    public static final String apiBaseUrl = GeeksApis.HOST;

    public static final String apiHost = SettingsCache.getInstance().getHostIp();

    /** Line config version stored before any config has been downloaded. */
    public static final String versionText = "0";

    /**
     * Offset of calendar event ids made from H5 pages; live reminders use 1000000 and 2000000.
     */
    public static final long thresholdValue = 3000000L;

    /** Last line config request sent to the server, as JSON. */
    public static String cachedNameA;

    public static String lineConfigJson;

    public static String connectRequestJson;

    public static boolean loggedFlag;

    public static boolean bootFlag;

    public static boolean sessionFlag;

    public static boolean calendarPermissionDenied;
}
