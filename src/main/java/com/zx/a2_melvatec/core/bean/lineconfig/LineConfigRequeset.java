/*
 * Builds the request sent to set up a connection, filling most of its fields from app-wide cached
 * beans rather than from its callers. Calling setLineIds stores the pool list and then runs
 * refreshData, which reads the user cache config and BeanCache objects for DNS switches, app id
 * and status, region and exception-network flag. upPublicNet then picks one line for the current
 * mode, reuses or runs a probe through runUdpPing, and records the result in pingDto, keeping one
 * entry per line pool. It also pings the public test IP if one is set. Values reflect the caches
 * as they were at the last setLineIds call.
 */
package com.zx.a2_melvatec.core.bean.lineconfig;

import app.latency.LineSelector;

import app.util.AppLogger;
import app.util.BeanCache;
import app.util.CommonUtils;
import app.util.ConfigLock;
import app.util.LineCache;
import app.util.NetworkProbe;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.connect.PublicTestNet;
import com.zx.a2_melvatec.core.bean.info.GameApp;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.TlsDns;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * @Description: 建立连接请求参数
 */
public class LineConfigRequeset {
    //    线路id
    private Integer lineId;
    /**
     * APP状态，默认0 开启1
     */
    private int appStatus;//app 属性
    /**
     * APPId默认0
     */
    private int appId;
    /**
     * 运营商
     */
    private String operating;

    /**
     * 是否使用私有DNS开启1，关闭0
     */
    private int localPrivateDnsSwitch;

    /**
     * 自定义DNS开启1，关闭0
     */
    private int localDnsSwitch;

    /**
     * 朋友玩APP开启或-未开启：1:开启，0:未开启
     */
    private int socialAppSwitch;

    /**
     * 连接方式 1/2 默认2
     */
    private int connectType = 2;

    /**
     * 连接线路类型id
     */
    private int lineTypeId;

    //    线路组id
    private int lineGroupId;
    //    区域id
    private Integer regionId;
    //    区域名称
    private String regionName;
    //协议类型
    private String type;

    /**
     * DNS
     */
    private String dns;
    /**
     * 例外网络(0:关闭;  1:开启)
     */
    private int exNetworkSwitch;


    /**
     * 线路公网检测结果
     */
    private List<PingDtoBean> pingDto = new ArrayList();


    /**
     * Stays null until upPublicNet finds a non-blank public ping IP and stores the PublicTestNet
     * instance returned by BeanCache.
     */
    private PublicTestNet publicIpDto = null;


    /**
     * 选中线路对应线路池id
     */
    private int linePoolId;


    /**
     * Replaced as a whole by setLineIds and returned by getLineIds, not by a getter named after
     * the field.
     */
    private List<LineIds> linePoolIds = new ArrayList<>();

    /**
     * 本地选中线路Id
     */
    private Integer localLinePoolId;


