/*
 * Runs the location step. The shared step state holds a region code of locating, failed or denied;
 * the fragment asks for fine or coarse location permission, checks the system location switch,
 * then listens on the network and GPS providers until one fix or a timeout ends the attempt. The
 * primary button calls restartLocationFlow, which chooses between starting updates, asking for
 * permission or showing a dialog that opens permission settings, and onResume carries on after the
 * system dialog or a settings visit. The locationDone, locating and permissionRequesting flags
 * stop duplicate prompts and double results, and a fix goes to the onboarding activity.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.SensorTracker;

import permission.PermissionRequest;

import devicepush.ManufacturerCheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;

/**
 * 定位步骤：申请定位权限、检查系统定位开关并获取坐标。
 */
public class LocationFragment extends ObStepFragment {

    /**
     * In this class the handler carries only the timeout callback, and stopLocationUpdates clears
     * every message on it, which is how a finished or abandoned attempt cancels its pending
     * timeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LocationManager locationManager;
    /**
     * Set by requestLocation; stopLocationUpdates unregisters this listener and sets it to null,
     * so each new attempt builds a fresh listener.
     */
    public LocationListener locationListener;
    /**
     * Wall-clock start of the current attempt, used only to log the elapsed milliseconds on
     * success or failure.
     */
    public long startTime;

    /** 本轮定位是否已结束（拿到坐标或失败） */
    public boolean locationDone;
    /** 定位请求进行中（防复拉） */
    public boolean locating;
    /** 系统权限弹框进行中（防复拉） */
    public boolean permissionRequesting;
    /** 已跳转到权限设置页，回到本页时重新检查 */
    public boolean returnedFromSettings;
    /**
     * Both dialog fields let a second show be skipped while one is visible, and let onDestroyView
     * dismiss whichever is open.
     */
    public CommonConfirmDialog permissionDialog;
    public ObGpsOffDialog gpsOffDialog;

