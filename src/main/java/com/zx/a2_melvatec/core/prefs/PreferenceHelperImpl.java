/*
 * Stores app state as key/value entries in one private SharedPreferences file, with a getter and
 * setter bound to a fixed string key for each value and a fallback returned when the key is
 * absent. Scalars go straight into the store. Structured values are written as JSON with Gson and
 * read back by parsing the stored text on each call, through JsonParser2 or through Gson with a
 * TypeToken. BaseUserInfo and UserCacheConfigBean are also kept as instances registered in
 * ServiceLocator, which their getters return before touching the store. The per-user cache config
 * sits under a key ending in the uid read from the stored user config, so setUserConfig decides
 * what getUserCacheConfig and setUserCacheConfig work on.
 */
package com.zx.a2_melvatec.core.prefs;

import storage.PrefStringWriter;

import settings.PrefBooleanWriter;

import app.util.AppUtils;
import app.util.ServiceLocator;

import javax.inject.Inject;

import android.content.Context;
import android.content.SharedPreferences;

import json.JsonParser2;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alive.AreaMixConfig;
import com.zx.a2_melvatec.core.bean.configversion.CertificateExpire;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.info.AppUpdateInfo;
import com.zx.a2_melvatec.core.bean.info.AppUpdateTimes;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements PreferenceHelper over the single mPreferences instance. Beyond that it holds no
 * state; the only caching outside SharedPreferences' own in-memory map goes through
 * ServiceLocator. Existing data is found under these key strings, odd spellings included. A key
 * must keep one value type, because SharedPreferences getters throw ClassCastException when the
 * stored type differs.
 */
public class PreferenceHelperImpl implements PreferenceHelper {
    /**
     * Set once in the constructor and shared by every method here; all keys, including cookie
     * names, live in this one file's namespace.
     */
    private final SharedPreferences mPreferences;

    @Inject
    public PreferenceHelperImpl() {
        // The application instance must exist before this helper is injected. getSharedPreferences
        // returns one shared object per file name within a process, so separate helpers see the
        // same values and each other's pending apply() writes.
        mPreferences = MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }

    @Override
    public String getLoginAreaCode() {
        // An absent key returns the second argument. For the login fields that is an empty string,
        // so "never set" reads the same as a stored empty value.
        return mPreferences.getString("areacode", "");
    }

    @Override
    public void setLoginAreaCode(String value) {
        // String setters here go through PrefStringWriter, while many later setters open an editor
        // directly; both write to the same file and key space.
        PrefStringWriter.put(mPreferences, "areacode", value);
    }

    @Override
    public String getLoginAccount() {
        return mPreferences.getString("account", "");
    }

    @Override
    public void setLoginAccount(String value) {
        PrefStringWriter.put(mPreferences, "account", value);
    }

    @Override
    public String getLoginPassword() {
        return mPreferences.getString("password", "");
    }

    @Override
    public void setLoginPassword(String value) {
        PrefStringWriter.put(mPreferences, "password", value);
    }

    @Override
    public String getLoginMethod() {
        // Defaults to "0" rather than empty, so a fresh install reads a concrete method value;
        // getNetMode below likewise falls back to "2".
        return mPreferences.getString("method", "0");
    }

    @Override
    public void setLoginMethod(String value) {
        PrefStringWriter.put(mPreferences, "method", value);
    }

    @Override
    public String getNetMode() {
        return mPreferences.getString("mode", "2");
    }

    @Override
    public void setNetMode(String value) {
        PrefStringWriter.put(mPreferences, "mode", value);
    }

    @Override
    public String getToken() {
        // The key is the capitalised "Token"; keys are case sensitive, so "token" would be a
        // separate entry.
        return mPreferences.getString("Token", "");
    }

    @Override
    public void setToken(String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so the
        // next getToken call already sees the new value.
        mPreferences.edit().putString("Token", value).apply();
        // A blank or null token leaves has_logged_in_ever untouched. Clearing the token never
        // resets the flag; only an explicit setHasLoggedInEver(false) does.
        if (!AppUtils.isBlankOrNull(value)) {
            setHasLoggedInEver(true);          // 有 Token 即标记曾经登录过
        }
    }

    @Override
    public boolean hasLoggedInEver() {
        // Reads false on a fresh install; once setToken sets it to true, later token changes do
        // not undo it.
        return mPreferences.getBoolean("has_logged_in_ever", false);
    }

    @Override
    public void setHasLoggedInEver(boolean value) {
        PrefBooleanWriter.put(mPreferences, "has_logged_in_ever", value);
    }

    /**
     * Returns the cache config for the uid in the stored user config and keeps a single instance
     * registered in ServiceLocator. If there is no usable uid, or the registered bean already has
     * that uid, the registered bean comes back unchanged. Otherwise it parses the JSON under
     * "UserCacheConfig" + uid; for uid "42" that key is "UserCacheConfig42".
     */
    @Override
    public UserCacheConfigBean getUserCacheConfig() {
        UserCacheConfigBean userCacheConfigBean = ServiceLocator.resolve(
                UserCacheConfigBean.class
        );
        // getUserConfig() parses the "userconfig" JSON again on each call, so this check and the
        // uid read below parse it up to three times.
        if (getUserConfig() == null || AppUtils.isBlankOrNull(getUserConfig().getUid())) {
            return userCacheConfigBean;
        }
        String uid = getUserConfig().getUid();
        // This match lets repeated calls for the same user skip the store entirely.
        if (uid.equals(userCacheConfigBean.getUid())) {
            return userCacheConfigBean;
        }
        // If the key is missing, "{}" is what gets parsed. A stored copy only counts when it
        // yields a non-null bean with a non-blank uid.
        UserCacheConfigBean userCacheConfigExist = JsonParser2.parse(mPreferences.getString(
                "UserCacheConfig" + uid, "{}"), UserCacheConfigBean.class);
        if (userCacheConfigExist == null || AppUtils.isBlankOrNull(userCacheConfigExist.getUid())) {
            // The fresh bean carries only the uid. It is registered so the next call for this uid
            // returns it, but it is not written to the store; it reaches disk only through
            // setUserCacheConfig.
            userCacheConfigBean = new UserCacheConfigBean();
            userCacheConfigBean.setUid(uid);
            ServiceLocator.register(UserCacheConfigBean.class, userCacheConfigBean);
            return userCacheConfigBean;
        }
        // A stored copy replaces whatever was registered before, for example another user's bean
        // after an account switch.
        ServiceLocator.register(UserCacheConfigBean.class, userCacheConfigExist);
        return userCacheConfigExist;
    }

