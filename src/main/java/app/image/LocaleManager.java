/*
 * Maps the stored language selection to codes, tags, type numbers and locales, and writes new
 * selections. Selection 0 means follow the system. In that case getLanguageCode, getLocaleTag and
 * getLanguageType derive a selection from the device language tag, while getLocale uses the locale
 * cached in LocalePrefs. setLanguage persists a choice and reapplies resources through
 * LocaleHelper. refreshLocale and updateLocale keep the cached system locale current.
 */
package app.image;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import android.content.Context;
import android.content.res.Configuration;

import com.zx.a2_melvatec.core.bean.lang.LanguageBean;

import java.util.Locale;

public class LocaleManager {
    public static final int LANG_ID = 6; // 印尼
    public static final int LANG_JA = 4; // 日本
    public static final int LANG_KO = 5; // 韩国
    public static final int LANG_VI = 3; // 越南
    public static final int LANG_ZH = 1; // 简体中文
    public static final int LANG_ZH_TW = 2; // 繁体中文
    public static Locale INDONESIA_LOCALE = Locale.forLanguageTag("in");
    public static final int LANG_UNKNOWN = -1; // 未知
    public static final String TAG = "LocalManageUtil";
    public static String currentLocaleTag = "";
    public static Locale VIETNAM_LOCALE = new Locale("vi", "VN");

    /**
     * Selection 0 is replaced by the detected system language, and an unmatched result (-1) falls
     * to the default. For example, an en-US device yields "en".
     */
    public static String getLanguageCode(Context context) {
        int lv_select = LocalePrefs.getInstance(context).getLanguageSelect();
        if (lv_select == 0) {
            lv_select = detectSystemLanguage();
        }
        switch (lv_select) {
            case LANG_ZH:
                return "zh";
            case LANG_ZH_TW:
                return "tw";
            case LANG_VI:
                return "vi";
            case LANG_JA:
                return "ja";
            case LANG_KO:
                return "ko";
            case LANG_ID:
                return "in";
            default:
                return "en";
        }
    }

    /**
     * Returns an underscore tag. Traditional Chinese maps to zh_HK here, while getLocale returns
     * the Taiwan locale for the same selection.
     */
    public static String getLocaleTag(Context context) {
        int type = LocalePrefs.getInstance(context).getLanguageSelect();
        if (type == 0) {
            type = detectSystemLanguage();
        }
        switch (type) {
            case LANG_ZH:
                return "zh_CN";
            case LANG_ZH_TW:
                return "zh_HK";
            case LANG_VI:
                return "vi_VN";
            case LANG_JA:
                return "ja_JP";
            case LANG_KO:
                return "ko_KR";
            case LANG_ID:
                return "id_ID";
            default:
                return "en_US";
        }
    }

    public static int getLanguageType(Context ctx) {
        int lv_select = LocalePrefs.getInstance(ctx).getLanguageSelect();
        if (lv_select == 0) {
            lv_select = detectSystemLanguage();
        }
        return toLanguageType(lv_select);
    }

    /**
     * Renumbers a selection onto a separate scale where English is 3. For example, LANG_VI (3)
     * becomes 4 and LANG_ID (6) becomes 7; any other value, including -1, gives 3.
     */
    public static int toLanguageType(int select) {
        switch (select) {
            case LANG_ZH:
                return 1; // 简体
            case LANG_ZH_TW:
                return 2; // 繁体
            case LANG_VI:
                return 4; // 越南语
            case LANG_JA:
                return 5; // 日语
            case LANG_KO:
                return 6; // 韩语
            case LANG_ID:
                return 7; // Indonesian
            default:
                return 3; // 英语
        }
    }

    public static Locale getLocale(Context context) {
        switch (LocalePrefs.getInstance(context).getLanguageSelect()) {
            // A follow-system selection returns the locale last stored by refreshLocale or
            // updateLocale, which stays English until either of them runs.
            case 0:
                return getSavedLocale(context);
            case LANG_ZH:
                return Locale.CHINA;
            case LANG_ZH_TW:
                return Locale.TAIWAN;
            case LANG_VI:
                return VIETNAM_LOCALE;
            case LANG_JA:
                return Locale.JAPANESE;
            case LANG_KO:
                return Locale.KOREAN;
            case LANG_ID:
                return INDONESIA_LOCALE;
            default:
                return Locale.ENGLISH;
        }
    }

    public static Locale getSavedLocale(Context context) {
        return LocalePrefs.getInstance(context).getLocale();
    }

    /**
     * Runs substring tests on the lowercased device tag in order, and the first hit wins. For
     * example, "zh-CN" matches "cn" and gives 1, "vi-VN" gives 3, and "in-ID" gives 6. A tag
     * matching none, such as "en-US", gives -1. The returned numbers equal the LANG_ constants.
     */
    public static int detectSystemLanguage() {
        String languageTag = AppUtils.getLanguageTag();
        if (languageTag.toLowerCase(Locale.ROOT).contains("cn")) {
            return 1;
        }
        if (languageTag.toLowerCase(Locale.ROOT).contains("tw") || languageTag.toLowerCase(Locale.ROOT).contains("hk")) {
            return 2;
        }
        if (languageTag.toLowerCase(Locale.ROOT).contains("vi")) {
            return 3;
        }
        if (languageTag.toLowerCase(Locale.ROOT).contains("ja")) {
            return 4;
        }
        if (languageTag.toLowerCase(Locale.ROOT).contains("ko")) {
            return 5;
        }
        if (languageTag.toLowerCase(Locale.ROOT).contains("in")) {
            return 6;
        }
        return -1;
    }

    public static void setLanguage(Context context, int select) {
        // The selection must be saved first, because getLanguageCode reads it back to derive the
        // code stored as language_country.
        LocalePrefs.getInstance(context).setLanguageSelect(select);
        String language = getLanguageCode(context);
        LocalePrefs.getInstance(context).setLanguageCountry(language);
        LocaleHelper.updateResources(context);
    }

    public static void refreshLocale(Context context) {
        Locale nowLocale = LocaleHelper.getSystemLocale(context);
        // Builds language-country: "vi-VN" for Vietnamese, while a locale with no country gives
        // "en-".
        currentLocaleTag = nowLocale.getLanguage() + "-" + nowLocale.getCountry();
        // Acquire and release the shared lock before touching the preferences.
        synchronized (SyncLock.class) {
        }
        LocalePrefs.getInstance(context).setLocale(nowLocale);
        if (LocalePrefs.getInstance(context).getLanguageSelect() == 0) {
            int type = detectSystemLanguage();
            // Only while following the system is the detected selection number pushed into the
            // shared LanguageBean.
            ServiceLocator.resolve(LanguageBean.class).setType(type);
        }
    }

    public static void updateLocale(Context context, Configuration newConfig) {
        // Stores the config's first locale only in memory through LocalePrefs.setLocale; nothing
        // is written to disk.
        LocalePrefs.getInstance(context).setLocale(LocaleHelper.getLocaleFromConfig(newConfig));
    }
}
