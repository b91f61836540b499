/*
 * Identifies the device maker by comparing android.os.Build.MANUFACTURER, read on each call,
 * against one or two fixed names, ignoring case. Each name must match the whole string, so a value
 * with extra words or spaces does not match. isOppoRealmeOnePlus is true exactly when isOppoRealme
 * or isOnePlus is.
 */
package devicepush;

public class ManufacturerCheck {

    public static boolean isOppoRealmeOnePlus() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Oppo") || android.os.Build.MANUFACTURER.equalsIgnoreCase("realme") || android.os.Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
    }

    public static boolean isOppoRealme() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Oppo") || android.os.Build.MANUFACTURER.equalsIgnoreCase("realme");
    }

    public static boolean isVivo() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo") || android.os.Build.MANUFACTURER.equalsIgnoreCase("iqoo");
    }

    public static boolean isXiaomi() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") || android.os.Build.MANUFACTURER.equalsIgnoreCase("redmi");
    }

    public static boolean isHuawei() {
        // Both names are compared against the manufacturer field, not the model.
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Huawei") || android.os.Build.MANUFACTURER.equalsIgnoreCase("nova");

    }

    public static boolean isOnePlus() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
    }

    public static boolean isSamsung() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    public static boolean isHonor(){return android.os.Build.MANUFACTURER.equalsIgnoreCase("HONOR");}

}
