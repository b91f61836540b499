/*
 * Singleton that derives display names from the default line list kept by the application's data
 * manager. getFirstShow reloads that list from the data manager on every call, so the field here
 * only mirrors the shared store, and the setter writes the store first and the field second.
 */
package com.zx.a2_melvatec.core.bean.lineconnect;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有默认线路列表的单例
 */
public class ServiceListUnfold {

    //默认线路列表
    private List<SocksDefaultListBean.LineListBean> defaultlineBeanList;

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class ServiceListUnfoldHolder {
        static final ServiceListUnfold sServiceListUnfold = new ServiceListUnfold();

        private ServiceListUnfoldHolder() {
        }
    }

    public static ServiceListUnfold getInstance() {
        return ServiceListUnfoldHolder.sServiceListUnfold;
    }

    /**
     * 获取每个线路的第一个地区名
     */

    public List<String> getFirstShow() {
        List<String> strings = new ArrayList<>();
        defaultlineBeanList = MelvaTecApplication.getDataManager().getDefaultlineBeanList();
        if (defaultlineBeanList != null && !defaultlineBeanList.isEmpty()) {
            for (SocksDefaultListBean.LineListBean lineListBean : defaultlineBeanList) {
                if (lineListBean.getRegionNameList() != null && !lineListBean.getRegionNameList().isEmpty()) {
                    // Only index 0 is read, and lines with null or empty regions are skipped, so
                    // regions [A, B], [] and [C] give [A, C]; a null or empty line list gives an
                    // empty list, not null.
                    SocksDefaultListBean.LineListBean.RegionNameListBean regionNameListBean = lineListBean.getRegionNameList().get(0);
                    String regionName = regionNameListBean.getRegionName();
                    strings.add(regionName);
                }

            }
        }

        return strings;
    }


    public void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> defaultlineBeanList) {
        MelvaTecApplication.getDataManager().setDefaultlineBeanList(defaultlineBeanList);
        this.defaultlineBeanList = defaultlineBeanList;
    }
}
