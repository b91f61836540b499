/*
 * Tracks, in static state, whether a prepaid purchase was bound to the account after login, and
 * shows the matching dialog. handleLoginResult reads the ObMerge or ObMergeTip from a login. A
 * merge clears the prepay token and may record a success; a tip with one of two failure codes
 * records a failure; both then try showResultDialog. Server errors reach handleBindException,
 * which acts only after markPendingVipGrant. Recorded results are one-shot flags that the show
 * methods clear, and a token plus code pair suppresses repeated failure dialogs.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.SensorTracker;
import app.util.IntentNavigator;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.onboarding.ObMerge;
import com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;

/**
 * ob模块：权益绑定状态管理
 */
public final class VipBindHelper {
    /**
     * These server codes are handled as bind failures. With ALREADY_BOUND, the dialog's confirm
     * button also leads to login.
     */
    public static final int CODE_ALREADY_BOUND = 11153;
    public static final int CODE_BIND_FAILED = 11154;

    /**
     * Armed by markPendingVipGrant and cleared by handleLoginResult or handleBindException, so one
     * arming handles at most one exception.
     */
    public static volatile boolean pendingVipGrant;
    /**
     * One-shot flags for a success or failure result waiting to be shown. The show methods clear
     * them when they display the dialog.
     */
    public static volatile boolean vipGrantSuccess;
    public static volatile boolean bindFailedPending;
    public static volatile int bindFailedCode;
    /**
     * Token and code of the last failure shown, used to skip repeats. clearBindState resets both.
     */
    public static volatile String lastBindKey;
    public static volatile int lastBindCode;

    private VipBindHelper() {
    }

    public static void handleLoginMerge(ObMerge merge) {
        handleLoginResult(merge, null);
    }

    /**
     * pendingVipGrant is cleared first, so a later exception is not also handled as a bind
     * failure.
     */
    public static void handleLoginResult(ObMerge merge, ObMergeTip mergeTip) {
        pendingVipGrant = false;
        // Nothing happens without a prepay token. Only the merge branch clears the token.
        if (!ObPrepayStore.hasToken()) {
            return;
        }
        if (merge != null) {
            ObPrepayStore.clearPrepay();
            MelvaTecApplication.getDataManager().setGuestVipPending(false);
            // Any positive vipSeconds counts as success. Zero still removes the token but shows
            // nothing.
            if (merge.getVipSeconds() > 0L) {
                OnboardingLog.logMessage("登录领取成功"
                        + " vipSeconds=" + merge.getVipSeconds()
                        + " exclusiveSeconds=" + merge.getExclusiveSeconds()
                        + " orderCount=" + merge.getOrderCount()
                        + " signCount=" + merge.getSignCount());
                vipGrantSuccess = true;
                bindFailedPending = false;
                showResultDialog(true);
            } else {
                vipGrantSuccess = false;
                bindFailedPending = false;
                OnboardingLog.logMessage("登录领取没有权益"
                        + "，已移除预购令牌"
                        + " vipSeconds=" + merge.getVipSeconds()
                        + " orderCount=" + merge.getOrderCount()
                        + " signCount=" + merge.getSignCount());
            }
            return;
        }
        // Only the two failure codes show a dialog. Any other tip, or no tip, keeps the token for
        // a later login.
        if (mergeTip != null && (mergeTip.getCode() == CODE_ALREADY_BOUND || mergeTip.getCode() == CODE_BIND_FAILED)) {
            // If the same token already failed with the same code, no second dialog is shown.
            if (isDuplicateBindFailure(mergeTip.getCode())) {
                OnboardingLog.logMessage("权益绑定失败已提示，跳过 code=" + mergeTip.getCode());
                return;
            }
            OnboardingLog.logMessage("权益绑定未领取 code=" + mergeTip.getCode());
            rememberBindFailure(mergeTip.getCode());
            bindFailedCode = mergeTip.getCode();
            bindFailedPending = true;
            showResultDialog(false);
            return;
        }
        OnboardingLog.logMessage("登录领取跳过 响应没有 obMerge，保留预购令牌");
    }

    /**
     * Example: when lastBindCode is 11154 and lastBindKey equals the current token, code 11154
     * gives true, while a different code or token gives false. A null or empty token never
     * matches, and the initial state of code 0 with a null key matches nothing.
     */
    public static boolean isDuplicateBindFailure(int code) {
        String token = ObPrepayStore.getPrepayToken();
        return code == lastBindCode && token != null && token.length() > 0 && token.equals(lastBindKey);
    }

    /**
     * Saves the current token, which may be null, together with the code.
     */
    public static void rememberBindFailure(int code) {
        lastBindKey = ObPrepayStore.getPrepayToken();
        lastBindCode = code;
    }

    public static void markPendingVipGrant() {
        pendingVipGrant = true;
    }

