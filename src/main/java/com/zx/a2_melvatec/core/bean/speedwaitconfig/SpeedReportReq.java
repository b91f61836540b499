/*
 * A plain data holder for the numbers gathered during one acceleration session: delays, packet
 * loss, ping counts, the line pools and IPs in use, switch counters and DNS lookup counters.
 * Callers fill it through the setters and read it back through the getters; no method computes,
 * checks or links one field to another. The only state is the fields themselves, so the order of
 * setter calls does not matter, and a later call simply replaces an earlier value.
 */
package com.zx.a2_melvatec.core.bean.speedwaitconfig;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every int field starts
 * at 0, every String at null and every Integer at null until its setter runs.
 */
public class SpeedReportReq {


    /**
     * 报告编号
     */
    private String reportNo;
    /**
     * appId
     */
    private int appId;
    /**
     * 操作方式
     */
    private String operating;
    /**
     * 加速时长（单位为秒）
     */
    private int accelerationDuration;
    /**
     * 显示加速后平均延迟（单位为毫秒）
     */
    private int showAcceleratedAvgDelay;
    /**
     * 加速前平均延迟（单位为毫秒）
     */
    private int unacceleratedAvgDelay;
    /**
     * 加速后平均延迟（单位为毫秒）
     */
    private int acceleratedAvgDelay;
    /**
     * 丢包率
     */
    private int packetLoss;
    /**
     * Ping次数
     */
    private int pingCount;
    /**
     * 异常提示数量
     */
    private int abnormalPromptCount;
    /**
     * 线路类型
     */
    private int lineTypeId;
    /**
     * 线路池类型
     */
    private int linePoolTypeId;
    /**
     * 线路池ID
     */
    private int linePoolId;
    /**
     * 线路IP
     */
    private String lineIp;
    /**
     * 备线池类型
     */
    private int backupLinePoolTypeId;
    /**
     * 备线池ID
     */
    private int backupLinePoolId;
    /**
     * 备线IP
     */
    private String backupLineIp;
    /**
     * 分线池类型
     */
    private int branchLinePoolTypeId;
    /**
     * 分线池ID
     */
    private int branchLinePoolId;
    /**
     * 分线IP地址
     */
    private String branchLineIp;
    /**
     * 分线备线池类型
     */
    private int branchBackupLinePoolTypeId;
    /**
     * 分线备线池ID
     */
    private int branchBackupLinePoolId;
    /**
     * 分线备线IP地址
     */
    private String branchBackupLineIp;
    /**
     * 切换线路次数
     */
    private int lineSwitchCount;
    /**
     * 网络切换次数
     */
    private int networkSwitchCount;
    /**
     * 分线切换次数
     */
    private int branchLineSwitchCount;
    /**
     * 双通道切换次数
     */
    private int dualChannelSwitchCount;
    /**
     * 双通道绑定成功次数
     */
    private int dualBindOkCount;
    /**
     * 双通道绑定失败次数
     */
    private int dualBindFailCount;


    /**
     * The four DNS counters are Integer wrappers, unlike the int counters above, so a null here
     * means the value was never set, which is different from zero. Assigning this result straight
     * to an int while it is still null throws a NullPointerException.
     */
    public Integer getDnsAccOk() {
        return dnsAccOk;
    }

    /**
     * Passing null is accepted and puts the field back to its never-set state.
     */
    public void setDnsAccOk(Integer dnsAccOk) {
        this.dnsAccOk = dnsAccOk;
    }

    /**
     * Returns null until setDnsAccQuery is called, so callers must check for null before doing
     * arithmetic with it.
     */
    public Integer getDnsAccQuery() {
        return dnsAccQuery;
    }

    public void setDnsAccQuery(Integer dnsAccQuery) {
        this.dnsAccQuery = dnsAccQuery;
    }

