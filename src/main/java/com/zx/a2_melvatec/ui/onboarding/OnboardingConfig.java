package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Wraps the onboarding JSON asset. Accessors assume the config passed validate(), so keys that
 * validate() requires are read without null checks.
 */
public final class OnboardingConfig {

    public static final String CONFIG_ASSET_PATH = "ob/melvatec_ob_config.v1.json";

    public static final String MODE_FIRST_USE = "first_use";

    public static final String MODE_RECHECK = "recheck";

    public static final String TARGET_HOME = "home";

    public static final String TARGET_RESTRICTED_HOME = "restricted_home";

    public static final String TARGET_UNLOCKED_HOME = "unlocked_home";

    public static final String TARGET_STUDENT_LOCK_PAGE = "student_lock_page";

    public static final String TARGET_ACCOUNT_LOGIN = "account_login";

    public static final int SCHEMA_VERSION = 1;

    /**
     * Cached instance, read and written only through the synchronized static methods. Null means
     * it was never loaded or the last load failed.
     */
    public static OnboardingConfig instance;

    /** Onboarding steps that must have a screen definition. */
    public static final Set<String> STEPS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("welcome", "domestic", "recheck", "student_question", "student_benefit", "service_scope_cn", "service_scope_sea4", "service_scope_sim", "location_blocked", "location", "interest", "generating", "paywall", "purchase_success")));

    /** Destinations outside the onboarding flow. */
    public static final Set<String> TARGETS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("home", "restricted_home", "unlocked_home", "student_lock_page", "account_login")));

    /**
     * Each scene needs a mode_mapping entry and a paywall scene with an image, a video and exactly
     * four benefits.
     */
    public static final List<String> SCENES = Arrays.asList("game", "video", "music", "other");

    /**
     * Allowed values for mode_mapping entries; validate() rejects any other value.
     */
    public static final Set<String> MODE_IDS = new HashSet<>(Arrays.asList("1", "2", "3", "13"));

    /** Steps whose options must each lead to a flow transition. */
    public static final List<String> QUESTION_STEPS = Arrays.asList("domestic", "recheck", "student_question", "interest");

    public final Context context;

    public final JsonObject config;

    public static final class OptionItem {

        public final String id;

        public final String text;

        public final int iconRes;

        public OptionItem(String id, String text, int iconRes) {
            this.id = id;
            this.text = text;
            this.iconRes = iconRes;
        }
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public static boolean isLocalizedText(JsonElement jsonElement) {
        return jsonElement != null && jsonElement.isJsonObject() && getString(jsonElement.getAsJsonObject(), "zh") != null;
    }

    public static boolean isKnownStep(String str) {
        return STEPS.contains(str);
    }

    /**
     * Returns null on a null context, a missing or unparseable asset, a non-object root, or failed
     * validation. It keeps only the application context, so the cached instance never holds an
     * Activity.
     */
    public static OnboardingConfig load(Context context) {
        if (context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        try (InputStream open = applicationContext.getAssets().open(CONFIG_ASSET_PATH);
             Reader inputStreamReader = new InputStreamReader(open, StandardCharsets.UTF_8)) {
            OnboardingConfig onboardingConfig = new OnboardingConfig(applicationContext, JsonParser.parseReader(inputStreamReader).getAsJsonObject());
            String s = onboardingConfig.validate();
            if (s != null) {
                OnboardingLog.logMessage("配置校验失败 ".concat(s));
                return null;
            }
            onboardingConfig.getConfigVersion();
            return onboardingConfig;
        } catch (Exception e) {
            OnboardingLog.logMessage("配置读取失败 " + e);
            return null;
        }
    }

    /**
     * Null or blank input gives "UNKNOWN". Locale.US keeps the upper-casing independent of the
     * device language.
     */
    public static String normalizeCode(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "UNKNOWN";
        }
        return str.trim().toUpperCase(Locale.US);
    }

    /**
     * Uses peekInstance, so it never triggers a load. The default is returned when nothing is
     * loaded or the mock key is absent.
     */
    public static String getMockOrDefault(String str, String str2) {
        OnboardingConfig onboardingConfig = peekInstance();
        String b = onboardingConfig == null ? null : onboardingConfig.getMock(str);
        if (b == null) {
            return str2;
        }
        return b;
    }

    /**
     * Returns null for any step other than the three service-scope steps.
     */
    public static String mapServiceScope(String str) {
        if ("service_scope_cn".equals(str)) {
            return "domestic";
        }
        if ("service_scope_sea4".equals(str)) {
            return "sea4";
        }
        if ("service_scope_sim".equals(str)) {
            return "sim";
        }
        return null;
    }

    /**
     * Relies on entry.recheck.require_cn, which validate() requires.
     */
    public boolean isCnRequired() {
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("require_cn").getAsBoolean();
    }

    public boolean isLoginTraceRequired() {
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("require_login_trace").getAsBoolean();
    }

    /**
     * False when the screen or its "backable" key is absent.
     */
    public boolean isBackable(String id) {
        JsonObject a = getScreen(id);
        return a != null && a.has("backable") && a.get("backable").getAsBoolean();
    }

    /**
     * A failed load leaves instance null, so the next call tries loading again.
     */
    public static synchronized OnboardingConfig getInstance(Context context) {
        if (instance == null) {
            instance = load(context);
        }
        return instance;
    }

    public static synchronized OnboardingConfig peekInstance() {
        return instance;
    }

    /**
     * Replaces the cached instance even when the new load fails and returns null.
     */
    public static synchronized OnboardingConfig reload(Context context) {
        instance = load(context);
        return instance;
    }

    /**
     * All service-scope steps and location_blocked share one fragment step. Target names and
     * unknown ids give null.
     */
    public static ObStep toObStep(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "location_blocked":
            case "service_scope_sim":
            case "service_scope_sea4":
            case "service_scope_cn":
                return ObStep.SERVICE_SCOPE;
            case "paywall":
                return ObStep.PAYWALL;
            case "student_question":
                return ObStep.STUDENT_QUESTION;
            case "generating":
                return ObStep.GENERATING;
            case "student_benefit":
                return ObStep.STUDENT_BENEFIT;
            case "interest":
                return ObStep.INTEREST;
            case "recheck":
                return ObStep.RECHECK;
            case "domestic":
                return ObStep.DOMESTIC;
            case "welcome":
                return ObStep.WELCOME;
            case "location":
                return ObStep.LOCATION;
            case "purchase_success":
                return ObStep.PURCHASE_SUCCESS;
            default:
                return null;
        }
    }

    /**
     * Picks the text for the current locale, falling back to a string resource and then to "zh".
     * Traditional Chinese regions do not fall back to the plain language key.
     */
    public String resolveText(Context context, JsonElement jsonElement) {
        String str;
        String str2;
        if (jsonElement == null || !jsonElement.isJsonObject()) {
            // Plain string values are not supported; only objects keyed by locale are.
            return "";
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        Context context2 = context == null ? this.context : context;
        Locale locale = context2.getResources().getConfiguration().locale;
        if (locale == null) {
            str = "zh";
        } else {
            str = locale.getLanguage();
        }
        if (locale == null) {
            str2 = "";
        } else {
            str2 = locale.getCountry();
        }
        // A locale is tried first as "language-COUNTRY", e.g. "en-US", then "en", then the "res"
        // string resource, then "zh". A null locale yields the key "zh-".
        String g = getString(asJsonObject, str + "-" + str2);
        // For zh-TW, zh-HK and zh-MO the plain "zh" key is skipped here, so a "res" resource wins
        // over it.
        boolean z = "zh".equals(str) && ("TW".equals(str2) || "HK".equals(str2) || "MO".equals(str2));
        if (g == null && !z) {
            g = getString(asJsonObject, str);
        }
        if (g != null) {
            return g;
        }
        String g2 = getString(asJsonObject, "res");
        if (g2 != null) {
            // getIdentifier returns 0 for an unknown name; the lookup then falls through to "zh".
            int identifier = context2.getResources().getIdentifier(g2, "string", context2.getPackageName());
            if (identifier != 0) {
                return context2.getString(identifier);
            }
        }
        String g3 = getString(asJsonObject, "zh");
        return g3 == null ? "" : g3;
    }

    /**
     * Null for absent keys, JSON null, arrays and objects. Numbers and booleans come back in their
     * string form.
     */
    public static String getString(JsonObject jsonObject, String str) {
        JsonElement jsonElement;
        if (jsonObject == null || str == null || (jsonElement = jsonObject.get(str)) == null || !jsonElement.isJsonPrimitive()) {
            return null;
        }
        return jsonElement.getAsString();
    }

    public String localizeKey(Context context, JsonObject jsonObject, String str) {
        if (jsonObject != null) {
            return resolveText(context, jsonObject.get(str));
        }
        return "";
    }

    /**
     * Returns 0 when no view id has this name.
     */
    public final int getViewId(String str) {
        return this.context.getResources().getIdentifier(str, "id", this.context.getPackageName());
    }

    public static JsonArray getArray(JsonObject jsonObject, String str) {
        JsonElement jsonElement;
        if (jsonObject == null) {
            return null;
        }
        jsonElement = jsonObject.get(str);
        if (jsonElement != null && jsonElement.isJsonArray()) {
            return jsonElement.getAsJsonArray();
        }
        return null;
    }

    public static JsonObject getObject(JsonObject jsonObject, String str) {
        JsonElement jsonElement;
        if (jsonObject == null || str == null || (jsonElement = jsonObject.get(str)) == null || !jsonElement.isJsonObject()) {
            return null;
        }
        return jsonElement.getAsJsonObject();
    }

    /** Returns the key path of the first invalid config entry, or null when the config is valid. */
    public final String validate() {
        // getAsInt throws on a non-numeric value; load() catches that and treats it as a failed
        // load.
        if (!this.config.has("schema_version") || this.config.get("schema_version").getAsInt() != 1) {
            return "schema_version";
        }
        if (!"android".equals(getString(this.config, "platform"))) {
            return "platform";
        }
        // This check runs first because it proves entry.first_use and entry.recheck exist, so the
        // object reads below cannot be null.
        for (String str2 : Arrays.asList(MODE_FIRST_USE, MODE_RECHECK)) {
            if (!STEPS.contains(getFirstStep(str2))) {
                return "entry." + str2 + ".first_step";
            }
        }
        JsonObject a = getObject(getObject(this.config, "entry"), MODE_RECHECK);
        JsonObject a2 = getObject(getObject(this.config, "entry"), MODE_FIRST_USE);
        // These keys back matchesFirstUse, isOldUser, isCnRequired, isLoginTraceRequired and
        // getRemindIntervalMillis.
        if (!(a2.has("old_user") && a2.has("gray_hit") && a.has("old_user") && a.has("require_login_trace") && a.has("require_cn") && a.has("remind_interval_days"))) {
            return "entry";
        }
        JsonObject u5 = getObject(this.config, "timing");
        // These keys back getGeneratingStepMs, getLocationTimeoutMs and getEntryTimeoutSeconds.
        if (u5 == null || !u5.has("generating_step_ms") || !u5.has("location_timeout_ms") || getObject(this.config, "startup") == null || !getObject(this.config, "startup").has("entry_timeout_seconds")) {
            return "timing";
        }
        for (String str5 : SCENES) {
            if (!MODE_IDS.contains(getModeMapping(str5))) {
                return "mode_mapping." + str5;
            }
            JsonObject u7 = getObject(getObject(getScreen("paywall"), "scenes"), str5);
            if (u7 == null || resolveResource(getString(u7, "image")) == 0 || resolveResource(getString(u7, "video")) == 0 || getArray(u7, "benefits") == null || getArray(u7, "benefits").size() != 4) {
                return "paywall.scenes." + str5;
            }
        }
        // Every step needs a screen. Variants are checked with the path "step.variantKey", and
        // each variant must be a JSON object, otherwise getAsJsonObject throws.
        for (String str6 : STEPS) {
            JsonObject screen = getScreen(str6);
            if (screen == null) {
                return "screens." + str6;
            }
            String b = validateScreen(str6, screen);
            if (b != null) {
                return b;
            }
            JsonObject u8 = getObject(screen, "variants");
            if (u8 != null) {
                for (Map.Entry<String, JsonElement> variant : u8.entrySet()) {
                    String b2 = validateScreen(str6 + "." + variant.getKey(), variant.getValue().getAsJsonObject());
                    if (b2 != null) {
                        return b2;
                    }
                }
            }
        }
        JsonArray r3 = getArray(getScreen("generating"), "steps");
        if (r3 == null || r3.size() == 0) {
            return "screens.generating.steps";
        }
        JsonObject u9 = getObject(this.config, "flow");
        if (u9 == null) {
            return "flow";
        }
        JsonObject u10 = getObject(this.config, "toasts");
        // Flow keys must be steps, and each value must be an array of rule objects. A rule needs
        // "when" and a "to" that is a step or a target. An optional toast must exist under
        // "toasts", and an optional mode must be first_use or recheck.
        for (Map.Entry<String, JsonElement> entry : u9.entrySet()) {
            if (!STEPS.contains(entry.getKey())) {
                return "flow." + entry.getKey();
            }
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String f2 = getString(asJsonObject, "to");
                String f3 = getString(asJsonObject, "toast");
                String f4 = getString(asJsonObject, "mode");
                if (getString(asJsonObject, "when") == null || f2 == null || !(STEPS.contains(f2) || TARGETS.contains(f2))) {
                    return "flow." + entry.getKey() + " to=" + f2;
                }
                if (f3 != null && (u10 == null || !u10.has(f3))) {
                    return "flow." + entry.getKey() + " toast=" + f3;
                }
                if (f4 != null && !MODE_FIRST_USE.equals(f4) && !MODE_RECHECK.equals(f4)) {
                    return "flow." + entry.getKey() + " mode=" + f4;
                }
            }
        }
        // Each option id needs a rule with when "answer:<id>" in at least one mode. For example,
        // option "yes" on "domestic" needs "answer:yes" under flow.domestic.
        for (String str8 : QUESTION_STEPS) {
            JsonArray r2 = getArray(getScreen(str8), "options");
            if (r2 == null || r2.size() == 0) {
                return "screens." + str8 + ".options";
            }
            for (JsonElement option : r2) {
                String g2 = getString(option.getAsJsonObject(), "id");
                if (findTransition(str8, "answer:" + g2, MODE_FIRST_USE) == null
                        && findTransition(str8, "answer:" + g2, MODE_RECHECK) == null) {
                    return "flow." + str8 + " 缺 answer:" + g2;
                }
            }
        }
        // Null means the whole config is valid.
        return null;
    }

    /** Checks that texts, images and options of a screen point to existing views and resources. */
    public final String validateScreen(String str, JsonObject a) {
        JsonObject u = getObject(a, "texts");
        if (u != null) {
            for (Map.Entry<String, JsonElement> entry : u.entrySet()) {
                if (getViewId(entry.getKey()) == 0 || !isLocalizedText(entry.getValue())) {
                    return "screens." + str + ".texts." + entry.getKey();
                }
            }
        }
        JsonObject u2 = getObject(a, "images");
        if (u2 != null) {
            for (Map.Entry<String, JsonElement> entry2 : u2.entrySet()) {
                if (getViewId(entry2.getKey()) == 0 || resolveResource(entry2.getValue().getAsString()) == 0) {
                    return "screens." + str + ".images." + entry2.getKey();
                }
            }
        }
        JsonArray q = getArray(a, "options");
        if (q != null) {
            for (JsonElement element : q) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String g = getString(asJsonObject, "icon");
                if (getString(asJsonObject, "id") == null || !isLocalizedText(asJsonObject.get("text")) || (g != null && resolveResource(g) == 0)) {
                    return "screens." + str + ".options";
                }
            }
        }
        return null;
    }

    public String getConfigVersion() {
        return getString(this.config, "config_version");
    }

    /**
     * Views that are absent or of the wrong type are skipped. Nothing is validated here, so it
     * also accepts variant objects.
     */
    public void applyScreen(Context context, View view, JsonObject jsonObject) {
        if (jsonObject != null && view != null) {
            JsonObject u = getObject(jsonObject, "texts");
            if (u != null) {
                for (Map.Entry<String, JsonElement> entry : u.entrySet()) {
                    View findViewById = view.findViewById(getViewId(entry.getKey()));
                    if (findViewById instanceof TextView) {
                        ((TextView) findViewById).setText(resolveText(context, entry.getValue()));
                    }
                }
            }
            JsonObject u2 = getObject(jsonObject, "images");
            if (u2 != null) {
                for (Map.Entry<String, JsonElement> entry2 : u2.entrySet()) {
                    View findViewById2 = view.findViewById(getViewId(entry2.getKey()));
                    if (findViewById2 instanceof ImageView) {
                        ((ImageView) findViewById2).setImageResource(resolveResource(entry2.getValue().getAsString()));
                    }
                }
            }
            JsonArray r = getArray(jsonObject, "hide");
            if (r != null) {
                for (JsonElement element : r) {
                    View findViewById3 = view.findViewById(getViewId(element.getAsString()));
                    if (findViewById3 != null) {
                        // 8 is View.GONE, so hidden views also give up their layout space.
                        findViewById3.setVisibility(8);
                    }
                }
            }
        }
    }

    /**
     * An unknown variant name yields a null object, and applyScreen then does nothing.
     */
    public void applyVariant(Context context, View view, JsonObject jsonObject, String str) {
        applyScreen(context, view, getObject(getObject(jsonObject, "variants"), str));
    }

    /**
     * Returns the default when the key is absent or the colour string cannot be parsed.
     */
    public int getColor(JsonObject jsonObject, String str, int i) {
        String g = getString(jsonObject, str);
        if (g == null) {
            return i;
        }
        try {
            return Color.parseColor(g);
        } catch (IllegalArgumentException unused) {
            return i;
        }
    }

    public int getEntryTimeoutSeconds() {
        return getObject(this.config, "startup").get("entry_timeout_seconds").getAsInt();
    }

    public String getFirstStep(String key) {
        return getString(getObject(getObject(this.config, "entry"), key), "first_step");
    }

    public long getGeneratingStepMs() {
        return getObject(this.config, "timing").get("generating_step_ms").getAsLong();
    }

    /**
     * True only when both configured flags equal the given values.
     */
    public boolean matchesFirstUse(boolean oldUser, boolean isGray) {
        JsonObject a = getObject(getObject(this.config, "entry"), MODE_FIRST_USE);
        return a.get("old_user").getAsBoolean() == oldUser && a.get("gray_hit").getAsBoolean() == isGray;
    }

    public long getLocationTimeoutMs() {
        return getObject(this.config, "timing").get("location_timeout_ms").getAsLong();
    }

    public String getMock(String key) {
        return getString(getObject(this.config, "mocks"), key);
    }

    public String getModeMapping(String mode) {
        return getString(getObject(this.config, "mode_mapping"), mode);
    }

    /**
     * The first matching rule in array order wins. A rule without "mode" applies in both modes, so
     * a mode-specific rule must come before a generic one to take effect.
     */
    public FlowTransition findTransition(String step, String when, String mode) {
        JsonArray array = getArray(getObject(this.config, "flow"), step);
        if (array == null) {
            return null;
        }
        for (JsonElement element : array) {
            JsonObject asJsonObject = element.getAsJsonObject();
            String ruleMode = getString(asJsonObject, "mode");
            if (when.equals(getString(asJsonObject, "when")) && (ruleMode == null || ruleMode.equals(mode))) {
                return new FlowTransition(getString(asJsonObject, "to"), getString(asJsonObject, "toast"));
            }
        }
        return null;
    }

    /**
     * Returns "" when the step has no option with this id.
     */
    public String getOptionText(Context context, String step, String optionId) {
        for (OptionItem optionItem : getOptions(context, getScreen(step))) {
            if (optionItem.id.equals(optionId)) {
                return optionItem.text;
            }
        }
        return "";
    }

    public List<OptionItem> getOptions(Context context, JsonObject jsonObject) {
        ArrayList<OptionItem> arrayList = new ArrayList<>();
        JsonArray r = getArray(jsonObject, "options");
        if (r != null) {
            for (JsonElement element : r) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String g = getString(asJsonObject, "icon");
                // iconRes is 0 when the option has no icon.
                arrayList.add(new OptionItem(getString(asJsonObject, "id"), resolveText(context, asJsonObject.get("text")), g == null ? 0 : resolveResource(g)));
            }
        }
        return arrayList;
    }

    /**
     * An unknown scene falls back to the "other" scene.
     */
    public JsonObject getPaywallScene(String scene) {
        JsonObject u = getObject(getScreen("paywall"), "scenes");
        JsonObject u2 = getObject(u, scene);
        return u2 == null ? getObject(u, "other") : u2;
    }

    public long getRemindIntervalMillis() {
        // The long literal keeps the product from overflowing int; 7 days gives 604800000 ms.
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("remind_interval_days").getAsInt() * 86400000L;
    }

    public boolean isOldUser() {
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("old_user").getAsBoolean();
    }

    public static final class FlowTransition {

        public final String target;

        public final String toast;

        public FlowTransition(String target, String toast) {
            this.target = target;
            this.toast = toast;
        }
    }

    public OnboardingConfig(Context context, JsonObject jsonObject) {
        this.context = context;
        this.config = jsonObject;
    }

    /** Resolves a reference of the form "@type/name" to a resource id, or 0. */
    public int resolveResource(String str) {
        // 47 is '/'. "@drawable/x" splits at the first slash into type "drawable" and name "x". A
        // missing resource gives 0.
        if (str != null && str.startsWith("@") && str.contains("/")) {
            int indexOf = str.indexOf(47);
            return this.context.getResources().getIdentifier(str.substring(indexOf + 1), str.substring(1, indexOf), this.context.getPackageName());
        }
        return 0;
    }

    public JsonObject getScreen(String step) {
        return getObject(getObject(this.config, "screens"), step);
    }

    /**
     * Keys come from flow rules, and validate() ensures every toast key used there exists under
     * "toasts".
     */
    public String getToast(Context context, String key) {
        return resolveText(context, getObject(this.config, "toasts").get(key));
    }

    /**
     * Returns the default when the event, the key, or a primitive value is missing.
     */
    public int getTrackingInt(String eventName, String key, int defaultValue) {
        JsonObject u = getObject(getObject(this.config, "tracking"), eventName);
        JsonElement jsonElement = null;
        if (u != null) {
            jsonElement = u.get(key);
        }
        return (jsonElement == null || !jsonElement.isJsonPrimitive()) ? defaultValue : jsonElement.getAsInt();
    }
}
