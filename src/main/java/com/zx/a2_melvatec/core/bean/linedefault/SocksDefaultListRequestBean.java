/*
 * Holds three request values: a string line type id, an int type that is 0 when unset, and an
 * Integer region id that may be null.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

public class SocksDefaultListRequestBean {
    /**
     * lineTypeId : 2
     */

    private String lineTypeId;

    private int type;

    private Integer appRegionId;

    public Integer getAppRegionId() {
        return appRegionId;
    }

    public void setAppRegionId(Integer appRegionId) {
        this.appRegionId = appRegionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLineTypeId() {
        return lineTypeId;
    }

    public void setLineTypeId(String lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    @Override
    public String toString() {
        // Prints only lineTypeId; type and appRegionId are not included.
        return "SocksDefaultListRequestBean{" +
                "lineTypeId=" + lineTypeId +
                '}';
    }
}
