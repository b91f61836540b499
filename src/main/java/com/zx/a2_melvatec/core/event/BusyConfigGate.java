/*
 * Decides, once per start-accelerate run, whether an ad must be shown before accelerating. begin
 * returns a generation token. markRequesting marks the config request as in flight, and
 * onConfigSuccess stores the fetched SpeedWaitConfigBean and settles needAd. The caller then asks
 * shouldShowAd, calls markAdShown when it displays the ad and markAdWatched when the ad finishes,
 * and isComplete tells it when accelerating may go on. The flags take no lock.
 */
package com.zx.a2_melvatec.core.event;

import app.util.AppLogger;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;

/**
 * 开始加速的广告前置门控状态
 */
public class BusyConfigGate {
    private int generation = 0;
    private boolean settled = false;
    private boolean needAd = false;
    private boolean adWatched = false;
    private boolean requesting = false;
    private boolean adShown = false;   // 本次流程已展示过广告，防止重复展示
    private SpeedWaitConfigBean config;// 本次流程请求到的配置

    /** 开始新一轮门控，返回当前代次 */
    public int begin(){
        generation++;
        settled = false;
        needAd = false;
        adWatched = false;
        requesting = false;
        adShown = false;
        config = null;
        return generation;
    }

    /**
     * Compares the token only; there is no cancelled flag here because cancel itself moves the
     * generation on.
     */
    public boolean isCurrent(int gen) {
        return gen == generation;
    }

    public int getGeneration(){
        return generation;
    }

    /** 取消：旧代次失效并清空状态 */
    public void cancel() {
        generation++;
        settled = false;
        needAd = false;
        adWatched = false;
        requesting = false;
        adShown = false;
        config = null;
    }

    /** 配置请求成功后判定本次是否需要看广告 */
    public void onConfigSuccess(SpeedWaitConfigBean cfg, boolean isNotAQFAfterAd, boolean isGameMode) {
        this.config = cfg;
        requesting = false;
        if (isNotAQFAfterAd) {
            // 广告后置：加速过程不拦截
            markSettled();
            AppLogger.log("广告门控->不看，原因：广告后置，加速过程不拦截");
            return;
        }
        if (isGameMode) {
            // 游戏判定
            needAd = cfg != null && cfg.getIsGameFreeAd() != 0;
            if (cfg == null) {
                AppLogger.log("广告门控->不看，原因：游戏 speedAdConfig 配置为空");
            } else if (needAd && hadSeenAdWithoutSuccess()) {
                needAd = false;
                AppLogger.log("广告门控->不看，原因：游戏-上次已看完广告未加速成功 isGameFreeAd=" + cfg.getIsGameFreeAd());
            } else if (needAd) {
                AppLogger.log("广告门控->看，原因：游戏 isGameFreeAd=" + cfg.getIsGameFreeAd());
            } else {
                AppLogger.log("广告门控->不看，原因：游戏 isGameFreeAd=" + cfg.getIsGameFreeAd());
            }
        } else {
            // 首页判定
            // 首页广告仅当 isBusyTime!=0 且 freeFlag!=1 时需要看广告
            // 上次已看完广告却未加速成功时，不再看广告
            needAd = cfg != null && cfg.getIsBusyTime() != null && cfg.getIsBusyTime().doubleValue() != 0.0 && cfg.getFreeFlag() != 1;
            if (needAd && hadSeenAdWithoutSuccess()) {
                needAd = false;
                AppLogger.log("广告门控->不看，原因：上次已看完广告未加速成功 isBusyTime=" + cfg.getIsBusyTime() + " freeFlag=" + cfg.getFreeFlag());
            } else {
                AppLogger.log(homeAdDecisionLog(cfg, needAd));
            }
        }
        settled = true;
    }

    /** 是否应该显示广告（onConfigSuccess中已决断） */
    public boolean shouldShowAd() {
        // adShown blocks a second display in the same run even when the ad was not watched to the
        // end.
        return settled && needAd && !adWatched && !adShown;
    }

    /** 标记广告已看完，不再需要广告 */
    public void markAdWatched() {
        adWatched = true;
        needAd = false;
    }

    /** 标记门控已完成且无需广告 */
    public void markSettled() {
        settled = true;
        needAd = false;
        requesting = false;
    }

    public boolean isSettled() {
        return settled;
    }

    public boolean isAdWatched() {
        return adWatched;
    }

    public boolean isComplete() {
        // True when settled with no ad needed, or when the ad was watched; a shown but unfinished
        // ad keeps this false.
        return settled && (!needAd || adWatched);
    }

    public SpeedWaitConfigBean getConfig() {
        return config;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void markRequesting() {
        requesting = true;
    }

    public void markAdShown() {
        adShown = true;
    }

    /** 上次是否已看完广告但未加速成功 */
    public static boolean hadSeenAdWithoutSuccess() {
        DataManager manager = MelvaTecApplication.getDataManager();
        return manager != null && manager.getHaveSeenTheAd();
    }

    /** 首页广告门控日志文案 */
    private static String homeAdDecisionLog(SpeedWaitConfigBean cfg, boolean needAd) {
        if (cfg == null)
            return "广告门控->不看，原因：speedAdConfig 配置为空";
        if (cfg.getIsBusyTime() == null || cfg.getIsBusyTime().doubleValue() == 0.0)
            return "广告门控->不看，原因：非忙时 isBusyTime=" + cfg.getIsBusyTime() + " freeFlag=" + cfg.getFreeFlag();
        if (cfg.getFreeFlag() == 1)
            return "广告门控->不看，原因：有免费时长 freeFlag=1 isBusyTime=" + cfg.getIsBusyTime();
        if (needAd)
            return "广告门控->看，原因：忙时且无免费时长 isBusyTime=" + cfg.getIsBusyTime() + " freeFlag=" + cfg.getFreeFlag();
        return "广告门控->不看，原因：isBusyTime=" + cfg.getIsBusyTime() + " freeFlag=" + cfg.getFreeFlag();
    }

}