    /**
     * Saves only when the registered bean already belongs to the current uid. After a user switch,
     * getUserCacheConfig must run first to register that user's bean; otherwise this call returns
     * without saving. With no current uid, nothing is saved either.
     */
    @Override
    public void setUserCacheConfig(UserCacheConfigBean value) {
        if (getUserConfig() == null || AppUtils.isBlankOrNull(getUserConfig().getUid())) {
            return;
        }
        String uid = getUserConfig().getUid();
        UserCacheConfigBean cacheExist = ServiceLocator.resolve(
                UserCacheConfigBean.class
        );
        if (!uid.equals(cacheExist.getUid())) {
            return;
        }
        // The registered instance is replaced by value before the write. value is stored under the current
        // uid's key whatever uid value itself carries.
        ServiceLocator.register(UserCacheConfigBean.class, value);
        // Uses the same uid-suffixed key that getUserCacheConfig reads, e.g. "UserCacheConfig42"
        // for uid "42".
        mPreferences.edit().putString("UserCacheConfig" + uid, new Gson().toJson(value)).apply();
    }


    @Override
    public void setBaseTime(long value) {
        // basetime, calculatingtime and realtime are stored independently as longs, and each reads
        // 0 until first written.
        mPreferences.edit().putLong("basetime", value).apply();
    }

    @Override
    public long getBaseTime() {
        return mPreferences.getLong("basetime", 0);
    }

    @Override
    public void setCalculatingTime(long value) {
        mPreferences.edit().putLong("calculatingtime", value).apply();
    }

    @Override
    public long getCalculatingTime() {
        return mPreferences.getLong("calculatingtime", 0);
    }


    @Override
    public void setRealTime(long value) {
        mPreferences.edit().putLong("realtime", value).apply();
    }

    @Override
    public long getRealTime() {
        return mPreferences.getLong("realtime", 0);
    }

    @Override
    public void setPushStatus(boolean value) {
        // push_status reads true until first written, unlike most boolean keys here, which fall
        // back to false.
        PrefBooleanWriter.put(mPreferences, "push_status", value);

    }

    @Override
    public boolean getPushStatus() {
        return mPreferences.getBoolean("push_status", true);
    }

    @Override
    public void setOnboardingStatus(int value) {
        // onboarding_status is an int that reads 0 when unset. The ob_* entries that follow are
        // separate keys written one by one, and no call here keeps them consistent with it.
        mPreferences.edit().putInt("onboarding_status", value).apply();
    }

    @Override
    public int getOnboardingStatus() {
        return mPreferences.getInt("onboarding_status", 0);
    }

    @Override
    public void setObFlowStarted(boolean value) {
        PrefBooleanWriter.put(mPreferences, "ob_flow_started", value);
    }

    @Override
    public boolean isObFlowStarted() {
        return mPreferences.getBoolean("ob_flow_started", false);
    }

    @Override
    public void setObLastPage(String name) {
        // putString with null would remove the key, so null is stored as an empty string instead.
        // The getter returns "" either way, but the entry stays present.
        mPreferences.edit().putString("ob_last_page", name == null ? "" : name).apply();
    }

    @Override
    public String getObLastPage() {
        return mPreferences.getString("ob_last_page", "");
    }

    @Override
    public void setObColdStartRouted(boolean value) {
        PrefBooleanWriter.put(mPreferences, "ob_cold_start_routed", value);
    }

    @Override
    public boolean isObColdStartRouted() {
        return mPreferences.getBoolean("ob_cold_start_routed", false);
    }

    @Override
    public void setObLocationDone(boolean value) {
        PrefBooleanWriter.put(mPreferences, "ob_location_done", value);
    }

    @Override
    public boolean isObLocationDone() {
        return mPreferences.getBoolean("ob_location_done", false);
    }

    @Override
    public void setObKeepLivingMode(boolean value) {
        PrefBooleanWriter.put(mPreferences, "ob_keep_living_mode", value);
    }

    @Override
    public boolean isObKeepLivingMode() {
        return mPreferences.getBoolean("ob_keep_living_mode", false);
    }

    @Override
    public void setObRecheckLastIp(String ip) {
        // Same null-to-empty mapping as setObLastPage, so the key is never removed through this
        // setter.
        mPreferences.edit().putString("ob_recheck_last_ip", ip == null ? "" : ip).apply();
    }

    @Override
    public String getObRecheckLastIp() {
        return mPreferences.getString("ob_recheck_last_ip", "");
    }

    @Override
    public void setObRecheckLastTime(long ms) {
        mPreferences.edit().putLong("ob_recheck_last_time", ms).apply();
    }

    @Override
    public long getObRecheckLastTime() {
        // Reads 0L until the first write.
        return mPreferences.getLong("ob_recheck_last_time", 0L);
    }

    @Override
    public void setObCompletedWithInterest(boolean value) {
        PrefBooleanWriter.put(mPreferences, "ob_completed_with_interest", value);
    }

    @Override
    public boolean isObCompletedWithInterest() {
        return mPreferences.getBoolean("ob_completed_with_interest", false);
    }

    @Override
    public void setGuestVipPending(boolean value) {
        // Boolean flags like this one go through PrefBooleanWriter, and their getters fall back to
        // false.
        PrefBooleanWriter.put(mPreferences, "guest_vip_pending", value);
    }

    @Override
    public boolean isGuestVipPending() {
        return mPreferences.getBoolean("guest_vip_pending", false);
    }

    @Override
    public void setNotificationAskedAfterLogin(boolean value) {
        PrefBooleanWriter.put(mPreferences, "notification_asked_after_login", value);
    }

    @Override
    public boolean isNotificationAskedAfterLogin() {
        return mPreferences.getBoolean("notification_asked_after_login", false);
    }

    @Override
    public void setFaceVerifyStatus(boolean value) {
        // The stored key is the lowercase "faceverifystatus"; existing data is found under that
        // string, not under the method name.
        PrefBooleanWriter.put(mPreferences, "faceverifystatus", value);
    }

