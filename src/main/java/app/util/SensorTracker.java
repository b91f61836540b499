/*
 * Turns user actions across login, permissions, acceleration, banners and ads, membership and
 * payment into named analytics events: most track methods fill a new JSONObject through
 * putIfPresent and pass it to sendEvent, which hands it to AnalyticsTracker. Static fields carry
 * state between calls made from different screens: dedupe timestamps throttle repeated shows,
 * page-source fields decide the source_page of the next page view, and a pending AccelSnapshot
 * tied to a VPN session id links the start click, the result and the stop report. Payment events
 * derive a PaySnapshot from an order and a pay channel and cache a copy, so a later result
 * reported without an order can still use it. Successful login, registration, benefit delivery and
 * acceleration also update user profile properties and save progress flags into the stored user
 * info through DataManager.
 */
package app.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsTracker;
import app.image.LocalePrefs;
import order.PayOrder;
import order.PayOrderUtils;
import app.presenter.ExceptionLogger;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SensorsDataBean;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailPolicy;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.onboarding.LocationRegionState;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sensors 事件上报工具，所有 track 仅负责组装 properties 并调用底层 SDK。
 * 未知/缺失的可选字段直接不传。
 */
public class SensorTracker {

    /**
     * Protected, so only subclasses and code in app.util can call it; every member is static, so
     * no instance is needed to track anything.
     */
    protected SensorTracker() {
    }

    /**
     * These string values, not the constant names, are what reach AnalyticsTracker, so changing a
     * value changes the event name that is recorded; H5 events arriving through trackH5Event are
     * compared against these values too.
     */
    public static final String EVENT_LOGIN_REGISTER_PAGE_VIEW = "loginRegisterPageView";
    public static final String EVENT_LOGIN_REGISTER_PAGE_CLICK = "loginRegisterPageClick";
    public static final String EVENT_LOGIN_REQUEST_SUBMIT = "loginRequestSubmit";
    public static final String EVENT_LOGIN_RESULT = "loginResult";
    public static final String EVENT_VERIFICATION_CODE_SEND_SUBMIT = "verificationCodeSendSubmit";
    public static final String EVENT_VERIFICATION_CODE_SEND_RESULT = "verificationCodeSendResult";
    public static final String EVENT_VERIFICATION_CODE_VALIDATION_RESULT = "verificationCodeValidationResult";
    public static final String EVENT_REGISTER_REQUEST_SUBMIT = "registerRequestSubmit";
    public static final String EVENT_REGISTER_RESULT = "registerResult";
    public static final String EVENT_PRIVACY_POLICY_POPUP_SHOW = "privacyPolicyPopupShow";
    public static final String EVENT_PRIVACY_POLICY_POPUP_CLICK = "privacyPolicyPopupClick";
    public static final String EVENT_KEY_PERMISSION_POPUP_SHOW = "keyPermissionPopupShow";
    public static final String EVENT_KEY_PERMISSION_POPUP_CLICK = "keyPermissionPopupClick";
    public static final String EVENT_KEY_PERMISSION_AUTHORIZATION_RESULT = "keyPermissionAuthorizationResult";
    public static final String EVENT_NEW_USER_TUTORIAL_CLICK = "newUserTutorialClick";
    public static final String EVENT_ACCELERATION_HOME_PAGE_VIEW = "accelerationHomePageView";
    public static final String EVENT_ACCELERATION_MODE_SWITCH_CLICK = "accelerationModeSwitchClick";
    public static final String EVENT_ACCELERATION_MODE_CLICK = "accelerationModeClick";
    public static final String EVENT_ACCELERATION_START_CLICK = "accelerationStartClick";
    /**
     * These two are values for the acceleration_type property of the start-click event, not event
     * names; trackAccelerateNowClick passes the first one to trackAccelStart.
     */
    public static final String ACCEL_TYPE_ACCELERATE_NOW = "立即加速";
    public static final String ACCEL_TYPE_SWITCH_LINE = "切换线路";
    public static final String EVENT_ACCELERATION_RESULT = "accelerationResult";
    public static final String EVENT_SPEED_NET_ERROR = "speed_net_error";
    public static final String EVENT_ACCELERATION_STOP = "accelerationStop";
    public static final String EVENT_CS_ENTRY_CLICK = "cs_entry_click";

    public static final String EVENT_EVENTS_BANNER_SHOW = "eventsBannerShow";
    public static final String EVENT_EVENTS_BANNER_CLICK = "eventsBannerClick";
    public static final String EVENT_EVENTS_POPUP_SHOW = "eventsPopupShow";
    public static final String EVENT_EVENTS_POPUP_CLICK = "eventsPopupClick";
    public static final String EVENT_WELFARE_PAGE_VIEW = "welfarePageView";
    public static final String EVENT_BENEFITS_EVENTS_SHOW = "benefitsEventsShow";
    public static final String EVENT_BENEFITS_EVENTS_CLICK = "benefitsEventsClick";
    public static final String EVENT_BENEFITS_EVENTS_DETAIL_PAGE_VIEW = "benefitsEventsDetailPageView";
    public static final String EVENT_BENEFITS_EVENTS_DETAIL_PAGE_CLICK = "benefitsEventsDetailPageClick";
    public static final String EVENT_BENEFITS_EVENTS_COMPLETE = "benefitsEventsComplete";

    public static final String EVENT_HOT_TASK_CLICK = "hotTaskClick";

    public static final String EVENT_HOT_TASK_DETAIL_PAGE_VIEW = "hotTaskDetailPageView";
    public static final String EVENT_HOT_TASK_COMPLETE = "hotTaskComplete";
    public static final String EVENT_INTERNATIONAL_STUDENT_INFO_SUBMIT = "internationalStudentVerificationInfoSubmit";
    public static final String EVENT_INTERNATIONAL_STUDENT_RESULT = "internationalStudentVerificationResult";
    public static final String EVENT_MEMBERSHIP_BENEFITS_SHOW = "membershipBenefitsShow";
    public static final String EVENT_MEMBERSHIP_BENEFITS_CLICK = "membershipBenefitsClick";
    public static final String EVENT_MEMBERSHIP_BENEFITS_POPUP_CLICK = "membershipBenefitsPopupClick";
    public static final String EVENT_ACCELERATION_BENEFITS_POPUP_SHOW = "accelerationBenefitsPopupShow";
    public static final String EVENT_ACCELERATION_BENEFITS_POPUP_CLICK = "accelerationBenefitsPopupClick";
    public static final String EVENT_ADS_CLICK = "adsClick";
    public static final String EVENT_ADS_FILLED = "adsFilled";
    public static final String EVENT_ADS_FINISHED_PLAYING = "adsFinishedPlaying";

    public static final String EVENT_MEMBERSHIP_PAGE_VIEW = "membershipPageView";
    public static final String EVENT_MEMBERSHIP_TYPE_CLICK = "membershipTypeClick";
    public static final String EVENT_MEMBERSHIP_PACKAGE_CLICK = "membershipPackageClick";
    public static final String EVENT_PAYMENT_BUTTON_CLICK = "paymentButtonClick";
    public static final String EVENT_PAYMENT_METHOD_SELECT = "paymentMethodSelect";
    public static final String EVENT_PAYMENT_REQUEST_SUBMIT = "paymentRequestSubmit";
    public static final String EVENT_PAYMENT_LAUNCH = "paymentLaunch";
    public static final String EVENT_PAYMENT_RESULT = "paymentResult";
    public static final String EVENT_MEMBERSHIP_BENEFIT_DELIVERY_RESULT = "membershipBenefitDeliveryResult";
    public static final String EVENT_FRIEND_PAYMENT_SHARE_CLICK = "friendPaymentShareClick";

    public static final String EVENT_APP_BOTTOM_TAB_CLICK = "appBottomTabClick";
    public static final String EVENT_DEVICE_PAGE_VIEW = "devicePageView";
    public static final String EVENT_DEVICE_PAGE_CLICK = "devicePageClick";
    public static final String EVENT_ADD_DEVICE_RESULT = "addDeviceResult";
    public static final String EVENT_ME_PAGE_FUNCTION_CLICK = "mePageFunctionClick";
    /**
     * Window used by shouldTrackOnce: a key last reported less than 30,000 ms ago is suppressed,
     * so a banner shown at 0 ms and again at 29,999 ms gives one event, while a show at 30,000 ms
     * gives a second one.
     */
    public static final long DEDUPE_WINDOW_MS = 30_000L;

    /**
     * Labels sent as register_or_login; resolveLoginOrRegister folds any input into one of these
     * two, and trackLoginRegisterClick treats them as the button names that start the request
     * timer.
     */
    public static final String FLOW_LOGIN = "登录";
    public static final String FLOW_REGISTER = "注册";
    /**
     * Last-resort page source, returned by resolveDefaultPageSource when neither an explicit nor a
     * fallback source is set.
     */
    public static final String SOURCE_LAUNCH = "启动";
    /**
     * Default ad source that normalizeLocalVideo substitutes for a blank source; isLiveVideoMode
     * and resolveAdSource compare against the same value.
     */
    public static final String LOCAL_VIDEO = "local_video";

    /**
     * The three ad_format values that resolveAdSource passes through unchanged; any other format
     * is reported as AD_FORMAT_DEFAULT.
     */
    public static final String AD_FORMAT_THIRD_PARTY = "三方广告";
    public static final String AD_FORMAT_BACKGROUND_REWARD = "后台激励";
    public static final String AD_FORMAT_DEFAULT = "默认";

    /**
     * Last report time per dedupe key, written only by shouldTrackOnce; nothing in this class
     * removes entries, so the map gains one entry per distinct popup, banner or benefit key.
     */
    public static final Map<String, Long> dedupeTimes = new ConcurrentHashMap<>();
    /**
     * Keys added by markKeySeen; unlike dedupeTimes there is no time window, so a key counts as
     * seen until something removes it from the set.
     */
    public static final Set<String> seenKeys = ConcurrentHashMap.newKeySet();

    /**
     * Last non-empty normalized type picked on the membership page; resolveMembershipType returns
     * it ahead of any type passed in, and nothing in this class sets it back to empty.
     */
    public static String selectedMembershipType = "";

    /**
     * Explicit source for the next page-view event; setAuthSource and applyPendingPageSource fill
     * it, and setWelfarePageSource empties it once a page view has used it.
     */
    public static String currentPageSource = "";

    /**
     * Popup-derived source waiting to be promoted: applyPopupSource writes it and
     * applyPendingPageSource moves it into currentPageSource, then empties it.
     */
    public static String pendingPageSource = "";

    /**
     * Source consumed by the last welfare, membership or home page view; resolveDefaultPageSource
     * and currentSourcePage fall back to it when currentPageSource is empty, so the three page
     * types share it.
     */
    public static String fallbackPageSource = "";

    /**
     * Session id that pendingSnapshot belongs to; the pending snapshot is reused only while the
     * VPN session id equals this key, and resetAccelState empties it after a stop report.
     */
    public static String lastAccelSessionKey = "";

    /**
     * Key of the last recorded line in pool|node|poolType form, compared by isSameLineKey so a
     * failed result on an unchanged line does not overwrite pending data; resetLineTrack empties
     * it.
     */
    public static String lastLineKey = "";

    /**
     * Set by beginAccelLaunch and cleared by clearLaunchFlag; captureAccelSnapshot reads line ids
     * from DefaultlineBean only while this is true.
     */
    public static boolean accelFlowActive = false;

    /**
     * Wall-clock start mark in ms for the next elapsed-time reading, with 0 meaning no mark;
     * markStartTime sets it and consumeAccelStartElapsed reads and clears it, so each mark yields
     * one reading.
     */
    public static long accelStartTimeMs = 0L;

    /**
     * Id of the last permission popup that was shown or clicked; trackKeyPermissionPopupClick
     * compares against it to drop a repeat click on the same popup within 500 ms.
     */
    public static String lastPopupId = "";

    /**
     * Time of the last accepted permission popup click; a popup show resets it to 0, which makes
     * the next click's gap larger than 500 ms so that click is reported.
     */
    public static long lastPopupTimeMs = 0L;

    /**
     * Time of the last accepted permission authorization result; trackKeyPermissionResult drops
     * any result within 500 ms of it, and a popup show resets it to 0.
     */
    public static long lastPermissionTimeMs = 0L;

    /**
     * Line details gathered for the current acceleration session by updateAccelSnapshot and read
     * back by reportAccelStop; null when no session is being tracked, and resetAccelState sets it
     * back to null.
     */
    public static AccelSnapshot pendingSnapshot = null;
    /**
     * Copy of the last snapshot that buildPaySnapshot built with both an order and a pay channel;
     * order-less result, delivery and PayInfo paths read it before falling back to the current
     * selection.
     */
    public static PaySnapshot cachedPaySnapshot;
    /**
     * Keys of the last reported welfare, membership and home page views, '|page' for the first two
     * and 'mode|page' for home; a page view is skipped when its key repeats and no explicit source
     * is set.
     */
    public static String lastWelfareKey = "";
    public static String lastMembershipKey = "";
    public static String lastAccelModeKey = "";
    public static String extraPageKey = "";

    // ---- utils ----
    public static boolean shouldTrackOnce(String key) {
        // Returns true and stores the current time when the key is new or was last stored at least
        // DEDUPE_WINDOW_MS ago; otherwise returns false without storing, so the window runs from
        // the last reported event, not the last attempt. Example: stored at 10,000 ms, a call at
        // 35,000 ms gives false (25,000 < 30,000) and one at 40,000 ms gives true and stores
        // 40,000.
        long now = System.currentTimeMillis();
        Long t = dedupeTimes.get(key);
        if (t != null && (now - t) < DEDUPE_WINDOW_MS) {
            return false;
        }
        dedupeTimes.put(key, now);
        return true;
    }

    /**
     * Trimmed value, or null for input isMeaningfulValue rejects: null, empty, whitespace only or
     * '0'. Example: ' 42 ' gives '42' and ' 0 ' gives null, so the stop event omits such ids.
     */
    public static String trimmedOrNull(String value) {
        if (!isMeaningfulValue(value)) {
            return null;
        }
        return value.trim();
    }

