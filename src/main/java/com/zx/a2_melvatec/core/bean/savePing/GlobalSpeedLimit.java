/*
 * Holds a single line-info entry from the default line list. It has a setter but no getter, so
 * this class never reads the entry back.
 */
package com.zx.a2_melvatec.core.bean.savePing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class GlobalSpeedLimit {
    private com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean;

    public void setLineInfoListBean(com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean) {
        this.lineInfoListBean = lineInfoListBean;
    }
}