    @Override
    public void onViewReady(View view) {
        secondaryText.setVisibility(View.VISIBLE);

        // The region code lives in the step state rather than the view, so a rebuilt view returns
        // to the failed or locating look; failed and denied share the failed look.
        String state = getStepState().getRegionCode();

        if ("failed".equals(state) || "denied".equals(state)) {
            showLocationFailed();
        } else if ("locating".equals(state)) {
            showLocating();
        } else if (getStepState().isOldUserRecheck()
                && getController() != null) {
            // Only a returning-user recheck whose stored state is none of the three gets the
            // recheck variant; otherwise the layout's defaults stay.
            getController().applyVariant(getContext(), view, getStepJson(), "recheck");
        }

        // 主按钮：按当前权限与系统定位开关状态重新开始定位
        getPrimaryButton().setOnClickListener(v -> {
            restartLocationFlow();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 底注"放弃"：交给引导页处理
        secondaryText.setOnClickListener(v -> {
            onSecondaryAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroyView() {
        // Stops updates and the pending timeout so no callback reaches a destroyed view. The
        // dialogs are tied to the activity, so they are dismissed here.
        stopLocationUpdates();
        // Cleared so that onResume on a rebuilt view is not blocked by an in-progress flag left
        // from the destroyed one.
        locating = false;
        if (gpsOffDialog != null && gpsOffDialog.isShowing()) {
            gpsOffDialog.dismiss();
        }
        gpsOffDialog = null;
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // tryStartActivity sets this flag. After a settings visit the flow restarts only if
        // permission is now granted; otherwise the current look stays and no prompt comes back.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            if (hasLocationPermission()) {
                restartLocationFlow();
            }
            return;
        }

        // 定位中且未结束：有权限则开始定位，否则在视图就绪后申请权限。
        // permissionRequesting 防止系统对话框触发 onResume 时反复弹窗。
        if (!"locating".equals(getStepState().getRegionCode()) || locationDone) {
            return;
        }
        if (hasLocationPermission()) {
            // checkSystemLocationEnabled returns true when the switch is off, and in that case it
            // has already shown the failed look and the GPS dialog. Updates start only when the
            // switch is on and no attempt is running.
            if (!checkSystemLocationEnabled() && !locating) {
                requestLocation();
            }
        } else if (!permissionRequesting) {
            View v = getView();
            if (v == null) return;
            // Set before posting so further onResume calls, such as the one after the system
            // permission dialog closes, do not queue a second request. The posted task clears the
            // flag before calling requestLocationPermission, which would otherwise return at once
            // on seeing it set.
            permissionRequesting = true;
            // 视图就绪后再弹权限框，标志在两条分支里都会归位
            v.post(() -> {
                // Rechecked when the task runs because, while it waited, the fragment may have
                // been detached, received a result or left the locating state.
                if (isAdded() && !locationDone && permissionRequesting
                        && "locating".equals(getStepState().getRegionCode())) {
                    permissionRequesting = false;
                    requestLocationPermission();
                } else {
                    permissionRequesting = false;
                }
            });
        }
    }

    // ── 状态切换 ──────────────────────────────────────────────

    /**
     * 主按钮触发：按当前权限/系统定位状态决策再操作。
     * <ul>
     *     <li>已有权限 → 检查系统定位开关后开始定位</li>
     *     <li>还能再弹系统权限框 → 申请权限</li>
     *     <li>已永久拒绝 → 弹提示对话框引导用户去系统设置；否则申请权限</li>
     * </ul>
     */
    public final void restartLocationFlow() {
        if (hasLocationPermission()) {
            // A granted permission clears any stored permanent-denial mark, so a later denial is
            // judged afresh.
            getStepState().setPermanentlyDenied(false);
            locationDone = false;
            if (checkSystemLocationEnabled()) return;        // 系统定位未开，已弹 GPS 提示
            // The locating look is applied first because a cached fix under five minutes old can
            // complete synchronously inside requestLocation.
            showLocating();
            requestLocation();
        } else if (shouldShowPermissionRationale()) {
            // The system can still show its dialog, so an earlier permanent-denial mark no longer
            // holds.
            getStepState().setPermanentlyDenied(false);
            locationDone = false;
            showLocating();
            requestLocationPermission();
        } else {
            // 未授予且不能再弹系统框 → 已永久拒绝时引导用户去系统设置开启
            if (getStepState().isPermanentlyDenied()) {
                // Shown only after a do-not-ask-again denial was recorded. A first request on a
                // fresh install also has no rationale, so that case falls to the else branch and
                // asks normally.
                showPermissionDialog();
            } else {
                locationDone = false;
                showLocating();
                requestLocationPermission();
            }
        }
    }

    public void showLocating() {
        View view = getView();
        // Needs both the view and the controller; without either nothing changes, not even the
        // stored region code.
        if (view == null || getController() == null) return;

        // Storing locating lets onResume and a recreated view continue the same attempt.
        getStepState().setRegionCode("locating");
        getController().applyVariant(getContext(), view, getStepJson(), "locating");

        applyStyle(view, 0xFFA7A2FF, R.drawable.ic_ob_locating);        // 紫色
        tintIcon(0xFFA7A2FF);
        boldAppName();
        View primary = getPrimaryButton();
        if (primary != null) primary.setVisibility(View.GONE);     // 定位中隐藏主按钮

        // 定位中隐藏底注
        if (secondaryText != null) {
            secondaryText.setVisibility(View.GONE);
        }
    }

    public void showLocationFailed() {
        View view = getView();
        if (view == null || getController() == null) return;

        // The attempt is marked finished before the UI changes, so a late provider callback or the
        // timeout is ignored by onLocationReceived and onLocationFailed.
        locationDone = true;
        locating = false;
        stopLocationUpdates();

        getStepState().setRegionCode("failed");
        getController().applyVariant(getContext(), view, getStepJson(), "failed");

        applyStyle(view, 0xFFFFD2A1, R.drawable.gps);         // 淡橙
        tintIcon(0xFFFFD2A1);
        boldAppName();

        View primary = getPrimaryButton();
        if (primary != null) primary.setVisibility(View.VISIBLE);
        if (footerButton != null) {
            // setTextSize with a bare number uses scale-independent pixels, so this is 12sp.
            footerButton.setTextSize(12);                       // 失败态文字缩小
        }
        if (secondaryText != null) {
            secondaryText.setVisibility(View.VISIBLE);
            secondaryText.setTextSize(12);
        }
        // Re-enables the primary button so the user can retry through restartLocationFlow.
        setPrimaryEnabled(true);
    }

    /** 引导用户去系统设置开启定位权限的对话框。 */
    public final void showPermissionDialog() {
        // At most one dialog is shown at a time, and never on a finishing or destroyed activity.
        if (permissionDialog != null && permissionDialog.isShowing()) return;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // The confirm action opens the app's permission settings; the cancel action is given no
        // handler.
        permissionDialog = new CommonConfirmDialog(activity,
                getString(R.string.ob_location_permission_title),
                getString(R.string.ob_location_permission_msg),
                getString(R.string.onboarding_location_failed_go),
                getString(R.string.ob_location_permission_cancel),
                v -> {
                    openAppPermissionSettings();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }, null);
        permissionDialog.show();
    }

    /** 打开「应用权限页」，让用户手动开启定位权限。 */
    public final void openAppPermissionSettings() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        String pkg = activity.getPackageName();
        // Permission screens are tried in a fixed order, stopping at the first intent that starts.
        // The order is the platform permission controller under two owner packages, then editors
        // picked by ManufacturerCheck, and last the standard app details screen.
        if (tryStartActivity(activity, buildAppPermissionIntent("com.android.permissioncontroller", pkg))) {
            return;
        }
        if (tryStartActivity(activity, buildAppPermissionIntent("com.google.android.permissioncontroller", pkg))) {
            return;
        }
        if (ManufacturerCheck.isXiaomi() && tryStartActivity(activity, buildMiuiPermissionIntent(pkg))) {
            return;
        }
        if (ManufacturerCheck.isHuawei() && tryStartActivity(activity, buildHuaweiPermissionIntent(pkg))) {
            return;
        }
        if (ManufacturerCheck.isVivo() && tryStartActivity(activity, buildVivoPermissionIntent(pkg))) {
            return;
        }
        // For this manufacturer group, two package and class pairs are tried in turn; both take
        // the package name under the packageName extra.
        if (ManufacturerCheck.isOppoRealmeOnePlus()) {
            if (tryStartActivity(activity,
                    buildIntentWithExtra("com.coloros.securitypermission",
                            "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity",
                            "packageName", pkg))) {
                return;
            }
            if (tryStartActivity(activity,
                    buildIntentWithExtra("com.oplus.securitypermission",
                            "com.oplus.securitypermission.permission.PermissionAppAllPermissionActivity",
                            "packageName", pkg))) {
                return;
            }
        }
        // 兜底跳应用详情页
        Intent fallback = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI is how the app details action selects which app to show.
        fallback.setData(Uri.parse("package:" + pkg));
        tryStartActivity(activity, fallback);
    }

    public final Intent buildAppPermissionIntent(String ownerPkg, String targetPkg) {
        Intent i = new Intent();
        // The activity class stays the same and only the owner package changes, so one builder
        // covers both controller packages; the target app travels in the standard package-name
        // extra.
        i.setComponent(new ComponentName(ownerPkg,
                "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity"));
        i.putExtra(Intent.EXTRA_PACKAGE_NAME, targetPkg);
        return i;
    }

    public final Intent buildMiuiPermissionIntent(String pkg) {
        Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
        i.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        // Each vendor screen reads the package from a differently spelled extra key
        // (extra_pkgname, packageName, packagename), so the exact spelling matters.
        i.putExtra("extra_pkgname", pkg);
        return i;
    }

    public final Intent buildHuaweiPermissionIntent(String pkg) {
        Intent i = new Intent();
        i.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        i.putExtra("packageName", pkg);
        return i;
    }

    public final Intent buildVivoPermissionIntent(String pkg) {
        Intent i = new Intent();
        i.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        i.putExtra("packagename", pkg);
        return i;
    }

    public final Intent buildIntentWithExtra(String pkg, String cls, String key, String value) {
        Intent i = new Intent();
        i.setComponent(new ComponentName(pkg, cls));
        i.putExtra(key, value);
        return i;
    }

    public final boolean tryStartActivity(FragmentActivity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            // Any successful start sets the flag, so the next onResume rechecks permission instead
            // of taking the normal path. An intent that cannot start, such as one naming a
            // component absent on this device, is logged and the caller moves on.
            returnedFromSettings = true;
            return true;
        } catch (Exception e) {
            OnboardingLog.logMessage("打开权限页失败 " + e);
            return false;
        }
    }

    /**
     * 底注"放弃"：停止定位并交给引导页处理。
     */
    public final void onSecondaryAction() {
        // Stops updates first, so no fix arrives after the user has left the step.
        stopLocationUpdates();
        if (getOnboardingActivity() == null) return;

        String state = getStepState().getRegionCode();
        // Skip is reported while locating, after a failure or denial, or on any normal run.
        // Give-up is reported only for a returning-user recheck still in its initial state.
        if ("locating".equals(state) || "failed".equals(state) || "denied".equals(state)
                || !getStepState().isOldUserRecheck()) {
            getOnboardingActivity().onLocationSkipped();
        } else {
            getOnboardingActivity().onLocationGiveUp();
        }
    }

    /**
     * 图标染色。
     */
    public final void tintIcon(int color) {
        if (hintView == null) return;
        Drawable[] drawables = hintView.getCompoundDrawablesRelative();
        if (drawables[0] == null) return;        // drawableStart
        // mutate stops the tint from reaching other views that share this drawable's state. The
        // tinted drawable then replaces the start slot only, leaving the other three slots empty.
        Drawable d = drawables[0].mutate();
        d.setTint(color);
        hintView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
    }

    /**
     * 标题左对齐，并将其中的 "MelvaTec" 加粗。
     */
    public final void boldAppName() {
        if (subtitleView == null) return;
        subtitleView.setGravity(android.view.Gravity.START);     // 标题左对齐
        String text = subtitleView.getText() == null ? "" : subtitleView.getText().toString();
        String name = "MelvaTec";
        int idx = text.indexOf(name);
        // When the name is absent the title is only left-aligned. Otherwise only the first
        // occurrence is bolded; for example, with the 8-character name at index 10, the span
        // covers 10 to 18.
        if (idx < 0) return;
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), idx, idx + name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span is built from plain toString text, so any span already on the title is
        // replaced.
        subtitleView.setText(span);
    }

