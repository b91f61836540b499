/*
 * Wraps a list of SocksServerStatusBean; it can be set but not read.
 */
package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RequestStatusBean {
    private List<SocksServerStatusBean> list;

    public void setList(List<SocksServerStatusBean> list) {
        this.list = list;
    }
}
