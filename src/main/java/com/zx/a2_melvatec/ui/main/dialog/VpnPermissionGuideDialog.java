/*
 * Shows a dialog-styled activity that asks the user to allow the VPN permission, and reports the
 * outcome to VPNUtils under a source tag. launch records which kind of screen opened it as an
 * intent extra. Open finishes this screen and, once that screen is found again, requests the
 * permission from it. Later, or a missing or dying source screen, reports denial instead. onCreate
 * and onDestroy keep the activity registered in ActivityStack, which launch relies on to avoid
 * opening a second copy. The back key is swallowed so a button must be chosen.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.AppLogger;

import event.ActivityStack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.activity.BaseActivity;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.utils.VPNUtils;

public class VpnPermissionGuideDialog extends BaseDialog {

    public static final String SOURCE_EXTRA_KEY = "vpn_perm_source";
    public static final String SOURCE_HOME      = "home";
    public static final String SOURCE_GAME      = "game";
    public static final String SOURCE_GAME_LEGACY = "game_legacy";
    public static final String SOURCE_GLOBAL    = "global";

    /**
     * Does nothing if host is null, finishing or destroyed, or if a live instance of this dialog
     * is already registered on the stack.
     */
    public static void launch(BaseActivity host) {
        if (host == null) {
            return;
        }
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        Activity existing = ActivityStack.Manager.getInstance().getActivity(VpnPermissionGuideDialog.class);
        if (existing != null && !existing.isFinishing()) {
            return;
        }
        Intent intent = new Intent(host, VpnPermissionGuideDialog.class);
        intent.putExtra(SOURCE_EXTRA_KEY, resolveSource(host));
        host.startActivity(intent);
    }

    /**
     * Maps the host's class to a source tag by instanceof checks in order. Any other host gives
     * SOURCE_HOME.
     */
    public static String resolveSource(BaseActivity host) {
        if (host instanceof SpeedGameV2Activity) {
            return SOURCE_GAME;
        }
        if (host instanceof SpeedGameV2Activity) {
            return SOURCE_GAME_LEGACY;
        }
        if (host instanceof GlobalSelectionActivity) {
            return SOURCE_GLOBAL;
        }
        return SOURCE_HOME;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vpn_permission_guide_dialog;
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps don't finish the activity either, so only the two buttons close it.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The width is fixed at 281dp converted to pixels, and the height wraps the content.
            window.setLayout(AppUtils.dpToPx(281.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This registration is what launch's duplicate check and getActivity lookups see. It is
        // removed in onDestroy before the superclass teardown.
        ActivityStack.Manager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        ActivityStack.Manager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Absorb back; force tap on Open or Later
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, in addition to the empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_open)
    public void onOpenClicked() {
        // The source is read before finish so the intent is still at hand.
        String source = getSourceFromIntent();
        BaseActivity sourceActivity = findSourceActivity(source);
        finish();
        // When the screen that opened the dialog is gone or closing, the request is not attempted
        // and a denial is reported for that source.
        if (sourceActivity == null || sourceActivity.isFinishing() || sourceActivity.isDestroyed()) {
            VPNUtils.getInstance().onUserDeniedVpn(source);
            return;
        }
        // Ask for the permission from the source activity's message queue, after this dialog finishes
        sourceActivity.getWindow().getDecorView().post(() ->
                requestVpnPermission(sourceActivity, source));
    }

    @OnClick(R.id.tv_later)
    public void onLaterClicked() {
        String source = getSourceFromIntent();
        VPNUtils.getInstance().onUserDeniedVpn(source);
        finish();
    }

    /**
     * Both game tags look up SpeedGameV2Activity. Any unknown tag falls back to MainActivity. The
     * result is null when nothing is found or the activity is not a BaseActivity.
     */
    public final BaseActivity findSourceActivity(String source) {
        Activity activity = null;
        if (SOURCE_GAME.equals(source)) {
            activity = ActivityStack.Manager.getInstance().getActivity(SpeedGameV2Activity.class);
        } else if (SOURCE_GAME_LEGACY.equals(source)) {
            activity = ActivityStack.Manager.getInstance().getActivity(SpeedGameV2Activity.class);
        } else if (SOURCE_GLOBAL.equals(source)) {
            activity = ActivityStack.Manager.getInstance().getActivity(GlobalSelectionActivity.class);
        } else {
            activity = ActivityStack.Manager.getInstance().getActivity(MainActivity.class);
        }
        return (activity instanceof BaseActivity) ? (BaseActivity) activity : null;
    }

    /**
     * The host state is checked again because this runs later, from the posted runnable, and the
     * host may have started finishing in between.
     */
    public final void requestVpnPermission(BaseActivity host, String source) {
        if (host.isFinishing() || host.isDestroyed()) {
            VPNUtils.getInstance().onUserDeniedVpn(source);
            return;
        }
        AppLogger.log("引导弹窗重新申请VPN权限 source=" + source);
        int status = VPNUtils.getInstance().requestVpnPermission(host);
        // Only statuses 0 and 1 count as prepared. Any other value, for example 2, reports denial
        // for the source.
        boolean prepared = status == 0 || status == 1;
        if (!prepared) {
            VPNUtils.Holder.INSTANCE.onUserDeniedVpn(source);
        }
    }

    /**
     * A missing intent or a missing extra both fall back to SOURCE_HOME.
     */
    public final String getSourceFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return SOURCE_HOME;
        }
        String value = intent.getStringExtra(SOURCE_EXTRA_KEY);
        return (value == null) ? SOURCE_HOME : value;
    }
}