    @Override
    public boolean getFaceVerifyStatus() {
        return mPreferences.getBoolean("faceverifystatus", false);
    }

    @Override
    public void setPushInit(boolean value) {
        PrefBooleanWriter.put(mPreferences, "pushinit", value);
    }

    @Override
    public boolean getPushInit() {
        return mPreferences.getBoolean("pushinit", false);
    }

    @Override
    public String getInvitationCode() {
        // The key is upper case "INVITATIONCODE", so a lowercase lookup would miss it.
        return mPreferences.getString("INVITATIONCODE", "");
    }

    @Override
    public void setInvitationCode(String value) {
        PrefStringWriter.put(mPreferences, "INVITATIONCODE", value);
    }

    @Override
    public void setStartSpeedTime(long value) {
        // Stored under the short key "start"; renaming the key would drop any saved value.
        mPreferences.edit().putLong("start", value).apply();
    }

    @Override
    public long getStartSpeedTime() {
        return mPreferences.getLong("start", 0);
    }

    @Override
    public void setDeviceIdTimestamp(String value) {
        // Held as a String rather than a long, so callers parse it themselves; absent reads as "".
        PrefStringWriter.put(mPreferences, "deviceidtimestamp", value);
    }

    @Override
    public String getDeviceIdTimestamp() {
        return mPreferences.getString("deviceidtimestamp", "");
    }

    @Override
    public void setLimitTime(long value) {
        // The key is "Limit" with a capital L, and it reads 0 until written.
        mPreferences.edit().putLong("Limit", value).apply();
    }

    @Override
    public long getLimitTime() {
        return mPreferences.getLong("Limit", 0);
    }

    @Override
    public void setBuyTimestamp(long value) {
        // BuyTimestamp is separate from the "buymap" entry used by setBuyTimestampMap; writing one
        // does not touch the other.
        mPreferences.edit().putLong("BuyTimestamp", value).apply();
    }

    @Override
    public long getBuyTimestamp() {
        return mPreferences.getLong("BuyTimestamp", 0);
    }

    @Override
    public void setFireBaseToken(String value) {
        PrefStringWriter.put(mPreferences, "firebasetoken", value);
    }

    @Override
    public String getFireBaseToken() {
        return mPreferences.getString("firebasetoken", "");
    }

    @Override
    public void setBindPhone(String value) {
        // The bind* entries are plain strings, each with its own key and each reading "" when
        // unset.
        PrefStringWriter.put(mPreferences, "bindphone", value);
    }

    @Override
    public String getBindPhone() {
        return mPreferences.getString("bindphone", "");
    }

    @Override
    public void setBindMail(String value) {
        PrefStringWriter.put(mPreferences, "bindmail", value);
    }

    @Override
    public String getBindMail() {
        return mPreferences.getString("bindmail", "");
    }

    @Override
    public void setBindQQ(String value) {
        PrefStringWriter.put(mPreferences, "bindQQ", value);
    }

    @Override
    public String getBindQQ() {
        return mPreferences.getString("bindQQ", "");
    }

    @Override
    public void setBindWeChat(String value) {
        PrefStringWriter.put(mPreferences, "bindWeChat", value);
    }

    @Override
    public String getBindWeChat() {
        return mPreferences.getString("bindWeChat", "");
    }

    @Override
    public void setBindFaceBook(String value) {
        // The key's capitalisation differs from the method name, here and for the next setter;
        // keep the key strings unchanged or stored values will be lost.
        PrefStringWriter.put(mPreferences, "bindFacebook", value);
    }

    @Override
    public String getBindFaceBook() {
        return mPreferences.getString("bindFacebook", "");
    }

    @Override
    public void setBindGoogle(String value) {
        PrefStringWriter.put(mPreferences, "bindGOOGLE", value);
    }

    @Override
    public String getBindGoogle() {
        return mPreferences.getString("bindGOOGLE", "");
    }

    /**
     * Registers value first so getUserInfo returns this instance without parsing, then writes the JSON
     * copy read when nothing is registered.
     */
    @Override
    public void setUserInfo(BaseUserInfo value) {
        ServiceLocator.register(
                BaseUserInfo.class,
                value);
        mPreferences.edit().putString("userinfo", new Gson().toJson(value)).apply();
    }

    /**
     * Returns the registered instance when ServiceLocator.resolveOrCreate yields one. Otherwise it
     * parses the "userinfo" JSON ("{}" when absent) and registers whatever the parse returns, so
     * later calls skip the store. setUserInfo keeps the registered instance and the stored copy in
     * step.
     */
    @Override
    public BaseUserInfo getUserInfo() {
        BaseUserInfo userInfo = ServiceLocator.resolveOrCreate(
                        BaseUserInfo.class,
                false
                );
        if (userInfo != null) {
            return userInfo;
        }
        userInfo = JsonParser2.parse(
                mPreferences.getString("userinfo", "{}"),
                BaseUserInfo.class);
        ServiceLocator.register(
                BaseUserInfo.class,
                userInfo
        );
        return userInfo;
    }

    @Override
    public String getAdVersion() {
        return mPreferences.getString("AdVersion", "");
    }

    @Override
    public void setAdVersion(String value) {
        PrefStringWriter.put(mPreferences, "AdVersion", value);
    }

    @Override
    public void setMenuConfig(MenuBean value) {
        // Gson.toJson(null) yields the text "null", so passing null stores that literal rather
        // than removing the key.
        mPreferences.edit().putString("MenuConfig", new Gson().toJson(value)).apply();
    }

    @Override
    public MenuBean getMenuConfig() {
        // The store holds only text, so changes made to a returned MenuBean are not saved until it
        // is passed back to setMenuConfig.
        return JsonParser2.parse(mPreferences.getString("MenuConfig", "{}"), MenuBean.class);
    }

    @Override
    public void setLineConfigVersion(String value) {
        PrefStringWriter.put(mPreferences, "configversion", value);
    }

    @Override
    public String getLineConfigVersion() {
        // When unset, this reads Constants.versionText rather than an empty string, so a fresh
        // install starts from the built-in version text.
        return mPreferences.getString("configversion", Constants.versionText);
    }

    @Override
    public String getIdentityType() {
        // identitytype is kept as text and falls back to "2".
        return mPreferences.getString("identitytype", "2");
    }

    @Override
    public void setIdentityType(String value) {
        PrefStringWriter.put(mPreferences, "identitytype", value);
    }

