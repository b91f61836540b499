/*
 * Exposes one LineInfoListBean, the type nested inside
 * SocksDefaultListBean.LineListBean.RegionNameListBean, through a getter only; it reads null until
 * filled.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class DomainConfig {
    private com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean;

    public com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean getLineInfoListBean() {
        return lineInfoListBean;
    }
}
