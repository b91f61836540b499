/*
 * Handles the positive button of ScanActivity's camera-consent dialog: it requests the camera
 * permission through RxPermissions, finishes the activity if the user refuses, and on a grant sets
 * the DataManager scan status that ScanActivity checks before it shows that dialog.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppLogger;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.core.DataManager;

import java.util.ArrayList;
import java.util.List;

public class CameraPermissionListener implements DialogInterface.OnClickListener {

    public final ScanActivity activity;
    public final DataManager manager;

    public CameraPermissionListener(ScanActivity activity, DataManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        final RxPermissions permissionRequest = new RxPermissions(activity);
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);

        // The subscription is stored in the activity's disposables, so it is disposed in
        // onDestroy; the permission result arrives after onClick has returned.
        activity.addDisposable(permissionRequest.request(permissions.toArray(new String[0])).subscribe(aBoolean -> {
            if (!aBoolean) {
                AppLogger.log("扫描页-华为-相机权限拒绝");
                activity.finish();
            } else {
                manager.setScanStatus(true);
            }
        }));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
