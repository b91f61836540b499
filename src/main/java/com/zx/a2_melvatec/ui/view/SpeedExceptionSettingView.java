/*
 * Settings panel with three toggles (local DNS, exception network, dual speed) and two help icons,
 * all inflated from one layout and wired up in the constructor. bind() loads the cached user
 * config from a DataManager and copies its three flags into fields that choose each toggle's icon;
 * until it succeeds, the toggle clicks return early. Each toggle click needs a logged-in user and
 * an Activity context; switching a flag on goes through a confirm dialog, while switching it off
 * applies at once. Exception network and dual speed exclude each other, so enabling one clears the
 * other's flag and icon.
 */
package com.zx.a2_melvatec.ui.view;

import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.DualSpeedUtils;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import androidx.annotation.Nullable;

public class SpeedExceptionSettingView extends LinearLayout {

    /**
     * Main-thread handler used only to post the "option limited while speeding" toast 2000 ms
     * after a switch.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Kept even when null; switchDNS and switchExceptionNet save through it only when it is set.
     */
    private DataManager dataManager;
    /**
     * Null until bind() finds a config; every click handler returns early while it is null, which
     * keeps the switch methods from writing to a null config.
     */
    private UserCacheConfigBean userCacheConfig;

    /**
     * Local copies of the config flags; the *StatusUi methods read them to pick each icon.
     */
    private boolean localDnsStatus;
    private boolean exceptionStatus;
    private boolean dualSpeedStatus;

    // @formatter:off
    private ImageView localDnsIv, settingExceptionIv, dualSpeedIv, dualSpeedHelpIv, exceptionNetHelpIv;
    /**
     * Row holding the dual speed controls; setDualChannelVisible shows or hides it.
     */
    private RelativeLayout dualSpeedRl;
        // @formatter:on

    public SpeedExceptionSettingView(Context context) {
        this(context, null);
    }

    public SpeedExceptionSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedExceptionSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        // attachToRoot is true, so the layout's children are added directly into this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_speed_exception_setting, this, true);

        // @formatter:off
        localDnsIv = findViewById(R.id.iv_local_dns);
        // These three views are used without null checks in initListeners, so the layout must
        // provide them; the dual speed views below are checked for null everywhere they are used.
        settingExceptionIv = findViewById(R.id.iv_setting_exception);
        exceptionNetHelpIv = findViewById(R.id.exception_net_help_iv);
        dualSpeedIv = findViewById(R.id.iv_dual_speed);
        dualSpeedHelpIv = findViewById(R.id.dual_speed_help_iv);
        dualSpeedRl = findViewById(R.id.dual_rl);
        // @formatter:on

