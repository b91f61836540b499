/*
 * Shows a bottom dialog that lists one app's regions in a three-column grid and pre-marks the
 * region saved for that app's id in the cached user config. While the speed status is on, a tap
 * only registers the region in ServiceLocator and notifies the listener. Otherwise it stores the
 * choice on packInfo and in the cached appId-to-regionId map, saves the config and then notifies.
 * The static isShowing flag keeps a second instance from staying open.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.ServiceLocator;

import app.ui.callback.RegionSelectListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseBottomDialog;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.Map;


import app.ui.adapter.GameAreaAdapter;

public class GameAreaDialogBottom extends BaseBottomDialog {

    @BindView(R.id.select_area_rv)
    RecyclerView selectAreaRv;

    public Context context3;
    public PackInfoList packInfo;
    public PackInfoList.RegionListDTO selectedRegion;
    /**
     * Shared by all instances; it is true from the first show until dismiss.
     */
    public static boolean isShowing = false;
    public RegionSelectListener areaSelectListener;

    public DataManager dataManager = MelvaTecApplication.getDataManager();

    public GameAreaDialogBottom(Context context, PackInfoList packInfo,RegionSelectListener areaSelectListener) {
        super(context);
        this.context3 = context;
        this.packInfo = packInfo;
        this.areaSelectListener = areaSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_area;
    }

    @Override
    public void initView(View view) {
        // Every click flag is cleared first, so at most the saved region ends up highlighted even
        // if the list objects were marked earlier.
        for (PackInfoList.RegionListDTO regionListDTO : packInfo.getRegionList()) {
            regionListDTO.setClick(false);
        }
        UserCacheConfigBean userCacheConfig = dataManager.getUserCacheConfig();
        Map<Integer, Integer> area = userCacheConfig.getGameAreas();
        if(packInfo != null) {
            // The map is keyed by app id and holds the chosen region id.
            Integer selectAreaId = area.get(packInfo.getAppId());
            if (selectAreaId != null) {
                for (PackInfoList.RegionListDTO regionListDTO : packInfo.getRegionList()) {
                    if (selectAreaId.equals(regionListDTO.getId())) {
                        regionListDTO.setClick(true);
                    }
                }
            }
        }
        GameAreaAdapter selectAreaAdapter = new GameAreaAdapter(R.layout.item_select_area,packInfo.getRegionList(),context3);

        selectAreaRv.setLayoutManager(new GridLayoutManager(context3,3));
        selectAreaAdapter.setOnItemClickListener((parent, itemView, position) -> {
            selectedRegion = packInfo.getRegionList().get(position);
            // In speed status the choice is not written to the cache; it is handed over only
            // through ServiceLocator and the listener.
            if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
                ServiceLocator.register(PackInfoList.RegionListDTO.class, selectedRegion);
                areaSelectListener.onRegionSelected(selectedRegion);
                dismiss();
            }else {
                if (selectedRegion != null) {
                    packInfo.setSelectArea(selectedRegion);
                    // Keyed by the region's own appId, and the whole config is written back so the
                    // choice is pre-marked the next time the dialog opens.
                    area.put(selectedRegion.getAppId(), selectedRegion.getId());
                    userCacheConfig.setGameAreas(area);
                    dataManager.setUserCacheConfig(userCacheConfig);
                }
                if (areaSelectListener != null) {
                    areaSelectListener.onRegionSelected(selectedRegion);
                }
                dismiss();
            }
        });
        selectAreaRv.setAdapter(selectAreaAdapter);
    }

    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void show() {
        // A second instance opened while one is showing appears and is closed at once through
        // super.dismiss, which leaves isShowing true for the one still open.
        super.show();
        if (isShowing) {
            super.dismiss();
        } else {
            isShowing = true;
        }
    }
}
