package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AdBean {
    private int total;
    private List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<com.zx.a2_melvatec.core.bean.ad.AdBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
    }
}
