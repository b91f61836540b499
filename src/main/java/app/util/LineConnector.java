/*
 * Builds a connect request for one of the user's cached default lines and stores it as JSON in
 * Constants.connectRequestJson. It looks up the default line with the number 3 and copies that
 * line's probe measurements into a ping entry of the LineConfigRequeset obtained from
 * ServiceLocator. It then fills fixed connect settings and one line-id entry for the same pool,
 * and hands the line to the GlobalSpeedLimit object before serializing the request. When the
 * lookup yields null, nothing is changed.
 */
package app.util;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.savePing.GlobalSpeedLimit;

import app.latency.LineSelector;

import java.util.ArrayList;
import java.util.List;

public class LineConnector {
    public static void connectDefaultLine() {
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean defaultLine =
                MelvaTecApplication.getDataManager().getUserCacheConfig().getDefaultLines().get(Integer.parseInt("3"));
        if (defaultLine == null) {
            return;
        }
        // selected only ever holds this one line, so each loop below runs once and the pool-id
        // filter compares the line with itself.
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> selected = new ArrayList<>();
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean child = defaultLine;
        selected.add(child);

        int linePoolId = child.getLinePoolId();

        List<LineConfigRequeset.LineIds> lineIds = new ArrayList<>();
        LineConfigRequeset.LineIds lineId = new LineConfigRequeset.LineIds();
        lineId.setLineTypeId("3");
        lineId.setLinePoolId(linePoolId);
        lineId.setMainType("1");
        lineIds.add(lineId);

        LineConfigRequeset lineConfig = ServiceLocator.resolve(LineConfigRequeset.class);
        // The resolved request's ping list is emptied before the loop sets the entry for this
        // line.
        lineConfig.getPingDto().clear();

        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean item : selected) {
            LineConfigRequeset.PingDtoBean pingItem = new LineConfigRequeset.PingDtoBean();
            lineConfig.setPingDto(pingItem);
            pingItem.setPingIp(item.getEndpointIp());
            // getLocaldelay() must hold at least two elements: index 0 is stored as the total
            // package count and index 1 as the received count.
            pingItem.setTotalPackage(item.getLocaldelay()[0]);
            pingItem.setReceivePackage(item.getLocaldelay()[1]);
            // An unavailable line sends a null time; otherwise linkMs is rounded to whole
            // milliseconds, e.g. 23.6 becomes "24" and 23.4 becomes "23".
            if (item.isUnavailable()) {
                pingItem.setTime(null);
            } else {
                pingItem.setTime(String.valueOf((int) Math.round(item.getLinkMs())));
            }
            pingItem.setLinePoolId(item.getLinePoolId());
            pingItem.setLinePoolConnectServerId(item.getLineConfigId());
            pingItem.setLinePoolTypeId(item.getLinePoolTypeId());
            pingItem.setLossRate(item.getLossRate());
            pingItem.setPathDelayMs(item.getPathAgg());
            // The same rounded value is also sent as an int link delay, and it is sent even when
            // the line is unavailable.
            pingItem.setLinkDelayMs((int) Math.round(item.getLinkMs()));
            pingItem.setUserCount(item.getUserAgg());
            pingItem.setScore(LineSelector.finiteOrZero(item.getScore()));
            pingItem.setPhase(item.getPhase());
            pingItem.setTcpProbeIp(item.getEndpointIp());
        }

        lineConfig.setType("2");
        lineConfig.setDns("");
        lineConfig.setLinePoolId(linePoolId);
        lineConfig.setOperating("connect");
        lineConfig.setLineTypeId(3);
        lineConfig.setLineIds(lineIds);

        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> matched = new ArrayList<>();
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean item : selected) {
            if (item.getLinePoolId() == linePoolId) {
                matched.add(item);
            }
        }
        // Because linePoolId was read from the only selected line, matched always holds that line,
        // so the speed-limit object always receives the default line.
        if (matched.size() > 0) {
            ServiceLocator.resolveOrCreate(GlobalSpeedLimit.class, true)
                    .setLineInfoListBean(matched.get(0));
        }

        // The method returns nothing; this static JSON string is its only result, and it replaces
        // whatever request was stored there before.
        Constants.connectRequestJson = new Gson().toJson(lineConfig);
    }
}
