/*
 * Confirms an area switch: it stops the VPN silently, takes the region registered in
 * ServiceLocator and sets it on the currently selected app. It then saves appId-to-regionId in the
 * cached user config, schedules a GameConnectRunnable on the main thread 500 ms later and closes
 * the dialog. refreshSpeedGame finds SpeedGameV2Activity on the activity stack and asks it to
 * start speeding.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppLogger;
import app.util.ServiceLocator;

import event.ActivityStack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.Map;

public class SwitchAreaClickListener implements View.OnClickListener {
    public final GameConnectDialog dialog;

    public SwitchAreaClickListener(GameConnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppLogger.log("切换区服");
        VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
        // 更新 ServiceLocator 为新的 RegionListDTO 实例
        PackInfoList packInfoList = ServiceLocator.resolve(SelectAPPs.class).getSelectApp();

        // This is the region that GameAreaDialogBottom registers when one is picked while speeding
        // is on.
        PackInfoList.RegionListDTO selectedRegion = ServiceLocator.resolveOrCreate(PackInfoList.RegionListDTO.class, true);
        packInfoList.setSelectArea(selectedRegion);
        UserCacheConfigBean userCacheConfig = GameConnectDialog.getDataManager(dialog).getUserCacheConfig();
        Map<Integer, Integer> area = userCacheConfig.getGameAreas();
        // Same key and value as the bottom dialog's normal path, app id to region id, written back
        // through the dialog's DataManager.
        area.put(selectedRegion.getAppId(), selectedRegion.getId());
        userCacheConfig.setGameAreas(area);
        dialog.dataManager.setUserCacheConfig(userCacheConfig);

        // 延迟 500 毫秒后再启动
        new Handler(Looper.getMainLooper()).postDelayed(new GameConnectRunnable(0), 500);

        dialog.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing unless SpeedGameV2Activity is on the activity stack. Otherwise it stops and
     * then restarts the speed session, keeping the page open (the VPN stop above already cleared
     * the speed status that the page's reset reads).
     */
    public static void refreshSpeedGame(){
        Activity activity = ActivityStack.Companion.getInstance().findActivity(SpeedGameV2Activity.class);
        // Returns quietly when the page is not on the stack.
        if(activity==null)return;
        ((SpeedGameV2Activity)activity).onStartSpeedRequested();

    }
}
