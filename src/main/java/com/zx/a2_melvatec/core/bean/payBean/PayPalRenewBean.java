/*
 * Exposes read-only renewal results: a url, an end time and a vip day count kept as strings, plus
 * the int showGiveQualification, which is 0 unless filled directly.
 */
package com.zx.a2_melvatec.core.bean.payBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PayPalRenewBean {
    private String url;
    private String endTime;
    private String vipDay;
    private int showGiveQualification;

    public String getUrl() {
        return url;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVipDay() {
        return vipDay;
    }

    public int getShowGiveQualification() {
        return showGiveQualification;
    }
}