    /**
     * 申请定位权限：拒绝时进入失败态，「不再询问」时可弹框引导去系统设置；授予后开始定位。
     */
    public final void requestLocationPermission() {
        // Returns while a request is pending or when detached, so callers must clear
        // permissionRequesting before calling, as the task posted from onResume does.
        if (permissionRequesting || !isAdded()) return;
        // Tracked before the activity check, so the tap is counted even if no request follows.
        SensorTracker.trackObIpcnGpsClick();

        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Held until the result or error callback, so onResume and repeated taps cannot stack
        // requests.
        permissionRequesting = true;
        new PermissionRequest(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    permissionRequesting = false;
                    // The flag is cleared before the detach check, so it is never left set when
                    // the result arrives after detaching.
                    if (!isAdded()) return;
                    // 判「不再询问」必须在权限未授予的拒绝分支里做
                    if (!granted && !hasLocationPermission()) {
                        // After a denial, a false rationale means the system will no longer show
                        // its dialog, and that is recorded as permanent; a true rationale is a
                        // plain denial that can be asked again.
                        boolean denied = shouldShowPermissionRationale();
                        if (!denied) {
                            // 不再询问：记为永久拒绝
                            getStepState().setPermanentlyDenied(true);
                        }
                        OnboardingLog.logMessage("定位权限拒绝");
                        showLocationFailed();
                        // The settings dialog appears over the failed look only for a
                        // do-not-ask-again denial and only when the step state allows it. When
                        // granted, the else branch starts updates unless the switch is off.
                        if (!denied && getStepState().isSettingsDialogEnabled()) {
                            // 「不再询问」→ 弹框引导去系统设置手动开启
                            showPermissionDialog();
                        }
                    } else if (!checkSystemLocationEnabled()) {
                        requestLocation();        // 已授予：开始定位
                    }
                }, e -> {
                    // A request error is handled like a denial, but it is never marked permanent.
                    permissionRequesting = false;
                    OnboardingLog.logMessage("定位权限请求失败 " + e);
                    if (isAdded()) {
                        showLocationFailed();
                    }
                });
    }

    public final boolean hasLocationPermission() {
        if (getContext() == null) return false;
        // Either fine or coarse location is enough, so granting only approximate location counts
        // as granted; with no context the method reports false.
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否还能再弹系统权限框（任一定位权限的 {@code shouldShowRequestPermissionRationale} 为 true）。
     */
    public final boolean shouldShowPermissionRationale() {
        // A detached fragment reports false, which restartLocationFlow treats the same as no
        // rationale.
        if (!isAdded()) return false;
        return shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ── 系统定位开关 ──────────────────────

    /**
     * 系统定位开关关闭时进入失败态并弹提示框，返回 true。
     */
    public final boolean checkSystemLocationEnabled() {
        // Callers read true as a signal to stop: the failed look and GPS dialog are already shown,
        // so they must not start updates.
        if (!isAdded() || !isLocationDisabled()) return false;
        OnboardingLog.logMessage("系统定位开关未开启");
        showLocationFailed();
        showGpsOffDialog();
        return true;
    }

    /**
     * 弹出系统定位开关未开启的提示框。
     */
    public final void showGpsOffDialog() {
        if (gpsOffDialog != null && gpsOffDialog.isShowing()) return;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        gpsOffDialog = new ObGpsOffDialog(activity);
        gpsOffDialog.show();
    }

    /** 系统定位开关是否关闭。 */
    public final boolean isLocationDisabled() {
        // A missing context or location service counts as enabled, so the flow goes on and relies
        // on the provider checks in requestLocation.
        if (getContext() == null) return false;
        LocationManager lm = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;

        // API 28 and later ask the location manager directly; older versions read the secure
        // location-mode setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return !lm.isLocationEnabled();
        }
        try {
            int mode = Settings.Secure.getInt(getContext().getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            return mode == Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            // A missing location-mode setting counts as disabled.
            return true;
        }
    }

    // ── 发起定位 ─────────────────────────────────────

    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        if (!isAdded()) return;
        // Clears any earlier listener and timeout, so only one attempt is active at a time.
        stopLocationUpdates();

        // 新一轮定位：重置完成标记并记录开始时间
        locationDone = false;
        locating = true;
        startTime = System.currentTimeMillis();
        locationManager = (LocationManager) requireContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // 5 分钟内的最近坐标直接使用
        Location seed = findLastKnownLocation();
        // Example: a fix stamped 4 minutes ago gives 240000 ms, within the 300000 limit, so it is
        // used and no listener or timeout is set up; a fix 6 minutes old falls through to live
        // updates.
        if (seed != null && System.currentTimeMillis() - seed.getTime() <= 5 * 60 * 1000) {
            onLocationReceived(seed);
            return;
        }

        // 同时监听已开启的 network 与 gps
        locationListener = new LocationListener() {
            @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
            @Override public void onProviderEnabled(String provider) {}
            @Override public void onProviderDisabled(String provider) {}
            @Override public void onLocationChanged(Location location) {
                onLocationReceived(location);
            }
        };

        boolean success = false;
        try {
            // One shared listener is registered on each enabled provider, so whichever reports
            // first wins. A minimum time and distance of 0 request every update, and the first fix
            // ends the attempt because onLocationReceived stops updates.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                success = true;
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                success = true;
            }
        } catch (Exception e) {
            // A registration error ends the attempt as a failure instead of waiting for the
            // timeout.
            onLocationFailed("provider");
            return;
        }

        // With neither provider enabled there is nothing to wait for, so the attempt fails at
        // once.
        if (!success) {
            onLocationFailed("no_provider");
            return;
        }

        // 超时时长由 controller 提供
        mainHandler.postDelayed(() -> onLocationFailed("timeout"),
                getController() == null ? 0L : getController().getLocationTimeoutMs());
    }

    public final Location findLastKnownLocation() {
        // Reads locationManager, so it must run after requestLocation assigns it. Any exception,
        // for example a permission error, yields null and the step goes on to live updates.
        try {
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return pickNewerLocation(network, gps);
        } catch (Exception e) {
            return null;
        }
    }

    // ── 失败入口 ────────────────────────────────────────

    public final void onLocationFailed(String type) {
        // locationDone makes failure handling run once: a timeout after a fix, or a second
        // failure, does nothing.
        if (locationDone || !isAdded()) return;
        long elapsed = System.currentTimeMillis() - startTime;
        OnboardingLog.logMessage("坐标缺失 type=" + type + " elapsed=" + elapsed);
        showLocationFailed();
    }

    // ── 成功入口 ────────────────────────────────────────

    public final void onLocationReceived(Location location) {
        // Only the first non-null fix is used. locationDone is set before updates stop, so any
        // callback still queued is dropped.
        if (locationDone || location == null || !isAdded()) return;
        locationDone = true;
        locating = false;
        stopLocationUpdates();
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        long elapsed = System.currentTimeMillis() - startTime;
        OnboardingLog.logMessage("拿到坐标 elapsed=" + elapsed);

        // The activity decides what happens next; this fragment only passes on latitude and
        // longitude.
        if (getOnboardingActivity() != null) {
            getOnboardingActivity().onLocationReceived(lat, lng);
        }
    }

    // ── 清理 ──────────────────────────────────────────────────

    private void stopLocationUpdates() {
        // Passing null removes every pending message on this handler, which here means the
        // timeout.
        mainHandler.removeCallbacksAndMessages(null);
        if (locationManager != null && locationListener != null) {
            try {
                // Errors while unregistering are ignored because the listener reference is dropped
                // right after.
                locationManager.removeUpdates(locationListener);
            } catch (Exception ignored) {}
        }
        locationListener = null;
    }

    /** 取两个坐标中较新的一个，任一为 null 时返回另一个。 */
    public static Location pickNewerLocation(Location first, Location second) {
        if (first == null) return second;
        if (second == null) return first;
        // Ties go to the first argument. findLastKnownLocation passes network first, so network at
        // 1000 beats GPS at 900, and also wins when GPS is at 1000.
        return first.getTime() >= second.getTime() ? first : second;
    }
}
