/*
 * Turns the server's line groups into the chosen lines for the current net mode, and shows the
 * stop dialog when a needed group is empty. processLines walks the groups in order. Shunt groups
 * (typeId 5) are kept only in mode "1". The group whose typeId equals the net mode is merged, and
 * in mode "1" a typeId 2 group gives the spare line. Each chosen list takes the same steps:
 * supplementFixedLine adds the fixed line, the selector scores the list, sortLines orders it and
 * applyFixedLine pins the fixed line. Results go into shared objects from ServiceLocator, and the
 * handled lines are stored as the upload list at the end.
 */
package app.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.savePing.GlobalSpeedLimit;
import com.zx.a2_melvatec.core.bean.savePing.LineInfoList;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.savePing.SpareAddr;

import java.util.ArrayList;
import java.util.List;

import app.latency.ConnectionRules;
import app.latency.LineSelector;
import base.BasePresenter2;
import event.ActivityStack;

/**
 * 线路信息处理及相关提示弹窗
 */
public class LineSelector2 {

    /**
     * 判断当前账号是否应跳过该线路（如免费账号遇到付费线路）
     *
     * @param feeType 线路付费类型
     * @param lineGrade 线路等级
     * @return 为 true 时跳过该线路
     */
    public static boolean isSpeedAllowed(int feeType, int lineGrade) {
        // Modes "2", "12" and "13" count as long video, the same three strings that choose the
        // video list in processLines. A null user info counts as not free. The result comes
        // straight from ConnectionRules.shouldProbe, and applyFixedLine reads true as "skip this
        // line".
        String mode = MelvaTecApplication.getDataManager().getNetMode();
        boolean isLongVideo = "2".equals(mode) || "12".equals(mode) || "13".equals(mode);
        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
        boolean isFreeUser = userInfo != null && userInfo.isFreeUser();
        return ConnectionRules.shouldProbe(isFreeUser, isLongVideo, feeType, lineGrade);
    }