        initListeners();
    }

    /**
     * If the manager or its config is null, this returns early: the flags stay false, the icons
     * are not updated, and the toggles do nothing when tapped.
     */
    public void bind(DataManager dataManager) {
        this.dataManager = dataManager;
        if (dataManager == null) return;
        userCacheConfig = dataManager.getUserCacheConfig();
        if (userCacheConfig == null) return;
        exceptionStatus = userCacheConfig.isExceptionNet();
        localDnsStatus = userCacheConfig.isDns();
        dualSpeedStatus = userCacheConfig.isDualSpeed();
        exceptionStatusUi();
        dnsStatusUi();
        dualSpeedUi();
    }

    /**
     * A true flag shows spee_native_dns_off and a false flag shows spee_native_dns_on; the dual
     * speed icon uses the same pair the same way.
     */
    private void exceptionStatusUi() {
        if (exceptionStatus) {
            settingExceptionIv.setImageResource(R.mipmap.spee_native_dns_off);
        } else {
            settingExceptionIv.setImageResource(R.mipmap.spee_native_dns_on);
        }
    }

    private void dnsStatusUi() {
        if (localDnsStatus) {
            localDnsIv.setImageResource(R.mipmap.spee_native_dns_off);
        } else {
            localDnsIv.setImageResource(R.mipmap.spee_native_dns_on);
        }
    }

    private void dualSpeedUi() {
        // The dual speed icon is optional in the layout, so a missing view is skipped.
        if (dualSpeedIv == null) return;
        if (dualSpeedStatus) {
            dualSpeedIv.setImageResource(R.mipmap.spee_native_dns_off);
        } else {
            dualSpeedIv.setImageResource(R.mipmap.spee_native_dns_on);
        }
    }

    /**
     * Precondition: userCacheConfig is non-null, which onLocalDnsClick checks before calling. The
     * method updates the flag, shows toasts, writes the config, saves it if a manager is set, and
     * refreshes the icon.
     */
    private void switchDNS(boolean enable) {
        localDnsStatus = enable;
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        if (satusSpeed.isSpeedStatus()) {
            // Posted with a delay, so it appears about 2 s after the open or close toast that is
            // shown just below.
            mHandler.postDelayed(() -> AppUtils.showToastSafe(getContext().getString(R.string.speed_setting_option_limit)),
                    2000);
        }

        if (localDnsStatus) {
            // The analytics event is recorded only when DNS is switched on.
            AnalyticsTracker.SingletonHolder.instance.init(getContext(), "APP_MySettings_LocalityDNSSwitch_Click", "我的-设置页，社交APP加速切换至打开的数量");
            AppUtils.showToastSafe(getContext().getString(R.string.toast_local_dns_open));
        } else {
            AppUtils.showToastSafe(getContext().getString(R.string.toast_local_dns_close));
        }

        userCacheConfig.setDns(localDnsStatus);
        if (dataManager != null) dataManager.setUserCacheConfig(userCacheConfig);
        dnsStatusUi();
    }

    /**
     * Help dialog for dual speed, showing a title and a description; it needs an Activity context,
     * otherwise nothing is shown.
     */
    private void showDualHelp() {
        Activity activity = requireActivity();
        if (activity == null) return;
        DialogHelper.showConfirmDialog(activity,
                getResources().getString(R.string.dual_speed_title),
                getResources().getString(R.string.dual_speed_desc),
                "", null, null);
    }

    /**
     * Turning DNS on waits for the dialog's confirm button before calling switchDNS(true);
     * cancelling leaves everything unchanged. Turning it off calls switchDNS(false) straight away.
     */
    private void onLocalDnsClick() {
        if (LoginState.isNotLoggedIn()) {
            AppUtils.showToastSafe(getContext().getString(R.string.tip_login_required));
            return;
        }
        Activity activity = requireActivity();
        if (activity == null || userCacheConfig == null) return;
        if (!localDnsStatus) {
            Resources resources = getResources();
            DialogHelper.showConfirmDialog(activity, resources.getString(R.string.toast_local_dns_open_dialog),
                    resources.getString(R.string.toast_got_it),
                    resources.getString(R.string.cancel),
                    view -> {
                        switchDNS(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                    ,
                    null);

        } else {
            switchDNS(false);
        }
    }

    /**
     * Same flow as onLocalDnsClick: enabling needs confirmation through the dialog, disabling
     * applies immediately.
     */
    private void onExceptionNetClick() {
        if (LoginState.isNotLoggedIn()) {
            AppUtils.showToastSafe(getContext().getString(R.string.tip_login_required));
            return;
        }
        Activity activity = requireActivity();
        if (activity == null || userCacheConfig == null) return;
        if (!exceptionStatus) {
            Resources resources = getResources();
            DialogHelper.showConfirmDialog(activity, resources.getString(R.string.exception_enable_tip),
                    resources.getString(R.string.toast_got_it),
                    resources.getString(R.string.cancel),
                    view -> {
                        switchExceptionNet(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    },
                    null);
        } else {
            switchExceptionNet(false);
        }
    }

    /**
     * Same flow again; the confirm dialog here uses the dual speed title string as its message.
     */
    private void onDualSpeedClick() {
        if (LoginState.isNotLoggedIn()) {
            AppUtils.showToastSafe(getContext().getString(R.string.tip_login_required));
            return;
        }
        Activity activity = requireActivity();
        if (activity == null || userCacheConfig == null) return;
        if (!dualSpeedStatus) {
            Resources resources = getResources();

            DialogHelper.showConfirmDialog(activity, resources.getString(R.string.dual_speed_title),
                    resources.getString(R.string.toast_got_it),
                    resources.getString(R.string.cancel),
                    view -> {
                        switchDualSpeed(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    },
                    null);
        } else {
            switchDualSpeed(false);
        }
    }

    /**
     * Stores the setting through DualSpeedUtils and does not call setUserCacheConfig itself. It
     * then replaces userCacheConfig with the manager's current copy, so later switches write to
     * that copy.
     */
    private void switchDualSpeed(boolean enabled) {
        DualSpeedUtils.setDualSpeed(enabled);
        userCacheConfig = dataManager == null ? userCacheConfig : dataManager.getUserCacheConfig();
        dualSpeedStatus = enabled;

        // Enabling dual speed while exception network is on clears the exception flag and icon;
        // this method does not write the config's exception flag.
        if (dualSpeedStatus && exceptionStatus) {
            exceptionStatus = false;
            exceptionStatusUi();
        }

        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        // Unlike switchDNS, an active speed session gets only the delayed limit toast here, with
        // no open or close toast. For example, if dual speed is enabled while speeding, only the
        // limit toast appears, about 2 s later.
        if (satusSpeed.isSpeedStatus()) {
            mHandler.postDelayed(() -> AppUtils.showToastSafe(getContext().getString(R.string.speed_setting_option_limit)),
                    2000);
        } else if (dualSpeedStatus) {
            AppUtils.showToastSafe(getContext().getString(R.string.dual_speed_tip_open));
        } else {
            AppUtils.showToastSafe(getContext().getString(R.string.dual_speed_tip_close));
        }
        dualSpeedUi();
    }

    /**
     * Each click first runs its handler, then reports the click to Sensors auto-tracking. The dual
     * speed listeners are attached only when their views exist.
     */
    private void initListeners() {
        localDnsIv.setOnClickListener(view -> {
            onLocalDnsClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        settingExceptionIv.setOnClickListener(view -> {
            onExceptionNetClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (dualSpeedIv != null) {
            dualSpeedIv.setOnClickListener(view -> {
                onDualSpeedClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if (dualSpeedHelpIv != null) {
            dualSpeedHelpIv.setOnClickListener(view -> {
                showDualHelp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        exceptionNetHelpIv.setOnClickListener(view -> {
            // Opens a fixed help article for exception network through IntentNavigator.
            IntentNavigator.openArticleUrl(getContext(), "https://support.example/helpDetails?id=114");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * Precondition: userCacheConfig is non-null, which onExceptionNetClick checks before calling.
     * Enabling exception network also turns dual speed off in both the field and the config before
     * the config is saved.
     */
    private void switchExceptionNet(boolean enable) {

        exceptionStatus = enable;
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        if (satusSpeed.isSpeedStatus()) {
            mHandler.postDelayed(() -> AppUtils.showToastSafe(getContext().getString(R.string.speed_setting_option_limit)),
                    2000);
        }

        if (exceptionStatus) {
            if (dualSpeedStatus) {
                dualSpeedStatus = false;
                userCacheConfig.setDualSpeed(dualSpeedStatus);
                dualSpeedUi();
            }
            AppUtils.showToastSafe(getContext().getString(R.string.exception_tip_opened));
        } else {
            AppUtils.showToastSafe(getContext().getString(R.string.exception_tip_closed));
        }

        userCacheConfig.setExceptionNet(exceptionStatus);
        if (dataManager != null) dataManager.setUserCacheConfig(userCacheConfig);
        exceptionStatusUi();
    }

    @Nullable
    private Activity requireActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * GONE also removes the row's space from the layout. Nothing happens if the layout has no
     * dual_rl view.
     */
    public void setDualChannelVisible(boolean visible) {
        if (dualSpeedRl != null) {
            dualSpeedRl.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
