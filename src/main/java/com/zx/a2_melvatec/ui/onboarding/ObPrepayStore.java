/*
 * Persists the prepay identity (token, numeric user id and uid) in the app's shared preferences
 * under three fixed keys. saveIdentity writes all three only for a non-blank token and a positive
 * user id; loadIdentity rebuilds the bean only while a token exists; clearPrepay removes all
 * three. hasToken is the test for whether a prepay session exists. Writes use apply(), which saves
 * to disk asynchronously but is visible at once to later reads in the process.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.onboarding.ObPrepayIdentityBean;

/**
 * 引导预下单身份信息的本地存储。
 */
public final class ObPrepayStore {

    public static final String KEY_PREPAY_TOKEN = "ob_prepay_token";
    public static final String KEY_PREPAY_USER_ID = "ob_prepay_user_id";
    public static final String KEY_PREPAY_UID = "ob_prepay_uid";

    private ObPrepayStore() {
    }

    public static SharedPreferences prefs() {
        // Each call looks up the preferences through the application singleton, so the application
        // must already exist.
        return MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }

    public static String getPrepayToken() {
        return prefs().getString(KEY_PREPAY_TOKEN, "");
    }

    public static String getPrepayUid() {
        return prefs().getString(KEY_PREPAY_UID, "");
    }

    public static String getUserIdText() {
        long userId = prefs().getLong(KEY_PREPAY_USER_ID, 0);
        // An absent, zero or negative stored id gives null rather than "0".
        return userId > 0 ? Long.toString(userId) : null;
    }

    public static boolean hasToken() {
        return !AppUtils.isBlankOrNull(getPrepayToken());
    }

    public static ObPrepayIdentityBean loadIdentity() {
        if (!hasToken()) {
            return null;
        }
        ObPrepayIdentityBean bean = new ObPrepayIdentityBean();
        bean.setPrepayToken(getPrepayToken());
        // The user id is stored as a long here, with 0 when the key is missing.
        bean.setUserId(prefs().getLong(KEY_PREPAY_USER_ID, 0));
        bean.setUid(getPrepayUid());
        return bean;
    }

    public static void saveIdentity(ObPrepayIdentityBean identity) {
        // An invalid identity writes nothing, so any previously saved values stay in place.
        if (identity == null || AppUtils.isBlankOrNull(identity.getPrepayToken()) || identity.getUserId() <= 0) {
            return;
        }
        // A null uid is stored as "", which is the same default getPrepayUid returns for a missing
        // key.
        prefs().edit()
                .putString(KEY_PREPAY_TOKEN, identity.getPrepayToken())
                .putLong(KEY_PREPAY_USER_ID, identity.getUserId())
                .putString(KEY_PREPAY_UID, identity.getUid() == null ? "" : identity.getUid())
                .apply();
    }

    public static void clearPrepay() {
        prefs().edit()
                .remove(KEY_PREPAY_TOKEN)
                .remove(KEY_PREPAY_USER_ID)
                .remove(KEY_PREPAY_UID)
                .apply();
    }
}
