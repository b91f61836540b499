/*
 * Plain holder pairing a line id with its line config, both kept as strings; toString wraps each
 * value in single quotes, so a null value prints as 'null'.
 */
package com.zx.a2_melvatec.core.bean.lineconnect;

/**
 * 线路连接信息中的data
 */

public class LIneConnectBean  {

    String lineId;
    String lineConfig;


    public String getLineConfig() {
        return lineConfig;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineConfig(String lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    @Override
    public String toString() {
        return "LIneConnectBean{" +
                "lineId='" + lineId + '\'' +
                ", lineConfig='" + lineConfig + '\'' +
                '}';
    }
}