    /**
     * 处理线路信息
     * 包括线路数据合并和排序
     *
     * @param lineListBeans 线路信息列表
     * @param presenter 当前的 BasePresenter2 实例，用于获取 netMode 和 regionId
     * @return 线路组为空时弹出提示并返回 false，否则返回 true
     */
    public static boolean processLines(List<SocksDefaultListBean.LineListBean> lineListBeans, BasePresenter2 presenter) {
        // 构建上送后台的线路列表
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> uploadListBeans = new ArrayList<>();
        // GameAndVideoList is resolved, not created, and its held lines are cleared first, so
        // lines held from an earlier run are not mixed into this one.
        GameAndVideoList gameAndVideoListBeans = ServiceLocator.resolve(GameAndVideoList.class);
        gameAndVideoListBeans.clearHeldLines();

        // 非游戏模式时移除分流线路组
        if (!"1".equals(presenter.getNetMode())) {
            // Because typeId 5 groups are dropped here outside mode "1", the loop's typeId 5
            // branch only meets them in mode "1"; its else branch just logs.
            removeShuntLines(lineListBeans);
        }
        // 遍历线路组列表
        for (int lineIndex = 0; lineIndex < lineListBeans.size(); lineIndex++) {
            // Groups are handled in list order. An empty region list in any handled group returns
            // false at once: the upload list is not stored, and whatever earlier groups wrote into
            // the shared objects stays written.
            SocksDefaultListBean.LineListBean lineListBeanElement = lineListBeans.get(lineIndex);

            // 检查线路组状态

            if("5".equals(String.valueOf(lineListBeanElement.getTypeId()))) {
                // 分流线路组
                if ("1".equals(presenter.getNetMode())) {
                    if (lineListBeanElement.getRegionNameList() == null || lineListBeanElement.getRegionNameList().isEmpty()) {
                        AppLogger.log("42%->处理线路信息-分流模式-线路组为空, ");
                        showStopGameDialog();
                        return false;
                    }

                    // 获取第一个线路组的线路列表
                    SocksDefaultListBean.LineListBean.RegionNameListBean region = lineListBeanElement.getRegionNameList().get(0);
                    // Only the first region of the shunt group is used; later regions are ignored.
                    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans = region.getLineInfoList();

                    AppLogger.log("42%->处理线路信息-分流模式-ping线路测速");
                    LineSelector2.supplementFixedLine("42%->处理线路信息-分流模式", lineInfoListBeans, region);
                    // The shunt list is scored under mode "5", not the current net mode.
                    app.util.LineSelector.getInstance().applyLineSelection(lineInfoListBeans, "5");
                    // 线路排序
                    LineSelector.sortLines(lineInfoListBeans);
                    // 固定线路置顶
                    LineSelector2.applyFixedLine("42%->处理线路信息-分流模式", lineInfoListBeans, region, false);

                    AppLogger.log("42%->处理线路信息-分流模式-线路测速后排序-首个数据--> linePoolId = " + (lineInfoListBeans.isEmpty() ? "-1" : String.valueOf(lineInfoListBeans.get(0).getLinePoolId())) + ", name : " + (lineInfoListBeans.isEmpty() ? "null" : lineInfoListBeans.get(0).getLineName()));

                    // 记录上送的线路
                    uploadListBeans.addAll(lineInfoListBeans);

                    // 设置分流线路组
                    gameAndVideoListBeans.setShuntServerList(lineInfoListBeans);
                    // 获取分流线路组
                    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> shuntServerList = gameAndVideoListBeans.getShuntServerList();
                    // The log reads the stored shunt list back from GameAndVideoList and covers a
                    // null or empty result.
                    if (shuntServerList != null && !shuntServerList.isEmpty()) {
                        AppLogger.log("42%->处理线路信息-分流模式- lineInfoList筛选后长度：" + shuntServerList.size()
                        +" , 分流首个数据 linePoolId："+ shuntServerList.get(0).getLinePoolId()+ ", name: "+shuntServerList.get(0).getLineName());
                    } else {
                        AppLogger.log("42%->处理线路信息-分流模式- lineInfoList筛选后长度为空：");
                    }

                    Gson gson = new Gson();
                    gson.toJson(lineInfoListBeans);
                    synchronized (ConfigLock.class) {
                    }

                } else {
                    AppLogger.log("42%->处理线路信息-非游戏模式跳过分流 typeId=5");
                }

            } else if(presenter.getNetMode().equals(String.valueOf(lineListBeanElement.getTypeId()))) {
                // 合并模式
                int modeType = lineListBeanElement.getTypeId();
                AppLogger.log("42%->处理线路信息-合并模式-模式为 = " + modeType);
                // This branch takes the group whose typeId, as a string, equals the net mode; for
                // example mode "3" takes the typeId 3 group.
                if (lineListBeanElement.getRegionNameList() == null || lineListBeanElement.getRegionNameList().isEmpty()) {
                    AppLogger.log("42%->处理线路信息-合并模式-线路组为空," + "模式为 " + modeType);
                    showStopGameDialog();
                    return false;
                }
                List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans;
                // Global mode picks the region whose id equals the presenter's regionId and uses
                // its LineGlobalList. If several regions match, the last one wins; if none match,
                // the list stays null and is replaced below. Other modes use the first region's
                // LineInfoList.
                if ("3".equals(presenter.getNetMode())) { // 全球模式
                    lineInfoListBeans = null;
                    for (SocksDefaultListBean.LineListBean.RegionNameListBean regionNameListBean : lineListBeanElement.getRegionNameList()) {
                        if (presenter.getRegionId() == regionNameListBean.getRegionId()) {
                            // 全球模式使用 LineGlobalList
                            lineInfoListBeans = regionNameListBean.getLineGlobalList();
                        }
                    }
                    if (lineInfoListBeans == null) {
                        // 确保避免对象为null导致app崩溃
                        lineInfoListBeans = new ArrayList<>();
                        AppLogger.log("42%->处理线路信息-合并模式-全球模式-未获取到任何线路信息，初始化一个空集合防止崩溃 ");

                    }else{
                        AppLogger.log("42%->处理线路信息-合并模式-全球模式-获取到 LineGlobalList ");
                    }

                } else {
                    // 获取第一个线路组的线路列表
                    lineInfoListBeans = lineListBeanElement.getRegionNameList().get(0).getLineInfoList();
                    AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-RegionNameList().get(0).getLineInfoList()");
                }
                String if_empty = lineInfoListBeans.isEmpty() ? "-1" : String.valueOf(lineInfoListBeans.get(0).getLinePoolId());
                String line_name = lineInfoListBeans.isEmpty() ? "null" :  String.valueOf(lineInfoListBeans.get(0).getLineName());
                AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-ping线路测速, 测速前第一条数据 linePoolId = " + if_empty + ", lineName = " + line_name);
                // In global mode both fixed-line steps are skipped, so the order of the global
                // list comes only from scoring and sorting.
                if (!"3".equals(presenter.getNetMode())) {
                    LineSelector2.supplementFixedLine("42%->处理线路信息-合并模式-" + modeType, lineInfoListBeans, lineListBeanElement.getRegionNameList().get(0));
                }
                // The merged list is scored under the presenter's net mode.
                app.util.LineSelector.getInstance().applyLineSelection(lineInfoListBeans, presenter.getNetMode());
                // 线路排序
                LineSelector.sortLines(lineInfoListBeans);
                String if_empty2 = lineInfoListBeans.isEmpty() ? "-1" : String.valueOf(lineInfoListBeans.get(0).getLinePoolId());
                String line_name2 = lineInfoListBeans.isEmpty() ? "null" :  String.valueOf(lineInfoListBeans.get(0).getLineName());
                // pingCalculate is called on the first line with itself as the argument; the value
                // is only logged.
                Double line_value = lineInfoListBeans.isEmpty() ? null :  lineInfoListBeans.get(0).pingCalculate(lineInfoListBeans.get(0));
                AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-ping线路测速, 测速后第一条数据 linePoolId = " + if_empty2 + ", lineName = " + line_name2 + ", pingCalculate = " + line_value);

                // 固定线路置顶
                if (!"3".equals(presenter.getNetMode())) {
                    LineSelector2.applyFixedLine("42%->处理线路信息-合并模式-" + modeType, lineInfoListBeans, lineListBeanElement.getRegionNameList().get(0), true);
                }

                AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-线路测速后排序-首个数据--> linePoolId = "
                        + (lineInfoListBeans.isEmpty() ? "-1" : String.valueOf(lineInfoListBeans.get(0).getLinePoolId()))
                        + ", name :" + (lineInfoListBeans.isEmpty() ? "null" : lineInfoListBeans.get(0).getLineName()));

                // 记录上送的线路
                uploadListBeans.addAll(lineInfoListBeans);

                Gson gson = new Gson();
                gson.toJson(lineInfoListBeans);

                synchronized (ConfigLock.class) {
                }
                // 按模式筛选线路
                if (presenter.getNetMode().equals("1")) {

                    // The upload list was filled before this filter, so it still holds lines the
                    // filter drops. Mode "1" takes the result of setGameServerList, and modes "2",
                    // "12" and "13" take setVideoServerList. Any other mode, "3" included, keeps
                    // the sorted list as is.
                    lineInfoListBeans = gameAndVideoListBeans.setGameServerList(lineInfoListBeans);

                } else if (presenter.getNetMode().equals("2") || presenter.getNetMode().equals("12") || presenter.getNetMode().equals("13")) {

                    lineInfoListBeans = gameAndVideoListBeans.setVideoServerList(lineInfoListBeans);

                }
                AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-lineInfoList筛选后长度为 = " + lineInfoListBeans.size());

                // LineInfoList gets the filtered list even when it is empty.
                LineInfoList lineInfoList = ServiceLocator.resolveOrCreate(LineInfoList.class, true);

                lineInfoList.setLineInfoListBeans(lineInfoListBeans);
                // The first filtered line becomes the connection target. Global mode also stores
                // it in GlobalSpeedLimit and records its endpoint IP with its UDP value as the
                // port. Other modes record connect IP and connect port. With an empty list nothing
                // is recorded.
                if (!lineInfoListBeans.isEmpty()) {
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo = lineInfoListBeans.get(0);
                    if (presenter.getNetMode().equals("3")) {
                        GlobalSpeedLimit globalSpeedLimit = ServiceLocator.resolveOrCreate(GlobalSpeedLimit.class, true);
                        globalSpeedLimit.setLineInfoListBean(lineInfo);
                    }

                    // 记录线路信息
                    LineRequesetPortAndIp lineRequesetPortAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);

                    if (presenter.getNetMode().equals("3")) {
                        lineRequesetPortAndIp.setIp(lineInfo.getEndpointIp());
                        lineRequesetPortAndIp.setPort(lineInfo.getUdp());
                    } else {
                        lineRequesetPortAndIp.setIp(lineInfo.getConnectIp());
                        lineRequesetPortAndIp.setPort(lineInfo.getConnectPort());
                    }
                    //记录选线原因
                    lineRequesetPortAndIp.setSelectedReason(lineInfo.getSelectedReason());
                    AppLogger.log("42%->处理线路信息-合并模式-" + modeType + "-" + "最优选线的ip和端口 ： " + lineRequesetPortAndIp.getIp() + ":" + lineRequesetPortAndIp.getPort()+" reason=" + lineRequesetPortAndIp.getSelectedReason());

                }

            } else if (presenter.getNetMode().equals("1") && "2".equals(String.valueOf(lineListBeanElement.getTypeId()))) {
            //游戏模式下处理备线组的信息
            AppLogger.log("42%->处理线路信息-游戏模式备线, " +  "typeid = " + lineListBeanElement.getTypeId());

            // In mode "1" a typeId 2 group is the spare group. As with the other groups, an empty
            // region list shows the stop dialog and ends processing with false.
            if (lineListBeanElement.getRegionNameList() == null || lineListBeanElement.getRegionNameList().isEmpty()) {
                AppLogger.log("42%->处理线路信息-游戏模式备线-线路组为空");
                showStopGameDialog();
                return false;
            }
            // 获取第一个线路组的线路列表
            SocksDefaultListBean.LineListBean.RegionNameListBean regionNameElement = lineListBeanElement.getRegionNameList().get(0);
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans = regionNameElement.getLineInfoList();
            AppLogger.log("42%->处理线路信息-游戏模式备线-ping线路测速");
            LineSelector2.supplementFixedLine("42%->处理线路信息-游戏模式备线", lineInfoListBeans, regionNameElement);
            // The spare list is scored under mode "2". It is then filtered through
            // setVideoServerList, and its first line goes to SpareAddr, not LineRequesetPortAndIp.
            app.util.LineSelector.getInstance().applyLineSelection(lineInfoListBeans, "2");
            // 线路排序
            LineSelector.sortLines(lineInfoListBeans);
            // 固定线路置顶
            LineSelector2.applyFixedLine("42%->处理线路信息-游戏模式备线", lineInfoListBeans, regionNameElement, true);

            AppLogger.log("42%->处理线路信息-游戏模式备线-线路测速后排序-首个数据--> linePoolId = " + lineInfoListBeans.get(0).getLinePoolId() + ", name :" + lineInfoListBeans.get(0).getLineName());

            // 记录上送的线路
            uploadListBeans.addAll(lineInfoListBeans);

            // 筛选备用线路
            lineInfoListBeans = gameAndVideoListBeans.setVideoServerList(lineInfoListBeans);

            AppLogger.log("42%->处理线路信息-游戏模式备线-" + " lineInfoList筛选后长度：" + lineInfoListBeans.size());

            // 记录备用线路信息
            if (!lineInfoListBeans.isEmpty()) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo = lineInfoListBeans.get(0);
            // SpareAddr keeps the connect IP, connect port and line id of the first spare line
            // after the filter.
            SpareAddr spareAddr = ServiceLocator.resolveOrCreate(SpareAddr.class, true);
            spareAddr.setIp(lineInfo.getConnectIp());
            spareAddr.setPort(lineInfo.getConnectPort());
            spareAddr.setLineId(lineInfo.getLineId());
            AppLogger.log("42%->处理线路信息-游戏模式备线-" + "备用选线的ip和端口 ： " + spareAddr.getIp() + ":" + spareAddr.getPort());
            }

        }
        }
        // This is reached only when no group returned early. The upload list holds the shunt,
        // merged and spare lists in loop order, each as it was before its filter.
        ServiceLocator.resolveOrCreate(LineInfoList.class, true).setUploadListBeans(uploadListBeans);
        return true;
    }

    /**
     * 非游戏模式时，移除 typeId=5 的分流线路组。
     *
     * @param lineListBeans 线路组列表；可能为 null 或空
     */
    public static void removeShuntLines(List<SocksDefaultListBean.LineListBean> lineListBeans) {
        // A null or empty list is left alone.
        if (lineListBeans == null || lineListBeans.isEmpty()) {
            return;
        }
        boolean removed = false;
        // Walking from the end means removing index i never shifts an element that is still to be
        // visited. Null elements are kept.
        for (int i = lineListBeans.size() - 1; i >= 0; i--) {
            SocksDefaultListBean.LineListBean element = lineListBeans.get(i);
            if (element != null && "5".equals(String.valueOf(element.getTypeId()))) {
                lineListBeans.remove(i);
                removed = true;
            }
        }
        if (removed) {
            AppLogger.log("42%->处理线路信息-非游戏模式已丢掉分流线路组");
        }
    }

    /**
     * 若线路组的固定线路不在本轮参与测速的列表中，将其补进列表。
     *
     * @param tag      日志前缀，用于区分处理阶段
     * @param lines    本轮组内参与测速的线路列表
     * @param regionData 线路组数据，包含 isMatching 与 defaultPoolList
     */
    public static void supplementFixedLine(String tag, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines,
                                           SocksDefaultListBean.LineListBean.RegionNameListBean regionData) {
        if (lines == null || regionData == null) {
            return;
        }
        // A fixed line exists only when isMatching is 1; it is the first entry of defaultPoolList.
        if (regionData.getIsMatching() != 1) {
            return;
        }
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> defaultPool = regionData.getDefaultPoolList();
        if (defaultPool == null || defaultPool.isEmpty() || defaultPool.get(0) == null) {
            return;
        }
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean fixedLine = defaultPool.get(0);
        boolean present = false;
        // Lines match by linePoolId alone. If the fixed line has pool id 7 and a candidate with
        // pool id 7 is already in the list, nothing is added, even when their other fields differ.
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean candidate : lines) {
            if (candidate != null && candidate.getLinePoolId() == fixedLine.getLinePoolId()) {
                present = true;
                break;
            }
        }
        if (present) {
            return;
        }
        try {
            // A fixed-size or unmodifiable list throws UnsupportedOperationException. It is caught
            // and logged, and the list is left unchanged.
            lines.add(fixedLine);
        } catch (UnsupportedOperationException ignored) {
            AppLogger.log(tag + " 固定线路补进测速失败 linePoolId=" + fixedLine.getLinePoolId());
            return;
        }
        AppLogger.log(tag + " 固定线路不在本轮列表，补进测速 linePoolId=" + fixedLine.getLinePoolId() + " lineName=" + fixedLine.getLineName());
    }

    /**
     * 构造"固定线路未置顶"的诊断日志文本。
     * isMatching == 1 且 defaultPoolList 为空时附带线路组的详细信息。
     *
     * @param tag              日志前缀
     * @param regionData     线路组数据
     * @param isMatching       isMatching 字段当前值
     * @param defaultPoolSize defaultPoolList 大小
     */
    public static String describeFixedLineState(String tag, SocksDefaultListBean.LineListBean.RegionNameListBean regionData, int isMatching, int defaultPoolSize) {
        // Only builds the text; callers do the logging. For example, tag "T", isMatching 0 and
        // size 3 give "T 固定线路未置顶 isMatching=0 defaultPoolSize=3".
        StringBuilder diagnostic = new StringBuilder(tag)
                .append(" 固定线路未置顶")
                .append(" isMatching=").append(isMatching)
                .append(" defaultPoolSize=").append(defaultPoolSize);
        // Region details are appended only for isMatching 1 with an empty pool and a non-null
        // region. linePoolSize carries the LineInfoList count, lineInfoListSize the LineGlobalList
        // count, and lineInfoFirst the pool id and name of the first global line, or "none".
        if (isMatching == 1 && defaultPoolSize == 0 && regionData != null) {
            List<?> lines = regionData.getLineInfoList();
            List<?> globalLines = regionData.getLineGlobalList();
            int lineCount = lines == null ? 0 : lines.size();
            int globalCount = globalLines == null ? 0 : globalLines.size();
            String firstLine = globalCount > 0 && globalLines.get(0) != null
                    ? ((SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) globalLines.get(0)).getLinePoolId()
                    + "/" + ((SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) globalLines.get(0)).getLineName()
                    : "none";
            diagnostic.append(" regionId=").append(regionData.getRegionId())
                    .append(" regionName=").append(regionData.getRegionName())
                    .append(" linePoolSize=").append(lineCount)
                    .append(" lineInfoListSize=").append(globalCount)
                    .append(" lineInfoFirst=").append(firstLine);
        }
        return diagnostic.toString();
    }

    public static void showLineUnavailableDialog(final Activity activityNull, final Runnable callback) {
        // With no activity the callback runs at once and no dialog is shown.
        if (activityNull == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        AppLogger.log("线路不可用");
        // The dialog is built on the UI thread, so this may be called from any thread. The
        // callback runs from the dialog's click listener, not right away, and the click is tracked
        // after it.
        activityNull.runOnUiThread(() -> DialogHelper.showConfirmDialog(
                activityNull,
                activityNull.getString(R.string.line_lay_text_undefined),
                activityNull.getString(R.string.cancel),
                null,
                v -> {
                    if (callback != null) {
                        callback.run();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                },
                null
        ));
    }

    /** The pool reports no usable line: the user is offered to stop, as for an empty line list. */
    public static void onNoAvailableLine() {
        showStopGameDialog();
    }

    public static void showStopGameDialog() {
        // The dialog goes to the activity on top of ActivityStack; with none, nothing is shown.
        // Posting to the UI thread lets the worker code in processLines call this, and the click
        // is handled by StopSpeedClickListener.
        Activity activityNull = ActivityStack.getInstance().getCurrentActivity();
        if (activityNull == null) {
            synchronized (ConfigLock.class) {
            }
            return;
        }
        synchronized (ConfigLock.class) {
        }
        activityNull.runOnUiThread(() -> {
            DialogHelper.showConfirmDialog(
                    activityNull,
                    activityNull.getString(R.string.linestage4_dialog_text_stopgame),
                    activityNull.getString(R.string.cancel),
                    null,
                    new StopSpeedClickListener(),
                    null
            );
        });
    }

    /**
     * 若线路组配置了固定线路，尝试将其置顶到列表第一条
     *
     * @param tag                   日志前缀，用于区分处理阶段
     * @param lineInfoListBeans   线路列表
     * @param regionNameListBean 线路组数据
     * @param updateCurrentLine     置顶成功后是否更新当前线路
     */
    public static void applyFixedLine(String tag, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoListBeans,
                                      SocksDefaultListBean.LineListBean.RegionNameListBean regionNameListBean, boolean updateCurrentLine) {
        // regionNameListBean is read without a null check, so callers must pass a region. When
        // isMatching is not 1, the diagnostic is logged and the list is left as it is.
        if (regionNameListBean.getIsMatching() != 1) {
            AppLogger.log(describeFixedLineState(tag, regionNameListBean, regionNameListBean.getIsMatching(), regionNameListBean.getDefaultPoolList() == null ? 0 : regionNameListBean.getDefaultPoolList().size()));
            return;
        }
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> defaultPoolBeans = regionNameListBean.getDefaultPoolList();
        if (defaultPoolBeans == null || defaultPoolBeans.isEmpty()) {
            AppLogger.log(describeFixedLineState(tag, regionNameListBean, regionNameListBean.getIsMatching(), 0));
            return;
        }

        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean fixedLine = defaultPoolBeans.get(0);

        // As the log text states, a true result is read as a free account meeting a paid fixed
        // line, and that line is not pinned.
        if (LineSelector2.isSpeedAllowed(fixedLine.getFeeType(), fixedLine.getLineGrade())) {
            AppLogger.log(tag + " 免费账号跳过付费固定线路 linePoolId=" + fixedLine.getLinePoolId() + " feeType=" + fixedLine.getFeeType() + " lineGrade=" + fixedLine.getLineGrade());
            return;
        }

        // forceSelect gets the list, the fixed line, a fallback string from getSelectedReason2 and
        // false, and reports whether the line was pinned. On failure, explainRejection with the
        // same arguments supplies the logged cause.
        String fallbackIndex = LineSelector.getSelectedReason2(lineInfoListBeans);
        boolean pinned = LineSelector.forceSelect(lineInfoListBeans, fixedLine, fallbackIndex, false);
        if (!pinned) {
            AppLogger.log(tag + " 固定线路未置顶 linePoolId=" + fixedLine.getLinePoolId() + " lineName=" + fixedLine.getLineName()
                    + " cause=" + LineSelector.explainRejection(lineInfoListBeans, fixedLine, false));
            return;
        }
        // Only after a successful pin, and only when asked, the list's first element becomes
        // LineCache's current line.
        if (updateCurrentLine && lineInfoListBeans != null && !lineInfoListBeans.isEmpty()) {
            LineCache.setCurrentLine(lineInfoListBeans.get(0));
        }
        AppLogger.log(tag + " 固定线路置顶 linePoolId=" + fixedLine.getLinePoolId() + " lineName=" + fixedLine.getLineName());
    }

}
