/*
 * Builds and holds the ordered line lists used for game, video and shunt routing. Each set method
 * copies its input and filters it by user tier. It may then place a preferred line (the current,
 * manual or cached default line) at the front and arrange the second slot, before storing the
 * result in its field. The getters return these fields until clearHeldLines resets them. State is
 * read from the application's DataManager (net mode and user info), from the Manual flags resolved
 * through ServiceLocator and from LineCache, and some paths clear Manual's smart-line flag. Net
 * mode "1" is treated as game mode, and "2", "12" and "13" as video modes.
 */
package com.zx.a2_melvatec.core.bean.ping;

import app.latency.ConnectionRules;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LineCache;
import app.util.ServiceLocator;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameAndVideoList {
    /**
     * Taken from the application when this object is constructed, so the application's DataManager
     * must already exist at that point.
     */
    DataManager dataManager = MelvaTecApplication.getDataManager();
    /**
     * Used only by timeOutLines for its random picks.
     */
    private Random random = new Random();

    /**
     * Null until the matching set method stores a list, and null again after clearHeldLines; the
     * getters return these fields as they are, so callers must handle null.
     */
    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> gameServerList = null;
    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> videoServerList = null;
    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> shuntServerList = null;

    /**
     * Returns the first non-empty selectedReason in list order, skipping null beans. It yields an
     * empty string, never null, for a null list or when no bean has a reason. For example, [null,
     * B(reason ""), C(reason "latency")] gives "latency".
     */
    private static String firstSelectedReason(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> beans) {
        if (beans == null) {
            return "";
        }
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean : beans) {
            if (bean == null) {
                continue;
            }
            String reason = bean.getSelectedReason();
            if (reason != null && !reason.isEmpty()) {
                return reason;
            }
        }
        return "";
    }

    /**
     * 是否兜底轮。
     * 判据：探测协议为 {@code none}，或服务端 {@code selectedReason=fallback}。
     */
    public static boolean isFallbackRound(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        // The bean must be non-null. Either condition alone is enough, so a probe transport of
        // none marks a fallback round whatever selectedReason holds.
        return "none".equals(bean.getProbeTransport())
                || "fallback".equals(bean.getSelectedReason());
    }

    /**
     * The same grade-1 test as isGradeOneLine and isGradeOneLineOnly; GradeOneLineFilter calls
     * this variant. The bean must be non-null.
     */
    public static boolean isGradeOneLineOther(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        return bean.getLineGrade() == 1;
    }

    public static boolean isGradeOneLine(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        return bean.getLineGrade() == 1;
    }

    public static boolean isGradeTwoLineOther(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        // The same grade-2 test as isGradeTwoLine and isGradeTwoLineAlt.
        return bean.getLineGrade() == 2;
    }

    public static boolean isGradeTwoLine(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        return bean.getLineGrade() == 2;
    }

    /**
     * Both callers treat a true result as the reason to skip the given fixed or default line.
     * Video mode means net mode 2, 12 or 13, and missing user info counts as not free. The
     * decision itself comes from ConnectionRules.shouldProbe, using those two flags plus the
     * line's fee type and grade.
     */
    private boolean blocksFreeVideoFixedLine(int feeType, int lineGrade) {
        String netMode = dataManager.getNetMode();
        boolean isVideoMode = "2".equals(netMode)
                || "12".equals(netMode)
                || "13".equals(netMode);
        BaseUserInfo userInfo = dataManager.getUserInfo();
        boolean isFreeUser = userInfo != null && userInfo.isFreeUser();
        return ConnectionRules.shouldProbe(isFreeUser, isVideoMode, feeType, lineGrade);
    }

    public static boolean isGradeTwoLineAlt(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        return bean.getLineGrade() == 2;
    }

    public static boolean isGradeOneLineOnly(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean) {
        return bean.getLineGrade() == 1;
    }

    // 从 poolLineType == 1 的线路（没有时从全部线路）中取两条放到列表前两位
    private void timeOutLines(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> data) {
        // Reorders data in place. It is only called with lists holding more than one line.
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> timeOutLines = new ArrayList<>();
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> threeLines = new ArrayList<>();

        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean : data) {
            if (bean.getPoolLineType() == 1) {
                timeOutLines.add(bean);
            }
        }
        if (timeOutLines.size() == 0) {
            // The fallback pool is a copy of the whole list, so removing a pick from it leaves
            // data untouched.
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lastLines =
                    new ArrayList<>(data);
            if (lastLines.size() == 1) {
                threeLines.add(lastLines.get(0));
                threeLines.add(lastLines.get(0));
            }
            if (lastLines.size() == 2) {
                threeLines.addAll(lastLines);
            } else {
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean1 =
                        lastLines.get(random.nextInt(lastLines.size()));
                threeLines.add(lineInfoListBean1);
                lastLines.remove(lineInfoListBean1);
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean2 =
                        lastLines.get(random.nextInt(lastLines.size()));
                threeLines.add(lineInfoListBean2);
            }
        } else if (timeOutLines.size() == 1) {
            // A single candidate fills both slots, so it ends up at index 0 and index 1.
            threeLines.add(timeOutLines.get(0));
            threeLines.add(timeOutLines.get(0));
        } else if (timeOutLines.size() == 2) {
            threeLines.addAll(timeOutLines);
        } else {
            // With three or more candidates, the first pick is drawn at random and removed, and
            // the second is drawn from the rest, so the two picks are distinct. For example, with
            // [A, C, E], picking C first leaves [A, E] for the second draw.
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean1 =
                    timeOutLines.get(random.nextInt(timeOutLines.size()));
            threeLines.add(lineInfoListBean1);
            timeOutLines.remove(lineInfoListBean1);
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean2 =
                    timeOutLines.get(random.nextInt(timeOutLines.size()));
            threeLines.add(lineInfoListBean2);
        }

        // Each pick's first equal occurrence is removed before the picks are reinserted at the
        // front. For example, data [A(pool 1), B, C(pool 1), D] gives picks [A, C] and ends as [A,
        // C, B, D].
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean : threeLines) {
            data.remove(bean);
        }
        data.add(0, threeLines.get(0));
        data.add(1, threeLines.get(1));
    }

    /**
     * All three getters return null after this, until the next set call stores a list.
     */
    public void clearHeldLines() {
        gameServerList = null;
        videoServerList = null;
        shuntServerList = null;
    }

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getGameServerList() {
        return gameServerList;
    }

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getVideoServerList() {
        // In video modes (2, 12, 13) this returns the video list; in every other mode, game mode
        // included, it returns the shunt list.
        if (("2".equals(dataManager.getNetMode()) || "12".equals(
                dataManager.getNetMode())) || "13".equals(dataManager.getNetMode())) {
            return videoServerList;
        } else {
            return shuntServerList;
        }
    }

    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> getShuntServerList() {
        return shuntServerList;
    }

    /**
     * 设置游戏线路列表
     * 按用户类型过滤线路等级，游戏模式下按需把当前线路或手动选择的线路放到首位，并调整第二位线路
     * @param lineInfoList 原始的线路列表，包含所有可用线路信息
     * @return 返回处理后的游戏线路列表，传入列表为空时返回 null
     */
    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> setGameServerList(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList) {
        // Returns null without touching gameServerList, so any previously stored list stays held.
        if (lineInfoList == null || lineInfoList.size() <= 0) {
            return null;
        }
        // Works on a copy so that the caller's list is not reordered.
        ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copyLineInfoList =
                new ArrayList<>(lineInfoList);
        Manual manual = ServiceLocator.resolve(Manual.class);

        //游戏模式下取列表第一条线路
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean selectPosLineInfoBean = null;
        // The first input line is remembered only in game mode. Otherwise selectPosLineInfoBean
        // stays null, and the later conditions test the mode first, so it is never dereferenced.
        boolean isGaming = "1".equals(dataManager.getNetMode());
        if (isGaming) {
            selectPosLineInfoBean = copyLineInfoList.get(0);
        }

        //根据用户类型过滤线路等级
        ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> startList = null;
        DefaultSelectLine defaultSelectLineManager = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        // getUserInfo() must not be null here. Only free users who are not limited-free take
        // GameGradeTwoLineFilter.
        if (dataManager.getUserInfo().isFreeUser() && !defaultSelectLineManager.isLimitedFree()) {
            startList = AppUtils.filterList(copyLineInfoList, new GameGradeTwoLineFilter(0));
        } else {
            startList = AppUtils.filterList(copyLineInfoList, new GradeOneLineFilter(0));
        }

        // selectApp may be null; the national-service condition below checks both it and its
        // selected area before use.
        PackInfoList selectApp = ServiceLocator.resolveOrCreate(SelectAPPs.class, true).getSelectApp();
        if ("1".equals(dataManager.getNetMode()) && LineCache.isCurrentLine(selectPosLineInfoBean) && selectApp != null
                && selectApp.getSelectArea() != null && 1 == selectApp.getSelectArea().getIsNationalService()) {
            //所选应用区域为国家级服务时，当前线路放在第一位
            startList.add(0, LineCache.getCurrentLineInfo());
        } else {
            // Neither the persisted nor the session smart-line flag may be set. The remembered
            // line is inserted even if it also survived filtering, in which case it appears twice.
            if (!manual.isSmartLine() && !manual.isSessionSmartLine() && "1".equals(dataManager.getNetMode())
                    && manual.isManual() && selectPosLineInfoBean.getLineGrade() == 1) {
                //手动选择的线路放在第一位
                startList.add(0, selectPosLineInfoBean);
            }
            // The smart-line flag is cleared only on this branch; when the national-service path
            // is taken, it keeps its value.
            manual.setSmartLine(false);
        }

        // The second-slot rule needs at least two entries; a single line is stored and returned
        // unchanged.
        if (startList.size() > 1) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoBean = startList.get(0);
            if (!lineInfoBean.isForceSelect()) {
                //非强制选中：把第一条配置不同的线路移到第二位
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean saveLineInfoBean = null;
                // Stops at the first entry whose lineConfigId differs from the head's. If every
                // entry shares it, the loop ends on the last entry, and that entry is moved
                // instead. Example: [A(cfg 5), B(cfg 5), C(cfg 7), D] moves C, giving [A, C, B,
                // D].
                for (int i = 0; i < startList.size(); i++) {
                    saveLineInfoBean = startList.get(i);
                    if (saveLineInfoBean.getLineConfigId() == lineInfoBean.getLineConfigId()) {
                        continue;
                    }
                    break;
                }

                startList.remove(saveLineInfoBean);
                startList.add(1, saveLineInfoBean);
            } else {
                //强制选中：首位线路再放到第二位
                startList.add(1, lineInfoBean);
            }
        }
        gameServerList = startList;
        return startList;
    }

    /**
     * 设置分流线路列表
     * 根据用户类型过滤线路等级；首位线路强制选中时，再把它放到第二位
     * @param lineInfoList 原始线路列表，包含所有可用的线路信息。
     */
    public void setShuntServerList(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList) {
        // A null or empty input only logs a message; shuntServerList keeps its previous value.
        if (lineInfoList != null && lineInfoList.size() > 0) {
            Manual manual = ServiceLocator.resolve(Manual.class);
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copyLineInfoList = new ArrayList<>(lineInfoList);

            DefaultSelectLine shuntManager = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> startList = null;
            // Same tier rule as the game list: free users who are not limited-free get the
            // grade-two filter, and everyone else gets the grade-one filter. getUserInfo() must be
            // non-null here.
            if (dataManager.getUserInfo().isFreeUser() && !shuntManager.isLimitedFree()) {
                startList = AppUtils.filterList(copyLineInfoList, new ShuntGradeTwoLineFilter(0));
                AppLogger.log("42%->处理线路信息-分流模式- setShuntServerList - 非VIP 用户剔除 LineGrade == " + (2) + ", 数据后列表长度 = " + startList.size());
            } else {
                startList = AppUtils.filterList(copyLineInfoList, new ShuntGradeOneLineFilter(0));
                AppLogger.log("42%->处理线路信息-分流模式- setShuntServerList - VIP 用户剔除 LineGrade == " + (1) + ", 数据后列表长度 = " + startList.size());
            }

            // Unlike the game list, there is no second-slot rotation; only a force-selected head
            // is duplicated into index 1.
            if (!startList.isEmpty() && startList.get(0).isForceSelect()) {
                startList.add(1, startList.get(0));//强制选择
            }
            shuntServerList = startList;
        } else {
            AppLogger.log("42%->处理线路信息-分流模式- setShuntServerList- 为空");
        }
    }

    /**
     * 设置视频服务器列表
     * 按用户类型过滤线路等级，视频模式下按需把固定线路、手动选择的线路或缓存的默认线路放到首位，
     * 再调整第二位线路，首位不可用时重新打乱前两位
     * @param checkLineInfoList 包含所有检查过的线路信息的列表
     * @return 返回经过过滤和排序后的视频服务器列表，如果输入列表为空，则返回null
     */
    public List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> setVideoServerList(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> checkLineInfoList) {
        // Null or empty input returns null and leaves videoServerList unchanged.
        if (checkLineInfoList != null && checkLineInfoList.size() > 0) {
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copyLineInfoList = new ArrayList<>(checkLineInfoList);

            Manual manual = ServiceLocator.resolve(Manual.class);

            //视频模式下取列表第一条线路
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean selectPosLineInfoBean = null;
            if ("2".equals(dataManager.getNetMode()) || "12".equals(dataManager.getNetMode())
                    || "13".equals(dataManager.getNetMode())) {
                selectPosLineInfoBean = copyLineInfoList.get(0);
            }

            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> startList = null;
            // The tier here depends only on isFreeUser; the limited-free flag used for the game
            // and shunt lists is not consulted.
            boolean isUserVip = !dataManager.getUserInfo().isFreeUser();

            if (isUserVip) {
                //VIP
                startList = AppUtils.filterList(copyLineInfoList, new VideoGradeOneLineFilter(0));
                AppLogger.log("setVideoServerList vip arrayList.size = " + startList.size());
            } else {
                //免费用户
                startList = AppUtils.filterList(copyLineInfoList, new VideoGradeTwoLineFilter(0));
                AppLogger.log("setVideoServerList arrayList.size = " + startList.size());
            }

            // Takes the preference branch unless the mode is video and the head line is the cached
            // current line; that case goes to the fixed-line branch below.
            if (!("2".equals(dataManager.getNetMode()) || "12".equals(dataManager.getNetMode())
                    || "13".equals(dataManager.getNetMode())) || !LineCache.isCurrentLine(selectPosLineInfoBean)) {
                if (!manual.isSmartLine() && !manual.isSessionSmartLine()) {
                    if (("2".equals(dataManager.getNetMode()) || "12".equals(dataManager.getNetMode()) || "13".equals(dataManager.getNetMode())) && manual.isManual() && selectPosLineInfoBean != null && selectPosLineInfoBean.getLineGrade() == 1) {
                        //视频模式 & 手动选择：选中的线路放在第一位
                        startList.add(0, selectPosLineInfoBean);
                    }

                    if (("2".equals(dataManager.getNetMode()) || "12".equals(dataManager.getNetMode()) || "13".equals(dataManager.getNetMode()))
                            && !manual.isManual()) {
                        //视频模式 & 非手动选择：从缓存获取当前模式的默认线路
                        LineSelectStatusBean choseDefaultBean = MelvaTecApplication.getDataManager().getUserCacheConfig()
                                .getDefaultLines().get(Integer.parseInt(dataManager.getNetMode()));
                        // A default that exists and is neither deleted nor offline is skipped when
                        // blocksFreeVideoFixedLine returns true. Otherwise it is placed first,
                        // carrying a selectedReason copied from the lists.
                        if (choseDefaultBean != null && !choseDefaultBean.isDelete() && !choseDefaultBean.isOffline()
                                && blocksFreeVideoFixedLine(choseDefaultBean.getFeeType(), choseDefaultBean.getLineGrade())) {
                            AppLogger.log("setVideoServerList 免费账号不使用付费默认线路"
                                    + " linePoolId=" + choseDefaultBean.getLinePoolId()
                                    + " feeType=" + choseDefaultBean.getFeeType()
                                    + " lineGrade=" + choseDefaultBean.getLineGrade());
                        } else if (choseDefaultBean != null && !choseDefaultBean.isDelete() && !choseDefaultBean.isOffline()) {
                            // selectedReason 优先取过滤后的列表，为空时取原始列表
                            String reason = firstSelectedReason(startList);
                            if (reason.isEmpty()) {
                                reason = firstSelectedReason(checkLineInfoList);
                            }
                            // An empty reason is stored as null, so the default line never carries
                            // an empty string.
                            choseDefaultBean.setSelectedReason(reason.isEmpty() ? null : reason);
                            AppLogger.log("setVideoServerList 走了默认线路 selectedReason=" + reason);
                            startList.add(0, choseDefaultBean);
                        }
                    }
                }
                // Resets the smart-line flag whenever the preference branch runs, whether or not a
                // line was inserted.
                manual.setSmartLine(false);
            } else {
                //视频模式下的固定线路
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean currentLine = LineCache.getCurrentLineInfo();
                // The cached current line goes first unless blocksFreeVideoFixedLine returns true
                // for it.
                if (currentLine != null
                        && blocksFreeVideoFixedLine(currentLine.getFeeType(), currentLine.getLineGrade())) {
                    AppLogger.log("setVideoServerList 免费账号不使用付费固定线路"
                            + " linePoolId=" + currentLine.getLinePoolId()
                            + " feeType=" + currentLine.getFeeType()
                            + " lineGrade=" + currentLine.getLineGrade());
                } else {
                    startList.add(0, currentLine);
                    AppLogger.log("setVideoServerList 走了固定线路");
                }
            }

            if (startList.size() > 1) {
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoBean = startList.get(0);
                // A head that is unavailable, chosen automatically (not manually) and not in a
                // fallback round is replaced by the two picks from timeOutLines. Otherwise the
                // same second-slot rule as the game list applies, with no force-select branch.
                if (lineInfoBean.isUnavailable() && !manual.isManual() && !isFallbackRound(lineInfoBean)) {
                    //首个不可用、非手动且非兜底轮 — 重新选出前两位
                    timeOutLines(startList);
                } else {
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean saveLineInfoBean = null;
                    // Example: [A(cfg 3), B(cfg 3), C(cfg 9)] ends as [A, C, B].
                    for (int i = 0; i < startList.size(); i++) {
                        saveLineInfoBean = startList.get(i);
                        if (saveLineInfoBean.getLineConfigId() == lineInfoBean.getLineConfigId()) {
                            continue;
                        }
                        break;
                    }
                    startList.remove(saveLineInfoBean);//移除下个节点
                    startList.add(1, saveLineInfoBean);
                }
            }
            videoServerList = startList;
            return startList;
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints the game and video lists only.
        return "GameAndVideoList{" +
                "gameServerList=" + gameServerList +
                ", videoServerList=" + videoServerList +
                '}';
    }

}