    /**
     * Called from setLineIds. The switch, app id and app status fields are set first, then
     * uploadArea with the computed isOpenApp, then upPublicNet, which may block while a probe
     * runs.
     */
    private void refreshData() {
        UserCacheConfigBean userCacheConfig = MelvaTecApplication.getDataManager().getUserCacheConfig();
        LineRequesetPortAndIp lrp = BeanCache.resolve(LineRequesetPortAndIp.class);
        // Becomes 1 when LineSelector.shouldUseTcp accepts the connection-layer selected reason
        // together with the user's exception-net flag, otherwise 0.
        setExNetworkSwitch(LineSelector.shouldUseTcp(lrp.getSelectedReason(), userCacheConfig.isExceptionNet()) ? 1 : 0);
        setLocalPrivateDnsSwitch(BeanCache.resolveOrCreate(TlsDns.class, true).isOn() ? 1 : 0);
        setLocalDnsSwitch(userCacheConfig.isDns() ? 1 : 0);
        GameApp mGameApp = BeanCache.resolveOrCreate(GameApp.class, true);
        // A null app ID maps to 0, an ID of 0 maps to 456, and any other ID passes through; for
        // example ID 12 gives appId 12.
        if (mGameApp.getID() != null) {
            if (mGameApp.getID() == 0) {
                setAppId(456);
            } else {
                setAppId(mGameApp.getID());
            }
        } else {
            setAppId(0);
        }
        // For mode codes 2, 13 and 3 the flag comes from the per-mode appProxy map, where a
        // missing or null entry counts as off. For every other mode it is on when the game app has
        // a non-null, non-zero ID.
        boolean isOpenApp = CommonUtils.getNetModeCode() == Integer.parseInt("2") || CommonUtils.getNetModeCode() == Integer.parseInt("13") || CommonUtils.getNetModeCode() == Integer.parseInt("3") ?
                Boolean.TRUE.equals(userCacheConfig.getAppProxy().get(CommonUtils.getNetModeCode())) : mGameApp.getID() != null && mGameApp.getID() != 0;
        // In mode 13 only socialAppSwitch is raised and appStatus keeps its earlier value. In
        // other modes only appStatus is raised. Both are reset to 0 only in the off case.
        if (isOpenApp) {
            if (CommonUtils.getNetModeCode() == Integer.parseInt("13")) {
                setSocialAppSwitch(1);
            } else {
                setAppStatus(1);
            }
        } else {
            setAppStatus(0);
            setSocialAppSwitch(0);
        }

//        上传自定义地区
        uploadArea(isOpenApp);

//         设置上传公网检测
        upPublicNet();
    }

    /**
     * 若单条候选或连接层已有针对该线路的 selectedReason，直接沿用，不再重复探测。
     *
     * @param candidates 待上报的单条线候选
     * @return true 表示可直接沿用已有 reason，false 需要走 runUdpPing 去探测
     */
    private boolean reuseFreshProbe(List<LineInfoListBean> candidates) {
        // Only a list holding exactly one non-null candidate can reuse a result; two candidates,
        // an empty list or null all fall through to probing.
        if (candidates == null || candidates.size() != 1 || candidates.get(0) == null) {
            return false;
        }
        LineInfoListBean lineInfo = candidates.get(0);
        if (!CommonUtils.isBlankOrNull(lineInfo.getSelectedReason())) {
            // 该候选已带结论，直接沿用
            return true;
        }
        // 连接层是否已有结论
        LineRequesetPortAndIp lrp = BeanCache.resolve(LineRequesetPortAndIp.class);
        if (CommonUtils.isBlankOrNull(lrp.getSelectedReason()) || CommonUtils.isBlankOrNull(lrp.getIp())) {
            return false;
        }
        // 只有当连接层 ip 命中当前候选的 ip（endpoint 或 connect）时才复用；
        // 否则代表点测/连接选的是另一条线，沿用会把结论错配到其它线。
        if (lrp.getIp().equals(lineInfo.getEndpointIp()) || lrp.getIp().equals(lineInfo.getConnectIp())) {
            // The reason is copied onto the candidate so upPublicNet can report it from
            // bestLine.getSelectedReason() just as if a probe had set it.
            lineInfo.setSelectedReason(lrp.getSelectedReason());
            return true;
        }
        return false;
    }