    /**
     * Takes the text after the first 'id=' (matched case-insensitively on a lower-cased copy) up
     * to the next '&', else the last path segment, else the whole URL. Example: 'p?ID=7&a=1' gives
     * '7', 'detail/99' gives '99', and a URL ending in '/' is returned whole. 'uid=5' also
     * matches, giving '5'.
     */
    public static String extractIdFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String lower = url.toLowerCase();
        int idx = lower.indexOf("id=");
        if (idx >= 0) {
            String sub = url.substring(idx + 3);
            int amp = sub.indexOf('&');
            return amp >= 0 ? sub.substring(0, amp) : sub;
        }
        int slash = url.lastIndexOf('/');
        return (slash >= 0 && slash < url.length() - 1) ? url.substring(slash + 1) : url;
    }

    /**
     * Joins 'adsFilled:', the format (empty for null) and the platform with colons; string
     * concatenation turns a null platform into the text 'null'. Example: ('reward', 'x') gives
     * 'adsFilled:reward:x'.
     */
    public static String buildAdFilledKey(String adFormat, String platform) {
        return "adsFilled:" + (adFormat == null ? "" : adFormat) + ":" + platform;
    }

    /**
     * Set.add semantics: true only the first time a key enters seenKeys, false for every later
     * call with the same key.
     */
    public static boolean markKeySeen(String key) {
        return seenKeys.add(key);
    }

    /**
     * A failure is not reported while VPNUtils reports a live session, so a failure callback after
     * a connected session produces no failed result; success reports are not affected. Both
     * acceleration result reporters call this before doing anything else.
     */
    public static boolean shouldSkipFailureReport(boolean success) {
        if (!success && VPNUtils.getInstance().hasSession()) {
            AppLogger.log("\u672c\u4f1a\u8bdd\u5df2\u52a0\u901f\u6210\u529f\uff0c\u4e0d\u518d\u4e0a\u62a5\u5931\u8d25");
            return true;
        }
        return false;
    }

    /**
     * Returns one fixed label when LoginState reports logged out, a second when the user is VIP or
     * SVIP, and a third otherwise, including a logged-in state whose user info is null.
     */
    public static String currentUserMemberStatus() {
        if (LoginState.isLoggedOut()) {
            return "\u672a\u767b\u5f55";
        }
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui != null && (ui.isVIP() || ui.isSvip())) {
            return "\u4ed8\u8d39\u7528\u6237";
        }
        return "\u514d\u8d39\u7528\u6237";
    }

    /**
     * Returns the trimmed game id only in game mode; a blank or '0' id, the id '456' and a
     * selected app whose package name is 'defaultpackinfo' all give null. A failure resolving
     * SelectAPPs is logged and the trimmed id is still returned.
     */
    public static String gameIdForStop(String gameId) {
        if (!isMeaningfulValue(gameId)) {
            return null;
        }
        String trimmed = gameId.trim();
        if ("456".equals(trimmed) || !isGameMode()) {
            return null;
        }
        try {
            SelectAPPs selected = ServiceLocator.resolve(SelectAPPs.class);
            if (selected != null && selected.getSelectApp() != null) {
                String packageName = selected.getSelectApp().getAndroidPackageName();
                if ("defaultpackinfo".equals(packageName)) {
                    return null;
                }
            }
        } catch (Exception e1) {
            ExceptionLogger.logException(e1, new StringBuilder("SensorsTrack gameIdForStop: "));
        }
        return trimmed;
    }

    /**
     * Returns the first argument AppUtils.isEmpty does not reject, unchanged, else null when both
     * are rejected.
     */
    public static String firstNonBlank(String a, String b) {
        if (!AppUtils.isEmpty(a)) {
            return a;
        }
        if (!AppUtils.isEmpty(b)) {
            return b;
        }
        return null;
    }

    /**
     * Text form of the banner id; a null banner gives '', which trackBannerShow and
     * trackBannerClick treat as a reason to send nothing.
     */
    public static String bannerId(BannerListBean banner) {
        if (banner == null) {
            return "";
        }
        return String.valueOf(banner.getId());
    }

    /**
     * Source of events_id for a banner: its original id when non-empty, else its ad sign, else
     * null, which putIfPresent then leaves out.
     */
    public static String bannerKey(BannerListBean banner) {
        if (banner == null) {
            return null;
        }
        return firstNonBlank(banner.getOriginalId(), banner.getAdSign());
    }

    /**
     * Same events_id rule as bannerKey, applied to an ad entry so ad banners fill events_id the
     * same way.
     */
    public static String adKey(AdBean.ListBean ad) {
        if (ad == null) {
            return null;
        }
        return firstNonBlank(ad.getOriginalId(), ad.getAdSign());
    }

    /**
     * Drops one leading '+' from an area code; empty input and the text 'null' in any case give
     * null. Example: '+86' gives '86' and '44' stays '44'.
     */
    public static String stripPlusPrefix(String areaCode) {
        if (AppUtils.isEmpty(areaCode) || "null".equalsIgnoreCase(areaCode)) {
            return null;
        }
        return areaCode.startsWith("+") ? areaCode.substring(1) : areaCode;
    }

    /**
     * Dedupe keys use this, so a null id and an empty id produce the same key and share one dedupe
     * window.
     */
    public static String emptyIfNull(String value) {
        return value != null ? value : "";
    }

    /**
     * Gate for properties built in this class: a null object, key or value is skipped, and so is a
     * string that is empty after trimming, though non-blank strings are stored untrimmed.
     * Non-string values such as false and 0 are kept. A JSONException, such as the one org.json
     * raises for a NaN or infinite number, is logged and the key is left out.
     */
    public static void putIfPresent(JSONObject props, String key, Object value) {
        if (props == null || key == null || value == null) {
            return;
        }
        if (value instanceof String) {
            String str = ((String) value).trim();
            if (str.isEmpty()) {
                return;
            }
        }
        try {
            props.put(key, value);
        } catch (JSONException jsonException) {
            AppLogger.log("SensorsTrack put " + key + " err: " + jsonException.getMessage());
        }
    }

    /**
     * Hands the name and properties to AnalyticsTracker's trackOrQueue; buildCommonProperties is
     * not merged in at this point, so each event carries only what its track method added.
     */
    public static void sendEvent(String eventName, JSONObject props) {
        AnalyticsTracker.Holder.INSTANCE.trackOrQueue(eventName, props);
    }

    // ---- common params ----
    @Nullable
    public static com.zx.a2_melvatec.core.bean.BaseUserInfo currentUserInfo() {
        // Reads the user from the application DataManager; a missing manager or any exception
        // yields null, so callers must handle a null user.
        try {
            DataManager dm = MelvaTecApplication.getDataManager();
            return dm == null ? null : dm.getUserInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack currentUser: "));
            return null;
        }
    }

    @Nullable
    public static com.zx.a2_melvatec.core.bean.SensorsDataBean currentSensorsData() {
        // Null when there is no user or the user holds no SensorsDataBean; the first-time flags
        // derived from it then become null and putIfPresent omits them.
        com.zx.a2_melvatec.core.bean.BaseUserInfo userInfo = currentUserInfo();
        return userInfo == null ? null : userInfo.getSensorsData();
    }

    /**
     * With a SensorsDataBean, copies its three non-empty membership strings and its
     * international-student value; without one, falls back to the user's foreign-student field,
     * where 1 means true, and adds no membership strings. channel is added in both branches.
     */
    public static JSONObject buildCommonProperties() {
        JSONObject props = new JSONObject();
        SensorsDataBean data = currentSensorsData();
        if (data != null) {
            String membershipStatus = data.getCurrentMembershipStatus();
            if (!AppUtils.isEmpty(membershipStatus)) {
                putIfPresent(props, "current_membership_status", membershipStatus);
            }
            String membershipType = data.getCurrentMembershipType();
            if (!AppUtils.isEmpty(membershipType)) {
                putIfPresent(props, "current_membership_type", membershipType);
            }
            String membershipPackage = data.getCurrentMembershipPackage();
            if (!AppUtils.isEmpty(membershipPackage)) {
                putIfPresent(props, "current_membership_package", membershipPackage);
            }
            putIfPresent(props, "is_international_student", data.getIsInternationalStudent());
        } else {
            BaseUserInfo ui = currentUserInfo();
            if (ui != null) {
                putIfPresent(props, "is_international_student", ui.getIsForeignStudent() == 1);
            }
        }
        putIfPresent(props, "channel", currentChannel());
        return props;
    }

    /**
     * Prefers the attribution channel stored in DataManager and falls back to
     * AppUtils.getChannelName when that is empty, the manager is missing or reading it throws.
     */
    @Nullable
    public static String currentChannel() {
        try {
            com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
            if (dm != null) {
                String ch = dm.getAfChannel();
                if (!AppUtils.isEmpty(ch)) {
                    return ch;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack currentChannel: "));
        }
        return AppUtils.getChannelName();
    }

    /**
     * Uses the server-provided status when non-empty; otherwise a fixed label for any VIP or SVIP
     * user and null for others, so non-members get no membership_status.
     */
    @Nullable
    public static String currentMembershipStatus() {
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = currentSensorsData();
        if (data != null && !AppUtils.isEmpty(data.getCurrentMembershipStatus())) {
            return data.getCurrentMembershipStatus();
        }
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui != null && (ui.isVIP() || ui.isSvip())) {
            return "\u4f1a\u5458\u5b58\u7eed\u671f";
        }
        return null;
    }

    /**
     * SVIP is tested before VIP, so a user flagged as both reports SVIP; non-members and a missing
     * user give null.
     */
    @Nullable
    public static String currentMembershipType() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null) {
            return null;
        }
        if (ui.isSvip()) {
            return "SVIP";
        }
        if (ui.isVIP()) {
            return "VIP";
        }
        return null;
    }

    /**
     * Reads only the first VipInfoBean and reports its meal id as text; no VIP list, an empty list
     * or a null first entry gives null.
     */
    @Nullable
    public static String currentMembershipPackage() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null || ui.getVipInfo() == null || ui.getVipInfo().isEmpty()) {
            return null;
        }
        BaseUserInfo.VipInfoBean vip = ui.getVipInfo().get(0);
        return vip == null ? null : String.valueOf(vip.getSetMealId());
    }

    /**
     * Device count from the same first VipInfoBean that currentMembershipPackage reads, with the
     * same null cases.
     */
    @Nullable
    public static Number getBoundDeviceCount() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null || ui.getVipInfo() == null || ui.getVipInfo().isEmpty()) {
            return null;
        }
        BaseUserInfo.VipInfoBean vip = ui.getVipInfo().get(0);
        return vip == null ? null : vip.getDeviceCount();
    }

    public static boolean isForeignStudent() {
        BaseUserInfo ui = currentUserInfo();
        return ui != null && ui.getIsForeignStudent() == 1;
    }

    /**
     * Maps DataManager's raw mode code to a display label for codes 1, 2, 3, 12 and 13 and passes
     * any other code through; a missing manager or a null code gives '', and an exception is
     * logged and gives ''. Its label for code 12 is not the string mapAccelModeLabel returns, so
     * labels from the two are not interchangeable.
     */
    @Nullable
    public static String currentAccelerationMode() {
        try {
            com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
            String mode = dm == null ? "" : dm.getNetMode();
            if ("2".equals(mode)) {
                return "\u5f71\u97f3\u6a21\u5f0f";
            } else if ("1".equals(mode)) {
                return "\u6e38\u620f\u6a21\u5f0f";
            } else if ("3".equals(mode)) {
                return "\u5168\u7403\u6a21\u5f0f";
            } else if ("12".equals(mode)) {
                return "TikTok\u6a21\u5f0f";
            } else if ("13".equals(mode)) {
                return "\u76f4\u64ad\u6a21\u5f0f";
            } else {
                return mode == null ? "" : mode;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack currentAccelerationMode: "));
            return "";
        }
    }

    /**
     * True while LocalePrefs holds no first-success time above 0; an exception counts as not first
     * time, so is_first_time then reports false.
     */
    public static boolean isFirstTimeAccel() {
        try {
            return LocalePrefs.getInstance(MelvaTecApplication.getInstance()).getFirstAccelSuccessTime() <= 0L;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True until markAccelStartClicked has stored the started flag; an exception gives false.
     */
    public static boolean isFirstAccelStart() {
        try {
            return !LocalePrefs.getInstance(MelvaTecApplication.getInstance()).isAccelStarted();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Write-once: the time is stored only while the saved value is 0 or less, so the earliest
     * success is kept and later calls change nothing.
     */
    public static void markFirstAccelSuccess(long timestampMs) {
        try {
            LocalePrefs prefs = LocalePrefs.getInstance(MelvaTecApplication.getInstance());
            if (prefs.getFirstAccelSuccessTime() <= 0L) {
                prefs.setFirstAccelSuccessTime(timestampMs);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack markFirstAccelSuccess: "));
        }
    }

    public static void markAccelStartClicked() {
        try {
            LocalePrefs.getInstance(MelvaTecApplication.getInstance()).setAccelStarted(true);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack markAccelStartClicked: "));
        }
    }

    public static boolean isLiveVideoMode(String mode) {
        return LOCAL_VIDEO.equals(mode);
    }

    /**
     * True only when the raw mode is '13', a user with a non-empty uid exists, and LocalePrefs has
     * the living switch on for that uid; any exception is logged and gives false.
     */
    public static boolean isSelectedLivePushing() {
        try {
            if (!"13".equals(currentNetModeRawSafe())) {
                return false;
            }
            com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
            if (ui == null || AppUtils.isEmpty(ui.getUid())) {
                return false;
            }
            return LocalePrefs.getInstance(MelvaTecApplication.getInstance()).isLivingSwitchOn(ui.getUid());
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack isLivePushAcceleration: "));
            return false;
        }
    }

    /**
     * Raw mode code without label mapping; '' when the manager is missing or reading throws, while
     * a null from getNetMode is returned as null.
     */
    public static String currentNetModeRawSafe() {
        String mode = "";
        try {
            com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
            if (dm == null) {
                return "";
            }
            mode = dm.getNetMode();
        } catch (Exception ignored) {
        }
        return mode;
    }

    /**
     * In raw mode '13' it reads the app-proxy flag stored under key 13 of the user cache config;
     * in any other mode it checks that the tracked app list uses filter 1 and contains one of
     * three fixed package names. A null filter counts as 0. Missing data or an exception gives
     * false.
     */
    public static boolean isSocialMediaAcceleratedSafe() {
        try {
            String mode = currentNetModeRawSafe();
            if ("13".equals(mode)) {
                com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
                if (dm != null && dm.getUserCacheConfig() != null && dm.getUserCacheConfig().getAppProxy() != null) {
                    return java.lang.Boolean.TRUE.equals(
                            dm.getUserCacheConfig().getAppProxy().get(Integer.parseInt("13")));
                }
            } else {
                LineConfigInfo.AppListBean appList = VPNUtils.getInstance().buildAppListForTrack();
                int filter = appList.getFilter() == null ? 0 : appList.getFilter();
                if (filter == 1) {
                    List<String> list = appList.getList();
                    if (list != null) {
                        return list.contains("com.tencent.mm")
                                || list.contains("com.tencent.mobileqq")
                                || list.contains("com.tencent.qqlite");
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack isSocialMediaAcceleration: "));
        }
        return false;
    }

    /**
     * Returns ms since the last markStartTime and clears the mark, so a second call returns null
     * until a new mark is set; a clock moving backwards is clamped to 0. Example: marked at
     * 1,000,000 and read at 1,002,500 gives 2500.
     */
    @Nullable
    public static Number consumeAccelStartElapsed() {
        if (accelStartTimeMs <= 0L) {
            return null;
        }
        long elapsed = Math.max(0L, System.currentTimeMillis() - accelStartTimeMs);
        accelStartTimeMs = 0L;
        return elapsed;
    }

    /**
     * Success is type 2. For a failure the argument's reason, or else detail.failReason, is looked
     * up in mapErrorToType first; an unmapped reason gives 0 when detail.blockedBy is one of the
     * blocked values and 1 in every other case, including a failure with no reason at all.
     */
    public static int resolveErrorType(boolean success, @Nullable String failReason, @Nullable AccelerateFailClassifier.AccelerateFailDetail detail) {
        if (success) {
            return 2;
        }
        String reason = failReason;
        if ((reason == null || reason.isEmpty()) && detail != null) {
            reason = detail.failReason;
        }
        if (reason != null && !reason.isEmpty()) {
            Integer mapped = mapErrorToType(reason);
            if (mapped != null) {
                return mapped;
            }
        }
        if (detail != null && isBlockedReason(detail.blockedBy)) {
            return 0;
        } else if (reason != null && reason.startsWith("\u52a0\u901f\u8fc7\u7a0b\u8bf7\u6c42\u63a5\u53e3\u5931\u8d25")) {
            return 1;
        } else if (detail != null && detail.failReason != null && detail.failReason.startsWith("\u52a0\u901f\u8fc7\u7a0b\u8bf7\u6c42\u63a5\u53e3\u5931\u8d25")) {
            return 1;
        } else {
            return 1;
        }
    }

    /**
     * Maps a raw acceleration failure message to a "QF-code|tag" string; already coded values pass through.
     */
    public static String toFailureCode(String reason) {
        // Null or empty input is returned unchanged, so callers still see null rather than a code.
        if (reason == null || reason.isEmpty()) {
            return reason;
        }
        // Text already in 'QF-code|tag' form is passed through, so running a coded value through
        // this again does not turn it into QF-9999.
        if (reason.startsWith("QF-") && reason.contains("|")) {
            return reason;
        }
        // Checks run top to bottom and the first match returns; this pattern starts with the next
        // check's pattern, so swapping the two would report these messages under the next code
        // instead. Anything unmatched reaches QF-9999|unknown.
        if (reason.contains("\u672a\u767b\u5f55\u6216\u8005\u4e0d\u662fVIP") || reason.contains("\u4e0d\u662fVIP")) {
            return "QF-1002|not_vip";
        }
        if (reason.contains("\u672a\u767b\u5f55")) {
            return "QF-1001|not_logged_in";
        }
        if (reason.contains("\u62d2\u7edd") && reason.contains("VPN")) {
            return "QF-2001|vpn_permission_denied";
        }
        if (reason.contains("\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25")) {
            return "QF-2001|vpn_permission_denied";
        }
        if (reason.contains("\u536172")) {
            return "QF-2002|vpn_start_timeout";
        }
        if (reason.contains("\u536189") || reason.contains("\u5361200\u540e666")
                || reason.contains("G_\u5361200\u540e666\u524d")) {
            return "QF-2003|vpn_stage89_timeout";
        }
        if (reason.contains("\u88ab\u56de\u6536")) {
            return "QF-2004|activity_recycled";
        }
        if (reason.contains("\u5168\u7403\u6a21\u5f0f\u6ca1\u6709\u7ebf\u8def")) {
            return "QF-3003|no_global_line";
        }
        if (reason.contains("\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def")) {
            return "QF-3002|no_available_line";
        }
        if (reason.contains("\u914d\u7f6e\u7a7a") || reason.contains("\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a")
                || reason.contains("\u65e0\u989d\u5916\u914d\u7f6e")
                || reason.contains("\u6ca1\u6709\u7ebf\u8def\u914d\u7f6e")) {
            return "QF-3004|config_empty";
        }
        if (reason.contains("S3_\u914d\u7f6e\u7ec4\u88c5\u5931\u8d25")) {
            return "QF-3007|s3_assemble_fail";
        }
        if (reason.contains("\u7ebf\u8def\u5206\u914d")) {
            return "QF-3005|line_assign_fail";
        }
        if (reason.contains("\u6821\u9a8c\u7ebf\u8def\u6c60")) {
            return "QF-3001|line_pool_validate_fail";
        }
        if (reason.contains("\u7ebf\u8def\u63a5\u53e3\u8bbf\u95ee\u5931\u8d25") || reason.contains("line_pool")) {
            return "QF-3001|line_pool_api_fail";
        }
        if (reason.contains("\u4e0a\u62a5\u6570\u636e\u5931\u8d25")
                || reason.contains("\u7ebf\u8def\u6570\u636e\u4e0a\u62a5\u5931\u8d25")) {
            return "QF-3006|line_report_fail";
        }
        if (reason.contains("\u52a0\u901f\u8fc7\u7a0b\u8bf7\u6c42\u63a5\u53e3\u5931\u8d25")) {
            return "QF-4001|accel_api_fail";
        }
        return "QF-9999|unknown";
    }

    /**
     * Blank ids and the three domestic channel ids, compared lower-cased, give CNY; any other
     * non-blank id gives USD. Example: an id 'card' gives USD and 'WXPAY' gives CNY.
     */
    @Nullable
    public static String resolveCurrency(@Nullable String paymentChannelId) {
        if (AppUtils.isEmpty(paymentChannelId)) {
            return "CNY";
        }
        String channel = paymentChannelId.toLowerCase();
        if ("alipay".equals(channel) || "wxpay".equals(channel) || "wechat".equals(channel)) {
            return "CNY";
        }
        return "USD";
    }

    /**
     * Case-insensitive mapping of known channel ids to display names; an unknown id is returned
     * unchanged and a blank id gives null, so payment_method is then left out.
     */
    @Nullable
    public static String mapPayMethod(@Nullable String method) {
        if (AppUtils.isEmpty(method)) {
            return null;
        }
        if ("alipay".equalsIgnoreCase(method)) {
            return "\u652f\u4ed8\u5b9d";
        }
        if ("wxpay".equalsIgnoreCase(method) || "wechat".equalsIgnoreCase(method)) {
            return "\u5fae\u4fe1";
        }
        if ("googlepay".equalsIgnoreCase(method) || "google".equalsIgnoreCase(method)) {
            return "Google Pay";
        }
        if ("paypal".equalsIgnoreCase(method)) {
            return "PayPal";
        }
        return method;
    }

    /**
     * Only '1' maps to the email label; every other value, null included, gives the phone label
     * that putAreaCodeIfPhone checks for.
     */
    @Nullable
    public static String resolveRegisterMethodLabel(@Nullable String registerMethod) {
        if ("1".equals(registerMethod)) {
            return "邮箱";
        }
        return "手机";
    }

    /**
     * Maps login type codes 3, 4, 6 and 7 to fixed provider labels; any other code is returned as
     * given and null becomes ''.
     */
    public static String resolveLoginMethodLabel(@Nullable String loginType) {
        if ("3".equals(loginType)) {
            return "\u5fae\u4fe1";
        }
        if ("4".equals(loginType)) {
            return "QQ";
        }
        if ("6".equals(loginType)) {
            return "Facebook";
        }
        if ("7".equals(loginType)) {
            return "Google";
        }
        return loginType == null ? "" : loginType;
    }

    /**
     * Returns the first non-empty area code, after stripPlusPrefix, from four sources in order:
     * the code-verify request, the verification-code request obtained through resolveOrCreate,
     * DataManager's login area code, and its IP-based area code. A missing DataManager after the
     * first two fail gives null.
     */
    @Nullable
    public static String resolveAreaCode() {
        CodeVerifyRequestBean verify = ServiceLocator.resolve(CodeVerifyRequestBean.class);
        String areaCode = stripPlusPrefix(verify.getAreaCode());
        if (!AppUtils.isEmpty(areaCode)) {
            return areaCode;
        }
        VerCodeRequestBean verCode = ServiceLocator.resolveOrCreate(VerCodeRequestBean.class, true);
        areaCode = stripPlusPrefix(verCode.getAreaCode());
        if (!AppUtils.isEmpty(areaCode)) {
            return areaCode;
        }
        com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
        if (dm == null) {
            return null;
        }
        areaCode = stripPlusPrefix(dm.getLoginAreaCode());
        if (!AppUtils.isEmpty(areaCode)) {
            return areaCode;
        }
        return stripPlusPrefix(dm.getFormIpAreaCode());
    }

    /**
     * Adds no register_method property: it delegates to putAreaCodeIfPhone with no explicit area
     * code, so at most area_code is added, looked up through resolveAreaCode, and only when the
     * identifier equals the phone label.
     */
    public static void putRegisterMethod(@Nullable JSONObject props, @Nullable String identifier) {
        putAreaCodeIfPhone(props, identifier, null);
    }

    /**
     * True when the view is VISIBLE, has an on-screen rect, and that rect covers at least ratio
     * times the view's full area. Example: a 100 by 200 view with ratio 0.5 needs 10,000 visible
     * pixels, so a visible 100 by 120 rect (12,000) passes; a view with zero width or height gives
     * false.
     */
    public static boolean isViewVisibleEnough(@Nullable View view, float ratio) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            int height = view.getHeight();
            int width = view.getWidth();
            if (height > 0 && width > 0 && rect.width() * rect.height() >= height * width * ratio) {
                return true;
            }
        }
        return false;
    }

    // ---- PV ----
    public static void trackLoginRegisterPageView(@Nullable String pageName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "page_name", pageName);
        sendEvent(EVENT_LOGIN_REGISTER_PAGE_VIEW, props);
    }

    /**
     * Only the login and register buttons start the shared timer that trackLoginResult reads when
     * no duration is passed; other buttons leave an existing mark alone.
     */
    public static void trackLoginRegisterClick(@Nullable String pageName, @Nullable String btnName) {
        if (FLOW_LOGIN.equals(btnName) || FLOW_REGISTER.equals(btnName)) {
            markStartTime();
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "page_name", pageName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_LOGIN_REGISTER_PAGE_CLICK, props);
    }

    public static void trackLoginRequestSubmit(@Nullable String loginMethod) {
        // Restarts the timer, so the reported duration runs from this submit and replaces any mark
        // left by the earlier button click.
        markStartTime();
        JSONObject props = new JSONObject();
        putIfPresent(props, "login_method", loginMethod);
        putIfPresent(props, "register_or_login", FLOW_LOGIN);
        sendEvent(EVENT_LOGIN_REQUEST_SUBMIT, props);
    }

    /**
     * When no duration is given it consumes the shared timer, which yields null and so no property
     * if nothing was marked, and clears the mark. The event is sent first; only a success then
     * sets the auth source to 'register' or 'login' and pushes a profile update through
     * reportLoginProfile.
     */
    public static void trackLoginResult(@Nullable String loginMethod, boolean isSuccess, @Nullable String registerOrLogin,
            @Nullable Number requestToResultTimeMs, @Nullable String failureReason) {
        String normalizedFlow = resolveLoginOrRegister(registerOrLogin);
        Number resolvedRequestToResultTime = requestToResultTimeMs;
        if (resolvedRequestToResultTime == null) {
            resolvedRequestToResultTime = consumeAccelStartElapsed();
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "login_method", loginMethod);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "register_or_login", normalizedFlow);
        putIfPresent(props, "request_to_result_time", resolvedRequestToResultTime);
        putIfPresent(props, "failure_reason", failureReason);
        sendEvent(EVENT_LOGIN_RESULT, props);
        if (isSuccess) {
            if (FLOW_REGISTER.equals(normalizedFlow)) {
                setAuthSource("register");
            } else {
                setAuthSource("login");
            }
            reportLoginProfile();
        }
    }

    /**
     * 'register' in any case or the register label gives FLOW_REGISTER; everything else, null
     * included, counts as login.
     */
    @Nullable
    public static String resolveLoginOrRegister(@Nullable String registerOrLogin) {
        if ("register".equalsIgnoreCase(registerOrLogin) || FLOW_REGISTER.equals(registerOrLogin)) {
            return FLOW_REGISTER;
        }
        return FLOW_LOGIN;
    }

    public static void trackVerificationCodeSendSubmit(@Nullable String registerMethod, @Nullable String areaCode) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "register_method", registerMethod);
        // area_code is added only when registerMethod equals the phone label; a blank areaCode is
        // then filled through resolveAreaCode.
        putAreaCodeIfPhone(props, registerMethod, areaCode);
        sendEvent(EVENT_VERIFICATION_CODE_SEND_SUBMIT, props);
    }

    public static void trackVerificationCodeSubmitDefault(@Nullable String registerMethod) {
        trackVerificationCodeSendSubmit(registerMethod, null);
    }

    public static void trackVerificationCodeValidationResult(@Nullable String registerMethod, boolean isSuccess,
            @Nullable String failureReason, @Nullable String areaCode) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "register_method", registerMethod);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "failure_reason", failureReason);
        putAreaCodeIfPhone(props, registerMethod, areaCode);
        sendEvent(EVENT_VERIFICATION_CODE_VALIDATION_RESULT, props);
    }

    public static void trackVerificationValidationDefault(@Nullable String registerMethod,
            boolean isSuccess, @Nullable String failureReason) {
        trackVerificationCodeValidationResult(registerMethod, isSuccess, failureReason, null);
    }

    public static void trackRegisterRequestSubmit(@Nullable String registerMethod) {
        // Marks the shared start time like the login submit; trackRegisterResult sends no
        // duration, so this mark stays until some other reader consumes or replaces it.
        markStartTime();
        JSONObject props = new JSONObject();
        putIfPresent(props, "register_method", registerMethod);
        putIfPresent(props, "register_or_login", FLOW_REGISTER);
        putAreaCodeIfPhone(props, registerMethod, null);
        sendEvent(EVENT_REGISTER_REQUEST_SUBMIT, props);
    }

    public static void trackRegisterResult(@Nullable String registerMethod, boolean isSuccess,
            @Nullable String failureReason) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "register_method", registerMethod);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "register_or_login", FLOW_REGISTER);
        putIfPresent(props, "failure_reason", failureReason);
        putAreaCodeIfPhone(props, registerMethod, null);
        sendEvent(EVENT_REGISTER_RESULT, props);
        // On success the auth source becomes 'register', and recordRegister writes first-time
        // profile fields and then runs the full login profile update.
        if (isSuccess) {
            setAuthSource("register");
            recordRegister(registerMethod);
        }
    }

    public static void trackPrivacyPopupShow(@Nullable String popupId, @Nullable String popupName) {
        // Deduplicated per popup id within DEDUPE_WINDOW_MS; the id only shapes the key and is not
        // sent, so every id-less popup shares the key ending in ':' and at most one such event per
        // window.
        String key = EVENT_PRIVACY_POLICY_POPUP_SHOW + ":" + emptyIfNull(popupId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_name", popupName);
        sendEvent(EVENT_PRIVACY_POLICY_POPUP_SHOW, props);
    }

    public static void trackPrivacyPopupClick(@Nullable String popupId, @Nullable String popupName,
            @Nullable String btnName) {
        // Uses its own event prefix in the key, so a show and a click of the same popup do not
        // suppress each other; a second click within the window is dropped.
        String key = EVENT_PRIVACY_POLICY_POPUP_CLICK + ":" + emptyIfNull(popupId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_PRIVACY_POLICY_POPUP_CLICK, props);
    }

    public static void trackKeyPermissionPopupShow(@Nullable String popupId, @Nullable String popupName) {
        // After passing the dedupe window, this popup becomes the last one and both 500 ms
        // throttles are zeroed, so the first click and the first authorization result after a new
        // show are reported.
        String key = EVENT_KEY_PERMISSION_POPUP_SHOW + ":" + emptyIfNull(popupId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        lastPopupId = emptyIfNull(popupId);
        lastPopupTimeMs = 0L;
        lastPermissionTimeMs = 0L;
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_id", popupId);
        putIfPresent(props, "popup_name", popupName);
        sendEvent(EVENT_KEY_PERMISSION_POPUP_SHOW, props);
    }

    public static void trackKeyPermissionPopupClick(@Nullable String popupId, @Nullable String popupName,
            @Nullable String btnName) {
        long now = System.currentTimeMillis();
        String safeId = emptyIfNull(popupId);
        // Drops a click on the same popup id less than 500 ms after the last accepted one; a
        // double tap at 0 and 300 ms gives one event, while a click on a different id is reported
        // at once.
        if (safeId.equals(lastPopupId) && (now - lastPopupTimeMs) < 500L) {
            return;
        }
        lastPopupId = safeId;
        lastPopupTimeMs = now;
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_id", popupId);
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_KEY_PERMISSION_POPUP_CLICK, props);
    }

    public static void trackKeyPermissionResult(boolean isSuccess, @Nullable String failureReason) {
        long now = System.currentTimeMillis();
        // Throttled across all popups and outcomes: any result within 500 ms of the last accepted
        // one is dropped, whether it is a success or a failure.
        if ((now - lastPermissionTimeMs) < 500L) {
            return;
        }
        lastPermissionTimeMs = now;
        JSONObject props = new JSONObject();
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "failure_reason", failureReason);
        sendEvent(EVENT_KEY_PERMISSION_AUTHORIZATION_RESULT, props);
    }

    public static void trackNewUserTutorialClick(@Nullable String tutorialId) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "tutorial_id", tutorialId);
        sendEvent(EVENT_NEW_USER_TUTORIAL_CLICK, props);
    }

    public static void trackAccelModeSwitchClick(@Nullable String btnName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_ACCELERATION_MODE_SWITCH_CLICK, props);
    }

    public static void trackAccelModeClick(@Nullable String acceleratedMode,
            @Nullable String acceleratedModeBefore) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_mode", acceleratedMode);
        putIfPresent(props, "acceleration_mode_before", acceleratedModeBefore);
        sendEvent(EVENT_ACCELERATION_MODE_CLICK, props);
    }

    public static void trackAccelerateNowClick() {
        trackAccelStart(ACCEL_TYPE_ACCELERATE_NOW);
    }

    public static void trackAccelStart(@Nullable String accelerationType) {
        // The snapshot is recorded as a non-success update, so an incomplete one is not stored and
        // a complete one on an unchanged line is ignored. is_first_time comes from the stored
        // has-accelerated flag, falling back to the local started flag when there is no
        // SensorsDataBean; markAccelStartClicked runs after the event so the first click still
        // reads as first time.
        AccelSnapshot snapshot = captureAccelSnapshot();
        updateAccelSnapshot(snapshot, false);
        Boolean notAccelerated = isNotAcceleratedFlag();
        boolean firstTime = notAccelerated != null ? notAccelerated : isFirstAccelStart();
        trackAccelStartClick(snapshot.accelMode, snapshot.linePoolId, snapshot.lineConfigId, snapshot.gameId,
                firstTime, snapshot.isLivePushAcceleration, snapshot.isSocialMediaAcceleration,
                snapshot.linePoolTypeId, accelerationType);
        markAccelStartClicked();
    }

    /**
     * failure_reason and a policy-built failure_detail are sent only on failure; on success a
     * non-empty failureDetail is sent as given. line_flow_id and gps_region are read at send time,
     * and a success also marks the VPN speed connection after the event.
     */
    public static void trackAccelerationResult(@Nullable String accelerationSessionId, @Nullable String accelerationMode,
            @Nullable String lineId, @Nullable String nodeId, @Nullable String gameId, @Nullable Boolean isFirstTime,
            @Nullable Boolean isSocialMediaAcceleration, @Nullable Boolean isLivePushAcceleration, boolean isSuccess,
            @Nullable String failureReason, @Nullable String responseTime, @Nullable String linePoolTypeId,
            int errorType, @Nullable String failureDetail) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_session_id", accelerationSessionId);
        putIfPresent(props, "acceleration_mode", accelerationMode);
        putIfPresent(props, "line_id", lineId);
        putIfPresent(props, "node_id", nodeId);
        putIfPresent(props, "game_id", gameId);
        putIfPresent(props, "is_first_time", isFirstTime);
        putIfPresent(props, "is_social_media_acceleration", isSocialMediaAcceleration);
        putIfPresent(props, "is_live_push_acceleration", isLivePushAcceleration);
        putIfPresent(props, "is_success", isSuccess);
        if (!isSuccess) {
            putIfPresent(props, "failure_reason", failureReason);
            putIfPresent(props, "failure_detail", AccelFailPolicy.failureDetail(false, failureDetail));
        } else if (!TextUtils.isEmpty(failureDetail)) {
            putIfPresent(props, "failure_detail", failureDetail);
        }
        putIfPresent(props, "response_time", responseTime);
        putIfPresent(props, "line_pool_type_id", linePoolTypeId);
        putIfPresent(props, "line_flow_id", resolveGameLineFlowId());
        putIfPresent(props, "error_type", errorType);
        putGpsRegion(props);
        sendEvent(EVENT_ACCELERATION_RESULT, props);
        if (isSuccess) {
            VPNUtils.getInstance().markSpeedConnected();
        }
    }

    public static void trackSpeedNetError(boolean actionIsBackGround, int netErrorType,
            @Nullable String errorCode) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "go_type", actionIsBackGround);
        putIfPresent(props, "net_error_type", netErrorType);
        // A blank error code is replaced by '-1', so error_code is present on every event.
        putIfPresent(props, "error_code", TextUtils.isEmpty(errorCode) ? "-1" : errorCode);
        sendEvent(EVENT_SPEED_NET_ERROR, props);
    }

    /**
     * Unlike the result event, ids here go through trimmedOrNull, so blank or '0' ids are left
     * out, and game_id passes through gameIdForStop's extra filters; platform is fixed to Android.
     */
    public static void trackAccelerationStop(@Nullable String sessionId, @Nullable String accelMode,
            @Nullable String linePoolId, @Nullable String lineConfigId, @Nullable String gameId,
            @Nullable Boolean isFirstTime, @Nullable Boolean isSocialMediaAcceleration,
            @Nullable Boolean isLivePushAcceleration, @Nullable Number accelerationTime,
            @Nullable String linePoolTypeId) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_session_id", sessionId);
        putIfPresent(props, "acceleration_mode", accelMode);
        putIfPresent(props, "line_id", trimmedOrNull(linePoolId));
        putIfPresent(props, "node_id", trimmedOrNull(lineConfigId));
        putIfPresent(props, "game_id", gameIdForStop(gameId));
        putIfPresent(props, "is_first_time", isFirstTime);
        putIfPresent(props, "is_social_media_acceleration", isSocialMediaAcceleration);
        putIfPresent(props, "is_live_push_acceleration", isLivePushAcceleration);
        putIfPresent(props, "acceleration_time", accelerationTime);
        putIfPresent(props, "line_pool_type_id", trimmedOrNull(linePoolTypeId));
        putIfPresent(props, "platform", "Android");
        sendEvent(EVENT_ACCELERATION_STOP, props);
    }

    public static void reportAccelStop() {
        // Uses the live VPN session id, or the remembered session key when the live one is empty;
        // with neither there is nothing to report and it returns before touching any state.
        String sessionId = VPNUtils.getInstance().getSessionId();
        if (AppUtils.isEmpty(sessionId)) {
            if (AppUtils.isEmpty(lastAccelSessionKey)) {
                return;
            }
            sessionId = lastAccelSessionKey;
        }
        AccelSnapshot snapshot = new AccelSnapshot();
        // The pending snapshot is taken only when it belongs to this session, and it is used as
        // is, not copied, so the first-time and mode updates below also change the stored object.
        if (pendingSnapshot != null && !AppUtils.isEmpty(lastAccelSessionKey) && lastAccelSessionKey.equals(emptyIfNull(sessionId))) {
            snapshot = pendingSnapshot;
        }
        Boolean firstTimeAccel = isNotAcceleratedFlag();
        if (firstTimeAccel != null) {
            snapshot.isFirstTime = firstTimeAccel;
        }
        String modeFallback = snapshot.accelMode;
        // An empty mode is filled from the pending snapshot when that snapshot matches the session
        // and has a mode, otherwise from the current mode setting.
        if (AppUtils.isEmpty(modeFallback)) {
            if (pendingSnapshot != null && !AppUtils.isEmpty(lastAccelSessionKey)
                    && lastAccelSessionKey.equals(emptyIfNull(sessionId))
                    && !AppUtils.isEmpty(pendingSnapshot.accelMode)) {
                modeFallback = pendingSnapshot.accelMode;
            } else {
                modeFallback = currentAccelerationMode();
            }
            snapshot.accelMode = modeFallback;
        }
        long sessionStart = VPNUtils.Holder.INSTANCE.getSessionStartMs();
        Number accelTimeSeconds = null;
        // Duration is whole seconds since the VPN session start, by integer division: 125,900 ms
        // gives 125. With no recorded start the value stays null and acceleration_time is omitted.
        if (sessionStart > 0L) {
            accelTimeSeconds = Math.max(0L, System.currentTimeMillis() - sessionStart) / 1000L;
        }
        trackAccelerationStop(sessionId, snapshot.accelMode, snapshot.linePoolId, snapshot.lineConfigId,
                snapshot.gameId, snapshot.isFirstTime, snapshot.isSocialMediaAcceleration,
                snapshot.isLivePushAcceleration, accelTimeSeconds, snapshot.linePoolTypeId);
        // Runs after the event, clearing the pending snapshot and session key so a later session
        // starts from empty state.
        resetAccelState();
    }

    /**
     * Lower-cases the name once, null becoming '', and matches by substring, so any name
     * containing one of the task or device markers counts.
     */
    public static boolean isTaskOrDevicePage(@Nullable String pageName) {
        String lower = pageName == null ? "" : pageName.toLowerCase();
        return isTaskPage(lower) || isDevicePage(lower);
    }

    public static boolean isTaskPage(@NonNull String lower) {
        return lower.contains("taskdetail") || lower.contains("taskcenterv3") || lower.contains("taskcenter");
    }

    public static boolean isDevicePage(@NonNull String lower) {
        return lower.contains("equipmentmanage") || lower.contains("devicemanage");
    }

    /**
     * Expects an already lower-cased string; matching is by substring, so 'lockid=' anywhere in a
     * URL qualifies.
     */
    public static boolean isForeignStudentPage(@NonNull String lower) {
        return lower.contains("foreign") || lower.contains("studentcert") || lower.contains("overseas")
                || lower.contains("lockid=");
    }

    public static void inspectPageUrl(@Nullable String url, @Nullable String title) {
        isDevicePage(url == null ? "" : url.toLowerCase());
    }

    public static boolean hasAccelSessionKey() {
        return !AppUtils.isEmpty(lastAccelSessionKey);
    }

    public static void trackCsEntryClick(@Nullable String entryPosition) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "entry_position", entryPosition);
        putIfPresent(props, "user_member_status", currentUserMemberStatus());
        sendEvent(EVENT_CS_ENTRY_CLICK, props);
    }

    public static void trackEventsBannerShow(@Nullable String bannerId, @Nullable Number position,
            @Nullable String pageName, @Nullable String eventsId, @Nullable String eventsName) {
        // A banner with no id is not reported; otherwise the show is deduplicated per banner id
        // for DEDUPE_WINDOW_MS.
        if (AppUtils.isEmpty(bannerId)) {
            return;
        }
        String key = EVENT_EVENTS_BANNER_SHOW + ":" + emptyIfNull(bannerId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "banner_id", bannerId);
        putIfPresent(props, "page_name", pageName);
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_EVENTS_BANNER_SHOW, props);
    }

    public static void trackEventsBannerClick(@Nullable String bannerId, @Nullable Number position,
            @Nullable String pageName, @Nullable String eventsId, @Nullable String eventsName,
            @Nullable String btnName) {
        // Clicks need a banner id but are not deduplicated, so each click is reported.
        if (AppUtils.isEmpty(bannerId)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "banner_id", bannerId);
        putIfPresent(props, "page_name", pageName);
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_EVENTS_BANNER_CLICK, props);
    }

    public static void trackEventsPopupShow(@Nullable String popupId, @Nullable String popupName,
            @Nullable String pageName, @Nullable String redirectUrl, @Nullable String eventsName) {
        // Deduplicated per popup id like the privacy popups; here the redirect URL argument is
        // sent as events_id.
        String key = EVENT_EVENTS_POPUP_SHOW + ":" + emptyIfNull(popupId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_id", popupId);
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "page_name", pageName);
        putIfPresent(props, "events_id", redirectUrl);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_EVENTS_POPUP_SHOW, props);
    }

    public static void trackEventsPopupClick(@Nullable String popupId, @Nullable String popupName,
            @Nullable String pageName, @Nullable String redirectUrl, @Nullable String eventsName,
            @Nullable String btnName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_id", popupId);
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "page_name", pageName);
        putIfPresent(props, "events_id", redirectUrl);
        putIfPresent(props, "events_name", eventsName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_EVENTS_POPUP_CLICK, props);
    }

    public static void trackWelfarePageView(@Nullable String sourcePage) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "source_page", sourcePage);
        sendEvent(EVENT_WELFARE_PAGE_VIEW, props);
    }

    public static void trackWelfareEnter() {
        // Example: with no sources set, the page is SOURCE_LAUNCH and the key differs from the
        // empty last key, so the view is sent and the page becomes the fallback; re-entering gives
        // the same key and no event, while an explicit source set through setAuthSource forces a
        // new event with that source.
        String source = currentPageSource;
        String page = resolveDefaultPageSource(lastWelfareKey);
        if (page != null) {
            String key = "|" + page;
            if (!AppUtils.isEmpty(source) || !key.equals(lastWelfareKey)) {
                lastWelfareKey = key;
                setWelfarePageSource(page);
                trackWelfarePageView(page);
            }
        }
    }

    public static void trackBenefitsShow(@Nullable Number benefitsIndex, @Nullable String eventsId,
            @Nullable String eventsName) {
        // Deduplicated per events id; a second show of the same activity within DEDUPE_WINDOW_MS
        // is dropped.
        String key = EVENT_BENEFITS_EVENTS_SHOW + ":" + emptyIfNull(eventsId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "benefits_index", benefitsIndex);
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_BENEFITS_EVENTS_SHOW, props);
    }

    public static void trackBenefitsClick(@Nullable Number benefitsIndex, @Nullable String eventsId,
            @Nullable String eventsName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "benefits_index", benefitsIndex);
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_BENEFITS_EVENTS_CLICK, props);
    }

    public static void trackBenefitsDetailView(@Nullable String sourcePage, @Nullable String eventsId,
            @Nullable String eventsName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "source_page", sourcePage);
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_BENEFITS_EVENTS_DETAIL_PAGE_VIEW, props);
    }

    public static void trackBenefitsDetailClick(@Nullable String eventsId, @Nullable String eventsName,
            @Nullable String btnName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_BENEFITS_EVENTS_DETAIL_PAGE_CLICK, props);
    }

    public static void trackBenefitsComplete(@Nullable String eventsId, @Nullable String eventsName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "events_id", eventsId);
        putIfPresent(props, "events_name", eventsName);
        sendEvent(EVENT_BENEFITS_EVENTS_COMPLETE, props);
    }

    public static void trackHotTaskClick(@Nullable String taskId, @Nullable String taskName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "task_id", taskId);
        putIfPresent(props, "task_name", taskName);
        sendEvent(EVENT_HOT_TASK_CLICK, props);
    }

    public static void trackHotTaskDetailView(@Nullable String taskId, @Nullable String taskName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "task_id", taskId);
        putIfPresent(props, "task_name", taskName);
        sendEvent(EVENT_HOT_TASK_DETAIL_PAGE_VIEW, props);
    }

    public static void trackInternationalStudentInfoSubmit(@Nullable String sourcePage) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "source_page", sourcePage);
        sendEvent(EVENT_INTERNATIONAL_STUDENT_INFO_SUBMIT, props);
    }

    public static void trackMembershipBenefitsShow(@Nullable String benefitsName) {
        // Deduplicated per benefit name, so each distinct benefit reports at most once per window.
        String key = EVENT_MEMBERSHIP_BENEFITS_SHOW + ":" + emptyIfNull(benefitsName);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_benefits_name", benefitsName);
        sendEvent(EVENT_MEMBERSHIP_BENEFITS_SHOW, props);
    }

    public static void trackMembershipBenefitsClick(@Nullable String benefitsName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_benefits_name", benefitsName);
        sendEvent(EVENT_MEMBERSHIP_BENEFITS_CLICK, props);
    }

    public static void trackMembershipBenefitsPopupClick(@Nullable String popupId, @Nullable String popupName,
            @Nullable String benefitsName, @Nullable String btnName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_id", popupId);
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "membership_benefits_name", benefitsName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_MEMBERSHIP_BENEFITS_POPUP_CLICK, props);
    }

    public static void trackAccelBenefitsPopupShow(@Nullable String popupId, @Nullable String popupName) {
        // Deduplicated per popup id, but only the popup name is sent.
        String key = EVENT_ACCELERATION_BENEFITS_POPUP_SHOW + ":" + emptyIfNull(popupId);
        if (!shouldTrackOnce(key)) {
            return;
        }
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_name", popupName);
        sendEvent(EVENT_ACCELERATION_BENEFITS_POPUP_SHOW, props);
    }

    public static void trackAccelBenefitsPopupClick(@Nullable String popupId, @Nullable String popupName,
            @Nullable String btnName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "popup_name", popupName);
        putIfPresent(props, "btn_name", btnName);
        sendEvent(EVENT_ACCELERATION_BENEFITS_POPUP_CLICK, props);
    }

    public static void trackAdsClick(@Nullable String source, @Nullable String adFormat) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "ad_format", adFormat);
        sendEvent(EVENT_ADS_CLICK, props);
    }

    public static void trackBottomTabClick(@Nullable String tabName) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "tab_name", tabName);
        sendEvent(EVENT_APP_BOTTOM_TAB_CLICK, props);
    }

    public static void trackMembershipPageView(@Nullable String sourcePage) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "source_page", sourcePage);
        sendEvent(EVENT_MEMBERSHIP_PAGE_VIEW, props);
    }

    public static void trackMembershipEnter() {
        // Same keying as trackWelfareEnter but against lastMembershipKey; it also writes the page
        // into the shared fallbackPageSource, so a later welfare or home entry without an explicit
        // source reports this page as its source.
        String source = currentPageSource;
        String page = resolveDefaultPageSource(lastMembershipKey);
        if (page != null) {
            String key = "|" + page;
            if (!AppUtils.isEmpty(source) || !key.equals(lastMembershipKey)) {
                lastMembershipKey = key;
                setWelfarePageSource(page);
                trackMembershipPageView(page);
            }
        }
    }

    public static void trackMembershipTypeClick(@Nullable String membershipType) {
        // Normalizes and remembers the type, so later payment events report it through
        // resolveMembershipType even when they are passed a different type.
        String normalized = normalizeMembershipType(membershipType);
        setMembershipType(normalized);
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_type", normalized);
        sendEvent(EVENT_MEMBERSHIP_TYPE_CLICK, props);
    }

    public static void trackMembershipPackageClick(@Nullable String membershipType, @Nullable String membershipPackage) {
        String normalized = normalizeMembershipType(membershipType);
        setMembershipType(normalized);
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_type", normalized);
        putIfPresent(props, "membership_package", membershipPackage);
        sendEvent(EVENT_MEMBERSHIP_PACKAGE_CLICK, props);
    }

    /**
     * Empty results are ignored, so a blank type cannot clear an earlier choice.
     */
    public static void setMembershipType(@Nullable String membershipType) {
        String normalized = normalizeMembershipType(membershipType);
        if (!AppUtils.isEmpty(normalized)) {
            selectedMembershipType = normalized;
        }
    }

    /**
     * Maps codes '0', '1', '2' and their label forms to VIP, SVIP and a fixed third label; other
     * non-empty input passes through and blank input becomes ''.
     */
    @Nullable
    public static String normalizeMembershipType(@Nullable String raw) {
        if (AppUtils.isEmpty(raw)) {
            return "";
        }
        if ("0".equals(raw) || "VIP".equalsIgnoreCase(raw)) {
            return "VIP";
        }
        if ("1".equals(raw) || "SVIP".equalsIgnoreCase(raw)) {
            return "SVIP";
        }
        if ("2".equals(raw) || "联合会员".equals(raw)) {
            return "\u8054\u5408\u4f1a\u5458";
        }
        return raw;
    }

    /**
     * Priority: the type remembered from a membership-page click, then the normalized argument,
     * then the user's current SVIP or VIP type, else null. Example: after a click on '1', passing
     * '0' still yields SVIP.
     */
    @Nullable
    public static String resolveMembershipType(@Nullable String membershipType) {
        if (!AppUtils.isEmpty(selectedMembershipType)) {
            return selectedMembershipType;
        }
        String normalized = normalizeMembershipType(membershipType);
        if (!AppUtils.isEmpty(normalized)) {
            return normalized;
        }
        return currentMembershipType();
    }

    public static void trackPaymentButtonClick(@Nullable String membershipType, @Nullable String membershipPackage,
            @Nullable Number paymentAmount, @Nullable String currency, @Nullable String promotionId) {
        membershipType = resolveMembershipType(membershipType);
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_type", membershipType);
        putIfPresent(props, "membership_package", membershipPackage);
        putIfPresent(props, "payment_amount", paymentAmount);
        putIfPresent(props, "currency", currency);
        putIfPresent(props, "promotion_id", promotionId);
        sendEvent(EVENT_PAYMENT_BUTTON_CLICK, props);
    }

    public static void trackPaymentMethodSelect(@Nullable String membershipType,
            @Nullable String membershipPackage, @Nullable Number paymentAmount, @Nullable String currency,
            @Nullable String promotionId, @Nullable String paymentChannelId) {
        membershipType = resolveMembershipType(membershipType);
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_type", membershipType);
        putIfPresent(props, "membership_package", membershipPackage);
        putIfPresent(props, "payment_amount", paymentAmount);
        putIfPresent(props, "currency", currency);
        putIfPresent(props, "promotion_id", promotionId);
        putIfPresent(props, "payment_method", mapPayMethod(paymentChannelId));
        sendEvent(EVENT_PAYMENT_METHOD_SELECT, props);
    }

    /**
     * Acts only when registerMethod equals the phone label exactly, so callers must pass that
     * label rather than a code; a given area code loses its '+', and a blank one is replaced by
     * resolveAreaCode's lookup.
     */
    public static void putAreaCodeIfPhone(@Nullable JSONObject props, @Nullable String registerMethod,
            @Nullable String areaCode) {
        if (!"手机".equals(registerMethod)) {
            return;
        }
        String normalized = stripPlusPrefix(areaCode);
        if (AppUtils.isEmpty(normalized)) {
            normalized = resolveAreaCode();
        }
        putIfPresent(props, "area_code", normalized);
    }

    /**
     * Exact, case-sensitive whole-string comparison with fixed failure messages: the first five
     * give 0 and the rest give 1. Any other text, including one of these messages with extra words
     * around it, gives null, and resolveErrorType then falls back to its own rules.
     */
    public static Integer mapErrorToType(@Nullable String failureReason) {
        if ("申请VPN权限失败".equals(failureReason)) {
            return 0;
        } else if ("用户拒绝了开启VPN权限".equals(failureReason)) {
            return 0;
        } else if ("未登录".equals(failureReason)) {
            return 0;
        } else if ("不是VIP".equals(failureReason)) {
            return 0;
        } else if ("需要直播会员".equals(failureReason)) {
            return 0;
        } else if ("配置空,弹窗提醒".equals(failureReason)) {
            return 1;
        } else if ("配置空".equals(failureReason)) {
            return 1;
        } else if ("启动vpn超时-卡72-ui".equals(failureReason)) {
            return 1;
        } else if ("启动vpn超时-卡89-200后666前".equals(failureReason)) {
            return 1;
        } else if ("启动vpn超时-卡89-service".equals(failureReason)) {
            return 1;
        } else if ("G_卡200后666前".equals(failureReason)) {
            return 1;
        } else if ("VPN服务残留会话重试失败".equals(failureReason)) {
            return 1;
        } else if ("VPN服务残留会话无缓存配置".equals(failureReason)) {
            return 1;
        } else if ("G_MainActivity被回收".equals(failureReason)) {
            return 1;
        } else if ("S3_配置组装失败".equals(failureReason)) {
            return 1;
        } else if ("用户没有可用的线路".equals(failureReason)) {
            return 1;
        } else if ("用户全球模式没有线路".equals(failureReason)) {
            return 1;
        } else if ("用户配置文件为空".equals(failureReason)) {
            return 1;
        } else if ("用户无额外配置，并且没有线路配置数据".equals(failureReason)) {
            return 1;
        } else if ("当前线路分配遇到问题".equals(failureReason)) {
            return 1;
        } else if ("线路接口访问失败，请切换网络再次尝试，或联系客服进行解决".equals(failureReason)) {
            return 1;
        }
        return null;
    }

    /**
     * Three exact blockedBy values count as blocked; null or any other value does not.
     */
    public static boolean isBlockedReason(@Nullable String blockedBy) {
        return "old_version".equals(blockedBy) || "geo_policy".equals(blockedBy) || "account_paused".equals(blockedBy);
    }

    /**
     * Same code table as currentAccelerationMode, but for a code supplied by the caller and
     * without reading DataManager; null gives ''.
     */
    @Nullable
    public static String mapAccelModeLabel(@Nullable String netMode) {
        if ("2".equals(netMode)) {
            return "\u5f71\u97f3\u6a21\u5f0f";
        }
        if ("1".equals(netMode)) {
            return "\u6e38\u620f\u6a21\u5f0f";
        }
        if ("3".equals(netMode)) {
            return "\u5168\u7403\u6a21\u5f0f";
        }
        if ("12".equals(netMode)) {
            return "TikTok";
        }
        if ("13".equals(netMode)) {
            return "\u76f4\u64ad\u6a21\u5f0f";
        }
        return netMode == null ? "" : netMode;
    }

    /**
     * Returns the explicit source, else the fallback left by the last page view, else
     * SOURCE_LAUNCH.
     */
    @Nullable
    public static String resolveDefaultPageSource(@Nullable String lastKey) {
        if (!AppUtils.isEmpty(currentPageSource)) {
            return currentPageSource;
        }
        if (!AppUtils.isEmpty(fallbackPageSource)) {
            return fallbackPageSource;
        }
        return SOURCE_LAUNCH;
    }

    /**
     * Same order as resolveDefaultPageSource, but ends in '' instead of SOURCE_LAUNCH and changes
     * no state.
     */
    public static String currentSourcePage() {
        if (!AppUtils.isEmpty(currentPageSource)) {
            return currentPageSource;
        }
        String fallback = fallbackPageSource;
        return fallback == null ? "" : fallback;
    }

    /**
     * Codes 0 to 6, 11 to 18 and 20 to 28 have labels; 7 to 10, 19, negatives and anything above
     * 28 give null.
     */
    @Nullable
    public static String popupSourceLabel(int popupType) {
        switch (popupType) {
            case 0:
                return "开屏广告";
            case 1:
                return "首页弹窗";
            case 2:
                return "app banner";
            case 3:
                return "pc banner";
            case 4:
                return "首页公告";
            case 5:
                return "福利公告";
            case 6:
                return "首页悬浮窗";
            case 11:
                return "更多页轮播广告";
            case 12:
                return "logo广告";
            case 13:
                return "激励广告";
            case 14:
                return "IOS支付页弹窗（进入）";
            case 15:
                return "支付页公告";
            case 16:
                return "Win加速页公告";
            case 17:
                return "IOS支付页弹窗（购买）";
            case 18:
                return "IOS支付页弹窗（离开）";
            case 20:
                return "小程序我的轮播广告";
            case 21:
                return "win影音模式轮播广告";
            case 22:
                return "win游戏模式轮播广告";
            case 23:
                return "Win用户浮窗广告";
            case 24:
                return "手机端游戏加速详情页轮播广告";
            case 25:
                return "win海外影音模式轮播广告";
            case 26:
                return "win直播模式轮播广告";
            case 27:
                return "APPnew底部轮播";
            case 28:
                return "手机端游戏列表页广告";
            default:
                return null;
        }
    }

    /**
     * Adds a fixed prefix and a hyphen to the label; null when the type has no label.
     */
    @Nullable
    public static String popupSourceName(int popupType) {
        String label = popupSourceLabel(popupType);
        return label == null ? null : "\u5f39\u7a97-" + label;
    }

    /**
     * Stores the name as the pending source, which only reaches currentPageSource when
     * applyPendingPageSource runs; an unknown type leaves any earlier pending source in place.
     */
    public static void applyPopupSource(int popupType) {
        String source = popupSourceName(popupType);
        if (source != null) {
            setPopupSource(source);
        }
    }

    public static void trackAccelHomePageView(@Nullable String accelerationMode, @Nullable String sourcePage) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_mode", accelerationMode);
        putIfPresent(props, "source_page", sourcePage);
        sendEvent(EVENT_ACCELERATION_HOME_PAGE_VIEW, props);
    }

    /**
     * Keyed on mode and page, so a mode change on the home page re-reports the view with the same
     * source. Example: key 'modeA|login' followed by a switch to modeB gives 'modeB|login', a new
     * key and a new event.
     */
    public static void trackHomePageEnter() {
        String source = currentPageSource;
        String page = resolveDefaultPageSource(lastAccelModeKey);
        if (page != null) {
            String mode = currentAccelerationMode();
            String key = mode + "|" + page;
            if (!AppUtils.isEmpty(source) || !key.equals(lastAccelModeKey)) {
                lastAccelModeKey = key;
                setWelfarePageSource(page);
                trackAccelHomePageView(mode, page);
            }
        }
    }

    public static void trackMePageFunctionClick(@Nullable String functionAreaName, @Nullable String menuName,
            @Nullable String menuMark) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "function_area_name", functionAreaName);
        putIfPresent(props, "menu_name", menuName);
        putIfPresent(props, "menu_mark", menuMark);
        sendEvent(EVENT_ME_PAGE_FUNCTION_CLICK, props);
    }

    public static void trackMePageMenuClick(@Nullable String functionAreaName, @Nullable String menuName) {
        trackMePageFunctionClick(functionAreaName, menuName, null);
    }

    public static void trackPaymentRequestSubmit(@Nullable String orderId, @Nullable String promotionId,
            @Nullable String membershipType, @Nullable String membershipPackage,
            @Nullable Number paymentAmount, @Nullable String currency, @Nullable String paymentChannelId,
            @Nullable Boolean isFirstTime) {
        // No event without an order id. The promotion id goes out as promotion_id, and
        // promotion_name stays absent because buildPaymentProps receives null for it.
        if (AppUtils.isEmpty(orderId)) {
            return;
        }
        JSONObject props = buildPaymentProps(orderId, null, membershipType, membershipPackage,
                paymentAmount, currency, paymentChannelId, isFirstTime);
        putIfPresent(props, "promotion_id", promotionId);
        sendEvent(EVENT_PAYMENT_REQUEST_SUBMIT, props);
    }

    public static void trackPaymentLaunch(@Nullable String orderId, @Nullable String promotionId,
            @Nullable String membershipType, @Nullable String membershipPackage, @Nullable Number paymentAmount,
            @Nullable String currency, @Nullable String paymentChannelId, @Nullable Boolean isFirstTime) {
        if (AppUtils.isEmpty(orderId)) {
            return;
        }
        JSONObject props = buildPaymentProps(orderId, null, membershipType, membershipPackage,
                paymentAmount, currency, paymentChannelId, isFirstTime);
        putIfPresent(props, "promotion_id", promotionId);
        sendEvent(EVENT_PAYMENT_LAUNCH, props);
    }

    public static void trackPaymentResult(@Nullable String orderId, @Nullable String promotionId,
            @Nullable String membershipType, @Nullable String membershipPackage, @Nullable Number paymentAmount,
            @Nullable String currency, @Nullable String paymentChannelId, @Nullable Boolean isFirstTime,
            boolean isSuccess, @Nullable String failureReason) {
        // Needs an order id like the request and launch events, and adds success, failure reason
        // and a fixed Android platform.
        if (AppUtils.isEmpty(orderId)) {
            return;
        }
        JSONObject props = buildPaymentProps(orderId, null, membershipType, membershipPackage,
                paymentAmount, currency, paymentChannelId, isFirstTime);
        putIfPresent(props, "promotion_id", promotionId);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "failure_reason", failureReason);
        putIfPresent(props, "platform", "Android");
        sendEvent(EVENT_PAYMENT_RESULT, props);
    }

    /**
     * Unlike the other payment events there is no order-id guard, and the top title goes out as
     * promotion_name; on success recordFirstPayment updates profile fields and saves the has-paid
     * flag after the event is sent.
     */
    public static void trackMembershipBenefitDelivery(@Nullable String orderId, @Nullable String promotionId,
            @Nullable String topTitle, @Nullable String membershipType, @Nullable String membershipPackage,
            @Nullable Number paymentAmount, @Nullable String currency, @Nullable String paymentChannelId,
            @Nullable Boolean isFirstTime, boolean isSuccess, @Nullable String failureReason, @Nullable Boolean autoRenew) {
        JSONObject props = buildPaymentProps(orderId, topTitle, membershipType, membershipPackage,
                paymentAmount, currency, paymentChannelId, isFirstTime);
        putIfPresent(props, "promotion_id", promotionId);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "failure_reason", failureReason);
        putIfPresent(props, "is_renew", autoRenew);
        sendEvent(EVENT_MEMBERSHIP_BENEFIT_DELIVERY_RESULT, props);
        if (isSuccess) {
            recordFirstPayment(paymentAmount, autoRenew);
        }
    }

    public static void trackFriendPaymentShare(@Nullable String shareMethod) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "share_method", shareMethod);
        sendEvent(EVENT_FRIEND_PAYMENT_SHARE_CLICK, props);
    }

    /**
     * Names trackH5Event will not forward from the web bridge: the benefits, hot-task,
     * student-submit, membership-benefit and device events listed here.
     */
    public static boolean isNativeOnlyEvent(@Nullable String eventName) {
        return EVENT_BENEFITS_EVENTS_SHOW.equals(eventName) || EVENT_BENEFITS_EVENTS_CLICK.equals(eventName)
                || EVENT_BENEFITS_EVENTS_DETAIL_PAGE_VIEW.equals(eventName)
                || EVENT_BENEFITS_EVENTS_DETAIL_PAGE_CLICK.equals(eventName)
                || EVENT_BENEFITS_EVENTS_COMPLETE.equals(eventName) || EVENT_HOT_TASK_CLICK.equals(eventName)
                || EVENT_HOT_TASK_DETAIL_PAGE_VIEW.equals(eventName)
                || EVENT_INTERNATIONAL_STUDENT_INFO_SUBMIT.equals(eventName)
                || EVENT_MEMBERSHIP_BENEFITS_SHOW.equals(eventName)
                || EVENT_MEMBERSHIP_BENEFITS_CLICK.equals(eventName)
                || EVENT_MEMBERSHIP_BENEFITS_POPUP_CLICK.equals(eventName)
                || EVENT_DEVICE_PAGE_VIEW.equals(eventName) || EVENT_DEVICE_PAGE_CLICK.equals(eventName)
                || EVENT_ADD_DEVICE_RESULT.equals(eventName);
    }

    /**
     * Parses H5 bridge properties JSON, dropping the bridge routing keys.
     */
    public static JSONObject parseH5Properties(@Nullable String raw) {
        // Returns an empty object for blank input, input not starting with '{' after trimming, or
        // JSON that fails to parse; otherwise the parsed object minus six routing keys, with other
        // keys kept as sent and without passing through putIfPresent.
        JSONObject props = new JSONObject();
        if (!AppUtils.isEmpty(raw)) {
            String trimmed = raw.trim();
            if (trimmed.startsWith("{")) {
                try {
                    JSONObject parsed = new JSONObject(trimmed);
                    parsed.remove("type");
                    parsed.remove("event");
                    parsed.remove("from");
                    parsed.remove("bridge");
                    parsed.remove("h5_type");
                    parsed.remove("extra");
                    return parsed;
                } catch (JSONException e) {
                    return props;
                }
            }
        }
        return props;
    }

    public static void trackH5Event(@Nullable String eventName, @Nullable String rawProperties) {
        if (AppUtils.isEmpty(eventName) || isNativeOnlyEvent(eventName)) {
            return;
        }
        // Null raw properties become '', which parseH5Properties turns into an empty property
        // object.
        if (rawProperties == null) {
            rawProperties = "";
        }
        if (!eventName.equals(EVENT_DEVICE_PAGE_CLICK) && !eventName.equals(EVENT_ADD_DEVICE_RESULT)) {
            sendEvent(eventName, parseH5Properties(rawProperties));
        }
    }

    /**
     * A null meal gives empty buy_type and buy_name, which putIfPresent omits, and is_recommend
     * false; a meal counts as recommended only when its flag equals 1.
     */
    public static void trackObBuyAction(@Nullable MealBean meal, boolean isSuccess, int formType) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "buy_type", meal == null ? "" : meal.getPayType());
        putIfPresent(props, "buy_name", meal != null ? meal.getName() : "");
        putIfPresent(props, "ob_buy_success", isSuccess);
        putIfPresent(props, "is_recommend", meal != null && meal.getIsRecommend() == 1);
        putIfPresent(props, "ob_form_type", formType);
        sendEvent("ob_buy_action", props);
    }

    public static void trackObBuyBindOk() {
        sendEvent("ob_buy_bind_ok", new JSONObject());
    }

    public static void trackObBuyOkPage() {
        sendEvent("ob_buy_ok_page", new JSONObject());
    }

    public static void trackObBuyOkPageClick(@Nullable String msg) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "msg", msg);
        sendEvent("ob_buy_ok_page_click", props);
    }

    public static void trackObBuyPage(boolean showBuy) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "show_buy", showBuy);
        sendEvent("ob_buy_page", props);
    }

    public static void trackObBuyPageClick(boolean clickBuy) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "ob_buy_page_clck_buy", clickBuy);
        sendEvent("ob_buy_page_click", props);
    }

    public static void trackObBuyPageUnShowBuy() {
        sendEvent("ob_buy_page_un_show_buy", new JSONObject());
    }

    public static void trackObEnter(boolean result) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "ob_enter_result", result);
        sendEvent("ob_enter", props);
    }

    public static void trackObGoHomePage() {
        sendEvent("ob_go_home_page", new JSONObject());
    }

    public static void trackObInCnIsStudent(boolean isStudent) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "is_stu", isStudent);
        sendEvent("ob_incn_is_stu", props);
    }

    public static void trackObIpInCn(int selectType) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "select_type", selectType);
        sendEvent("ob_ip_incn", props);
    }

    public static void trackObIpInfo(@Nullable String countryCode, @Nullable String ip, @Nullable String ipRegion,
            boolean oldUser, boolean grayHit) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "countryCode", countryCode);
        putIfPresent(props, "ip", ip);
        putIfPresent(props, "ipRegion", ipRegion);
        putIfPresent(props, "oldUser", oldUser);
        putIfPresent(props, "grayHit", grayHit);
        sendEvent("ob_ip_info", props);
    }

    public static void trackObIpNonOperational() {
        sendEvent("ob_ip_non_operational", new JSONObject());
    }

    public static void trackObIpResult(boolean isCn) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "is_cn", isCn);
        sendEvent("ob_ip_res", props);
    }

    public static void trackObIpCnHwClickGps() {
        sendEvent("ob_ipcn_in_hw_click_gps", new JSONObject());
    }

    public static void trackObStartDzClick(int clickType) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "dz_click_type", clickType);
        sendEvent("ob_start_dz_click", props);
    }

    public static void trackObStartDzPage() {
        sendEvent("ob_start_dz_page", new JSONObject());
    }

    public static void trackObStudentGoLock(boolean goLock) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "go_lock", goLock);
        sendEvent("ob_stu_go_lock", props);
    }

    /**
     * A profile update, not an event: last login time is now, membership fields come from the
     * current user, and fields that resolve to null are left out of the merged object.
     */
    public static void reportLoginProfile() {
        JSONObject props = new JSONObject();
        putIfPresent(props, "last_login_time", new Date());
        putIfPresent(props, "membership_status", currentMembershipStatus());
        putIfPresent(props, "membership_type", currentMembershipType());
        putIfPresent(props, "membership_package", currentMembershipPackage());
        putVipTimes(props);
        putIfPresent(props, "bound_device_count", getBoundDeviceCount());
        mergeProfileObject(props);
    }

    public static void reportMembershipProfile() {
        JSONObject props = new JSONObject();
        putIfPresent(props, "membership_status", currentMembershipStatus());
        putIfPresent(props, "membership_type", currentMembershipType());
        putIfPresent(props, "membership_package", currentMembershipPackage());
        putVipTimes(props);
        putIfPresent(props, "bound_device_count", getBoundDeviceCount());
        mergeProfileObject(props);
    }

    /**
     * Register time, method and channel go through the first-time setter, and the full login
     * profile update follows.
     */
    public static void recordRegister(@Nullable String registerMethod) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "register_time", new Date());
        putIfPresent(props, "register_method", registerMethod);
        putIfPresent(props, "channel", currentChannel());
        setFirstTimeProfile(props);
        reportLoginProfile();
    }

    /**
     * first_pay_time goes through the first-time setter, membership fields and the renew flag are
     * merged, total_paid_amount is sent only when the amount is known, and the has-paid flag is
     * saved last.
     */
    public static void recordFirstPayment(@Nullable Number paymentAmount, @Nullable Boolean autoRenew) {
        Date now = new Date();
        JSONObject firstPaySeed = new JSONObject();
        putIfPresent(firstPaySeed, "first_pay_time", now);
        setFirstTimeProfile(firstPaySeed);
        JSONObject membershipProps = new JSONObject();
        putIfPresent(membershipProps, "membership_status", currentMembershipStatus());
        putIfPresent(membershipProps, "membership_type", currentMembershipType());
        putIfPresent(membershipProps, "membership_package", currentMembershipPackage());
        putVipTimes(membershipProps);
        putIfPresent(membershipProps, "is_auto_renew", autoRenew);
        mergeProfileObject(membershipProps);
        if (paymentAmount != null) {
            setProfileNumber("total_paid_amount", paymentAmount);
        }
        markHasPaid();
    }

    /**
     * One Date feeds both the first-time profile field and the local first-success mark, so both
     * hold the same moment; the last success time is merged on every call, then the
     * has-accelerated flag is saved.
     */
    public static void recordFirstAccelSuccess() {
        Date now = new Date();
        JSONObject firstProps = new JSONObject();
        putIfPresent(firstProps, "first_accel_success_time", now);
        setFirstTimeProfile(firstProps);
        markFirstAccelSuccess(now.getTime());
        JSONObject lastProps = new JSONObject();
        putIfPresent(lastProps, "last_accel_success_time", now);
        mergeProfileObject(lastProps);
        markHasAccelerated();
    }

    /**
     * Start and end times come from the first VipInfoBean only; no user, no list, an empty list or
     * a null first entry adds nothing.
     */
    public static void putVipTimes(@Nullable JSONObject props) {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null || ui.getVipInfo() == null || ui.getVipInfo().isEmpty()) {
            return;
        }
        BaseUserInfo.VipInfoBean vip = ui.getVipInfo().get(0);
        if (vip == null) {
            return;
        }
        putIfPresent(props, "membership_start_time", vip.getStartTime());
        putIfPresent(props, "membership_expire_time", vip.getEndTime());
    }

    public static void setFirstTimeProfile(@NonNull JSONObject properties) {
        AnalyticsTracker.Holder.INSTANCE.setFirstTimeProfileProperties(properties);
    }

    public static void mergeProfileObject(@NonNull JSONObject properties) {
        AnalyticsTracker.Holder.INSTANCE.updateProfileProperties(properties);
    }

    public static void setProfileNumber(@Nullable String key, @Nullable Number value) {
        AnalyticsTracker.Holder.INSTANCE.updateProfileProperty(key, value);
    }

    /**
     * Creates a SensorsDataBean when the user has none so the flag can be stored, then saves the
     * whole user info; a missing user changes nothing.
     */
    public static void markHasPaid() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null) {
            return;
        }
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = ui.getSensorsData();
        if (data == null) {
            data = new com.zx.a2_melvatec.core.bean.SensorsDataBean();
            ui.setSensorsData(data);
        }
        data.setHasPaid(true);
        persistUserInfo(ui);
    }

    /**
     * Same pattern as markHasPaid for the has-ordered flag, which isNotOrderedFlag reads.
     */
    public static void markHasOrdered() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null) {
            return;
        }
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = ui.getSensorsData();
        if (data == null) {
            data = new com.zx.a2_melvatec.core.bean.SensorsDataBean();
            ui.setSensorsData(data);
        }
        data.setHasOrdered(true);
        persistUserInfo(ui);
    }

    /**
     * Same pattern for the has-accelerated flag, which isNotAcceleratedFlag reads for
     * is_first_time.
     */
    public static void markHasAccelerated() {
        com.zx.a2_melvatec.core.bean.BaseUserInfo ui = currentUserInfo();
        if (ui == null) {
            return;
        }
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = ui.getSensorsData();
        if (data == null) {
            data = new com.zx.a2_melvatec.core.bean.SensorsDataBean();
            ui.setSensorsData(data);
        }
        data.setHasAccelerated(true);
        persistUserInfo(ui);
    }

    /**
     * Saves through DataManager.setUserInfo; a missing manager skips the save without a log, and
     * an exception is logged.
     */
    public static void persistUserInfo(@NonNull com.zx.a2_melvatec.core.bean.BaseUserInfo userInfo) {
        try {
            com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
            if (dm != null) {
                dm.setUserInfo(userInfo);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack persistUserInfo: "));
        }
    }

    public static void ignoreTrackNoArg() {
    }

    public static void ignoreTrackPair(String first, String second) {
    }

    public static void ignoreFailure(String errorCode, boolean isSuccess, String failureReason) {
    }

    public static void ignoreSource(String sourcePage) {
    }

    /**
     * Blank values are ignored, so this can set the explicit source but not clear it.
     */
    public static void setAuthSource(@Nullable String sourcePage) {
        if (!AppUtils.isEmpty(sourcePage)) {
            currentPageSource = sourcePage;
        }
    }

    public static void setPopupSource(@Nullable String source) {
        if (!AppUtils.isEmpty(source)) {
            pendingPageSource = source;
        }
    }

    /**
     * Runs after each page view: the explicit source is consumed and the reported page becomes the
     * fallback for later views.
     */
    public static void setWelfarePageSource(@Nullable String pageSource) {
        currentPageSource = "";
        fallbackPageSource = pageSource == null ? "" : pageSource;
    }

    public static void applyPageSource(@Nullable String pageSource) {
        setAuthSource(pageSource);
    }

    /**
     * Promotes a pending popup source once and empties it; with nothing pending the current source
     * is left unchanged.
     */
    public static void applyPendingPageSource() {
        if (!AppUtils.isEmpty(pendingPageSource)) {
            currentPageSource = pendingPageSource;
            pendingPageSource = "";
        }
    }

    /**
     * One shared mark: login and register submits and the start-timer helpers all write it, and
     * consumeAccelStartElapsed reads it.
     */
    public static void markStartTime() {
        accelStartTimeMs = System.currentTimeMillis();
    }

    /**
     * lastLineKey is not cleared here, so after a stop isSameLineKey can still match the last line
     * until resetLineTrack runs.
     */
    public static void resetAccelState() {
        VPNUtils.getInstance().setStartTimeMs(0L);
        pendingSnapshot = null;
        lastAccelSessionKey = "";
        VPNUtils.Holder.INSTANCE.resetSessionState();
    }

    /**
     * The flag must be set before the snapshot is captured, since captureAccelSnapshot reads line
     * ids only while it is true; the sync stores the snapshot as a success-style update, so even
     * an incomplete one with a mode and a live session id is kept as pending.
     */
    public static void beginAccelLaunch() {
        accelFlowActive = true;
        syncAccelSnapshot();
    }

    public static void syncAccelSnapshot() {
        updateAccelSnapshot(captureAccelSnapshot(), true);
    }

    /**
     * Keeps an existing mark, unlike restartStartTimer, which always replaces it.
     */
    public static void ensureStartTime() {
        if (accelStartTimeMs <= 0L) {
            markStartTime();
        }
    }

    public static void restartStartTimer() {
        markStartTime();
    }

    public static void clearLaunchFlag() {
        accelFlowActive = false;
    }

    /**
     * Ad entries reuse the banner show event, with the ad id as banner_id, so an ad and a banner
     * with the same id share one dedupe key.
     */
    public static void trackAdBannerShow(AdBean.ListBean ad, Number position, String pageName) {
        if (ad == null) {
            return;
        }
        String bannerId = String.valueOf(ad.getId());
        trackEventsBannerShow(bannerId, position, pageName, adKey(ad), ad.getName());
    }

    public static void trackAdBannerClick(AdBean.ListBean ad, Number position, String pageName, String btnName) {
        if (ad == null) {
            return;
        }
        String bannerId = String.valueOf(ad.getId());
        trackEventsBannerClick(bannerId, position, pageName, adKey(ad), ad.getName(), btnName);
    }

    public static void trackAdFilledWithNumber(String platform, Number revenue, String adFormat) {
        trackAdsFilled(formatNumber(platform, revenue), adFormat);
    }

    public static boolean isAdFilledKeyTracked(String sourcePage, String platform) {
        return seenKeys.contains(buildAdFilledKey(platform, sourcePage));
    }

    public static void trackAdsFilled(String revenue, String adFormat) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "ad_format", adFormat);
        sendEvent(EVENT_ADS_FILLED, props);
    }

    public static void trackAdsFinishedPlaying(String source, String adFormat, Number accelerationDuration,
            String isIncentiveSuccess, Number revenue) {
        // A blank source becomes LOCAL_VIDEO before the format is resolved; ad_revenue is attached
        // only for one fixed format value.
        source = normalizeLocalVideo(source);
        adFormat = resolveAdSource(source, adFormat);
        JSONObject props = new JSONObject();
        putIfPresent(props, "ad_format", adFormat);
        putIfPresent(props, "ad_play_time", accelerationDuration);
        putIfPresent(props, "ad_incentive_type", isIncentiveSuccess);
        if ("\u4e09\u65b9\u5e7f\u544a".equals(adFormat)) {
            putIfPresent(props, "ad_revenue", revenue);
        }
        sendEvent(EVENT_ADS_FINISHED_PLAYING, props);
    }

    @Nullable
    public static String normalizeLocalVideo(@Nullable String origin) {
        return AppUtils.isEmpty(origin) ? LOCAL_VIDEO : origin;
    }

    /**
     * Keeps the three known formats and turns every other format into AD_FORMAT_DEFAULT, whatever
     * the source.
     */
    @Nullable
    public static String resolveAdSource(@Nullable String source, @Nullable String adFormat) {
        if (AD_FORMAT_THIRD_PARTY.equals(adFormat) || AD_FORMAT_BACKGROUND_REWARD.equals(adFormat)
                || AD_FORMAT_DEFAULT.equals(adFormat)) {
            return adFormat;
        }
        if (LOCAL_VIDEO.equals(source)) {
            return AD_FORMAT_DEFAULT;
        }
        return AD_FORMAT_DEFAULT;
    }

    /**
     * Returns value when revenue is null or zero; otherwise revenue as text, dropping the decimal
     * part when within 0.0001 of a whole number. Example: 3.00005 gives '3', 2.5 gives '2.5' and 0
     * gives value.
     */
    public static String formatNumber(String value, Number revenue) {
        if (revenue == null || revenue.doubleValue() == 0) {
            return value;
        }
        long longValue = revenue.longValue();
        if (Math.abs(revenue.doubleValue() - longValue) < 0.0001) {
            return String.valueOf(longValue);
        }
        return String.valueOf(revenue);
    }

    /**
     * Null banners and empty ids are dropped before delegating; the banner content text is sent as
     * events_name.
     */
    public static void trackBannerShow(BannerListBean banner, Number position, String pageName) {
        if (banner == null) {
            return;
        }
        String bannerId = bannerId(banner);
        if (AppUtils.isEmpty(bannerId)) {
            return;
        }
        trackEventsBannerShow(bannerId, position, pageName, bannerKey(banner), banner.getContent());
    }

    public static void trackBannerClick(BannerListBean banner, Number position, String pageName, String btnName) {
        if (banner == null) {
            return;
        }
        String bannerId = bannerId(banner);
        if (AppUtils.isEmpty(bannerId)) {
            return;
        }
        trackEventsBannerClick(bannerId, position, pageName, bannerKey(banner), banner.getContent(), btnName);
    }

    /**
     * Mutable record of one acceleration's mode, line ids, game id, flags and response time; the
     * private constructor means only code inside SensorTracker creates one, and absent ids are
     * left null.
     */
    public static final class AccelSnapshot {
        public String accelMode;
        public String linePoolId;
        public String lineConfigId;
        public String gameId;
        public Boolean isFirstTime;
        public Boolean isSocialMediaAcceleration;
        public String linePoolTypeId;
        public Boolean isLivePushAcceleration;
        /**
         * Milliseconds since the VPN session start, as text, filled by captureAccelSnapshot when a
         * start time is recorded.
         */
        public String responseTime;

        private AccelSnapshot() {

        }
    }

    /**
     * Final fields except membershipType; a null amount means the snapshot had none or
     * buildPayInfo rejected it as NaN, infinite or negative.
     */
    public static final class PayInfo {
        public final String orderId;
        public final String mealId;
        public final Double amount;
        public final String currency;
        /** Membership type of the order's snapshot; set by buildPayInfo. */
        public String membershipType;

        public PayInfo(@Nullable String orderId, @Nullable String mealId, @Nullable Double amount, @Nullable String currency) {
            this.orderId = orderId;
            this.mealId = mealId;
            this.amount = amount;
            this.currency = currency;
        }
    }

    /**
     * Payment fields gathered from an order and a pay channel. hasPaid and hasOrdered hold the
     * negation of the stored has-paid and has-ordered flags, and these are the values the payment
     * events send as is_first_time.
     */
    public static final class PaySnapshot {
        public String orderId;
        public String topTitle;
        public String mealId;
        public String membershipType;
        public String membershipPackage;
        public Number paymentAmount;
        public String currency;
        public String paymentChannelId;
        public Boolean hasPaid;
        public Boolean hasOrdered;
        public Boolean isRenewFee;

        private PaySnapshot() {
        }
    }

    /**
     * Needs an amount, a currency or a channel; a snapshot with only an order id counts as empty.
     */
    public static boolean hasPaySnapshotData(@Nullable PaySnapshot snapshot) {
        return snapshot != null && (snapshot.paymentAmount != null || !AppUtils.isEmpty(snapshot.currency) || !AppUtils.isEmpty(snapshot.paymentChannelId));
    }

    /**
     * Rebuilds payment data from the current pay-type selection and meal when no order is at hand.
     * Its orderId stays null, so trackPaymentResult sends nothing for it, while
     * trackMembershipBenefitDelivery, which has no order-id guard, still reports. Any exception is
     * logged and gives null.
     */
    @Nullable
    public static PaySnapshot buildFallbackPaySnapshot() {
        try {
            PaySelectBean selected = ServiceLocator.resolve(PaySelectBean.class);
            MealBean meal = ServiceLocator.resolveOrCreate(MealBean.class, true);
            if (selected == null || AppUtils.isEmpty(selected.getPayType()) || meal == null) {
                return null;
            }
            PaySnapshot snapshot = new PaySnapshot();
            snapshot.paymentChannelId = selected.getPayType();
            snapshot.currency = resolveCurrency(snapshot.paymentChannelId);
            snapshot.paymentAmount = resolvePayAmount(meal, snapshot.paymentChannelId);
            snapshot.membershipType = resolveMembershipType(null);
            snapshot.membershipPackage = meal.getName();
            snapshot.mealId = PayOrderUtils.promotionIdOf(meal);
            snapshot.topTitle = meal.getTopTitle();
            // Counts as renew only when the meal's flag equals 1; null counts as not renew.
            snapshot.isRenewFee = meal.getIsRenewFee() != null && meal.getIsRenewFee() == 1;
            com.zx.a2_melvatec.core.bean.SensorsDataBean data = currentSensorsData();
            snapshot.hasPaid = data == null ? null : !data.getHasPaid();
            return snapshot;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack buildFallbackPaySnapFromSelection: "));
            return null;
        }
    }

    public static void trackPaymentLaunchFromAccel(PayOrder payOrder) {
        PaySnapshot snapshot = buildPaySnapshotFromAccel(payOrder);
        // is_first_time comes from resolveAutoRenew: the cached snapshot's hasOrdered when set,
        // else the not-ordered flag.
        Boolean hasOrdered = resolveAutoRenew();
        trackPaymentLaunch(snapshot.orderId, snapshot.mealId, snapshot.membershipType, snapshot.membershipPackage,
                snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId, hasOrdered);
    }

    public static void trackPaymentLaunchFor(PayOrderUtils order, PayChannel payChannel) {
        PaySnapshot snapshot = buildPaySnapshot(order, payChannel);
        Boolean hasOrdered = resolveAutoRenew();
        trackPaymentLaunch(snapshot.orderId, snapshot.mealId, snapshot.membershipType, snapshot.membershipPackage,
                snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId, hasOrdered);
    }

    public static void trackPaymentRequestFlow(PayOrderUtils order, PayChannel payChannel) {
        // Building the snapshot with both an order and a channel also refreshes cachedPaySnapshot;
        // with no order id nothing is sent and the has-ordered flag is not saved.
        PaySnapshot snapshot = buildPaySnapshot(order, payChannel);
        if (AppUtils.isEmpty(snapshot.orderId)) {
            return;
        }
        Boolean hasOrdered = snapshot.hasOrdered;
        trackPaymentRequestSubmit(snapshot.orderId, snapshot.mealId, snapshot.membershipType,
                snapshot.membershipPackage, snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId,
                hasOrdered);
        // The value sent is copied into the cache, then has-ordered is saved last, so the flag is
        // read for this request before it changes.
        if (cachedPaySnapshot != null) {
            cachedPaySnapshot.hasOrdered = hasOrdered;
        }
        markHasOrdered();
    }

    public static void trackPaymentResultFlow(PayOrder order, boolean isSuccess, String failureReason) {
        // Without an order it reports from the cached snapshot, or from a snapshot built from the
        // current selection, and stops when neither carries an amount, currency or channel. With
        // an order it rebuilds the snapshot, which refreshes the cache, and needs an order id. A
        // success then also sends the benefit-delivery event with the renew flag as is_renew.
        if (order == null) {
            PaySnapshot snapshot = cachedPaySnapshot;
            if (snapshot == null) {
                snapshot = buildFallbackPaySnapshot();
            }
            if (snapshot == null || !hasPaySnapshotData(snapshot)) {
                return;
            }
            trackPaymentResult(snapshot.orderId, snapshot.mealId, snapshot.membershipType, snapshot.membershipPackage,
                    snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId, snapshot.hasPaid, isSuccess, failureReason);
            if (isSuccess) {
                trackMembershipBenefitDelivery(snapshot.orderId, snapshot.mealId, snapshot.topTitle,
                        snapshot.membershipType, snapshot.membershipPackage, snapshot.paymentAmount, snapshot.currency,
                        snapshot.paymentChannelId, snapshot.hasPaid, true, null, snapshot.isRenewFee);
            }
            return;
        }
        PaySnapshot snapshot = buildPaySnapshotFromAccel(order);
        if (AppUtils.isEmpty(snapshot.orderId)) {
            return;
        }
        trackPaymentResult(snapshot.orderId, snapshot.mealId, snapshot.membershipType, snapshot.membershipPackage,
                snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId, snapshot.hasPaid, isSuccess, failureReason);
        if (isSuccess) {
            trackMembershipBenefitDelivery(snapshot.orderId, snapshot.mealId, snapshot.topTitle,
                    snapshot.membershipType, snapshot.membershipPackage, snapshot.paymentAmount, snapshot.currency,
                    snapshot.paymentChannelId, snapshot.hasPaid, true, null, snapshot.isRenewFee);
        }
    }

    public static void trackPaymentResultFromCache(boolean isSuccess, String failureReason) {
        trackPaymentResultFlow(null, isSuccess, failureReason);
    }

    public static void trackMembershipDeliveryFromPay(PayOrder payOrder) {
        PaySnapshot snapshot = buildPaySnapshotFromAccel(payOrder);
        trackMembershipBenefitDelivery(snapshot.orderId, snapshot.mealId, snapshot.topTitle, snapshot.membershipType,
                snapshot.membershipPackage, snapshot.paymentAmount, snapshot.currency, snapshot.paymentChannelId,
                snapshot.hasPaid, true, null, snapshot.isRenewFee);
    }

    public static void trackMembershipDeliveryDefault() {
        trackMembershipDeliveryFromPay(null);
    }

    /**
     * Takes data from the order when given, else from the cached or fallback snapshot. mealId
     * comes only from the order's own meal id when above 0, so order-less calls get null; the
     * amount is kept only when finite and not negative, so -1 or NaN gives null.
     */
    public static PayInfo buildPayInfo(@Nullable PayOrder order) {
        PaySnapshot snapshot;
        PayOrderUtils localModel = null;
        if (order != null) {
            snapshot = buildPaySnapshotFromAccel(order);
            localModel = order.getOrderInfo();
        } else {
            snapshot = cachedPaySnapshot;
            if (snapshot == null) {
                snapshot = buildFallbackPaySnapshot();
            }
        }
        if (snapshot == null) {
            return new PayInfo(null, null, null, null);
        }
        String mealId = localModel != null && localModel.getMealId() > 0 ? String.valueOf(localModel.getMealId()) : null;
        Double amount = null;
        Number paymentAmount = snapshot.paymentAmount;
        if (paymentAmount != null) {
            double amountValue = paymentAmount.doubleValue();
            if (!Double.isNaN(amountValue) && !Double.isInfinite(amountValue) && amountValue >= 0.0d) {
                amount = amountValue;
            }
        }
        PayInfo payInfo = new PayInfo(snapshot.orderId, mealId, amount, snapshot.currency);
        payInfo.membershipType = snapshot.membershipType;
        return payInfo;
    }

    /**
     * With an order, membership type and package come from the current user, then the package is
     * replaced by the order's meal name or meal id as text. With a channel, its id and currency
     * are set. The amount uses the channel-aware lookup when a channel exists, else the first fee
     * of a renew order with a positive first fee, else the price, both in CNY.
     */
    public static PaySnapshot buildPaySnapshot(@Nullable PayOrderUtils order, @Nullable PayChannel payChannel) {
        PaySnapshot snapshot = new PaySnapshot();
        if (order != null) {
            snapshot.membershipType = resolveMembershipType(null);
            snapshot.membershipPackage = currentMembershipPackage();
            com.zx.a2_melvatec.core.bean.SensorsDataBean data = currentSensorsData();
            snapshot.hasPaid = data == null ? null : !data.getHasPaid();
            snapshot.hasOrdered = data == null ? null : !data.getHasOrdered();
            snapshot.orderId = order.getOrderId();
            snapshot.membershipPackage = order.getMealName() != null ? order.getMealName() : String.valueOf(order.getMealId());
            snapshot.isRenewFee = order.isRenewFee();
            snapshot.topTitle = order.getTopTitle();
            snapshot.mealId = order.getPromotionId();
        } else {
            snapshot.orderId = null;
            snapshot.topTitle = null;
            snapshot.mealId = null;
            snapshot.membershipType = null;
            snapshot.membershipPackage = null;
            snapshot.currency = null;
            snapshot.paymentChannelId = null;
            snapshot.hasPaid = null;
            snapshot.hasOrdered = null;
            snapshot.isRenewFee = null;
            snapshot.paymentAmount = null;
        }
        if (payChannel != null) {
            snapshot.paymentChannelId = payChannel.getId();
            snapshot.currency = resolveCurrency(payChannel.getId());
        }
        if (order != null) {
            if (payChannel != null) {
                snapshot.paymentAmount = resolveProductAmount(order, payChannel.getId());
            } else if (order.isRenewFee() && order.getFirstFee() > 0) {
                snapshot.paymentAmount = order.getFirstFee();
                snapshot.currency = "CNY";
            } else {
                snapshot.paymentAmount = order.getPrice();
                snapshot.currency = "CNY";
            }
        }
        // Only a snapshot built from both an order and a channel is cached, and as a copy, so
        // later edits to the returned object leave the cache unchanged.
        if (payChannel != null && order != null) {
            cachedPaySnapshot = copyPaySnapshot(snapshot);
        }
        return snapshot;
    }

    /**
     * Prefers the currently selected meal when it matches the order's meal id; otherwise only CNY
     * channels get an amount from the order, and other currencies give null.
     */
    public static Number resolveProductAmount(PayOrderUtils order, @Nullable String paymentChannelId) {
        MealBean meal = currentMealForTracking(order);
        if (meal != null) {
            return resolvePayAmount(meal, paymentChannelId);
        }
        String currency = resolveCurrency(paymentChannelId);
        if ("CNY".equals(currency)) {
            if (order.isRenewFee() && order.getFirstFee() > 0) {
                return order.getFirstFee();
            }
            return order.getPrice();
        }
        return null;
    }

    /**
     * For a renew meal (flag 1) it uses the channel's first-period fee when positive, else its
     * regular price; otherwise the regular price. Two channel families, compared lower-cased, have
     * their own price fields, and every other channel, blank included, uses the base fields.
     * Example: a renew meal with first fee 0 and price 30 on a base channel gives 30.0.
     */
    public static Number resolvePayAmount(com.zx.a2_melvatec.core.bean.defaultline.MealBean meal, @Nullable String paymentChannelId) {
        if (meal == null) {
            return null;
        }
        boolean isRefund = meal.getIsRenewFee() != null && meal.getIsRenewFee() == 1;
        String channel = AppUtils.isEmpty(paymentChannelId) ? "" : paymentChannelId.toLowerCase();
        if (isRefund) {
            if ("paypal".equals(channel)) {
                Double refundAmount = meal.getUsdFirstFee();
                if (refundAmount != null && refundAmount > 0) {
                    return refundAmount;
                }
                Double amount = meal.getUsdPrice();
                return amount == null ? null : amount;
            }
            if ("googlepay".equals(channel) || "google".equals(channel)) {
                double refundAmount = meal.getGoogleFirstFee();
                return refundAmount > 0 ? refundAmount : meal.getGooglePrice();
            }
            double amount = meal.getFirstFee();
            return amount > 0 ? amount : meal.getPrice().doubleValue();
        }
        if ("paypal".equals(channel)) {
            return meal.getUsdPrice();
        }
        if ("googlepay".equals(channel) || "google".equals(channel)) {
            return meal.getGooglePrice();
        }
        return meal.getPrice();
    }

    /**
     * Returns the meal registered in ServiceLocator only when it has an id and, for an order with
     * a positive meal id, the ids match; a mismatch gives null so an amount from another meal is
     * not reported.
     */
    @Nullable
    public static com.zx.a2_melvatec.core.bean.defaultline.MealBean currentMealForTracking(@Nullable PayOrderUtils order) {
        try {
            com.zx.a2_melvatec.core.bean.defaultline.MealBean meal = ServiceLocator.resolve(com.zx.a2_melvatec.core.bean.defaultline.MealBean.class);
            if (meal == null || meal.getId() == null) {
                return null;
            }
            if (order != null && order.getMealId() > 0 && meal.getId().intValue() != order.getMealId()) {
                return null;
            }
            return meal;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack currentMealForTracking: "));
            return null;
        }
    }

    /**
     * A null order gives an all-null snapshot and leaves the cache alone; otherwise the
     * order-level id, when non-empty, replaces the one from the order info.
     */
    public static PaySnapshot buildPaySnapshotFromAccel(@Nullable PayOrder accelOrder) {
        if (accelOrder == null) {
            return buildPaySnapshot(null, null);
        }
        PaySnapshot snapshot = buildPaySnapshot(accelOrder.getOrderInfo(), accelOrder.getPayChannel());
        if (!AppUtils.isEmpty(accelOrder.getOrderId())) {
            snapshot.orderId = accelOrder.getOrderId();
        }
        return snapshot;
    }

    public static PaySnapshot copyPaySnapshot(PaySnapshot source) {
        PaySnapshot copy = new PaySnapshot();
        copy.orderId = source.orderId;
        copy.topTitle = source.topTitle;
        copy.mealId = source.mealId;
        copy.membershipType = source.membershipType;
        copy.membershipPackage = source.membershipPackage;
        copy.paymentAmount = source.paymentAmount;
        copy.currency = source.currency;
        copy.paymentChannelId = source.paymentChannelId;
        copy.hasPaid = source.hasPaid;
        copy.hasOrdered = source.hasOrdered;
        copy.isRenewFee = source.isRenewFee;
        return copy;
    }

    /**
     * Prefers the cached snapshot's hasOrdered and otherwise reads the not-ordered flag; null when
     * neither is known.
     */
    @Nullable
    public static Boolean resolveAutoRenew() {
        if (cachedPaySnapshot != null && cachedPaySnapshot.hasOrdered != null) {
            return cachedPaySnapshot.hasOrdered;
        }
        return isNotOrderedFlag();
    }

    /**
     * True while the stored has-accelerated flag is false; null without a SensorsDataBean, so
     * callers can fall back to LocalePrefs.
     */
    @Nullable
    public static Boolean isNotAcceleratedFlag() {
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = currentSensorsData();
        if (data == null) {
            return null;
        }
        return !data.getHasAccelerated();
    }

    @Nullable
    public static Boolean isNotOrderedFlag() {
        com.zx.a2_melvatec.core.bean.SensorsDataBean data = currentSensorsData();
        if (data == null) {
            return null;
        }
        return !data.getHasOrdered();
    }

    /**
     * The membership type is re-resolved only when one is given, so a type remembered from the
     * membership page can replace it; an empty type or package is left out, and the channel id is
     * sent as its display name.
     */
    public static JSONObject buildPaymentProps(@Nullable String orderId, @Nullable String promotionName,
            @Nullable String membershipType, @Nullable String membershipPackage, @Nullable Number paymentAmount,
            @Nullable String currency, @Nullable String paymentChannelId, @Nullable Boolean isFirstTime) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "order_id", orderId);
        putIfPresent(props, "promotion_name", promotionName);
        putIfPresent(props, "membership_type", AppUtils.isEmpty(membershipType) ? null : resolveMembershipType(membershipType));
        putIfPresent(props, "membership_package", AppUtils.isEmpty(membershipPackage) ? null : membershipPackage);
        putIfPresent(props, "payment_amount", paymentAmount);
        putIfPresent(props, "currency", currency);
        putIfPresent(props, "payment_method", mapPayMethod(paymentChannelId));
        putIfPresent(props, "is_first_time", isFirstTime);
        return props;
    }

    public static void putGpsRegion(@NonNull JSONObject props) {
        String region = LocationRegionState.getRegion();
        putIfPresent(props, "gps_region", region);
    }

    public static void reportAccelResultWithReason(boolean isSuccess, @Nullable String failReason) {
        // Failures are skipped while a session is live; the snapshot is recorded before the
        // tryStartOnce check, so pending line data is kept even when that check stops the event.
        if (shouldSkipFailureReport(isSuccess)) {
            return;
        }
        AccelSnapshot snapshot = captureAccelSnapshot();
        Boolean notAccelerated = isNotAcceleratedFlag();
        // Without a SensorsDataBean, first time is true only for a success with no stored
        // first-success time; a failure then reports false.
        snapshot.isFirstTime = notAccelerated != null ? notAccelerated : isSuccess && isFirstTimeAccel();
        VPNUtils vpnUtils = VPNUtils.Holder.INSTANCE;
        String sessionId = vpnUtils.getSessionId();
        updateAccelSnapshot(snapshot, isSuccess);
        if (!vpnUtils.tryStartOnce()) {
            return;
        }
        AccelFailPolicy.AccelFailResult result = AccelFailPolicy.resolve(isSuccess, failReason, null);
        String stageDetail = AccelFailPolicy.failureDetail(isSuccess, AccelFailMilestone.forReport(isSuccess, failReason));
        String failureDetail;
        // The assignment inside the condition runs only for a success, because || stops at a
        // failure; a success with an empty success detail falls back to stageDetail, as every
        // failure does.
        if (!isSuccess || TextUtils.isEmpty(failureDetail = vpnUtils.getSuccessDetail())) {
            failureDetail = stageDetail;
        }
        trackAccelerationResult(sessionId, snapshot.accelMode, snapshot.linePoolId, snapshot.lineConfigId,
                snapshot.gameId, snapshot.isFirstTime, snapshot.isSocialMediaAcceleration,
                snapshot.isLivePushAcceleration, isSuccess, result.failureReason, snapshot.responseTime,
                snapshot.linePoolTypeId, result.errorType, failureDetail);
        if (isSuccess) {
            vpnUtils.markSpeedConnected();
            recordFirstAccelSuccess();
        }
    }

    /**
     * Same skip, snapshot and tryStartOnce gating as reportAccelResultWithReason, but the
     * properties are built here: failure_reason and a stage-based failure_detail only on failure
     * and no failure_detail on success, with the fail detail's reason also logged.
     */
    public static void reportAccelResult(boolean isSuccess, @Nullable AccelerateFailClassifier.AccelerateFailDetail failDetail) {
        if (shouldSkipFailureReport(isSuccess)) {
            return;
        }
        AccelSnapshot snapshot = captureAccelSnapshot();
        Boolean notAccelerated = isNotAcceleratedFlag();
        snapshot.isFirstTime = notAccelerated != null ? notAccelerated : isSuccess && isFirstTimeAccel();
        VPNUtils vpnUtils = VPNUtils.Holder.INSTANCE;
        String sessionId = vpnUtils.getSessionId();
        updateAccelSnapshot(snapshot, isSuccess);
        if (!vpnUtils.tryStartOnce()) {
            return;
        }
        AccelFailPolicy.AccelFailResult result = AccelFailPolicy.resolve(isSuccess, failDetail == null ? null : failDetail.failReason, failDetail);
        String failureReason = result.failureReason;
        int errorType = result.errorType;
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_session_id", sessionId);
        putIfPresent(props, "acceleration_mode", snapshot.accelMode);
        putIfPresent(props, "line_id", snapshot.linePoolId);
        putIfPresent(props, "node_id", snapshot.lineConfigId);
        putIfPresent(props, "game_id", snapshot.gameId);
        putIfPresent(props, "is_first_time", snapshot.isFirstTime);
        putIfPresent(props, "is_social_media_acceleration", snapshot.isSocialMediaAcceleration);
        putIfPresent(props, "is_live_push_acceleration", snapshot.isLivePushAcceleration);
        putIfPresent(props, "is_success", isSuccess);
        putIfPresent(props, "response_time", snapshot.responseTime);
        putIfPresent(props, "line_pool_type_id", snapshot.linePoolTypeId);
        putIfPresent(props, "line_flow_id", resolveGameLineFlowId());
        putIfPresent(props, "error_type", errorType);
        putGpsRegion(props);
        if (!isSuccess) {
            String stage = AccelFailMilestone.forReport(false, failDetail == null ? null : failDetail.failReason);
            putIfPresent(props, "failure_reason", failureReason);
            putIfPresent(props, "failure_detail", AccelFailPolicy.failureDetail(false, stage));
            if (failDetail != null) {
                AppLogger.log("\u52a0\u901f\u8fc7\u7a0b\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519-" + failDetail.failReason);
            }
        }
        sendEvent(EVENT_ACCELERATION_RESULT, props);
        if (isSuccess) {
            vpnUtils.markSpeedConnected();
            recordFirstAccelSuccess();
        }
    }

    public static void trackAccelStartClick(@Nullable String accelMode, @Nullable String linePoolId,
            @Nullable String lineConfigId, @Nullable String gameId, @Nullable Boolean isFirstTime,
            @Nullable Boolean isLivePush, @Nullable Boolean isSocialMedia, @Nullable String linePoolTypeId,
            @Nullable String accelerationType) {
        JSONObject props = new JSONObject();
        putIfPresent(props, "acceleration_mode", accelMode);
        putIfPresent(props, "game_id", gameId);
        putIfPresent(props, "is_first_time", isFirstTime);
        putIfPresent(props, "is_live_push_acceleration", isLivePush);
        putIfPresent(props, "is_social_media_acceleration", isSocialMedia);
        putIfPresent(props, "acceleration_type", accelerationType);
        sendEvent(EVENT_ACCELERATION_START_CLICK, props);
    }

    /**
     * Mode and the two flags are read on every call; line ids only while accelFlowActive, leaving
     * pool id 0, a blank or '0' node id and pool type 0 as null; the game id only in game mode for
     * app ids above 0. Each lookup has its own try, so one failing source does not blank the
     * others.
     */
    public static AccelSnapshot captureAccelSnapshot() {
        AccelSnapshot snapshot = new AccelSnapshot();
        snapshot.accelMode = currentAccelerationMode();
        snapshot.isLivePushAcceleration = isSelectedLivePushing();
        snapshot.isSocialMediaAcceleration = isSocialMediaAcceleratedSafe();
        try {
            DefaultlineBean line = ServiceLocator.resolve(DefaultlineBean.class);
            if (line != null && accelFlowActive) {
                if (line.getLinePoolId() != 0) {
                    snapshot.linePoolId = String.valueOf(line.getLinePoolId());
                }
                String nodeId = line.getLineConfigId();
                if (isMeaningfulValue(nodeId)) {
                    snapshot.lineConfigId = nodeId.trim();
                }
                int poolType = line.getLinePoolTypeId();
                snapshot.linePoolTypeId = poolType == 0 ? null : String.valueOf(poolType);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack snapshot line: "));
        }
        try {
            if (isGameMode()) {
                com.zx.a2_melvatec.core.bean.info.SelectAPPs selected = ServiceLocator.resolve(com.zx.a2_melvatec.core.bean.info.SelectAPPs.class);
                if (selected != null && selected.getSelectApp() != null && selected.getSelectApp().getAppId() > 0) {
                    snapshot.gameId = String.valueOf(selected.getSelectApp().getAppId());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack snapshot game: "));
        }
        long startMs = VPNUtils.getInstance().getSessionStartMs();
        if (startMs > 0L) {
            long r = Math.max(0L, System.currentTimeMillis() - startMs);
            snapshot.responseTime = String.valueOf(r);
        }
        return snapshot;
    }

    /**
     * An incomplete snapshot, missing any line id, is kept only on success with a mode and a live
     * session id, merged into that session's pending snapshot so earlier ids it lacks survive. A
     * complete one on failure is ignored when its line key repeats; otherwise a failure for a
     * session whose pending snapshot has a mode updates only line fields, and anything else
     * replaces the pending snapshot with a copy.
     */
    public static void updateAccelSnapshot(AccelSnapshot snapshot, boolean isSuccess) {
        if (!isAccelSnapshotComplete(snapshot)) {
            if (!isSuccess || snapshot == null || AppUtils.isEmpty(snapshot.accelMode)) {
                return;
            }
            String sessionId = VPNUtils.getInstance().getSessionId();
            if (AppUtils.isEmpty(sessionId)) {
                return;
            }
            AccelSnapshot pending = new AccelSnapshot();
            // The existing pending snapshot is reused only for the same session; a new session
            // starts from an empty one.
            if (pendingSnapshot != null && sessionId.equals(lastAccelSessionKey)) {
                pending = pendingSnapshot;
            }
            pending.accelMode = snapshot.accelMode;
            pending.isLivePushAcceleration = snapshot.isLivePushAcceleration;
            pending.isSocialMediaAcceleration = snapshot.isSocialMediaAcceleration;
            mergeSnapshot(pending, snapshot);
            pendingSnapshot = pending;
            lastAccelSessionKey = sessionId;
            return;
        }
        // Example: last key '12|abc|3' and a failed snapshot with those three ids returns here, so
        // a repeated failure on one line leaves pending data untouched.
        if (!isSuccess && isSameLineKey(snapshot)) {
            return;
        }
        String sessionId = VPNUtils.getInstance().getSessionId();
        if (AppUtils.isEmpty(sessionId)) {
            return;
        }
        if (!isSuccess && pendingSnapshot != null && sessionId.equals(lastAccelSessionKey)
                && !AppUtils.isEmpty(pendingSnapshot.accelMode)) {
            pendingSnapshot.linePoolId = snapshot.linePoolId;
            pendingSnapshot.lineConfigId = snapshot.lineConfigId;
            pendingSnapshot.gameId = gameIdForMode(snapshot.gameId);
            pendingSnapshot.linePoolTypeId = snapshot.linePoolTypeId;
            lastLineKey = buildLineKey(pendingSnapshot);
            return;
        }
        pendingSnapshot = copySnapshot(snapshot);
        pendingSnapshot.gameId = gameIdForMode(snapshot.gameId);
        lastAccelSessionKey = sessionId;
        lastLineKey = buildLineKey(snapshot);
    }

    /**
     * False with no stored key, or when both pool and node ids are empty, so an id-less snapshot
     * does not match.
     */
    public static boolean isSameLineKey(@Nullable AccelSnapshot snapshot) {
        if (snapshot == null || AppUtils.isEmpty(lastLineKey)) {
            return false;
        }
        if (AppUtils.isEmpty(snapshot.linePoolId) && AppUtils.isEmpty(snapshot.lineConfigId)) {
            return false;
        }
        return lastLineKey.equals(buildLineKey(snapshot));
    }

    /**
     * Example: pool '12', node null and type '3' give '12||3'.
     */
    public static String buildLineKey(@NonNull AccelSnapshot snapshot) {
        return emptyIfNull(snapshot.linePoolId) + "|" + emptyIfNull(snapshot.lineConfigId) + "|" + emptyIfNull(snapshot.linePoolTypeId);
    }

    /**
     * Complete means all three line ids are non-blank and not '0'; mode and game id are not
     * checked.
     */
    public static boolean isAccelSnapshotComplete(@Nullable AccelSnapshot snapshot) {
        return snapshot != null
                && isMeaningfulValue(snapshot.linePoolId)
                && isMeaningfulValue(snapshot.lineConfigId)
                && isMeaningfulValue(snapshot.linePoolTypeId);
    }

    /**
     * Copies only meaningful line ids, so a missing id keeps the target's older value; the game id
     * is overwritten on each call, with null outside game mode.
     */
    public static void mergeSnapshot(@NonNull AccelSnapshot target, @NonNull AccelSnapshot snapshot) {
        if (isMeaningfulValue(snapshot.linePoolId)) {
            target.linePoolId = snapshot.linePoolId;
        }
        if (isMeaningfulValue(snapshot.lineConfigId)) {
            target.lineConfigId = snapshot.lineConfigId;
        }
        if (isMeaningfulValue(snapshot.linePoolTypeId)) {
            target.linePoolTypeId = snapshot.linePoolTypeId;
        }
        target.gameId = gameIdForMode(snapshot.gameId);
    }

    public static AccelSnapshot copySnapshot(@NonNull AccelSnapshot source) {
        AccelSnapshot target = new AccelSnapshot();
        target.accelMode = source.accelMode;
        target.linePoolId = source.linePoolId;
        target.lineConfigId = source.lineConfigId;
        target.gameId = source.gameId;
        target.isFirstTime = source.isFirstTime;
        target.isLivePushAcceleration = source.isLivePushAcceleration;
        target.isSocialMediaAcceleration = source.isSocialMediaAcceleration;
        target.linePoolTypeId = source.linePoolTypeId;
        target.responseTime = source.responseTime;
        return target;
    }

    /**
     * Rejects null, empty and whitespace-only text and '0' after trimming. Example: ' 0 ' gives
     * false while '05' gives true.
     */
    public static boolean isMeaningfulValue(@Nullable String value) {
        if (AppUtils.isEmpty(value)) {
            return false;
        }
        String trimmed = value.trim();
        return !trimmed.isEmpty() && !"0".equals(trimmed);
    }

    /**
     * Compares the mapped mode from currentAccelerationMode, so each call reads DataManager again.
     */
    public static boolean isGameMode() {
        String mode = currentAccelerationMode();
        return "\u6e38\u620f\u6a21\u5f0f".equals(mode) || "1".equals(mode);
    }

    /**
     * Outside game mode the id is dropped, so snapshots taken in other modes carry no game id.
     */
    @Nullable
    public static String gameIdForMode(@Nullable String gameId) {
        if (!isGameMode()) {
            return null;
        }
        return gameId;
    }

    /**
     * Only in game mode: the pool id of the first line entry with main type '3' and a non-zero
     * pool id, else null; a missing request or list gives null and an exception is logged.
     */
    @Nullable
    public static String resolveGameLineFlowId() {
        if (!"\u6e38\u620f\u6a21\u5f0f".equals(currentAccelerationMode())) {
            return null;
        }
        try {
            LineConfigRequeset request = ServiceLocator.resolve(LineConfigRequeset.class);
            java.util.List<LineConfigRequeset.LineIds> list = request == null ? null : request.getLineIds();
            if (list == null) {
                return null;
            }
            for (LineConfigRequeset.LineIds item : list) {
                if (item != null && "3".equals(item.getMainType()) && item.getLinePoolId() != 0) {
                    return String.valueOf(item.getLinePoolId());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("SensorsTrack gameLineFlowId: "));
        }
        return null;
    }

    // ---- names the screens use for the methods above ----

    /** Common properties added to every event. */
    public static JSONObject buildMembershipProps() {
        return buildCommonProperties();
    }

    public static String currentAccelMode() {
        return currentAccelerationMode();
    }

    /** The mode before a switch, read before the new one is saved. */
    public static String getSourceMode() {
        return currentAccelerationMode();
    }

    public static String getModeTitle(String netMode) {
        return mapAccelModeLabel(netMode);
    }

    public static String currentPageSource() {
        return currentSourcePage();
    }

    public static String getPageSource() {
        return currentSourcePage();
    }

    public static String mapChannelLabel(String loginType) {
        return resolveLoginMethodLabel(loginType);
    }

    public static void recordAdType(int popupType) {
        applyPopupSource(popupType);
    }

    public static void setPopupSourceByType(int popupType) {
        applyPopupSource(popupType);
    }

    public static void reportAccelFailDetail(boolean isSuccess, @Nullable AccelerateFailClassifier.AccelerateFailDetail failDetail) {
        reportAccelResult(isSuccess, failDetail);
    }

    public static void reportAccelResultDetail(boolean isSuccess, @Nullable AccelerateFailClassifier.AccelerateFailDetail failDetail) {
        reportAccelResult(isSuccess, failDetail);
    }

    public static void reportAccelHomeIfChanged() {
        trackHomePageEnter();
    }

    public static void reportMembershipPageIfChanged() {
        trackMembershipEnter();
    }

    public static void reportWelfarePageIfChanged() {
        trackWelfareEnter();
    }

    /** Forgets the last line key, so the next snapshot counts as a new line. */
    public static void resetLineTrack() {
        lastLineKey = "";
    }

    public static boolean orderInProgress = false;

    public static void setOrderInProgress(boolean inProgress) {
        orderInProgress = inProgress;
    }

    public static void trackAdExposure(AdBean.ListBean ad, Number position, String pageName) {
        trackAdBannerShow(ad, position, pageName);
    }

    public static void trackAdBannerExposure(AdBean.ListBean ad, Number position, String pageName) {
        trackAdBannerShow(ad, position, pageName);
    }

    public static void trackAdClick(AdBean.ListBean ad, Number position, String pageName, String btnName) {
        trackAdBannerClick(ad, position, pageName, btnName);
    }

    public static void trackAdClick(String source, String adFormat) {
        trackAdsClick(source, adFormat);
    }

    public static void trackBannerExposure(BannerListBean banner, Number position, String pageName) {
        trackBannerShow(banner, position, pageName);
    }

    public static void trackAppBottomTabClick(String tabName) {
        trackBottomTabClick(tabName);
    }

    public static void trackMePageFunction(String functionAreaName, String menuName) {
        trackMePageMenuClick(functionAreaName, menuName);
    }

    public static void trackModeClick(String acceleratedMode, String acceleratedModeBefore) {
        trackAccelModeClick(acceleratedMode, acceleratedModeBefore);
    }

    public static void trackObIpcnGpsClick() {
        trackObIpCnHwClickGps();
    }

    /** An H5 point: the type is the event name and the event carries its raw properties. */
    public static void trackRawEvent(String eventName, String rawProperties) {
        trackH5Event(eventName, rawProperties);
    }

    public static void trackVerificationValidation(String registerMethod, boolean isSuccess, String failureReason) {
        trackVerificationValidationDefault(registerMethod, isSuccess, failureReason);
    }

    public static void trackVerificationValidationResult(String registerMethod, boolean isSuccess,
            String failureReason, String areaCode) {
        trackVerificationCodeValidationResult(registerMethod, isSuccess, failureReason, areaCode);
    }

    /** The floating home ad was shown: reported as an events-popup show. */
    public static void trackAdsFilled(String popupId, String popupName, String pageName, String eventsId,
            String eventsName) {
        // Goes through trackEventsPopupShow, so it shares the per-popup-id dedupe key and an ad
        // and a popup with the same id suppress each other within DEDUPE_WINDOW_MS.
        trackEventsPopupShow(popupId, popupName, pageName, eventsId, eventsName);
    }

    public static void checkDevicePage(String url, String title) {
        inspectPageUrl(url, title);
    }
}
