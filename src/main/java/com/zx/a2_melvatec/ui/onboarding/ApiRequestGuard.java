/*
 * Decides whether a main-site request should be tracked while a prepay token is stored, by
 * matching the URL's path and reading two shared flags. A pay URL consumes the one-shot
 * PendingNotice.pendingFlag, and a login URL follows OVERSEAS_REQUEST. A tracked login or register
 * call also raises VipBindHelper.pendingVipGrant.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * 判断引导预付期间的主站请求是否需要跟踪。
 */
public final class ApiRequestGuard {

    /**
     * Volatile because setLoginFlag writes it and URL checks read it across threads; it starts
     * true, so login requests are tracked until a login type is set.
     */
    public static volatile boolean OVERSEAS_REQUEST = true;

    private ApiRequestGuard() {
    }

    /** 仅在存在预付 token 时判断 */
    public static boolean shouldTrackRequest(String url) {
        if (url == null || !ObPrepayStore.hasToken()) {
            return false;
        }
        boolean track;
        if (url.contains("/zf/googlePlay/pay")) {
            // Reading the flag and then clearing it means one setting of the flag lets at most one
            // pay request be tracked.
            track = PendingNotice.pendingFlag;
            PendingNotice.pendingFlag = false;
        } else if (url.endsWith("/user/login")) {
            track = OVERSEAS_REQUEST;
        } else {
            track = url.endsWith("/user/register") || url.endsWith("/userThirdParty/verifyUserThirdParty")
                    || url.endsWith("/userThirdParty/thirdPartyBindUserInfo");
        }
        // Pay URLs reach this only if they also end in a login or register path, so a tracked
        // payment alone does not raise the grant flag.
        if (track && isLoginOrRegisterUrl(url)) {
            VipBindHelper.pendingVipGrant = true;
        }
        return track;
    }

    public static boolean isGooglePayRequest(String url) {
        return url != null && url.contains("/zf/googlePlay/pay");
    }

    /**
     * Unlike shouldTrackRequest there is no null check here, so a null url throws
     * NullPointerException.
     */
    public static boolean isLoginOrRegisterUrl(String url) {
        if (url.endsWith("/user/login")) {
            return OVERSEAS_REQUEST;
        }
        return url.endsWith("/user/register") || url.endsWith("/userThirdParty/verifyUserThirdParty")
                || url.endsWith("/userThirdParty/thirdPartyBindUserInfo");
    }

    public static void setLoginFlag(String loginType) {
        // 仅 "2" 时不跟踪登录请求
        OVERSEAS_REQUEST = !"2".equals(loginType);
    }
}
