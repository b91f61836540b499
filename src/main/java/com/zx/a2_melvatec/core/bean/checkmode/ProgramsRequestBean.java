/*
 * Bundles a device code with a list of AppInfoBean entries for one request; toString prints the
 * list through each entry's own toString.
 */
package com.zx.a2_melvatec.core.bean.checkmode;

import java.util.List;

public class ProgramsRequestBean {
    /**
     * Stored and returned as the same list reference, and null until setPrograms is called.
     */
    private List<AppInfoBean> programs;
    private String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }

    public List<AppInfoBean> getPrograms() {
        return programs;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setPrograms(List<AppInfoBean> programs) {
        this.programs = programs;
    }

    @Override
    public String toString() {
        return "ProgramsRequestBean{" +
                "programs=" + programs +
                ", deviceCode='" + deviceCode + '\'' +
                '}';
    }
}
