/*
 * Static helpers that decide whether to open the onboarding activity in recheck mode for a
 * returning user on a domestic IP, and that keep the domestic-IP flag in sync. startOldUserRecheck
 * reloads the config and asks getSkipReason for a reason not to run; if one comes back it stores
 * the reason and clears the config instance, otherwise it sets recheckInProgress and starts the
 * activity. finishRecheck releases that lock and stores the time and the entry IP. All state is in
 * public static fields that last for the life of the process.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.CommonUtils;
import app.util.LoginState;
import app.util.ServiceLocator;

import android.app.Activity;
import android.content.Intent;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.DetectIPCN;

import log.Logger;
import event.ActivityStack;

/**
 * 老用户国内 IP 复核的入口调度，以及国内标记同步。
 */
public final class ObRecheckManager {

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private ObRecheckManager() {}

    // ── 首页复核 ──────────────────────────────────────

    /**
     * 会话内复核锁：拉起复核时置 true，复核结束时置 false。
     * 锁开着时不再拉起第二次复核。
     */
    public static boolean recheckInProgress = false;

    /** 上次记录的"不拉起复核"原因。 */
    public static String lastRecheckNote = null;

    /**
     * 是否需要启动复核：没有跳过原因即需要。
     */
    public static boolean isRecheckNeeded(OnboardingConfig config) {
        // Runs the same ordered checks as getSkipReason and keeps only whether a reason was found;
        // because those checks read global state, the answer can change between calls.
        return getSkipReason(config) == null;
    }

    /** 会话标记：本次引导已进首页，之后不再复核。 */
    public static boolean firstPageReached = false;

    /** 标记本次引导已进首页。 */
    public static void markFirstPageReached() {
        // Once set, getSkipReason stops at its first check for the rest of the process; nothing
        // shown sets it back.
        firstPageReached = true;
    }

    /**
     * 是否跳过本次老用户国内 IP 复核。返回非 null 表示不复核，值为跳过原因；返回 null 表示应复核。
     * <p><b>不拉起复核的情况</b>：
     * <ul>
     *   <li>本次引导已进首页（{@code firstPageReached = true}）；</li>
     *   <li>配置不可用；</li>
     *   <li>{@code ObEntryHolder} 中没有本次入口结果；</li>
     *   <li>审核模式；</li>
     *   <li>老用户但 IP 不在国内；</li>
     *   <li>配置要求国内 IP 但 IP 不在国内；</li>
     *   <li>已进入过首次引导；</li>
     *   <li>老用户身份与配置要求不符；</li>
     *   <li>引导页仍存在。</li>
     * </ul>
     */
    public static String getSkipReason(OnboardingConfig currentConfig) {
        // 1. 本次引导已进首页
        if (firstPageReached) {
            // Checks run in a fixed order and the first match is returned, so the stored reason is
            // always the earliest one that fails.
            return "本次引导已进首页";
        }

        OnboardingConfig cfg = currentConfig;
        if (cfg == null) {
            return "配置不可用";
        }

        // 2. 没有本次入口结果
        ObEntryHolder holder = ServiceLocator.resolve(ObEntryHolder.class);
        // The holder is only resolved here, not created, so the recheck is skipped when no entry
        // was stored this session; isCnIp differs by using resolveOrCreate.
        if (holder == null || !holder.hasEntry() || holder.getEntry() == null) {
            return "本次没有入口结果";
        }

        // 3. 审核模式
        if (holder.getEntry().isReviewMode()) {
            return "审核模式";
        }

        // 4. 老用户但 IP 不在国内
        boolean isCn = "CN".equals(OnboardingConfig.normalizeCode(holder.getEntry().getIpRegion()));
        // The region is normalized and compared with CN. A returning user outside CN is skipped
        // even when the config does not require CN, while a new user outside CN is skipped only by
        // the next check.
        if (holder.isOldUser() && !isCn) {
            return "老用户IP不在国内";
        }

        // 5. 配置要求国内 IP 但 IP 不在国内
        if (cfg.isCnRequired() && !isCn) {
            return "不是国内IP";
        }

        // 6. 已走过首次引导
        DataManager dm = MelvaTecApplication.getDataManager();
        // A null data manager does not block the recheck; only a recorded start of the first
        // onboarding flow does.
        if (dm != null && dm.isObFlowStarted()) {
            return "已进入过首次引导";
        }

        // 7. 老用户身份与配置要求不符
        if (holder.isOldUser() != cfg.isOldUser()) {
            // Returning-user status must equal the config's in both directions: a new user is
            // skipped when the config targets returning users, and the reverse.
            return "不是配置要求的老用户 oldUser=" + holder.isOldUser();
        }

        // 8. 引导页仍存在（防重入）
        if (ActivityStack.getInstance().findActivity(OnboardingActivity.class) != null) {
            // Prevents a second onboarding activity from starting while one is still on the
            // activity stack.
            return "引导页还在";
        }

        return null;
    }

