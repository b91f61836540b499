/*
 * Combines one line's status, held as a StatusBean.SocksServerStatus, with a RateLimit of three
 * integer settings. Both parts are independent references that start null and are only stored and
 * returned, so callers must null-check either one before reading from it.
 */
package com.zx.a2_melvatec.core.bean.ad;

public class StatusPoolBean {
    /**
     * Package-private field. The explicit StatusBean qualifier selects that file's nested type,
     * not the same-named class declared below, so the value also carries linePoolTypeId and
     * linePoolDto.
     */
    StatusBean.SocksServerStatus linePoolStatus;
    private RateLimit rateLimit;

    public StatusBean.SocksServerStatus getLinePoolStatus() {
        return linePoolStatus;
    }

    public RateLimit getRateLimit() {
        return rateLimit;
    }

    public void setLinePoolStatus(StatusBean.SocksServerStatus linePoolStatus) {
        this.linePoolStatus = linePoolStatus;
    }

    public void setRateLimit(RateLimit rateLimit) {
        this.rateLimit = rateLimit;
    }

    /**
     * A narrower status holder with only the existence flag and two ids; despite the shared simple
     * name it is a separate type from StatusBean.SocksServerStatus, and neither can be assigned to
     * the other.
     */
    public static class SocksServerStatus {
        private int isExist;//该A分组下是否存在
        private int lineTypeId;//线路类型
        private int linePoolId;//与推送过来的线路Id一致

        public int getLinePoolId() {
            return linePoolId;
        }

        public int getLineTypeId() {
            return lineTypeId;
        }

        public int isExist() {
            return isExist;
        }

        public void setExist(int exist) {
            isExist = exist;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setLineTypeId(int lineTypeId) {
            this.lineTypeId = lineTypeId;
        }
    }

    /**
     * Three int settings that default to 0; no units or ranges are fixed here, and nothing relates
     * speedLimit to bigSpeedLimit.
     */
    public static class RateLimit {

        private int speedLimit;
        private int bigSpeedLimit;
        private int v1Time;

        public int getBigSpeedLimit() {
            return bigSpeedLimit;
        }

        public int getSpeedLimit() {
            return speedLimit;
        }

        public int getV1Time() {
            return v1Time;
        }

        public void setBigSpeedLimit(int bigSpeedLimit) {
            this.bigSpeedLimit = bigSpeedLimit;
        }

        public void setSpeedLimit(int speedLimit) {
            this.speedLimit = speedLimit;
        }

        public void setV1Time(int v1Time) {
            this.v1Time = v1Time;
        }
    }


}