    /**
     * Resets the repeat check, so the next failure for the same token shows again.
     */
    public static void clearBindState() {
        lastBindKey = null;
        lastBindCode = 0;
    }

    /**
     * Opens customer service through IntentNavigator with a fixed third argument.
     */
    public static void showBindFailedToast(Activity activity) {
        IntentNavigator.openCustomerService(activity, null, "权益绑定失败");
    }

    /**
     * Returns true only when it shows the failure dialog. Only CODE_BIND_FAILED qualifies, and it
     * also needs an armed flag, a prepay token and a top activity that is not finishing.
     */
    public static boolean handleBindException(ServerException e) {
        if (!pendingVipGrant) {
            return false;
        }
        // The flag is consumed before the remaining checks, so a failed check still disarms it.
        pendingVipGrant = false;
        if (!ObPrepayStore.hasToken() || e == null || e.getCode() != CODE_BIND_FAILED) {
            return false;
        }
        Activity activity = ActivityStack.Holder.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        OnboardingLog.logMessage("权益绑定失败 code=" + e.getCode());
        showBindFailureDialog(activity, e.getCode());
        return true;
    }

    public static void showBindFailureDialog(final Activity activity, int code) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // For CODE_ALREADY_BOUND, confirm goes to login and cancel opens customer service.
        // Otherwise confirm opens customer service, and cancel has a label but no action.
        boolean alreadyBound = code == CODE_ALREADY_BOUND;
        String confirmText = activity.getString(alreadyBound
                ? R.string.ob_vip_bind_fail_login_confirm
                : R.string.ob_vip_bind_fail_service_confirm);
        String cancelText = activity.getString(alreadyBound
                ? R.string.ob_vip_bind_fail_service_confirm
                : R.string.ob_vip_bind_fail_contact_cancel);
        View.OnClickListener confirmAction = alreadyBound
                ? view -> {
                    goToLogin(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                : view -> {
                    showBindFailedToast(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                };
        View.OnClickListener cancelAction = alreadyBound
                ? view -> {
                    showBindFailedToast(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                : null;
        CommonConfirmDialog dialog = new CommonConfirmDialog(
                activity,
                activity.getString(R.string.ob_vip_bind_fail_title),
                activity.getString(alreadyBound
                        ? R.string.ob_vip_bind_fail_msg_already_bound
                        : R.string.ob_vip_bind_fail_msg_other),
                confirmText,
                cancelText,
                confirmAction,
                cancelAction,
                true);
        dialog.useBindStyle();
        dialog.show();
    }

    public static void showResultDialog(boolean success) {
        Activity activity = ActivityStack.Holder.getInstance().getTopActivity();
        // The dialog appears only over an attached MainActivity. Otherwise the flag stays set, so
        // a later direct call to showBindSuccessDialog or showBindFailedDialog can still show it.
        if (!(activity instanceof MainActivity) || activity.getWindow() == null
                || !activity.getWindow().getDecorView().isAttachedToWindow()) {
            return;
        }
        if (success) {
            showBindSuccessDialog(activity);
        } else {
            showBindFailedDialog(activity);
        }
    }

    public static void showBindFailedDialog(Activity activity) {
        // The flag is cleared before showing, so each recorded failure appears once.
        if (!bindFailedPending || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        bindFailedPending = false;
        OnboardingLog.logMessage("权益绑定失败 弹窗 code=" + bindFailedCode);
        showBindFailureDialog(activity, bindFailedCode);
    }

    public static void showBindSuccessDialog(Activity activity) {
        if (!vipGrantSuccess || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Cleared before tracking and showing, so the success event and the dialog happen once per
        // recorded grant.
        vipGrantSuccess = false;
        OnboardingLog.logMessage("权益绑定成功 弹窗");
        SensorTracker.trackObBuyBindOk();
        showBindSuccessDialogWithAction(activity, null);
    }

    public static void showBindSuccessDialogWithAction(final Activity activity, Runnable onDismiss) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Passes empty cancel text and no click actions. A non-null onDismiss is attached to run
        // on any dismissal.
        CommonConfirmDialog dialog = new CommonConfirmDialog(
                activity,
                activity.getString(R.string.ob_vip_bind_success_title),
                activity.getString(R.string.ob_vip_bind_success_msg),
                activity.getString(R.string.ob_vip_bind_success_confirm),
                "",
                null,
                null,
                true);
        dialog.useBindStyle();
        if (onDismiss != null) {
            dialog.setOnDismissListener(new RunnableDismissListener(onDismiss));
        }
        dialog.show();
    }

    public static void goToLogin(Activity activity) {
        // User info is cleared through the event bus before the login screen starts.
        EventBus.Holder.getInstance().post(new CleanUserInfo());
        LoginActivity.start(activity, 4);
    }

    public static void runOnDismiss(Runnable action, DialogInterface dialog) {
        action.run();
    }
}