    // ── 老用户国内 IP 复核入口 ─────────────────────────────

    /**
     * 拉起老用户国内 IP 复核（{@link OnboardingActivity}）。
     * 有跳过原因时只记录原因并释放配置实例。
     */
    public static void startOldUserRecheck(Activity current) {
        if (current == null || current.isFinishing()) {
            return;
        }
        // 会话锁：已在复核中 → 不再拉起
        if (recheckInProgress) {
            return;
        }
        // The config is reloaded on every call so the decision uses current settings; when
        // skipping, the instance is cleared again.
        OnboardingConfig currentConfig = OnboardingConfig.reload(current);
        String skipReason = getSkipReason(currentConfig);
        // Only a change in reason is stored, so lastRecheckNote always holds the latest skip
        // reason seen since the last launch.
        if (skipReason != null) {
            // 不拉起复核：仅当跳过原因变化才更新记录
            if (!skipReason.equals(lastRecheckNote)) {
                lastRecheckNote = skipReason;
            }
            OnboardingConfig.clearInstance();
            return;
        }
        recheckInProgress = true;       // 上锁：本会话复核启动
        // Clearing the note means the same skip reason will be stored again after this recheck.
        lastRecheckNote = null;
        OnboardingLog.logMessage("拉起老用户国内IP复核");
        Intent intent = new Intent(current, OnboardingActivity.class);
        // The mode is passed as the enum constant's name string under the ob_mode extra.
        intent.putExtra("ob_mode", ObEntryMode.OLD_USER_RECHECK.name());
        current.startActivity(intent);
    }

    /**
     * 老用户国内 IP 复核结束。
     * - 释放锁（{@link #recheckInProgress}=false）；
     * - 记录复核时间（{@link DataManager#setObRecheckLastTime(long)}）；
     * - 记录入口结果 IP（{@link DataManager#setObRecheckLastIp(String)}）。
     */
    public static void finishRecheck() {
        // Releasing the lock lets a later startOldUserRecheck run again. The stored IP changes
        // only when an entry exists; otherwise the previous IP remains.
        recheckInProgress = false;
        DataManager dm = MelvaTecApplication.getDataManager();
        dm.setObRecheckLastTime(System.currentTimeMillis());
        ObEntryHolder holder = ServiceLocator.resolve(ObEntryHolder.class);
        if (holder != null && holder.getEntry() != null) {
            dm.setObRecheckLastIp(holder.getEntry().getIp());
        }
    }

    /** 记录本次复核时间。 */
    public static void markRecheckTime() {
        // Records only the time, leaving the lock and the stored IP as they are, unlike
        // finishRecheck.
        MelvaTecApplication.getDataManager().setObRecheckLastTime(System.currentTimeMillis());
    }

    /**
     * 是否处于有账号的会话：未登出、账号不为空或曾经登录过。
     */
    public static boolean hasAccountSession() {
        DataManager dm = MelvaTecApplication.getDataManager();
        if (dm == null) {
            return false;
        }
        // Any of three signals is enough: still logged in, a stored account name, or a past login.
        // For example, a logged-out user with an empty account name but a past login still returns
        // true.
        if (!LoginState.isLoggedOut()) {
            return true;
        }
        if (!CommonUtils.isEmpty(dm.getLoginAccount())) {
            return true;
        }
        return dm.hasLoggedInEver();
    }

    // ── 国内 IP 标记 ─────────────

    /**
     * 按 IP 地区写入国内标记并发布事件。
     */
    public static void updateCnFlag(String ipRegion) {
        Logger.i(ipRegion);
        DetectIPCN detectIpCn = ServiceLocator.resolve(DetectIPCN.class);
        // Without the DetectIPCN service, nothing is stored, posted or logged to the onboarding
        // log.
        if (detectIpCn == null) {
            return;
        }
        // A region that does not normalize to CN posts false, so this call can switch the flag off
        // as well as on.
        boolean setCN = "CN".equals(OnboardingConfig.normalizeCode(ipRegion));
        detectIpCn.setCNAndPost(setCN);
        OnboardingLog.logMessage("入口同步国内标记 cn=" + setCN + " ipRegion=" + ipRegion);
    }

    /**
     * 当前 IP 是否在国内：先看国内标记，再看本次入口结果。
     */
    public static boolean isCnIp() {
        DetectIPCN detectIpCn = ServiceLocator.resolve(DetectIPCN.class);
        // A true stored flag is enough; when it is false, the current entry's region is checked,
        // so either source alone can report CN.
        if (detectIpCn != null && detectIpCn.isCN()) {
            return true;
        }
        // Without an entry the answer is false, even though the holder is resolved or created
        // here.
        ObEntryHolder holder = ServiceLocator.resolveOrCreate(ObEntryHolder.class, true);
        return holder != null && holder.getEntry() != null
                && "CN".equals(OnboardingConfig.normalizeCode(holder.getEntry().getIpRegion()));
    }
}
