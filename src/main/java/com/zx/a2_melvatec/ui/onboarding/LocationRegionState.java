/*
 * Holds the GPS region result in two volatile static fields shared across the process. setRegion
 * stores a trimmed name and derives the overseas flag, setOverseas only raises the flag, and
 * clearRegion resets both. Readers get null instead of an empty or unset value.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * GPS 定位区域状态（进程内共享）。
 */
public final class LocationRegionState {

    public static volatile String region;
    public static volatile boolean overseas;

    private LocationRegionState() {
    }

    /**
     * 清除定位状态。
     */
    public static void clearRegion() {
        // Logs only when something was set, so repeated clears write nothing.
        if (overseas || region != null) {
            OnboardingLog.logMessage("定位放行已清除");
        }
        overseas = false;
        region = null;
    }

    /**
     * @return 定位区域名；未设置或为空时返回 null
     */
    public static String getRegion() {
        String r = region;
        if (r == null || r.isEmpty()) {
            return null;
        }
        return r;
    }

    /**
     * @return 海外时为 {@code "OVERSEAS"}，否则返回 null
     */
    public static String getOverseasTag() {
        return overseas ? "OVERSEAS" : null;
    }

    /**
     * 记录定位区域；为空时忽略。
     *
     * @param regionName  区域名
     * @param okHttpGpsOverseas 为 true 时视为海外
     */
    public static void setRegion(String regionName, boolean okHttpGpsOverseas) {
        if (regionName == null || regionName.trim().isEmpty()) {
            return;
        }
        region = regionName.trim();
        // The flag is also true when the stored name itself is "OVERSEAS": setRegion(" OVERSEAS ",
        // false) stores "OVERSEAS" and sets overseas true.
        overseas = okHttpGpsOverseas || "OVERSEAS".equals(region);
        OnboardingLog.logMessage("定位区域 gps_region=" + region + " okHttp=" + overseas);
    }

    /**
     * 海外 GPS 放行。
     */
    public static void setOverseas() {
        // Leaves region untouched, so getRegion may still return a name set earlier.
        overseas = true;
        OnboardingLog.logMessage("定位放行 gpsRegion=OVERSEAS");
    }
}
