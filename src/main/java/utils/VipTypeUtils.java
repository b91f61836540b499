package utils;

import app.util.AppUtils;

/**
 * Names the time unit of a membership card from its type code, the same codes as the user's VIP
 * time type (5 minutes, 6 hours, anything else days).
 */
public final class VipTypeUtils {
    private VipTypeUtils() {
    }

    public static String getTypeName(String type) {
        return AppUtils.getTabTitle(com.zx.a2_melvatec.app.MelvaTecApplication.getInstance(), type);
    }
}
