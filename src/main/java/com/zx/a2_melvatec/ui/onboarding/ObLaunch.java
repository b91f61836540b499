/*
 * Chooses which onboarding entry a launch goes to, using the entry bean's IP region, old-user and
 * gray-hit flags together with completion and purchase flags. HOME means no onboarding screen, and
 * shouldNavigate reports false only for HOME or null.
 */
package com.zx.a2_melvatec.ui.onboarding;

import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;

public final class ObLaunch {

    public enum Target { NEW_IP, OLD_IP, DIRECT_LOCATION, NEW_OTHER, HOME }

    private ObLaunch() {}

    public static Target resolveTarget(ObEntryBean bean, boolean completedFlow, OnboardingConfig config) {
        // All three extra flags are false here, so only completedFlow can send a user to
        // DIRECT_LOCATION.
        return resolveTargetWithFlags(bean, completedFlow, config, false, false, false);
    }

    public static Target resolveTargetWithFlags(
            ObEntryBean entry, boolean completedFlow, OnboardingConfig config, boolean hasBought, boolean skipIpScore, boolean restoreBought) {
        // A missing entry bean never starts onboarding.
        if (entry == null) {
            return Target.HOME;
        }
        String ip = OnboardingConfig.normalizeCode(entry.getIpRegion());
        // The SEA4 region goes to HOME no matter what the other flags say.
        if ("SEA4".equals(ip)) {
            return Target.HOME;
        }
        boolean ipCn = "CN".equals(ip);
        if (entry.isOldUser()) {
            // Old users reach onboarding only from CN. For example, an old CN user with every flag
            // false gets OLD_IP, and setting any of completedFlow, hasBought or skipIpScore gives
            // DIRECT_LOCATION.
            if (!ipCn) {
                return Target.HOME;
            }
            if (completedFlow || hasBought || skipIpScore) {
                return Target.DIRECT_LOCATION;
            }
            return Target.OLD_IP;
        }
        if (ipCn) {
            // New CN users check restoreBought, not hasBought. For example, completedFlow false
            // and restoreBought true gives DIRECT_LOCATION.
            return (completedFlow || restoreBought) ? Target.DIRECT_LOCATION : Target.NEW_IP;
        }
        // 非大陆新用户：灰度命中时进入新人流程，否则留在首页
        if (!completedFlow && config != null && config.matchesFirstUse(false, entry.isGrayHit())) {
            return Target.NEW_OTHER;
        }
        return Target.HOME;
    }

    public static boolean shouldNavigate(Target target) {
        return target != null && target != Target.HOME;
    }
}
