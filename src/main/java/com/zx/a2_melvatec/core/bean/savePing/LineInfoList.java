/*
 * Holds two lists of the same line-info entry type from the default line list: one set through
 * setLineInfoListBeans and one through setUploadListBeans. Each setter stores the list reference
 * it is given, so later changes to a caller's list show through the matching getter.
 */
package com.zx.a2_melvatec.core.bean.savePing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LineInfoList {
    private List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans;
    /**
     * Kept apart from lineInfoListBeans; the class never merges or copies entries between the two
     * lists. Either list stays null until its own setter runs.
     */
    private List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> uploadListBeans;

    public void setLineInfoListBeans(List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans) {
        this.lineInfoListBeans = lineInfoListBeans;
    }

    public void setUploadListBeans(List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> uploadListBeans) {
        this.uploadListBeans = uploadListBeans;
    }

    public List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getLineInfoListBeans() {
        return lineInfoListBeans;
    }

    public List<com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getUploadListBeans() {
        return uploadListBeans;
    }
}
