/*
 * Reads a JSON onboarding config from the app's assets, checks it once at load, and then answers
 * typed lookups over it: entry rules, timing, screen texts, images and options, paywall scenes,
 * flow transitions, toasts, mocks and tracking values. One shared instance lives in a static
 * field, reached through class-synchronized methods: getInstance loads lazily, reload replaces it,
 * clearInstance drops it and peekInstance reads it without loading. The getters for entry, timing
 * and startup values dereference nested objects without null checks and rely on load having
 * rejected any config that lacks those keys. Screens are applied to views by turning JSON keys
 * into view ids by name and "@type/name" strings into resource ids.
 */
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

public final class OnboardingConfig {

    public static final String CONFIG_ASSET_PATH = "ob/melvatec_ob_config.v1.json";

    public static final String MODE_FIRST_USE = "first_use";

    public static final String MODE_RECHECK = "recheck";

    public static final String TARGET_HOME = "home";

    public static final String TARGET_RESTRICTED_HOME = "restricted_home";

    public static final String TARGET_UNLOCKED_HOME = "unlocked_home";

    public static final String TARGET_STUDENT_LOCK_PAGE = "student_lock_page";

    public static final String TARGET_ACCOUNT_LOGIN = "account_login";

    /**
     * validate rejects any config whose schema_version differs from this value.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Null until getInstance or reload succeeds, and null again after a failed load or
     * clearInstance.
     */
    public static OnboardingConfig instance;