    /**
     * Pairs with getDnsLocalOk below, but nothing here compares the two values, so a success count
     * larger than the query count is stored as given.
     */
    public Integer getDnsLocalQuery() {
        return dnsLocalQuery;
    }

    public void setDnsLocalQuery(Integer dnsLocalQuery) {
        this.dnsLocalQuery = dnsLocalQuery;
    }

    /**
     * Same null rule as the other DNS getters: a null result means no value was ever set.
     */
    public Integer getDnsLocalOk() {
        return dnsLocalOk;
    }

    public void setDnsLocalOk(Integer dnsLocalOk) {
        this.dnsLocalOk = dnsLocalOk;
    }

    /**
     * 本地域名解析次数
     */
    private Integer dnsLocalQuery;
    /**
     * 本地域名解析成功次数
     */
    private Integer dnsLocalOk;
    /**
     * 云解析次数
     */
    private Integer dnsAccQuery;
    /**
     * 云解析成功次数
     */
    private Integer dnsAccOk;

    /**
     * Null until set, and nothing checks the report number's format or whether it is unique.
     */
    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Held as a primitive int, so a value of 0 cannot be told apart from a value that was never
     * set.
     */
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * Stored as free text with no check against a fixed set of values.
     */
    public String getOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    /**
     * Any int is accepted, including negative numbers.
     */
    public int getAccelerationDuration() {
        return accelerationDuration;
    }

    public void setAccelerationDuration(int accelerationDuration) {
        this.accelerationDuration = accelerationDuration;
    }

    /**
     * Kept separate from acceleratedAvgDelay, and setting one does not change the other, so the
     * displayed figure can differ from the measured one.
     */
    public int getShowAcceleratedAvgDelay() {
        return showAcceleratedAvgDelay;
    }

    public void setShowAcceleratedAvgDelay(int showAcceleratedAvgDelay) {
        this.showAcceleratedAvgDelay = showAcceleratedAvgDelay;
    }

    /**
     * With acceleratedAvgDelay, this gives the before and after pair; any improvement figure is
     * left to the caller, for example 80 before and 50 after, a reduction of 30.
     */
    public int getUnacceleratedAvgDelay() {
        return unacceleratedAvgDelay;
    }

    public void setUnacceleratedAvgDelay(int unacceleratedAvgDelay) {
        this.unacceleratedAvgDelay = unacceleratedAvgDelay;
    }

    public int getAcceleratedAvgDelay() {
        return acceleratedAvgDelay;
    }

    public void setAcceleratedAvgDelay(int acceleratedAvgDelay) {
        this.acceleratedAvgDelay = acceleratedAvgDelay;
    }

    /**
     * Held as an int, so it can only store whole numbers.
     */
    public int getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    public int getPingCount() {
        return pingCount;
    }

    public void setPingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    public int getAbnormalPromptCount() {
        return abnormalPromptCount;
    }

    public void setAbnormalPromptCount(int abnormalPromptCount) {
        this.abnormalPromptCount = abnormalPromptCount;
    }

    /**
     * Stands alone, apart from the pool type ids of the four line groups that follow.
     */
    public int getLineTypeId() {
        return lineTypeId;
    }

