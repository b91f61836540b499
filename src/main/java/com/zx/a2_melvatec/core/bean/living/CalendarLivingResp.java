/*
 * Pairs a list of LivingRespBean entries with a separate total count.
 */
package com.zx.a2_melvatec.core.bean.living;

import java.util.List;

public class CalendarLivingResp {
    private List<LivingRespBean> list;
    /**
     * Set independently of list, so it need not equal the list size; it defaults to 0 when never
     * set.
     */
    private int total;

    public List<LivingRespBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<LivingRespBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