    /** Onboarding steps that must have a screen definition. */
    public static final Set<String> STEPS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("welcome", "domestic", "recheck", "student_question", "student_benefit", "service_scope_cn", "service_scope_sea4", "service_scope_sim", "location_blocked", "location", "interest", "generating", "paywall", "purchase_success")));

    /** Destinations outside the onboarding flow. */
    public static final Set<String> TARGETS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("home", "restricted_home", "unlocked_home", "student_lock_page", "account_login")));

    /**
     * Each scene needs a mode_mapping entry from MODE_IDS and a paywall scene with an image, a
     * video and exactly four benefits.
     */
    public static final List<String> SCENES = Arrays.asList("game", "video", "music", "other");

    /**
     * The only values validate accepts in mode_mapping.
     */
    public static final Set<String> MODE_IDS = new HashSet<>(Arrays.asList("1", "2", "3", "13"));

    /** Steps whose options must each lead to a flow transition. */
    public static final List<String> QUESTION_STEPS = Arrays.asList("domestic", "recheck", "student_question", "interest");

    /**
     * When built by load this is the application context, used for view id, resource and string
     * lookups.
     */
    public final Context context;

    public final JsonObject config;

    /**
     * An option ready for display, with text already resolved for the locale and iconRes 0 when
     * the option has no icon.
     */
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

    /**
     * The next getInstance call loads the asset again.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * An object counts as localized text only if it has a primitive "zh" value, because "zh" is
     * the last fallback in resolveText.
     */
    public static boolean isLocalizedText(JsonElement jsonElement) {
        return jsonElement != null && jsonElement.isJsonObject() && getString(jsonElement.getAsJsonObject(), "zh") != null;
    }

    public static boolean isKnownStep(String step) {
        return STEPS.contains(step);
    }

    /**
     * Returns null for a null context, for a read or parse failure, including a root that is not a
     * JSON object, and for a config that fails validate; the last two are logged.
     */
    public static OnboardingConfig load(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the application context rather than the caller's, since the result may be kept in
        // the static instance.
        Context applicationContext = context.getApplicationContext();
        try (InputStream open = applicationContext.getAssets().open(CONFIG_ASSET_PATH);
             Reader inputStreamReader = new InputStreamReader(open, StandardCharsets.UTF_8)) {
            OnboardingConfig onboardingConfig = new OnboardingConfig(applicationContext, JsonParser.parseReader(inputStreamReader).getAsJsonObject());
            String error = onboardingConfig.validate();
            if (error != null) {
                OnboardingLog.logMessage("配置校验失败 ".concat(error));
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
     * Trims and upper-cases with Locale.US, so " cn " becomes "CN" whatever the device language;
     * null or blank input gives "UNKNOWN".
     */
    public static String normalizeCode(String code) {
        if (code == null || code.trim().isEmpty()) {
            return "UNKNOWN";
        }
        return code.trim().toUpperCase(Locale.US);
    }

    /**
     * Uses peekInstance, so it never triggers a load; with no instance or no such mock key the
     * default is returned.
     */
    public static String getMockOrDefault(String key, String defaultValue) {
        OnboardingConfig onboardingConfig = peekInstance();
        String mock = onboardingConfig == null ? null : onboardingConfig.getMock(key);
        if (mock == null) {
            return defaultValue;
        }
        return mock;
    }

    /**
     * Only the three service_scope steps map to a scope; location_blocked and all other steps give
     * null.
     */
    public static String mapServiceScope(String step) {
        if ("service_scope_cn".equals(step)) {
            return "domestic";
        }
        if ("service_scope_sea4".equals(step)) {
            return "sea4";
        }
        if ("service_scope_sim".equals(step)) {
            return "sim";
        }
        return null;
    }

    /**
     * Safe to dereference only because validate requires entry.recheck.require_cn.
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
        JsonObject screen = getScreen(id);
        return screen != null && screen.has("backable") && screen.get("backable").getAsBoolean();
    }

    /**
     * A failed load leaves the instance null, so the next call tries to load again.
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
     * Replaces the shared instance even when the load fails, which leaves it null.
     */
    public static synchronized OnboardingConfig reload(Context context) {
        instance = load(context);
        return instance;
    }

    /**
     * Every name in STEPS maps to a value here, with four of them sharing SERVICE_SCOPE; null or
     * unknown names give null.
     */
    public static ObStep toObStep(String step) {
        if (step == null) {
            return null;
        }
        switch (step) {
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
        String language;
        String country;
        if (jsonElement == null || !jsonElement.isJsonObject()) {
            return "";
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // A null context falls back to the context held by this config.
        Context ctx = context == null ? this.context : context;
        Locale locale = ctx.getResources().getConfiguration().locale;
        if (locale == null) {
            language = "zh";
        } else {
            language = locale.getLanguage();
        }
        if (locale == null) {
            country = "";
        } else {
            country = locale.getCountry();
        }
        // The first key tried is "language-country": en_US gives "en-US", then "en", then "res",
        // then "zh"; a locale with no country tries a key such as "en-".
        String text = getString(asJsonObject, language + "-" + country);
        // For zh_TW, zh_HK and zh_MO a missing region key skips "zh" here, so "res" is tried
        // before the final "zh" fallback.
        boolean skipsPlainLanguage = "zh".equals(language) && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
        if (text == null && !skipsPlainLanguage) {
            text = getString(asJsonObject, language);
        }
        if (text != null) {
            return text;
        }
        String resName = getString(asJsonObject, "res");
        if (resName != null) {
            // getIdentifier gives 0 when the app has no string of that name, which falls through
            // to "zh".
            int identifier = ctx.getResources().getIdentifier(resName, "string", ctx.getPackageName());
            if (identifier != 0) {
                return ctx.getString(identifier);
            }
        }
        String zhText = getString(asJsonObject, "zh");
        return zhText == null ? "" : zhText;
    }

    /**
     * Null when the object or key is null, the key is absent, or the value is not a primitive;
     * numbers and booleans come back as their string form.
     */
    public static String getString(JsonObject jsonObject, String key) {
        JsonElement jsonElement;
        if (jsonObject == null || key == null || (jsonElement = jsonObject.get(key)) == null || !jsonElement.isJsonPrimitive()) {
            return null;
        }
        return jsonElement.getAsString();
    }

    public String localizeKey(Context context, JsonObject jsonObject, String key) {
        if (jsonObject != null) {
            return resolveText(context, jsonObject.get(key));
        }
        return "";
    }

    /**
     * Looks up an id resource of this name in the app package; 0 means no such id.
     */
    public final int getViewId(String name) {
        return this.context.getResources().getIdentifier(name, "id", this.context.getPackageName());
    }

    public static JsonArray getArray(JsonObject jsonObject, String key) {
        JsonElement jsonElement;
        if (jsonObject == null) {
            return null;
        }
        jsonElement = jsonObject.get(key);
        if (jsonElement != null && jsonElement.isJsonArray()) {
            return jsonElement.getAsJsonArray();
        }
        return null;
    }

    /**
     * Null-tolerant in both arguments, so chains such as getObject(getObject(config, "entry"),
     * "recheck") yield null rather than throwing when a level is missing.
     */
    public static JsonObject getObject(JsonObject jsonObject, String key) {
        JsonElement jsonElement;
        if (jsonObject == null || key == null || (jsonElement = jsonObject.get(key)) == null || !jsonElement.isJsonObject()) {
            return null;
        }
        return jsonElement.getAsJsonObject();
    }

    /** Returns the key path of the first invalid config entry, or null when the config is valid. */
    public final String validate() {
        if (!this.config.has("schema_version") || this.config.get("schema_version").getAsInt() != SCHEMA_VERSION) {
            return "schema_version";
        }
        if (!"android".equals(getString(this.config, "platform"))) {
            return "platform";
        }
        // A known first_step for both modes also proves that entry.first_use and entry.recheck
        // exist, which the unchecked reads just below depend on.
        for (String mode : Arrays.asList(MODE_FIRST_USE, MODE_RECHECK)) {
            if (!STEPS.contains(getFirstStep(mode))) {
                return "entry." + mode + ".first_step";
            }
        }
        JsonObject recheck = getObject(getObject(this.config, "entry"), MODE_RECHECK);
        JsonObject firstUse = getObject(getObject(this.config, "entry"), MODE_FIRST_USE);
        if (!(firstUse.has("old_user") && firstUse.has("gray_hit") && recheck.has("old_user") && recheck.has("require_login_trace") && recheck.has("require_cn") && recheck.has("remind_interval_days"))) {
            return "entry";
        }
        JsonObject timing = getObject(this.config, "timing");
        // startup.entry_timeout_seconds is checked here and reported under the "timing" path as
        // well.
        if (timing == null || !timing.has("generating_step_ms") || !timing.has("location_timeout_ms") || getObject(this.config, "startup") == null || !getObject(this.config, "startup").has("entry_timeout_seconds")) {
            return "timing";
        }
        for (String scene : SCENES) {
            if (!MODE_IDS.contains(getModeMapping(scene))) {
                return "mode_mapping." + scene;
            }
            JsonObject paywallScene = getObject(getObject(getScreen("paywall"), "scenes"), scene);
            // benefits must have exactly four items; a scene with three or five fails.
            if (paywallScene == null || resolveResource(getString(paywallScene, "image")) == 0 || resolveResource(getString(paywallScene, "video")) == 0 || getArray(paywallScene, "benefits") == null || getArray(paywallScene, "benefits").size() != 4) {
                return "paywall.scenes." + scene;
            }
        }
        // STEPS is a hash set, so when several screens are missing, which one is reported is not
        // the order of the list above.
        for (String step : STEPS) {
            JsonObject screen = getScreen(step);
            if (screen == null) {
                return "screens." + step;
            }
            String error = validateScreen(step, screen);
            if (error != null) {
                return error;
            }
            // Each variant is checked like a screen under a path such as "paywall.variantName" and
            // must be a JSON object.
            JsonObject variants = getObject(screen, "variants");
            if (variants != null) {
                for (Map.Entry<String, JsonElement> variant : variants.entrySet()) {
                    String variantError = validateScreen(step + "." + variant.getKey(), variant.getValue().getAsJsonObject());
                    if (variantError != null) {
                        return variantError;
                    }
                }
            }
        }
        JsonArray generatingSteps = getArray(getScreen("generating"), "steps");
        if (generatingSteps == null || generatingSteps.size() == 0) {
            return "screens.generating.steps";
        }
        JsonObject flow = getObject(this.config, "flow");
        if (flow == null) {
            return "flow";
        }
        JsonObject toasts = getObject(this.config, "toasts");
        // Every flow key must be a known step, and each rule needs "when" and a "to" that is a
        // step or a target, a "toast" that is a key in toasts if set, and a "mode" that is absent
        // or one of the two modes.
        for (Map.Entry<String, JsonElement> entry : flow.entrySet()) {
            if (!STEPS.contains(entry.getKey())) {
                return "flow." + entry.getKey();
            }
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String to = getString(asJsonObject, "to");
                String toast = getString(asJsonObject, "toast");
                String mode = getString(asJsonObject, "mode");
                if (getString(asJsonObject, "when") == null || to == null || !(STEPS.contains(to) || TARGETS.contains(to))) {
                    return "flow." + entry.getKey() + " to=" + to;
                }
                if (toast != null && (toasts == null || !toasts.has(toast))) {
                    return "flow." + entry.getKey() + " toast=" + toast;
                }
                if (mode != null && !MODE_FIRST_USE.equals(mode) && !MODE_RECHECK.equals(mode)) {
                    return "flow." + entry.getKey() + " mode=" + mode;
                }
            }
        }
        // For a question step with option id "yes", flow must hold a rule with when "answer:yes"
        // for first_use, for recheck, or with no mode.
        for (String step : QUESTION_STEPS) {
            JsonArray options = getArray(getScreen(step), "options");
            if (options == null || options.size() == 0) {
                return "screens." + step + ".options";
            }
            for (JsonElement option : options) {
                String optionId = getString(option.getAsJsonObject(), "id");
                if (findTransition(step, "answer:" + optionId, MODE_FIRST_USE) == null
                        && findTransition(step, "answer:" + optionId, MODE_RECHECK) == null) {
                    return "flow." + step + " 缺 answer:" + optionId;
                }
            }
        }
        return null;
    }

    /** Checks that texts, images and options of a screen point to existing views and resources. */
    public final String validateScreen(String path, JsonObject screen) {
        JsonObject texts = getObject(screen, "texts");
        if (texts != null) {
            for (Map.Entry<String, JsonElement> entry : texts.entrySet()) {
                // Each texts key must name an existing view id and its value must have a "zh"
                // entry.
                if (getViewId(entry.getKey()) == 0 || !isLocalizedText(entry.getValue())) {
                    return "screens." + path + ".texts." + entry.getKey();
                }
            }
        }
        JsonObject images = getObject(screen, "images");
        if (images != null) {
            for (Map.Entry<String, JsonElement> entry2 : images.entrySet()) {
                // Each images key must name an existing view id and its value must resolve through
                // resolveResource.
                if (getViewId(entry2.getKey()) == 0 || resolveResource(entry2.getValue().getAsString()) == 0) {
                    return "screens." + path + ".images." + entry2.getKey();
                }
            }
        }
        JsonArray options = getArray(screen, "options");
        if (options != null) {
            for (JsonElement element : options) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String icon = getString(asJsonObject, "icon");
                // An option needs an id and localized text; its icon is optional but must resolve
                // when present.
                if (getString(asJsonObject, "id") == null || !isLocalizedText(asJsonObject.get("text")) || (icon != null && resolveResource(icon) == 0)) {
                    return "screens." + path + ".options";
                }
            }
        }
        return null;
    }

    public String getConfigVersion() {
        return getString(this.config, "config_version");
    }

    /**
     * Does nothing for a null view or screen. Texts are set only on TextViews and images only on
     * ImageViews; a view that is not found or has another type is skipped.
     */
    public void applyScreen(Context context, View view, JsonObject jsonObject) {
        if (jsonObject != null && view != null) {
            JsonObject texts = getObject(jsonObject, "texts");
            if (texts != null) {
                for (Map.Entry<String, JsonElement> entry : texts.entrySet()) {
                    View target = view.findViewById(getViewId(entry.getKey()));
                    if (target instanceof TextView) {
                        ((TextView) target).setText(resolveText(context, entry.getValue()));
                    }
                }
            }
            JsonObject images = getObject(jsonObject, "images");
            if (images != null) {
                for (Map.Entry<String, JsonElement> entry2 : images.entrySet()) {
                    View target = view.findViewById(getViewId(entry2.getKey()));
                    if (target instanceof ImageView) {
                        ((ImageView) target).setImageResource(resolveResource(entry2.getValue().getAsString()));
                    }
                }
            }
            JsonArray hidden = getArray(jsonObject, "hide");
            if (hidden != null) {
                for (JsonElement element : hidden) {
                    View target = view.findViewById(getViewId(element.getAsString()));
                    if (target != null) {
                        // GONE, so hidden views also give up their layout space.
                        target.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies only the overrides in the named variant, not the base screen; an unknown variant
     * changes nothing.
     */
    public void applyVariant(Context context, View view, JsonObject jsonObject, String variant) {
        applyScreen(context, view, getObject(getObject(jsonObject, "variants"), variant));
    }

    /**
     * Parses strings such as "#FF0000"; a missing key or a string Color cannot parse gives the
     * default.
     */
    public int getColor(JsonObject jsonObject, String key, int defaultColor) {
        String value = getString(jsonObject, key);
        if (value == null) {
            return defaultColor;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException unused) {
            return defaultColor;
        }
    }

    public int getEntryTimeoutSeconds() {
        return getObject(this.config, "startup").get("entry_timeout_seconds").getAsInt();
    }

    /**
     * key is a mode, MODE_FIRST_USE or MODE_RECHECK; null when that entry or its first_step is
     * absent.
     */
    public String getFirstStep(String key) {
        return getString(getObject(getObject(this.config, "entry"), key), "first_step");
    }

    public long getGeneratingStepMs() {
        return getObject(this.config, "timing").get("generating_step_ms").getAsLong();
    }

    /**
     * True only when both flags equal the configured old_user and gray_hit values.
     */
    public boolean matchesFirstUse(boolean oldUser, boolean isGray) {
        JsonObject firstUse = getObject(getObject(this.config, "entry"), MODE_FIRST_USE);
        return firstUse.get("old_user").getAsBoolean() == oldUser && firstUse.get("gray_hit").getAsBoolean() == isGray;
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
     * Rules are scanned in array order and the first match wins; a rule with no mode matches any
     * mode. when must not be null. Null when the step has no rules or none match.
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
     * Resolves all options of the step, then returns the text of the one whose id matches, or ""
     * when none does.
     */
    public String getOptionText(Context context, String step, String optionId) {
        for (OptionItem optionItem : getOptions(context, getScreen(step))) {
            if (optionItem.id.equals(optionId)) {
                return optionItem.text;
            }
        }
        return "";
    }

    /**
     * Keeps the options' config order; an empty list when the screen or its options are missing.
     */
    public List<OptionItem> getOptions(Context context, JsonObject jsonObject) {
        ArrayList<OptionItem> arrayList = new ArrayList<>();
        JsonArray options = getArray(jsonObject, "options");
        if (options != null) {
            for (JsonElement element : options) {
                JsonObject asJsonObject = element.getAsJsonObject();
                String icon = getString(asJsonObject, "icon");
                arrayList.add(new OptionItem(getString(asJsonObject, "id"), resolveText(context, asJsonObject.get("text")), icon == null ? 0 : resolveResource(icon)));
            }
        }
        return arrayList;
    }

    /**
     * An unknown scene falls back to the "other" scene, which validate requires.
     */
    public JsonObject getPaywallScene(String scene) {
        JsonObject scenes = getObject(getScreen("paywall"), "scenes");
        JsonObject sceneJson = getObject(scenes, scene);
        return sceneJson == null ? getObject(scenes, "other") : sceneJson;
    }

    /**
     * The int day count is widened to long before multiplying, so 7 days gives 604800000 ms
     * without int overflow.
     */
    public long getRemindIntervalMillis() {
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("remind_interval_days").getAsInt() * 86400000L;
    }

    /**
     * Reads old_user from the recheck entry; the first_use value is only compared in
     * matchesFirstUse.
     */
    public boolean isOldUser() {
        return getObject(getObject(this.config, "entry"), MODE_RECHECK).get("old_user").getAsBoolean();
    }

    /**
     * target is a step or a target id; toast is a key into toasts, or null when the rule has none.
     */
    public static final class FlowTransition {

        public final String target;

        public final String toast;

        public FlowTransition(String target, String toast) {
            this.target = target;
            this.toast = toast;
        }
    }

    /**
     * Performs no validation; load is what calls validate.
     */
    public OnboardingConfig(Context context, JsonObject jsonObject) {
        this.context = context;
        this.config = jsonObject;
    }

    /** Resolves a reference of the form "@type/name" to a resource id, or 0. */
    public int resolveResource(String ref) {
        // "@drawable/x" splits at the first slash into type "drawable" and name "x". A
        // missing resource gives 0.
        if (ref != null && ref.startsWith("@") && ref.contains("/")) {
            int slash = ref.indexOf('/');
            return this.context.getResources().getIdentifier(ref.substring(slash + 1), ref.substring(1, slash), this.context.getPackageName());
        }
        return 0;
    }

    public JsonObject getScreen(String step) {
        return getObject(getObject(this.config, "screens"), step);
    }

    /**
     * An absent key gives an empty string through resolveText.
     */
    public String getToast(Context context, String key) {
        return resolveText(context, getObject(this.config, "toasts").get(key));
    }

    /**
     * Gives the default when the event or key is missing or not a primitive; a primitive that is
     * not a number throws from getAsInt.
     */
    public int getTrackingInt(String eventName, String key, int defaultValue) {
        JsonObject event = getObject(getObject(this.config, "tracking"), eventName);
        JsonElement jsonElement = null;
        if (event != null) {
            jsonElement = event.get(key);
        }
        return (jsonElement == null || !jsonElement.isJsonPrimitive()) ? defaultValue : jsonElement.getAsInt();
    }
}