    @Override
    public void setHostIp(String value) {
        PrefStringWriter.put(mPreferences, "hostip", value);
    }

    @Override
    public String getHostIp() {
        // Falls back to a built-in base URL. Whatever setHostIp stored is returned unchanged, with
        // no check on its form.
        return mPreferences.getString("hostip", "http://203.0.113.10/");
    }

    @Override
    public void setWebHostIp(String value) {
        PrefStringWriter.put(mPreferences, "webhostip", value);
    }

    @Override
    public String getWebHostIp() {
        // Same pattern as getHostIp, with its own built-in fallback URL.
        return mPreferences.getString("webhostip", "http://203.0.113.20:8085/");
    }

    @Override
    public void setFormIpAreaCode(String value) {
        PrefStringWriter.put(mPreferences, "ipareacode", value);
    }

    @Override
    public String getFormIpAreaCode() {
        return mPreferences.getString("ipareacode", "");
    }

    @Override
    public void setDriveCode(String value) {
        // setDriveCode writes under the key "tourist"; the key, not the method name, is what must
        // stay fixed.
        PrefStringWriter.put(mPreferences, "tourist", value);
    }

    @Override
    public String getDriveCode() {
        return mPreferences.getString("tourist", "");
    }

    @Override
    public void setUserVersionTimestamp(String value) {
        PrefStringWriter.put(mPreferences, "userVersionTimestamp", value);
    }

    @Override
    public String getUserVersionTimestamp() {
        // The three version timestamps fall back to "0" rather than "", so a caller parsing them
        // as numbers gets 0 instead of a NumberFormatException.
        return mPreferences.getString("userVersionTimestamp", "0");
    }

    @Override
    public void setMenuVersionTimestamp(String value) {
        PrefStringWriter.put(mPreferences, "MenuVersionTimestamp", value);
    }

    @Override
    public String getMenuVersionTimestamp() {
        return mPreferences.getString("MenuVersionTimestamp", "0");
    }

    @Override
    public void setBlackVersionTimestamp(String value) {
        PrefStringWriter.put(mPreferences, "BlackVersionTimestamp", value);
    }

    @Override
    public String getBlackVersionTimestamp() {
        return mPreferences.getString("BlackVersionTimestamp", "0");
    }

