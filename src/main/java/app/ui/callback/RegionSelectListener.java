/*
 * Callback handed a PackInfoList.RegionListDTO when a region is selected.
 */
package app.ui.callback;

import com.zx.a2_melvatec.core.bean.info.PackInfoList;

/**
 * 地区选择监听接口
 */
public interface RegionSelectListener {
    void onRegionSelected(PackInfoList.RegionListDTO region);
}
