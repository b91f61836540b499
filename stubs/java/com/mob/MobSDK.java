/*
 * Stand-in for com.mob.MobSDK (MobTech MobSDK/ShareSDK, vendor repo only). Plain stand-in: the
 * share services are absent; only the user's privacy-policy answer is kept.
 */
package com.mob;

public final class MobSDK {
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    /** Records whether the user accepted the privacy policy. */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