    @Override
    public void setLogStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "setlogstatus", value);
    }


    @Override
    public boolean getLogStatus() {
        // setlogstatus reads true until first written.
        return mPreferences.getBoolean("setlogstatus", true);
    }

    @Override
    public void setMeiQiaClientId(String value) {
        PrefStringWriter.put(mPreferences, "meiqia", value);
    }

    @Override
    public String getMeiQiaClientId() {
        return mPreferences.getString("meiqia", "");
    }

    @Override
    public void setqqGroup(String value) {
        PrefStringWriter.put(mPreferences, "qqgroup", value);
    }

    @Override
    public String getqqGroup() {
        // Falls back to a built-in link when nothing has been stored.
        return mPreferences.getString("qqgroup", "https://group.example/join?_type=wpa&qidian=true");
    }

    @Override
    public void setLanguageXiaomi(String value) {
        PrefStringWriter.put(mPreferences, "xiaomifirst", value);
    }

    @Override
    public String getLanguageXiaomi() {
        // Stored as text, not as a boolean, and it falls back to the string "true", so callers
        // must compare strings.
        return mPreferences.getString("xiaomifirst", "true");
    }

    @Override
    public void setunionid(String value) {
        PrefStringWriter.put(mPreferences, "unionid", value);
    }

    @Override
    public String getUnionid() {
        return mPreferences.getString("unionid", "");
    }

    @Override
    public void setRegionName(String value) {
        PrefStringWriter.put(mPreferences, "RegionName", value);
    }

    @Override
    public String getRegionName() {
        return mPreferences.getString("RegionName", "");
    }

    /**
     * putInt takes a primitive int, so a null value throws NullPointerException when unboxed.
     */
    @Override
    public void setRegionId(Integer value) {
        mPreferences.edit().putInt("RegionId", value).apply();
    }

    @Override
    public Integer getRegionId() {
        // An unset key reads -1, which is autoboxed into an Integer, so this getter never returns
        // null.
        return mPreferences.getInt("RegionId", -1);
    }

    @Override
    public void setHaveSeenTheAd(boolean value) {
        PrefBooleanWriter.put(mPreferences, "HaveSeenTheAd", value);
    }

    @Override
    public boolean getHaveSeenTheAd() {
        return mPreferences.getBoolean("HaveSeenTheAd", false);
    }

    @Override
    public void setGoogleUnionid(String value) {
        // Each provider-specific unionid has its own key, separate from "unionid" and
        // "realunionid"; no call here copies values between them.
        PrefStringWriter.put(mPreferences, "googleUnionid", value);
    }

    @Override
    public String getGoogleUnionid() {
        return mPreferences.getString("googleUnionid", "");
    }

    @Override
    public void setWXUnionid(String value) {
        PrefStringWriter.put(mPreferences, "wxUnionid", value);
    }

    @Override
    public String getWXUnionid() {
        return mPreferences.getString("wxUnionid", "");
    }

    @Override
    public void setQQUnionid(String value) {
        PrefStringWriter.put(mPreferences, "qqUnionid", value);
    }

    @Override
    public String getQQUnionid() {
        return mPreferences.getString("qqUnionid", "");
    }

    @Override
    public void setFacebookUnionid(String value) {
        PrefStringWriter.put(mPreferences, "facebookUnionid", value);
    }

    @Override
    public String getFacebookUnionid() {
        return mPreferences.getString("facebookUnionid", "");
    }

    @Override
    public void setRealUnionid(String value) {
        PrefStringWriter.put(mPreferences, "realunionid", value);
    }

    @Override
    public String getRealUnionid() {
        return mPreferences.getString("realunionid", "");
    }

    @Override
    public void setOrginGameLineConfig(String value) {
        // The Orgin* entries hold plain strings, kept apart from the LineConfigInfo JSON entries
        // further down; writing one does not update its parsed counterpart.
        PrefStringWriter.put(mPreferences, "OrginGameLineConfig", value);
    }

    @Override
    public String getOrginGameLineConfig() {
        return mPreferences.getString("OrginGameLineConfig", "");
    }

    @Override
    public void setOrginSocialLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "OrginSocialLineConfig", value);
    }

    @Override
    public String getOrginSocialLineConfig() {
        return mPreferences.getString("OrginSocialLineConfig", "");
    }

    @Override
    public void setOriginTiktokLineConfig(String value) {
        // The stored key starts with a lower-case "orgin" spelling that differs from the method
        // name; keep it as is.
        PrefStringWriter.put(mPreferences, "orginTikTokLineConfig", value);
    }

    @Override
    public String getOriginTiktokLineConfig() {
        return mPreferences.getString("orginTikTokLineConfig", "");
    }



    @Override
    public void setOrginGlobalLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "OrginGlobalLineConfig", value);
    }

    @Override
    public String getOrginGlobalLineConfig() {
        return mPreferences.getString("OrginGlobalLineConfig", "");
    }

    @Override
    public void setOrginGlobalSocialLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "OrginGlobalSocialLineConfig", value);
    }

    @Override
    public String getOrginGlobalSocialLineConfig() {
        return mPreferences.getString("OrginGlobalSocialLineConfig", "");
    }

    @Override
    public void setCommonGameLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "commongamelineconfig", value);
    }

    @Override
    public String getCommonGameLineConfig() {
        return mPreferences.getString("commongamelineconfig", "");
    }


    @Override
    public void setSocialLineConfig(LineConfigInfo value) {
        // The key is spelled "socaillineconfig"; existing data lives under that spelling, so
        // changing it would orphan stored configs.
        mPreferences.edit().putString("socaillineconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public LineConfigInfo getSocialLineConfig() {
        // A missing key parses "{}"; as with the other LineConfigInfo getters, the store keeps
        // only text, so changes to the result are not saved until set again.
        return JsonParser2.parse(mPreferences.getString("socaillineconfig", "{}"), LineConfigInfo.class);
    }


    @Override
    public void setVideoLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("videolineconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public LineConfigInfo getVideoLineConfig() {
        return JsonParser2.parse(mPreferences.getString("videolineconfig", "{}"), LineConfigInfo.class);
    }


    @Override
    public void setTikTokLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("tiktoklineconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public LineConfigInfo getTikTokLineConfig() {
        return JsonParser2.parse(mPreferences.getString("tiktoklineconfig", "{}"), LineConfigInfo.class);
    }


    @Override
    public void setOrginVideoLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "orginVideoLineConfig", value);
    }

    @Override
    public String getOrginVideoLineConfig() {
        return mPreferences.getString("orginVideoLineConfig", "");
    }

    @Override
    public void setGameLineConfig(LineConfigInfo value) {
        // gamelineconfig is separate from both OrginGameLineConfig and UserGameLineConfig; each
        // has its own setter.
        mPreferences.edit().putString("gamelineconfig", new Gson().toJson(value)).apply();
    }


    @Override
    public LineConfigInfo getGameLineConfig() {
        return JsonParser2.parse(mPreferences.getString("gamelineconfig", "{}"), LineConfigInfo.class);
    }


    @Override
    public void setGlobalLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("globallineconfig", new Gson().toJson(value)).apply();
    }


    @Override
    public LineConfigInfo getGlobalLineConfig() {
        return JsonParser2.parse(mPreferences.getString("globallineconfig", "{}"), LineConfigInfo.class);
    }


    @Override
    public void setGlobalSocialLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("globalsociallineconfig", new Gson().toJson(value)).apply();
    }


    @Override
    public LineConfigInfo getGlobalSocialLineConfig() {
        return JsonParser2.parse(mPreferences.getString("globalsociallineconfig", "{}"), LineConfigInfo.class);
    }

    @Override
    public void setUserGameLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("UserGameLineConfig", new Gson().toJson(value)).apply();
    }


    @Override
    public LineConfigInfo getUserGameLineConfig() {
        return JsonParser2.parse(mPreferences.getString("UserGameLineConfig", ""), LineConfigInfo.class);
    }

    @Override
    public void setUserVideoLineConfig(LineConfigInfo value) {
        mPreferences.edit().putString("UserVideoLineConfig", new Gson().toJson(value)).apply();
    }


    @Override
    public LineConfigInfo getUserVideoLineConfig() {
        return JsonParser2.parse(mPreferences.getString("UserVideoLineConfig", "{}"), LineConfigInfo.class);
    }

    @Override
    public void setUserOrginGameLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "UserOrginGameLineConfig", value);
    }

    @Override
    public String getUserOrginGameLineConfig() {
        return mPreferences.getString("UserOrginGameLineConfig", "");
    }

    @Override
    public void setUserOrginVideoLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "UserOrginVideoLineConfig", value);
    }

    @Override
    public String getUserOrginVideoLineConfig() {
        return mPreferences.getString("UserOrginVideoLineConfig", "");
    }


    @Override
    public void setOrginUserLineConfig(String value) {
        PrefStringWriter.put(mPreferences, "orginUserLineConfig", value);
    }

    @Override
    public String getOrginUserLineConfig() {
        return mPreferences.getString("orginUserLineConfig", "");
    }

    @Override
    public void setOrginAppInfos(List<String> value) {
        // Gson writes the list as a JSON array; a null list becomes the text "null".
        mPreferences.edit().putString("OrginAppInfos", new Gson().toJson(value)).apply();
    }

    @Override
    public List<String> getOrginAppInfos() {
        String json = mPreferences.getString("OrginAppInfos", "[]");
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds a List<String>. "[]" gives an empty list, a stored "null" gives null, and
        // malformed text makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
    }

    @Override
    public void setAppUpdateTimes(AppUpdateTimes value) {
        mPreferences.edit().putString("AppUpdateTimes", new Gson().toJson(value)).apply();
    }

    @Override
    public AppUpdateTimes getAppUpdateTimes() {
        return JsonParser2.parse(mPreferences.getString("AppUpdateTimes", "{}"), AppUpdateTimes.class);
    }

    @Override
    public List<PackInfoList> getPackInfoList() {
        // An unset key falls back to "[]", so this returns an empty list rather than null unless
        // "null" was stored.
        String json = mPreferences.getString("packInfo", "[]");
        return new Gson().fromJson(json, new TypeToken<List<PackInfoList>>(){}.getType());
    }

    @Override
    public void setPackInfoList(List<PackInfoList> value) {
        mPreferences.edit().putString("packInfo", new Gson().toJson(value)).apply();
    }

    @Override
    public void setAgentStatus(String value) {
        PrefStringWriter.put(mPreferences, "agentstatus", value);
    }

    @Override
    public String getAgentStatus() {
        // agentstatus is text that falls back to "false", so callers compare strings, not
        // booleans.
        return mPreferences.getString("agentstatus", "false");
    }

    @Override
    public boolean getIsBuyDialogShow() {
        return mPreferences.getBoolean("BuyDialogShow", false);
    }

    @Override
    public void setIsBuyDialogShow(boolean value) {
        PrefBooleanWriter.put(mPreferences, "BuyDialogShow", value);
    }

    @Override
    public String getThirdStatus() {
        return mPreferences.getString("thirdstatus", "");
    }

    @Override
    public void setThirdStatus(String value) {
        PrefStringWriter.put(mPreferences, "thirdstatus", value);
    }

    @Override
    public void setThirdPartyType(String value) {
        PrefStringWriter.put(mPreferences, "thirdparty", value);
    }

    @Override
    public String getThirdPartyType() {
        return mPreferences.getString("thirdparty", "");
    }

    @Override
    public void setRegistMailLimitTime(long value) {
        // The registration, binding, change-binding and reset limit times are separate long keys.
        // Each reads 0 until written, and nothing here clears them.
        mPreferences.edit().putLong("RegistMailLimit", value).apply();
    }

    @Override
    public long getRegistMailLimitTime() {
        return mPreferences.getLong("RegistMailLimit", 0);
    }

    @Override
    public void setRegistPhoneLimitTime(long value) {
        mPreferences.edit().putLong("RegistPhoneLimit", value).apply();
    }

    @Override
    public long getRegistPhoneLimitTime() {
        return mPreferences.getLong("RegistPhoneLimit", 0);
    }

    @Override
    public void setBindMailLimitTime(long value) {
        mPreferences.edit().putLong("BindMailLimit", value).apply();
    }


    @Override
    public long getBindMailLimitTime() {
        return mPreferences.getLong("BindMailLimit", 0);
    }


    @Override
    public void setBindPhoneLimitTime(long value) {
        mPreferences.edit().putLong("BindPhoneLimit", value).apply();
    }

    @Override
    public long getBindPhoneLimitTime() {
        return mPreferences.getLong("BindPhoneLimit", 0);
    }


    @Override
    public void setChangeBindMailLimitTime(long value) {
        mPreferences.edit().putLong("ChangeBindMail", value).apply();
    }

    @Override
    public long getChangeBindMailLimitTime() {
        return mPreferences.getLong("ChangeBindMail", 0);
    }


    @Override
    public void setChangeBindPhoneLimitTime(long value) {
        mPreferences.edit().putLong("ChangeBindPhone", value).apply();
    }

    @Override
    public long getChangeBindPhoneLimitTime() {
        return mPreferences.getLong("ChangeBindPhone", 0);
    }


    @Override
    public void setResetMailLimitTime(long value) {
        mPreferences.edit().putLong("ResetMailLimit", value).apply();
    }

    @Override
    public long getResetMailLimitTime() {
        return mPreferences.getLong("ResetMailLimit", 0);
    }


    @Override
    public void setResetPhoneLimitTime(long value) {
        mPreferences.edit().putLong("ResetPhoneLimit", value).apply();
    }

    @Override
    public long getResetPhoneLimitTime() {
        return mPreferences.getLong("ResetPhoneLimit", 0);
    }

    @Override
    public void setIsSetPwd(String value) {
        PrefStringWriter.put(mPreferences, "isSetPwd", value);
    }

    @Override
    public String getIsSetPwd() {
        // isSetPwd is text that falls back to "0".
        return mPreferences.getString("isSetPwd", "0");
    }

    @Override
    public void setAppVersion(String value) {
        PrefStringWriter.put(mPreferences, "appversion", value);
    }

    @Override
    public String getAppVersion() {
        return mPreferences.getString("appversion", "");
    }

    @Override
    public void setBlackConfig(String value) {
        PrefStringWriter.put(mPreferences, "BlackConfig", value);
    }

    @Override
    public String getBlackConfig() {
        return mPreferences.getString("BlackConfig", "");
    }

    @Override
    public void setAppConfig(ConfigVersionBean value) {
        // Unlike the other JSON setters, this one goes through PrefStringWriter; the stored text
        // is the same Gson JSON that getAppConfig parses.
        PrefStringWriter.put(mPreferences, "appconfig", new Gson().toJson(value));
    }

    @Override
    public ConfigVersionBean getAppConfig() {
        return JsonParser2.parse(
                mPreferences.getString(
                "appconfig", "{}"), ConfigVersionBean.class);
    }

    @Override
    public void setScanStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "scanstatus", value);
    }

    @Override
    public boolean getScanStatus() {
        return mPreferences.getBoolean("scanstatus", false);
    }

    @Override
    public void setAfChannel(String value) {
        PrefStringWriter.put(mPreferences, "AFCHANNEL", value);
    }

    @Override
    public String getAfChannel() {
        return mPreferences.getString("AFCHANNEL", "");
    }

    @Override
    public void setGiveupVipTime(long value) {
        mPreferences.edit().putLong("GiveupVipTime", value).apply();
    }

    @Override
    public long getGiveupVipTime() {
        return mPreferences.getLong("GiveupVipTime", 0);
    }

    @Override
    public void setPromotion(String value) {
        PrefStringWriter.put(mPreferences, "promotion", value);
    }

    @Override
    public String getPromotion() {
        return mPreferences.getString("promotion", "");
    }

    @Override
    public void setPaySuccessBean(String value) {
        PrefStringWriter.put(mPreferences, "paySuccessBean", value);
    }

    @Override
    public String getPaySuccessBean() {
        return mPreferences.getString("paySuccessBean", "");
    }

    @Override
    public void setNavigationStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "navigationstatus", value);
    }

    @Override
    public boolean getNavigationStatus() {
        return mPreferences.getBoolean("navigationstatus", false);
    }

    @Override
    public void setLocalDnsStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "localdnsstatus", value);
    }

    @Override
    public boolean getLocalDnsStatus() {
        return mPreferences.getBoolean("localdnsstatus", false);
    }

    @Override
    public void setExceptionStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "exceptionstatus", value);
    }

    @Override
    public boolean getExceptionStatus() {
        return mPreferences.getBoolean("exceptionstatus", false);
    }

    @Override
    public void setBindAwardImage(String value) {
        PrefStringWriter.put(mPreferences, "bindawardimage", value);
    }

    @Override
    public String getBindAwardImage() {
        return mPreferences.getString("bindawardimage", "");
    }

    @Override
    public void setBindAwardStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "bindawardstatus", value);
    }

    @Override
    public boolean getBindAwardStatus() {
        return mPreferences.getBoolean("bindawardstatus", false);
    }

    @Override
    public void setStatusSpeed(boolean value) {
        PrefBooleanWriter.put(mPreferences, "statusspeed", value);
    }

    @Override
    public boolean getStatusSpeed() {
        return mPreferences.getBoolean("statusspeed", false);
    }

    @Override
    public void setCertificateExpire(CertificateExpire value) {
        mPreferences.edit().putString("certificateexpire", new Gson().toJson(value)).apply();
    }

    @Override
    public CertificateExpire getCertificateExpire() {
        // A missing key parses "{}", the same fallback used by the other bean getters below.
        return JsonParser2.parse(
                mPreferences.getString("certificateexpire", "{}"), CertificateExpire.class);
    }

    @Override
    public void setDefaultlineBean(DefaultlineBean value) {
        mPreferences.edit().putString("defaultbean", new Gson().toJson(value)).apply();
    }

    @Override
    public DefaultlineBean getDefaultlineBean() {
        return JsonParser2.parse(mPreferences.getString("defaultbean", "{}"), DefaultlineBean.class);
    }

    @Override
    public void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> value) {
        mPreferences.edit().putString("defaultlinelist", new Gson().toJson(value)).apply();
    }

    @Override
    public List<SocksDefaultListBean.LineListBean> getDefaultlineBeanList() {
        String json = mPreferences.getString("defaultlinelist", "[]");
        // The TypeToken carries the nested LineListBean element type so Gson builds those objects
        // instead of generic maps; "[]" gives an empty list.
        return new Gson().fromJson(json, new TypeToken<List<SocksDefaultListBean.LineListBean>>(){
        }.getType());
    }

    @Override
    public void setSocksUserConfig(BaseUserInfo.SocksUserBean value) {
        mPreferences.edit().putString("socketuser", new Gson().toJson(value)).apply();
    }

    @Override
    public BaseUserInfo.SocksUserBean getSocksUserConfig() {
        // The key is "socketuser", which is not derived from the method name.
        return JsonParser2.parse(
                mPreferences.getString("socketuser", "{}"), BaseUserInfo.SocksUserBean.class);
    }

    /**
     * The uid inside this JSON chooses the per-user cache config key. Storing a different uid
     * makes getUserCacheConfig load or create that user's bean on its next call, and
     * setUserCacheConfig ignores writes until that happens.
     */
    @Override
    public void setUserConfig(BaseUserInfo.UserParamBean value) {
        mPreferences.edit().putString("userconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public BaseUserInfo.UserParamBean getUserConfig() {
        // getUserCacheConfig and setUserCacheConfig call this several times per call, and each
        // call parses the stored text again.
        return JsonParser2.parse(
                mPreferences.getString("userconfig", "{}"), BaseUserInfo.UserParamBean.class);
    }

    @Override
    public void setOnclickStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "onclick_status", value);
    }

    @Override
    public boolean getOnclickStatus() {
        return mPreferences.getBoolean("onclick_status", false);
    }

    @Override
    public void setOnclickBuyDialogStatus(boolean value) {
        PrefBooleanWriter.put(mPreferences, "onclickbuystatus", value);
    }

    @Override
    public boolean getOnclickBuyDialogStatus() {
        return mPreferences.getBoolean("onclickbuystatus", false);
    }

    @Override
    public void setIsExist(int value) {
        mPreferences.edit().putInt("isexist", value).apply();
    }

    @Override
    public int getIsExist() {
        return mPreferences.getInt("isexist", 0);
    }

    @Override
    public void setIsEditNickName(int value) {
        mPreferences.edit().putInt("isexistnickname", value).apply();
    }

    @Override
    public int getIsEditNickName() {
        return mPreferences.getInt("isexistnickname", 0);
    }

    @Override
    public void setIsVerifyOnline(int value) {
        mPreferences.edit().putInt("isVerifyOnline", value).apply();
    }

    @Override
    public int getIsVerifyOnline() {
        // Falls back to -1 rather than 0, so an unset value is distinguishable from a stored 0.
        return mPreferences.getInt("isVerifyOnline", -1);
    }

    @Override
    public long getFreeAccelExpireSeconds() {
        // The three free_accel_* values are written independently; clearFreeAccelCountdown removes
        // all three together.
        return mPreferences.getLong("free_accel_expire_seconds", 0);
    }

    @Override
    public void setFreeAccelExpireSeconds(long value) {
        mPreferences.edit().putLong("free_accel_expire_seconds", value).apply();
    }

    @Override
    public long getFreeAccelStartWallMs() {
        return mPreferences.getLong("free_accel_start_wall_ms", 0);
    }

    @Override
    public void setFreeAccelStartWallMs(long value) {
        mPreferences.edit().putLong("free_accel_start_wall_ms", value).apply();
    }

    @Override
    public long getFreeAccelExpireTimestamp() {
        return mPreferences.getLong("free_accel_expire_timestamp", 0);
    }

    @Override
    public void setFreeAccelExpireTimestamp(long value) {
        mPreferences.edit().putLong("free_accel_expire_timestamp", value).apply();
    }

    @Override
    public void clearFreeAccelCountdown() {
        // The three removals share one editor and one apply(), so readers never see only some of
        // them gone; afterwards each of the three getters returns 0.
        mPreferences.edit()
                .remove("free_accel_expire_seconds")
                .remove("free_accel_start_wall_ms")
                .remove("free_accel_expire_timestamp")
                .apply();
    }

    @Override
    public void setCookie(String name, String cookie) {
        // Cookie names are used directly as keys in the same file, so a name equal to another key
        // here, such as "account", would read and write that same entry.
        PrefStringWriter.put(mPreferences, name, cookie);
    }

    @Override
    public String getCookie(String name) {
        return mPreferences.getString(name, "");
    }

    @Override
    public void setUserFaceSelectMap(Map<String, Boolean> value) {
        mPreferences.edit().putString("FaceSelectMap", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<String, Boolean> getUserFaceSelectMap() {
        // The fallback starts with a space, which Gson skips, so an unset key yields a one-entry
        // map of "0" to false rather than an empty map.
        String json = mPreferences.getString("FaceSelectMap", " {\"0\":false}");
        return new Gson().fromJson(json, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    @Override
    public void setBuyTimestampMap(Map<Long, String> value) {
        mPreferences.edit().putString("buymap", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<Long, String> getBuyTimestampMap() {
        // Gson turns the JSON object names into Long keys, so the fallback gives one entry, 0
        // mapped to "". A stored name that is not a number makes Gson throw JsonSyntaxException.
        String json = mPreferences.getString("buymap", "{\"0\":\"\"}");
        return new Gson().fromJson(json, new TypeToken<Map<Long, String>>() {
        }.getType());
    }

    @Override
    public void setAppInfos(List<AppUpdateInfo.Infos> value) {
        mPreferences.edit().putString("appinfos", new Gson().toJson(value)).apply();
    }

    @Override
    public List<AppUpdateInfo.Infos> getAppInfos() {
        String json = mPreferences.getString("appinfos", "[]");
        return new Gson().fromJson(json, new TypeToken<List<AppUpdateInfo.Infos>>(){}.getType());
    }

    @Override
    public void setBannerScaleList(List<Integer> value) {
        mPreferences.edit().putString("bannerscale", new Gson().toJson(value)).apply();
    }

    @Override
    public List<Integer> getBannerScaleList() {
        // The banner, default and use scale lists each have their own key and fall back to an
        // empty list.
        String json = mPreferences.getString("bannerscale", "[]");
        return new Gson().fromJson(json, new TypeToken<List<Integer>>(){}.getType());
    }

    @Override
    public void setDefaultScaleList(List<Integer> value) {
        mPreferences.edit().putString("defaultscale", new Gson().toJson(value)).apply();
    }

    @Override
    public List<Integer> getDefaultScaleList() {
        String json = mPreferences.getString("defaultscale", "[]");
        return new Gson().fromJson(json, new TypeToken<List<Integer>>(){}.getType());
    }

    @Override
    public void setUseScaleList(List<Integer> value) {
        mPreferences.edit().putString("usescale", new Gson().toJson(value)).apply();
    }

    @Override
    public List<Integer> getUseScaleList() {
        String json = mPreferences.getString("usescale", "[]");
        return new Gson().fromJson(json, new TypeToken<List<Integer>>(){}.getType());
    }

    @Override
    public void setApplyApp(Map<String, String> value) {
        mPreferences.edit().putString("applyapp", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<String, String> getApplyApp() {
        String json = mPreferences.getString("applyapp", "{}");
        // Falls back to "{}", giving an empty map when unset.
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
    }

    @Override
    public void setVersionAppConfig(Map<String, AreaMixConfig> value) {
        mPreferences.edit().putString("versionappconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<String, AreaMixConfig> getVersionAppConfig() {
        String json = mPreferences.getString("versionappconfig", "{}");
        return new Gson().fromJson(json, new TypeToken<Map<String, AreaMixConfig>>(){}.getType());
    }


    @Override
    public void setAreaAppConfig(Map<Integer, Map<Integer, AreaMixConfig>> value) {
        mPreferences.edit().putString("areaappconfig", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<Integer, Map<Integer, AreaMixConfig>> getAreaAppConfig() {
        String json = mPreferences.getString("areaappconfig", "{}");
        // Both map levels are keyed by Integer; Gson writes those keys as JSON strings and parses
        // them back, so {"1":{"2":{...}}} becomes outer key 1 holding inner key 2.
        return new Gson().fromJson(json, new TypeToken<Map<Integer, Map<Integer, AreaMixConfig>>>(){}.getType());
    }

    @Override
    public void setCachePwd(Map value) {
        // Takes a raw Map, so Gson serialises whatever key and value types are passed. getCachePwd
        // reads it back as Map<Integer, String>, so the keys must be numeric text for that parse
        // to succeed.
        mPreferences.edit().putString("cachePwd", new Gson().toJson(value)).apply();
    }

    @Override
    public Map<Integer, String> getCachePwd() {
        String json = mPreferences.getString("cachePwd", "{}");
        // Gson returns null for empty input, so when AppUtils.isBlankOrNull accepts the stored
        // text an empty HashMap is returned instead of parsing.
        if (AppUtils.isBlankOrNull(json)) {
            return new HashMap<>();
        }
        return new Gson().fromJson(
                json, new TypeToken<Map<Integer, String>>(){}.getType());
    }

    @Override
    public void setUnionName(String value) {
        PrefStringWriter.put(mPreferences, "unionname", value);
    }

    @Override
    public String getUnionName() {
        return mPreferences.getString("unionname", "");
    }

    @Override
    public HashSet<Integer> getNeedCloseAd() {
        String json = mPreferences.getString("needclosead", "[]");
        // Asking for a HashSet makes Gson build one, matching the declared return type; duplicate
        // numbers in the stored array collapse to a single element.
        return new Gson().fromJson(json, new TypeToken<HashSet<Integer>>(){}.getType());
    }

    @Override
    public void setNeedCloseAd(HashSet<Integer> value) {
        mPreferences.edit().putString("needclosead", new Gson().toJson(value)).apply();
    }

    @Override
    public void setOpenId(String value) {
        PrefStringWriter.put(mPreferences, "open_id", value);
    }

    @Override
    public String getOpenId() {
        return mPreferences.getString("open_id", "");
    }

    @Override
    public void setUserName(String value) {
        PrefStringWriter.put(mPreferences, "username", value);
    }

    @Override
    public String getUserName() {
        return mPreferences.getString("username", "");
    }

    @Override
    public void setZhiLianInstall(boolean value) {
        // The key is spelled "zhiian_install", which differs from the method name; existing values
        // are stored under this spelling.
        PrefBooleanWriter.put(mPreferences, "zhiian_install", value);
    }

    @Override
    public boolean getZhiLianInstall() {
        return mPreferences.getBoolean("zhiian_install", false);
    }

}
