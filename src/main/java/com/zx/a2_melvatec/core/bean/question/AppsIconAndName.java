/*
 * Holds a list of AppListBean entries, stored and returned as the same list reference without
 * copying, so changes made through either side are shared; it is null until set.
 */
package com.zx.a2_melvatec.core.bean.question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AppsIconAndName {
    private List<com.zx.a2_melvatec.core.bean.question.AppListBean> listBeans;

    public List<com.zx.a2_melvatec.core.bean.question.AppListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<com.zx.a2_melvatec.core.bean.question.AppListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
