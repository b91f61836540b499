/*
 * Asks for POST_NOTIFICATIONS at most once while the stored asked-after-login flag stays set;
 * every path past the first two checks sets that flag, and wasNotificationAsked reads it back. On
 * API 33 and above the system dialog is shown through RxPermissions, which needs a
 * FragmentActivity; below 33, or when the permission is already granted, only the flag is set.
 */
package app.util;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.util.Objects;

/**
 * Android 13+ 通知权限说明：
 *
 * 权限：
 * - android.permission.POST_NOTIFICATIONS
 *
 * 触发时机：
 * - 只请求一次
 *
 * 记录：
 * - MelvaTecApplication.getDataManager().isNotificationAskedAfterLogin() 保存是否已询问
 */
public final class NotificationPermissionHelper {
  private NotificationPermissionHelper() {
    super();
  }

  public static void requestNotificationPermission(Activity activity) {
    // Non-fragment activities return without setting the flag, so a later call from a
    // FragmentActivity can still ask.
    if (!(activity instanceof FragmentActivity)) {
      return;
    }
    if (wasNotificationAsked()) {
      return;
    }
    if (Build.VERSION.SDK_INT < 33) {
      // 13+ 以前直接记录已处理
      MelvaTecApplication.getDataManager().setNotificationAskedAfterLogin(true);
      return;
    }
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_GRANTED) {
      MelvaTecApplication.getDataManager().setNotificationAskedAfterLogin(true);
      return;
    }
    // Set before the dialog, so a denied or dismissed request is not shown again on the next call.
    MelvaTecApplication.getDataManager().setNotificationAskedAfterLogin(true);

    RxPermissions permissionRequest = new RxPermissions((FragmentActivity) activity);
    permissionRequest.request(Manifest.permission.POST_NOTIFICATIONS)
            .subscribe(new PermissionResultConsumer(0), new PermissionErrorConsumer(0));
  }

  public static boolean wasNotificationAsked() {
    return MelvaTecApplication.getDataManager().isNotificationAskedAfterLogin();
  }

  /**
   * Empty bodies: the grant outcome has no effect here.
   */
  public static void onPermissionResult(Boolean granted) {
  }

  public static void onPermissionChecked(Boolean granted) throws Exception {
  }

  public static void ignoreError(Throwable ignored) {
    Objects.toString(ignored);
  }
}