    /**
     * 对选出的唯一线路做探测（主线程时交给独立线程并等待其完成），
     * 探测结束后从候选回填 selectedReason 到连接层。
     */
    private void runUdpPing(List<LineInfoListBean> candidates, String operting) {
        // The reuse path still calls writeSingleLineReason, so the candidate's own reason is
        // pushed to the connection layer before the method returns.
        if (reuseFreshProbe(candidates)) {
            AppLogger.log("单线测速沿用已有 selectedReason，不再探测");
            writeSingleLineReason(candidates);
            return;
        }
        // On the main thread the selection runs on LineSelector's executor, and future.get blocks
        // until it ends. Off the main thread it runs inline. In both cases the write-back below
        // happens only after the selection call has finished.
        if (CommonUtils.isMainThread()) {
            Future<?> future = app.util.LineSelector.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    app.util.LineSelector.getInstance().applyLineSelection(candidates, operting);
                }
            });
            try {
                // An interruption restores the thread's interrupt flag and an ExecutionException
                // is caught here, so neither case is rethrown and control still reaches
                // writeSingleLineReason.
                future.get();
            } catch (InterruptedException e) {
                // 恢复中断状态，让调用者知道线程已被中断
                Thread.currentThread().interrupt();
                synchronized (ConfigLock.class) {
                }
            } catch (ExecutionException e) {
                // 获取任务执行时的异常
                Objects.toString(e.getCause());
                synchronized (ConfigLock.class) {
                }
            }

        } else {
            app.util.LineSelector.getInstance().applyLineSelection(candidates, operting);
        }
        writeSingleLineReason(candidates);
    }

    /**
     * 把探测完的单条候选的 selectedReason 写回连接层 LineRequesetPortAndIp。
     */
    private void writeSingleLineReason(List<LineInfoListBean> candidates) {
        // Only the first candidate is read. A blank or null reason leaves the connection layer's
        // existing reason untouched.
        if (candidates == null || candidates.isEmpty()) {
            return;
        }
        String reason = candidates.get(0).getSelectedReason();
        if (!CommonUtils.isBlankOrNull(reason)) {
            BeanCache.resolve(LineRequesetPortAndIp.class).setSelectedReason(reason);
            AppLogger.log("单线测速 selectedReason=" + reason + " 写回连接层");
        }
    }

    /**
     * In manual mode the line saved for the current mode in LineSelectStatusBean is used. In
     * automatic mode with a mode code other than 1, the current cached line is used, falling back
     * to the mode's default line. In automatic mode 1 no line is chosen, so pingDto is left
     * unchanged. The public-net ping further down runs in every case.
     */
    private void upPublicNet() {
        boolean isManual = BeanCache.resolve(Manual.class).isManual();// 是否手动操作
        boolean isSelectLinePing = CommonUtils.getNetModeCode() != Integer.parseInt("1");
        LineInfoListBean bestLine = null;
        if (isManual) {
            LineSelectStatusBean lineStatus = BeanCache.resolveOrCreate(LineSelectStatusBean.class, true);
            bestLine = lineStatus.getMapValue(CommonUtils.getNetModeCode());
        } else {
            if (isSelectLinePing) {
                bestLine = LineCache.getCurrentLineInfo();
                if (bestLine == null) {
                    bestLine = MelvaTecApplication.getDataManager().getUserCacheConfig().getDefaultLines().get(CommonUtils.getNetModeCode());
                }
            }
        }
        if (bestLine != null) {
            // Wrapping the line in a one-element list lets runUdpPing take its single-candidate
            // reuse path.
            ArrayList<LineInfoListBean> list = new ArrayList<>();
            list.add(bestLine);
//            已有结论则沿用，否则补一次探测，再把完整质量信息上报给服务器
            runUdpPing(list, String.valueOf(CommonUtils.getNetModeCode()));
            PingDtoBean ping = new PingDtoBean();
            ping.setPingIp(bestLine.getEndpointIp());
            // Index 0 of the local delay array is stored as total packets and index 1 as received
            // packets.
            ping.setTotalPackage(bestLine.getLocaldelay()[0]);
            ping.setReceivePackage(bestLine.getLocaldelay()[1]);
            // Link delay is rounded to a whole number and stored twice: as a string here and as an
            // int below. For example 23.6 ms gives time "24" and linkDelayMs 24.
            ping.setTime(String.valueOf((int) Math.round(bestLine.getLinkMs())));
            ping.setLinePoolId(bestLine.getLinePoolId());
            ping.setLineId(bestLine.getLineId());
            // The server-id field of the report is filled from the line's config id.
            ping.setLinePoolConnectServerId(bestLine.getLineConfigId());
            ping.setLinePoolTypeId(bestLine.getLinePoolTypeId());
            ping.setLossRate(bestLine.getLossRate());
            ping.setPathDelayMs(bestLine.getPathAgg());
            ping.setLinkDelayMs((int) Math.round(bestLine.getLinkMs()));
            ping.setUserCount(bestLine.getUserAgg());         // 动态负载指标
            ping.setScore(LineSelector.finiteOrZero(bestLine.getScore()));
            ping.setPhase(bestLine.getPhase());
            ping.setProbeTransport(bestLine.getProbeTransport());
            ping.setSelectedReason(bestLine.getSelectedReason());
            // 模式 3 时上报用于探测的 IP
            ping.setTcpProbeIp(LineSelector.resolveIp(bestLine,
                    "3".equals(String.valueOf(CommonUtils.getNetModeCode()))));
            // == 本次服务器上传的地区延时数据 ==
            ping.toString();
            synchronized (ConfigLock.class) {
            }
            List<PingDtoBean> pingBeanList = getPingDto();
            PingDtoBean pingDto = null;
            // The search stops at the first entry with the same pool id. PingDtoBean does not
            // override equals, so the remove below drops that exact object.
            for (int i = 0; i < pingBeanList.size(); i++) {
                PingDtoBean dto = pingBeanList.get(i);
                if (dto.getLinePoolId() == ping.getLinePoolId()) {
                    pingDto = dto;
                    break;
                }
            }
            // A matching entry is replaced and the new one moves to the end. With [pool 5, pool 7]
            // and a new pool 5 result, the list becomes [pool 7, new pool 5]. When no entry
            // matches, the new one is appended.
            if (pingDto != null) {
                pingBeanList.remove(pingDto);
            }
            pingBeanList.add(ping);
        }
//      配置公网信息
        PublicTestNet mPublicTestNet = BeanCache.resolveOrCreate(PublicTestNet.class, true);
        // The public test runs only when the cached PublicTestNet has a non-blank ping IP.
        String pingIp = mPublicTestNet.getPingIp();
        if (!CommonUtils.isBlankOrNull(pingIp)) {
            // 返回 [总包数, 接收包数, 延时]
            Integer[] pingMessage = NetworkProbe.ping(pingIp, 1, 1);
            // A delay of zero or less is recorded as 500; for example -1 becomes 500, while 37
            // stays 37.
            if (pingMessage[2] <= 0) {
                mPublicTestNet.setTime(500);
            } else {
                mPublicTestNet.setTime(pingMessage[2]);
            }
            mPublicTestNet.setTotalPackage(pingMessage[0]);
            mPublicTestNet.setReceivePackage(pingMessage[1]);
            // The cached instance itself is stored, so later changes made to it through BeanCache
            // show up in this request too.
            setPublicIpDto(mPublicTestNet);
            // == 本模式公网DTO信息 ==
            mPublicTestNet.toString();
            synchronized (ConfigLock.class) {

            }
        }
    }

    /**
     * 上传自定义地区
     */
    private void uploadArea(boolean isOpenApp) {
        // Region fields are set only for mode code 1. In that mode, if no app or no area is
        // selected, they keep their earlier values. Every other mode clears both fields to null.
        SelectAPPs selectAPPs = BeanCache.resolve(SelectAPPs.class);
        if (CommonUtils.getNetModeCode() == Integer.parseInt("1")) {
            if (selectAPPs.getSelectApp() != null) {
                if (selectAPPs.getSelectApp().getSelectArea() != null) {
                    if (isOpenApp) {
                        PackInfoList.RegionListDTO mRegionListDTO = selectAPPs.getSelectApp().getSelectArea();
                        setRegionId(mRegionListDTO.getId());
                        setRegionName(mRegionListDTO.getRegionName());
                    } else {
                        // When the app flag is off, a fixed region id 1 and its name are sent
                        // instead of the app's selected area.
                        setRegionId(1);
                        setRegionName("国服");
                    }
                }
            }
        } else {
            setRegionId(null);
            setRegionName(null);
        }
    }

    public int getAppId() {
        return appId;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Defaults to 2 unless setConnectType is called; refreshData never changes it.
     */
    public int getConnectType() {
        return connectType;
    }


    public String getDns() {
        return dns;
    }

    public int getExNetworkSwitch() {
        return exNetworkSwitch;
    }

    public int getLineGroupId() {
        return lineGroupId;
    }

    public Integer getLineId() {
        return lineId;
    }

    /**
     * Returns the list held in linePoolIds as is, so changes made through it affect this request.
     */
    public List<LineIds> getLineIds() {
        return linePoolIds;
    }

    public int getLinePoolId() {
        return linePoolId;
    }

    public int getLineTypeId() {
        return lineTypeId;
    }

    public int getLocalDnsSwitch() {
        return localDnsSwitch;
    }


    public Integer getLocalLinePoolId() {
        return localLinePoolId;
    }

    public int getLocalPrivateDnsSwitch() {
        return localPrivateDnsSwitch;
    }

    public String getOperating() {
        return operating;
    }

    /**
     * This returns the live list. upPublicNet replaces or appends its entry through it.
     */
    public List<PingDtoBean> getPingDto() {
        return pingDto;
    }

    public PublicTestNet getPublicIpDto() {
        return publicIpDto;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getSocialAppSwitch() {
        return socialAppSwitch;
    }

    public String getType() {
        return type;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }



    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setExNetworkSwitch(int exNetworkSwitch) {
        this.exNetworkSwitch = exNetworkSwitch;
    }


    public void setLineGroupId(int lineGroupId) {
        this.lineGroupId = lineGroupId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    /**
     * Setting the pool list recomputes every cache-derived field and may run a probe and add or
     * replace a pingDto entry. Each call repeats this work, and on the main thread it blocks until
     * the probe finishes.
     */
    public void setLineIds(List<LineIds> lineIds) {
        this.linePoolIds = lineIds;
        refreshData();
    }

    public void setLinePoolId(int linePoolId) {
        this.linePoolId = linePoolId;
    }

    public void setLineTypeId(int lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    public void setLocalDnsSwitch(int localDnsSwitch) {
        this.localDnsSwitch = localDnsSwitch;
    }

    public void setLocalLinePoolId(Integer localLinePoolId) {
        this.localLinePoolId = localLinePoolId;
    }

    public void setLocalPrivateDnsSwitch(int localPrivateDnsSwitch) {
        this.localPrivateDnsSwitch = localPrivateDnsSwitch;
    }


    public void setOperating(String operating) {
        this.operating = operating;
    }

    /**
     * Despite its name this appends. It does not replace by pool id as upPublicNet does, so the
     * same pool can appear more than once.
     */
    public void setPingDto(PingDtoBean ping) {
        pingDto.add(ping);
    }


    public void setPublicIpDto(PublicTestNet publicIpDto) {
        this.publicIpDto = publicIpDto;
    }


    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSocialAppSwitch(int socialAppSwitch) {
        this.socialAppSwitch = socialAppSwitch;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Only the line, type, operator, DNS, ping and pool-list fields appear; switches, region
        // and public-net data are left out.
        return "LineConfigRequeset{" +
                "lineId=" + lineId +
                ", lineTypeId=" + lineTypeId +
                ", type='" + type + '\'' +
                ", operating='" + operating + '\'' +
                ", dns='" + dns + '\'' +
                ", pingDto=" + pingDto +
                ", lineIds=" + linePoolIds +
                '}';
    }

    /**
     * 线路池信息
     */
    public static class LineIds {
        /**
         * Free-form string; nothing in this class reads or checks it.
         */
        private String mainType;
        /**
         * 线路id {@link LineConfigRequeset#getLineId}
         */
        private Integer lineId;
        /**
         * 线路类型ID
         */
        private String lineTypeId;
        private String calculate;
        /**
         * 线路池id
         */
        private int linePoolId;
        /**
         * 线路IP
         */
        private String lineIp;

        /**
         * 线路池类型id
         */
        private Integer linePoolTypeId;

        /**
         * app名称
         */
        private String name;

        public String getCalculate() {
            return calculate;
        }

        public Integer getLineId() {
            return lineId;
        }

        public String getLineIp() {
            return lineIp;
        }

        public int getLinePoolId() {
            return linePoolId;
        }

        public Integer getLinePoolTypeId() {
            return linePoolTypeId;
        }

        public String getLineTypeId() {
            return lineTypeId;
        }

        public String getMainType() {
            return mainType;
        }

        public String getName() {
            return name;
        }

        public void setCalculate(String calculate) {
            this.calculate = calculate;
        }

        public void setLineId(Integer lineId) {
            this.lineId = lineId;
        }

        public void setLineIp(String lineIp) {
            this.lineIp = lineIp;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setLinePoolTypeId(Integer linePoolTypeId) {
            this.linePoolTypeId = linePoolTypeId;
        }

        public void setLineTypeId(String lineTypeId) {
            this.lineTypeId = lineTypeId;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints only mainType, lineId and lineTypeId, with lineId quoted even though it is an
            // Integer.
            return "LineIds{" +
                    "mainType='" + mainType + '\'' +
                    ", lineId='" + lineId + '\'' +
                    ", lineTypeId='" + lineTypeId + '\'' +
                    '}';
        }
    }


    /**
     * One line-quality report per line pool, filled by upPublicNet from the chosen line. time
     * holds the same rounded delay as linkDelayMs, but as a string.
     */
    public static class PingDtoBean {

        //        探测IP
        private String pingIp;
        //        延时
        private String time;
        //        总包数
        private int totalPackage;
        //        接收包数
        private int receivePackage;
        //      线路池Id
        private int linePoolId;
//        线路节点
        private int lineId;

        /**
         * upPublicNet fills this from the line's config id, not from a separate server id.
         */
        private int linePoolConnectServerId;
        private int linePoolTypeId;
        /**
         * 丢包率
         */
        private double lossRate;
        /**
         * 动态负载: 该节点当前用户数
         */
        private int userCount;
        /**
         * 稳定性评分
         */
        private double score;

        /**
         * 路径延迟 (ms)
         */
        private int pathDelayMs;
        /**
         * 链路延迟 (ms)
         */
        private int linkDelayMs;

        /**
         * 评分所在阶段
         */
        private int phase;

        /**
         * 探测传输类型
         */
        private String probeTransport;

        /**
         * 本条线路选用结论的说明文字
         */
        private String selectedReason;

        /**
         * TCP 模式探测用的 IP
         */
        private String tcpProbeIp;

        public int getLineId() {
            return lineId;
        }

        public int getLinePoolConnectServerId() {
            return linePoolConnectServerId;
        }

        public int getLinePoolId() {
            return linePoolId;
        }

        public int getLinePoolTypeId() {
            return linePoolTypeId;
        }

        public int getLinkDelayMs() {
            return linkDelayMs;
        }

        public double getLossRate() {
            return lossRate;
        }

        public int getPathDelayMs() {
            return pathDelayMs;
        }

        public int getPhase() {
            return phase;
        }

        public String getPingIp() {
            return pingIp;
        }

        public String getProbeTransport() {
            return probeTransport;
        }

        public int getReceivePackage() {
            return receivePackage;
        }

        public double getScore() {
            return score;
        }

        public String getSelectedReason() {
            return selectedReason;
        }

        public String getTcpProbeIp() {
            return tcpProbeIp;
        }

        public String getTime() {
            return time;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLinePoolConnectServerId(int linePoolConnectServerId) {
            this.linePoolConnectServerId = linePoolConnectServerId;
        }

        public void setLinePoolId(int linePoolId) {
            this.linePoolId = linePoolId;
        }

        public void setLinePoolTypeId(int linePoolTypeId) {
            this.linePoolTypeId = linePoolTypeId;
        }

        public void setLinkDelayMs(int linkDelayMs) {
            this.linkDelayMs = linkDelayMs;
        }

        public void setLossRate(double lossRate) {
            this.lossRate = lossRate;
        }

        public void setPathDelayMs(int pathDelayMs) {
            this.pathDelayMs = pathDelayMs;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setPingIp(String pingIp) {
            this.pingIp = pingIp;
        }

        public void setProbeTransport(String probeTransport) {
            this.probeTransport = probeTransport;
        }

        public void setReceivePackage(int receivePackage) {
            this.receivePackage = receivePackage;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setSelectedReason(String selectedReason) {
            this.selectedReason = selectedReason;
        }

        public void setTcpProbeIp(String tcpProbeIp) {
            this.tcpProbeIp = tcpProbeIp;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        @Override
        public String toString() {
            // Prints only the probe IP, delay and packet counts; pool ids, loss, score and reason
            // are left out.
            return "PingDtoBean{" +
                    "pingIp='" + pingIp + '\'' +
                    ", time='" + time + '\'' +
                    ", totalPackage=" + totalPackage +
                    ", receivePackage=" + receivePackage +
                    '}';
        }
    }

}
