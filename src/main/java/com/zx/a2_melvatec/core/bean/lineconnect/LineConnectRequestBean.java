/*
 * Request body carrying only a line id, held as a string even though the sample above shows a
 * number.
 */
package com.zx.a2_melvatec.core.bean.lineconnect;

/**
 * 线路连接的请求实体
 * {"lineId":29}
 */
public class LineConnectRequestBean {

    String lineId;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

}