    public void setLineTypeId(int lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    /**
     * This is the first of four groups, main, backup, branch and branch backup, and each group
     * holds a pool type id, a pool id and an IP. Each field is set on its own, so a group can be
     * left partly filled.
     */
    public int getLinePoolTypeId() {
        return linePoolTypeId;
    }

    public void setLinePoolTypeId(int linePoolTypeId) {
        this.linePoolTypeId = linePoolTypeId;
    }

    public int getLinePoolId() {
        return linePoolId;
    }

    public void setLinePoolId(int linePoolId) {
        this.linePoolId = linePoolId;
    }

    /**
     * The IP is kept as a String and is not parsed or validated.
     */
    public String getLineIp() {
        return lineIp;
    }

    public void setLineIp(String lineIp) {
        this.lineIp = lineIp;
    }

    /**
     * Backup group: these values stay 0 or null when no backup line was set.
     */
    public int getBackupLinePoolTypeId() {
        return backupLinePoolTypeId;
    }

    public void setBackupLinePoolTypeId(int backupLinePoolTypeId) {
        this.backupLinePoolTypeId = backupLinePoolTypeId;
    }

    public int getBackupLinePoolId() {
        return backupLinePoolId;
    }

    public void setBackupLinePoolId(int backupLinePoolId) {
        this.backupLinePoolId = backupLinePoolId;
    }

    public String getBackupLineIp() {
        return backupLineIp;
    }

    public void setBackupLineIp(String backupLineIp) {
        this.backupLineIp = backupLineIp;
    }

    /**
     * Branch group, with the same pool type, pool id and IP layout as the main line.
     */
    public int getBranchLinePoolTypeId() {
        return branchLinePoolTypeId;
    }

    public void setBranchLinePoolTypeId(int branchLinePoolTypeId) {
        this.branchLinePoolTypeId = branchLinePoolTypeId;
    }

    public int getBranchLinePoolId() {
        return branchLinePoolId;
    }

    public void setBranchLinePoolId(int branchLinePoolId) {
        this.branchLinePoolId = branchLinePoolId;
    }

    public String getBranchLineIp() {
        return branchLineIp;
    }

    public void setBranchLineIp(String branchLineIp) {
        this.branchLineIp = branchLineIp;
    }

    /**
     * Branch backup group, the last of the four: its IP is null until setBranchBackupLineIp runs.
     */
    public int getBranchBackupLinePoolTypeId() {
        return branchBackupLinePoolTypeId;
    }

    public void setBranchBackupLinePoolTypeId(int branchBackupLinePoolTypeId) {
        this.branchBackupLinePoolTypeId = branchBackupLinePoolTypeId;
    }

    public int getBranchBackupLinePoolId() {
        return branchBackupLinePoolId;
    }

    public void setBranchBackupLinePoolId(int branchBackupLinePoolId) {
        this.branchBackupLinePoolId = branchBackupLinePoolId;
    }

    public String getBranchBackupLineIp() {
        return branchBackupLineIp;
    }

    public void setBranchBackupLineIp(String branchBackupLineIp) {
        this.branchBackupLineIp = branchBackupLineIp;
    }

    /**
     * The switch counters have only setters and no increment method, so the caller must add up
     * each total itself and set it once.
     */
    public int getLineSwitchCount() {
        return lineSwitchCount;
    }

    public void setLineSwitchCount(int lineSwitchCount) {
        this.lineSwitchCount = lineSwitchCount;
    }

    public int getNetworkSwitchCount() {
        return networkSwitchCount;
    }

    public void setNetworkSwitchCount(int networkSwitchCount) {
        this.networkSwitchCount = networkSwitchCount;
    }

    public int getBranchLineSwitchCount() {
        return branchLineSwitchCount;
    }

    public void setBranchLineSwitchCount(int branchLineSwitchCount) {
        this.branchLineSwitchCount = branchLineSwitchCount;
    }

    public int getDualChannelSwitchCount() {
        return dualChannelSwitchCount;
    }

    public void setDualChannelSwitchCount(int dualChannelSwitchCount) {
        this.dualChannelSwitchCount = dualChannelSwitchCount;
    }

    /**
     * The success and failure counts for dual binding are stored separately, and nothing here adds
     * them together or checks them against dualChannelSwitchCount.
     */
    public int getDualBindOkCount() {
        return dualBindOkCount;
    }

    public void setDualBindOkCount(int dualBindOkCount) {
        this.dualBindOkCount = dualBindOkCount;
    }

    public int getDualBindFailCount() {
        return dualBindFailCount;
    }

    public void setDualBindFailCount(int dualBindFailCount) {
        this.dualBindFailCount = dualBindFailCount;
    }


}
