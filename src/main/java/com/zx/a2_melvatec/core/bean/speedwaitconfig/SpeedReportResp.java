/*
 * A data holder for the result of a speed report: game details, a QR code URL, the report number,
 * an id, a display type, a member flag and a nested Optimization with three whole-number scores
 * for delay, packet loss and stability. Values are only set and read back; none are derived.
 */
package com.zx.a2_melvatec.core.bean.speedwaitconfig;

public class SpeedReportResp {
    private String gameName;
    private String qrUrl;
    private String reportNo;
    /**
     * Null until setOptimization is called, so callers must check for null before reading the
     * scores inside it.
     */
    private Optimization optimization;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long id;
    private int showType;
    private String gameId;
    private String gameUrl;

    private String gameArea;

    private String gameRecord;
    /**
     * The explicit false is the same as the default for a boolean. The getter is named
     * getMemberType, not isMemberType.
     */
    private boolean memberType=false;

    public boolean getMemberType() {
        return memberType;
    }

    public void setMemberType(boolean memberType) {
        this.memberType = memberType;
    }

    public String getGameRecord() {
        return gameRecord;
    }

    public void setGameRecord(String gameRecord) {
        this.gameRecord = gameRecord;
    }


    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }
    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public Optimization getOptimization() {
        return optimization;
    }

    public void setOptimization(Optimization optimization) {
        this.optimization = optimization;
    }


    /**
     * It is static, so it can be created without a SpeedReportResp instance. Its three int scores
     * each start at 0.
     */
    public static class Optimization {
        //延迟
        private int delayOptimization;
        //丢包
        private int packetLossOptimization;
        //稳定性
        private int stabilityOptimization;


        public int getDelayOptimization() {
            return delayOptimization;
        }

        public void setDelayOptimization(int delayOptimization) {
            this.delayOptimization = delayOptimization;
        }

        public int getPacketLossOptimization() {
            return packetLossOptimization;
        }

        public void setPacketLossOptimization(int packetLossOptimization) {
            this.packetLossOptimization = packetLossOptimization;
        }

        public int getStabilityOptimization() {
            return stabilityOptimization;
        }

        public void setStabilityOptimization(int stabilityOptimization) {
            this.stabilityOptimization = stabilityOptimization;
        }


    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A plain int with no fixed set of allowed values in this class, and 0 until it is set.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

}
