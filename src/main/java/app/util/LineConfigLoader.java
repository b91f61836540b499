/*
 * Loads, downloads and installs the line configurations for each speed-up mode. loadLocalConfigs
 * fills DataManager from encrypted assets bundled with the app. downloadKeepConfigs and
 * downloadUserConfigs later fetch shared and per-user replacements through a DownloadBatch. For
 * each DownloadTask the batch downloads to a temporary file, decrypts and parses it, caches the
 * encrypted text and hands the parsed object plus decrypted JSON to the task's success callback.
 * The build and fill methods turn the video and game server lists from the GameAndVideoList
 * registry entry into request line ids or config server lists, and use the DomainConfig line for
 * the second video slot when one is set.
 */
package app.util;

import base.BasePresenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.download.library.Extra;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListener;
import com.download.library.ResourceRequest;
import com.google.gson.Gson;
import com.meiqia.core.callback.OnFailureCallBack;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.DomainConfig;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.linejsonconfig.WhiteConfig;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.sidebar.BlackBean;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import event.EventBus;

/**
 * Every member is static; DownloadTask and DownloadBatch have private constructors, so only this
 * class creates them.
 */
public class LineConfigLoader {
    /**
     * Download results are handled on threads started inside onResult, so resume and init
     * runnables that touch the UI are posted here to run on the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each of the six bundled assets is decrypted with decryptSafeAlt and stored in DataManager as
     * that mode's origin text. It is also parsed into a LineConfigInfo whose user_info gets this
     * device's id. The game text is stored a second time as the common game config, the same value
     * restoreCommonGameConfig refills later.
     */
    public static void loadLocalConfigs(Context context) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        Gson gson = new Gson();
        String gameConfig = AppUtils.readAssetText("socks_game_1001_001.txt", context);
        String videoConfig = AppUtils.readAssetText("socks_video_1001_001.txt", context);
        String socialConfig = AppUtils.readAssetText("socks_social_1001_001.txt", context);
        String globalConfig = AppUtils.readAssetText("socks_global_1001_001.txt", context);
        String globalSocialConfig = AppUtils.readAssetText("socks_globalsocial_1001_001.txt", context);
        String tiktokConfig = AppUtils.readAssetText("socks_tiktok_1001_001.txt", context);
        // The game text is decrypted once here for the two stored copies; the parse steps below
        // decrypt every asset again from the raw text.
        String decrypedGameConfig = AesCipher.decryptSafeAlt(gameConfig);

        dataManager.setOrginGameLineConfig(decrypedGameConfig);
        dataManager.setCommonGameLineConfig(decrypedGameConfig);
        dataManager.setOrginVideoLineConfig(AesCipher.decryptSafeAlt(videoConfig));
        dataManager.setOrginSocialLineConfig(AesCipher.decryptSafeAlt(socialConfig));
        dataManager.setOrginGlobalLineConfig(AesCipher.decryptSafeAlt(globalConfig));
        dataManager.setOrginGlobalSocialLineConfig(AesCipher.decryptSafeAlt(globalSocialConfig));
        dataManager.setOriginTiktokLineConfig(AesCipher.decryptSafeAlt(tiktokConfig));

        // The decrypted asset must hold a user_info object, because its setters are called
        // straight on the parsed result.
        LineConfigInfo gameCfg = gson.fromJson(AesCipher.decryptSafeAlt(gameConfig), LineConfigInfo.class);
        gameCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        // Only the game config has its app version overwritten with this fixed string; the other
        // modes keep the value from their asset.
        gameCfg.getUser_info().setApp_version("3.68.1");
        dataManager.setGameLineConfig(gameCfg);
        AppLogger.log("游戏模式-APP启动初始配置-游戏线路配置----> " + gameCfg.getVersion());

        LineConfigInfo videoCfg = gson.fromJson(AesCipher.decryptSafeAlt(videoConfig), LineConfigInfo.class);
        videoCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        dataManager.setVideoLineConfig(videoCfg);
        AppLogger.log("影音模式-APP启动初始配置-影音线路配置----> " + videoCfg.getVersion());

        LineConfigInfo socialCfg = gson.fromJson(AesCipher.decryptSafeAlt(socialConfig), LineConfigInfo.class);
        socialCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        dataManager.setSocialLineConfig(socialCfg);
        AppLogger.log("社交配置-APP启动初始配置-社交线路配置----> " + socialCfg.getVersion());

        LineConfigInfo globalCfg = gson.fromJson(AesCipher.decryptSafeAlt(globalConfig), LineConfigInfo.class);
        globalCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        dataManager.setGlobalLineConfig(globalCfg);
        AppLogger.log("全球模式-APP启动初始配置-全球线路配置----> " + globalCfg.getVersion());

        LineConfigInfo globalSocialCfg = gson.fromJson(AesCipher.decryptSafeAlt(globalSocialConfig), LineConfigInfo.class);
        globalSocialCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        dataManager.setGlobalSocialLineConfig(globalSocialCfg);
        AppLogger.log("全球社交模式-APP启动初始配置-全球社交模式线路配置----> " + globalSocialCfg.getVersion());

        LineConfigInfo tiktokCfg = gson.fromJson(AesCipher.decryptSafeAlt(tiktokConfig), LineConfigInfo.class);
        tiktokCfg.getUser_info().setDevice_code(AppUtils.getDeviceIdOrAndroidId());
        dataManager.setTikTokLineConfig(tiktokCfg);
        AppLogger.log("tiktok-APP启动初始配置-影音线路配置----> " + tiktokCfg.getVersion());
    }

    /**
     * Returns the speed limit of the first video server in the registry's list, or -1 when that
     * list is null or empty.
     */
    public static int getVideoSpeedLimit() {
        GameAndVideoList serverListHolder = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> videoServers = serverListHolder.getVideoServerList();
        return videoServers != null && videoServers.size() > 0 ? videoServers.get(0).getSpeedLimit() : -1;
    }

    /**
     * Only an empty common game config is refilled from the bundled game asset, so a config
     * already downloaded into the presenter is left as it is.
     */
    public static void restoreCommonGameConfig(Context context, BasePresenter presenter) {
        if (AppUtils.isEmpty(presenter.getCommonGameLineConfig())) {
            String rawConfig = AesCipher.decryptSafeAlt(AppUtils.readAssetText("socks_game_1001_001.txt", context));
            presenter.setCommonGameLineConfig(rawConfig);
        }
    }

    /**
     * Empties the black-config folder and downloads the bean's URL into black.txt there. When the
     * download ends, a new thread reads the file, decrypts it with decryptSafe and passes the text
     * to presenter.setBlackConfig.
     */
    public static void downloadBlackConfig(Context context, final BlackBean blackBean, final BasePresenter presenter) {
        File path = new File(Constants.blackConfigPath);
        if (!path.exists()) {
            path.mkdirs();
        }

        // Deleting the folder's old files means the read after this download cannot pick up a
        // black.txt left by an earlier run.
        File[] files = path.listFiles();
        for (File file : files) {
            file.delete();
        }

        ResourceRequest task = DownloadImpl.with(MelvaTecApplication.instance);
        task.target(new File(Constants.blackConfigPath, "black.txt"));
        task.url(blackBean.getUrl());
        task.enqueue(new DownloadListener() {
            @Override
            public void onStart(String url, String path, String fileName, String mimeType, long contentLength, Extra extra) {
            }

            // Reading and decrypting are moved off the listener's callback onto a fresh thread.
            @Override
            public boolean onResult(final Throwable e, Uri uri, String path, Extra extra) {
                (new Thread(() -> {
                    /**
                     * 黑名单配置地址下载
                     */
                    String text = AesCipher.decryptSafe(AppUtils.readFileText(Constants.blackConfigPath, "black.txt"));
                    // An empty decrypted text is dropped, so the presenter keeps whatever black
                    // config it already had.
                    if (AppUtils.isEmpty(text)) {
                        return;
                    }
                    presenter.setBlackConfig(text);
                })).start();
                return false;
            }
        });
    }

    /**
     * Returns the speed limit of the first game server in the registry's list, or -1 when that
     * list is null or empty.
     */
    public static int getGameSpeedLimit() {
        GameAndVideoList serverListHolder = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> gameServers = serverListHolder.getGameServerList();
        return gameServers != null && gameServers.size() > 0 ? gameServers.get(0).getSpeedLimit() : -1;
    }

    public static void stopLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Fetches the per-user game and video configs into lineConfigUserPath as one batch. Each
     * success stores the decrypted JSON and the parsed config as the user versions on the
     * presenter, then posts that mode's resume runnable. The bean's user version is saved as the
     * presenter's timestamp only after both tasks succeed, so any failure leaves the timestamp
     * unchanged.
     */
    public static void downloadUserConfigs(final Context context, BaseUserInfo.SocksUserBean bean, final BasePresenter presenter) {
        Objects.toString(bean);
        synchronized (SyncLock.class) {}

        File dir = new File(Constants.lineConfigUserPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        ArrayList<DownloadTask> tasks = new ArrayList<>();
        DownloadTask gameTask = new DownloadTask();
        gameTask.url = bean.getUserGameEncryptUrl();
        gameTask.path = Constants.lineConfigUserPath;
        gameTask.fileName = "game.txt";
        // Every failure code from the batch (-1, -2, -3, -10) lands here. onUserConfigFailure
        // reports only -1 and -2 to analytics, but it posts InitRunnable for each code.
        gameTask.failureCallback = (code, message) -> {
            onUserConfigFailure(context, code, message);
        };
        gameTask.successCallback = (info, rawJson) -> {
            presenter.setUserOrginGameLineConfig(rawJson);
            presenter.setUserGameLineConfig(info);
            AppLogger.log("游戏模式-独立配置文件下载成功----> " + info.getVersion());
            // This callback runs on a download worker thread, so the resume step is posted to the
            // main thread.
            mainHandler.post(new ResumeAfterConfigSwitchRunnable(0));
        };
        tasks.add(gameTask);
        DownloadTask videoTask = new DownloadTask();
        videoTask.url = bean.getUserVideoEncryptUrl();
        videoTask.path = Constants.lineConfigUserPath;
        videoTask.fileName = "video.txt";
        videoTask.failureCallback = (code, message) -> {
            onUserConfigFailure(context, code, message);
        };
        videoTask.successCallback = (info, rawJson) -> {
            presenter.setUserOrginVideoLineConfig(rawJson);
            presenter.setUserVideoLineConfig(info);
            AppLogger.log("影音模式-独立配置文件下载成功----> " + info.getVersion());
            mainHandler.post(new ResumeAfterTiktokLoadTask(0));
        };
        tasks.add(videoTask);
        DownloadBatch batch = new DownloadBatch();
        // Runs once, on the worker thread of whichever of the two downloads succeeds last.
        batch.setOnCompleted(() -> {
            presenter.setUserVersionTimestamp(bean.getUserVersion());
            AppLogger.log("下载用户配置文件全部成功，当前版本号----> " + bean.getUserVersion());
        });
        batch.startDownloads(tasks);
    }

    /**
     * Closes the loading dialog and posts ResumeAnimation. The other resumeAfter methods below
     * have the same body.
     */
    public static void resumeAfterVideoLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    /**
     * Builds the line-id entries for a line-config request. Video servers are first reduced to
     * distinct endpoint IPs and then fill up to two slots. Net modes "2", "12" and "13" send slot
     * 0 only, with main type "1"; other modes send slots 0 and 1 with types "3" and "4". Example:
     * mode "1", video IPs A, A, B and game IP C give (A,"3"), (B or the domain line,"4") and
     * (C,"1").
     */
    public static ArrayList<LineConfigRequeset.LineIds> buildSocksLineIdsA() {
        GameAndVideoList serverListHolder = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> videoServers = serverListHolder.getVideoServerList();
        List<LineInfoListBean> gameServers = serverListHolder.getGameServerList();
        String netMode = MelvaTecApplication.getDataManager().getNetMode();
        ArrayList<LineConfigRequeset.LineIds> lineIds = new ArrayList<>();
        if (videoServers != null) {
            List<LineInfoListBean> distinctServers = AppUtils.distinctByEndpointIp(videoServers);
            // The list must hold at least one server, since get(0) is read. A single distinct
            // server is repeated, so both slots use it.
            if (distinctServers.size() < 2) {
                distinctServers.add(distinctServers.get(0));
            }

            for (int i = 0; i < 2; ++i) {
                // In net modes "2", "12" and "13" the loop stops before slot 1.
                boolean singleLine = "2".equals(netMode) || "12".equals(netMode) || "13".equals(netMode);
                if (singleLine && i == 1) {
                    break;
                }
                LineInfoListBean server = distinctServers.get(i);
                LineConfigRequeset.LineIds ids = new LineConfigRequeset.LineIds();
                // When DomainConfig holds a line, slot 1 takes that line's pool id, connect IP and
                // pool type instead of the second video server's.
                if (i == 1 && ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean() != null) {
                    LineInfoListBean domainLine = ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean();
                    domainLine.getLineId();
                    synchronized (SyncLock.class) {}

                    ids.setLinePoolId(domainLine.getLinePoolId());
                    ids.setLineIp(domainLine.getConnectIp());
                    ids.setLinePoolTypeId(domainLine.getLinePoolTypeId());
                } else {
                    ids.setLinePoolId(server.getLinePoolId());
                    ids.setLineIp(server.getConnectIp());
                    ids.setLinePoolTypeId(server.getLinePoolTypeId());
                }

                // Every entry carries the net mode string itself as its line type id.
                ids.setLineTypeId(netMode);
                if (singleLine) {
                    ids.setMainType("1");
                } else if (i == 0) {
                    ids.setMainType("3");
                } else {
                    ids.setMainType("4");
                }

                lineIds.add(ids);
            }
        }

        // Game servers count only in net mode "1". The list is padded to two, but only its first
        // server is sent, always with main type "1".
        if (gameServers != null && "1".equals(netMode)) {
            List<LineInfoListBean> distinctServers = AppUtils.distinctByEndpointIp(gameServers);
            if (distinctServers.size() < 2) {
                distinctServers.add(distinctServers.get(0));
            }

            LineInfoListBean server = distinctServers.get(0);
            LineConfigRequeset.LineIds ids = new LineConfigRequeset.LineIds();
            ids.setLinePoolId(server.getLinePoolId());
            ids.setLineIp(server.getConnectIp());
            ids.setLinePoolTypeId(server.getLinePoolTypeId());
            ids.setLineTypeId(netMode);
            ids.setMainType("1");
            lineIds.add(ids);
        }

        return lineIds;
    }

    public static void setDefaultWhiteIpList(LineConfigInfo cfg) {
        ArrayList<String> whiteIps = new ArrayList<>();
        whiteIps.add("128.0.0.0/1");
        whiteIps.add("0.0.0.0/1");
        cfg.setWhite_ip_list(whiteIps);
    }

    /**
     * Same slot sources as buildSocksLineIdsA, but both video slots are always sent. In modes "2",
     * "12" and "13" they get main types "1" and "2", otherwise "3" and "4". Mode "1" also adds two
     * game entries typed "1" and "2". Example: mode "1" yields four entries typed 3, 4, 1, 2; mode
     * "12" yields two typed 1 and 2 and no game entries.
     */
    public static ArrayList<LineConfigRequeset.LineIds> buildSocksLineIdsB() {
        GameAndVideoList serverListHolder = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> videoServers = serverListHolder.getVideoServerList();
        List<LineInfoListBean> gameServers = serverListHolder.getGameServerList();
        String netMode = MelvaTecApplication.getDataManager().getNetMode();
        ArrayList<LineConfigRequeset.LineIds> lineIds = new ArrayList<>();
        if (videoServers != null) {
            List<LineInfoListBean> distinctServers = AppUtils.distinctByEndpointIp(videoServers);
            if (distinctServers.size() < 2) {
                distinctServers.add(distinctServers.get(0));
            }

            for (int i = 0; i < 2; ++i) {
                LineInfoListBean server = distinctServers.get(i);
                LineConfigRequeset.LineIds ids = new LineConfigRequeset.LineIds();
                if (i == 1 && ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean() != null) {
                    LineInfoListBean domainLine = ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean();
                    domainLine.getLineId();
                    synchronized (SyncLock.class) {}

                    ids.setLinePoolId(domainLine.getLinePoolId());
                    ids.setLineIp(domainLine.getConnectIp());
                    ids.setLinePoolTypeId(domainLine.getLinePoolTypeId());
                } else {
                    ids.setLinePoolId(server.getLinePoolId());
                    ids.setLineIp(server.getConnectIp());
                    ids.setLinePoolTypeId(server.getLinePoolTypeId());
                }

                ids.setLineTypeId(netMode);
                // The single-line test is inverted compared with buildSocksLineIdsA: the "3"/"4"
                // branch is for every mode outside "2", "12" and "13".
                if (!"2".equals(netMode) && !"12".equals(netMode) && !"13".equals(netMode)) {
                    if (i == 0) {
                        ids.setMainType("3");
                    } else {
                        ids.setMainType("4");
                    }
                } else if (i == 0) {
                    ids.setMainType("1");
                } else {
                    ids.setMainType("2");
                }

                lineIds.add(ids);
            }
        }

        if (gameServers != null && "1".equals(netMode)) {
            List<LineInfoListBean> distinctServers = AppUtils.distinctByEndpointIp(gameServers);
            if (distinctServers.size() < 2) {
                distinctServers.add(distinctServers.get(0));
            }

            // Both padded game slots are sent here; with one distinct game server, the same pool
            // id and IP appear twice.
            for (int i = 0; i < 2; ++i) {
                LineInfoListBean server = distinctServers.get(i);
                LineConfigRequeset.LineIds ids = new LineConfigRequeset.LineIds();
                ids.setLinePoolId(server.getLinePoolId());
                ids.setLineIp(server.getConnectIp());
                ids.setLinePoolTypeId(server.getLinePoolTypeId());
                ids.setLineTypeId(netMode);
                if (i == 0) {
                    ids.setMainType("1");
                } else {
                    ids.setMainType("2");
                }

                lineIds.add(ids);
            }
        }

        return lineIds;
    }

    /**
     * Appends the bundled white-config list to cfg's existing list, which must already be non-null
     * and accept additions. Entries already present are added again, because addAll does not drop
     * duplicates.
     */
    public static void appendWhiteIpList(LineConfigInfo cfg) {
        int count = cfg.getWhite_ip_list().size();

        synchronized (SyncLock.class) {}

        String whiteConfigText = AppUtils.readAssetText("whiteconfig.txt", MelvaTecApplication.getInstance());
        // The white-config asset is decrypted with decryptSafeAlt, like the bundled line configs.
        // Downloaded files go through decryptSafe instead.
        WhiteConfig whiteConfig = new Gson().fromJson(AesCipher.decryptSafeAlt(whiteConfigText), WhiteConfig.class);
        int whiteCount = whiteConfig.getWhite_ip_list().size();

        synchronized (SyncLock.class) {}

        cfg.getWhite_ip_list().addAll(whiteConfig.getWhite_ip_list());
        int mergedCount = cfg.getWhite_ip_list().size();

        synchronized (SyncLock.class) {}
    }

    public static void resumeAfterGameLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    /**
     * Called only from downloadKeepConfigs' batch, once all five shared downloads have succeeded.
     * It saves the socks group's version as the presenter's line-config version.
     */
    public static void onKeepConfigsComplete(BasePresenter presenter, ConfigVersionBean.KeepConfigBean.SocksGroupBean socksGroup) {
        presenter.setLineConfigVersion(socksGroup.getVersion());
        AppLogger.log("下载配置文件全部成功，当前版本号----> " + socksGroup.getVersion());
        socksGroup.getVersion();

        synchronized (SyncLock.class) {}
    }

    public static void resumeAfterGlobalLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    public static void dismissLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    public static void resumeAfterUserVideoLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    public static void resumeAfterSocialLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    public static void resumeAfterUserGameLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    public static void resumeAfterGlobalSocialLoad() {
        LoadingDialogManager.getInstance().dismiss();
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    /**
     * Code -1 (a download error whose message contains "IO Error") and code -2 (a parse that gave
     * null) each send their own analytics event. Every code then posts InitRunnable. A batch with
     * two failing tasks therefore posts it twice.
     */
    public static void onUserConfigFailure(Context context, int code, String message) {
        if (code == -1) {
            AnalyticsTracker.Holder.INSTANCE.init(context, "APP_JiaSu_OneConfigureDFailure_Event", "独立配置文件下载失败");
        } else if (code == -2) {
            AnalyticsTracker.Holder.INSTANCE.init(context, "APP_JiaSu_OneConfigureCFailure_Event", "独立配置文件校验失败");
        }

        mainHandler.post(new InitRunnable(0));
    }

    /**
     * Writes video_server_list and, in net mode "1" only, game_server_list into cfg. Each entry
     * copies the line's ids, ping and pool type and joins IP and port into server_addr. A null
     * video list leaves cfg's video list untouched. A DomainConfig line replaces video slot 1, as
     * in the build methods.
     */
    public static void fillServerLists(LineConfigInfo cfg) {
        GameAndVideoList serverListHolder = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> videoServers = serverListHolder.getVideoServerList();
        List<LineInfoListBean> gameServers = serverListHolder.getGameServerList();
        if (videoServers != null) {
            // The padding below works on the list that distinctByEndpointIp returns, which must
            // hold at least one server for get(0).
            videoServers = AppUtils.distinctByEndpointIp(videoServers);
            if (videoServers.size() < 2) {
                videoServers.add(videoServers.get(0));
            }

            ArrayList<LineConfigInfo.VideoServerListBean> videoServerBeans = new ArrayList<>();
            for (int i = 0; i < 2; ++i) {
                // The domain entry is added in slot 1, the last slot, so the break only ends the
                // loop without adding the second video server.
                if (i == 1 && ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean() != null) {
                    LineInfoListBean domainLine = ServiceLocator.resolveOrCreate(DomainConfig.class, true).getLineInfoListBean();
                    LineConfigInfo.VideoServerListBean domainServerBean = new LineConfigInfo.VideoServerListBean();
                    domainServerBean.setLine_id(domainLine.getLinePoolId());
                    domainServerBean.setLine_config_id(domainLine.getLineConfigId());
                    domainServerBean.setLine_type_id(domainLine.getTypeId());
                    domainServerBean.setServer_addr(domainLine.getConnectIp() + ":" + domainLine.getConnectPort());
                    domainServerBean.setLine_pool_type_id(domainLine.getLinePoolTypeId());
                    domainServerBean.setLine_ping(domainLine.getLinePingTime());
                    domainServerBean.getLine_pool_type_id();
                    synchronized (SyncLock.class) {}

                    videoServerBeans.add(domainServerBean);
                    break;
                }

                LineInfoListBean server = videoServers.get(i);
                LineConfigInfo.VideoServerListBean serverBean = new LineConfigInfo.VideoServerListBean();
                serverBean.setLine_id(server.getLinePoolId());
                serverBean.setLine_config_id(server.getLineConfigId());
                serverBean.setLine_type_id(server.getTypeId());
                serverBean.setServer_addr(server.getConnectIp() + ":" + server.getConnectPort());
                serverBean.setLine_pool_type_id(server.getLinePoolTypeId());
                serverBean.setLine_ping(server.getLinePingTime());
                serverBean.getLine_pool_type_id();
                synchronized (SyncLock.class) {}

                videoServerBeans.add(serverBean);
            }

            cfg.setVideo_server_list(videoServerBeans);
            new Gson().toJson(videoServerBeans);

            synchronized (SyncLock.class) {}
        }

        DataManager dataManager = MelvaTecApplication.getDataManager();
        // The game list is filled only in net mode "1", read from DataManager as the build methods
        // also do.
        if (gameServers != null && "1".equals(dataManager.getNetMode())) {
            gameServers = AppUtils.distinctByEndpointIp(gameServers);
            if (gameServers.size() < 2) {
                gameServers.add(gameServers.get(0));
            }

            ArrayList<LineConfigInfo.GameServerListBean> gameServerBeans = new ArrayList<>();

            for (int i = 0; i < 2; ++i) {
                LineInfoListBean server = gameServers.get(i);
                LineConfigInfo.GameServerListBean serverBean = new LineConfigInfo.GameServerListBean();
                serverBean.setLine_id(server.getLinePoolId());
                serverBean.setLine_config_id(server.getLineConfigId());
                serverBean.setLine_type_id(server.getTypeId());
                serverBean.setServer_addr(server.getConnectIp() + ":" + server.getConnectPort());
                serverBean.setLine_pool_type_id(server.getLinePoolTypeId());
                serverBean.setLine_ping(server.getLinePingTime());
                serverBean.getLine_pool_type_id();
                synchronized (SyncLock.class) {}

                gameServerBeans.add(serverBean);
            }

            cfg.setGame_server_list(gameServerBeans);
        }

    }

    /**
     * Code -1 also sets the presenter's line-config version to "-1", and code -2 only reports its
     * event. Every code is logged and posts InitRunnable, so a failed shared download still lets
     * startup continue.
     */
    public static void onKeepConfigFailure(BasePresenter presenter, Context context, int code, String message) {
        if (code == -1) {
            presenter.setLineConfigVersion("-1");
            AnalyticsTracker.Holder.INSTANCE.init(context, "APP_JiaSu_AllConfigureDFailure_Event", "共用配置文件下载失败");
        } else if (code == -2) {
            AnalyticsTracker.Holder.INSTANCE.init(context, "APP_JiaSu_AllConfigureCFailure_Event", "共用配置文件校验失败");
        }

        AppLogger.log("配置文件下载失败 code ----> " + code + ", info = " + message);
        mainHandler.post(new InitRunnable(0));
    }

    /**
     * Downloads the five shared configs (game, video, social, global, global social) from the
     * bean's socks group into lineConfigPath; getKeepConfig and getSocksGroup must be non-null.
     * Each success stores the decrypted JSON and the parsed config on the presenter and posts that
     * mode's resume runnable. onKeepConfigsComplete runs only when all five succeed.
     */
    public static void downloadKeepConfigs(final Context context, ConfigVersionBean bean, BasePresenter presenter) {
        ConfigVersionBean.KeepConfigBean.SocksGroupBean socksGroup = bean.getKeepConfig().getSocksGroup();
        File dir = new File(Constants.lineConfigPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        ArrayList<DownloadTask> tasks = new ArrayList<>();
        DownloadTask gameTask = new DownloadTask();
        gameTask.url = socksGroup.getGameEncryptUrl();
        gameTask.path = Constants.lineConfigPath;
        gameTask.fileName = "game.txt";
        gameTask.failureCallback = (code, message) -> {
            onKeepConfigFailure(presenter, context, code, message);
        };
        gameTask.successCallback = (cfg, rawJson) -> {
            presenter.setOrginGameLineConfig(rawJson);
            presenter.setGameLineConfig(cfg);
            AppLogger.log("游戏模式-共用配置文件下载成功----> " + cfg.getVersion());
            // A downloaded game config also replaces the common game config, the value
            // restoreCommonGameConfig would otherwise fill from the asset.
            presenter.setCommonGameLineConfig(rawJson);
            mainHandler.post(new ResumeAfterGameLoadRunnable(0));
        };
        tasks.add(gameTask);
        DownloadTask videoTask = new DownloadTask();
        videoTask.url = socksGroup.getVideoEncryptUrl();
        videoTask.path = Constants.lineConfigPath;
        videoTask.fileName = "video.txt";
        videoTask.failureCallback = (code, message) -> {
            onKeepConfigFailure(presenter, context, code, message);
        };
        videoTask.successCallback = (cfg, rawJson) -> {
            presenter.setOrginVideoLineConfig(rawJson);
            presenter.setVideoLineConfig(cfg);
            AppLogger.log("影音模式-共用配置文件下载成功----> " + cfg.getVersion());
            mainHandler.post(new ResumeAfterVideoLoadRunnable(0));
        };
        tasks.add(videoTask);
        DownloadTask socialTask = new DownloadTask();
        socialTask.url = socksGroup.getSocialEncryptUrl();
        socialTask.path = Constants.lineConfigPath;
        socialTask.fileName = "social.txt";
        socialTask.failureCallback = (code, message) -> {
            onKeepConfigFailure(presenter, context, code, message);
        };
        socialTask.successCallback = (cfg, rawJson) -> {
            presenter.setOrginSocialLineConfig(rawJson);
            presenter.setSocialLineConfig(cfg);
            AppLogger.log("社交配置-共用配置文件下载成功----> " + cfg.getVersion());
            mainHandler.post(new ResumeAfterSocialLoadTask(0));
        };
        tasks.add(socialTask);
        DownloadTask globalTask = new DownloadTask();
        globalTask.url = socksGroup.getGlobalEncryptUrl();
        globalTask.path = Constants.lineConfigPath;
        globalTask.fileName = "global.txt";
        globalTask.failureCallback = (code, message) -> {
            onKeepConfigFailure(presenter, context, code, message);
        };
        globalTask.successCallback = (cfg, rawJson) -> {
            presenter.setOrginGlobalLineConfig(rawJson);
            presenter.setGlobalLineConfig(cfg);
            AppLogger.log("全球模式-共用配置文件下载成功----> " + cfg.getVersion());
            mainHandler.post(new ResumeAfterGlobalLoadRunnable(0));
        };
        tasks.add(globalTask);
        DownloadTask globalSocialTask = new DownloadTask();
        globalSocialTask.url = socksGroup.getGlobalSocialEncryptUrl();
        globalSocialTask.path = Constants.lineConfigPath;
        globalSocialTask.fileName = "globalsocial.txt";
        globalSocialTask.failureCallback = (code, message) -> {
            onKeepConfigFailure(presenter, context, code, message);
        };
        globalSocialTask.successCallback = (cfg, rawJson) -> {
            presenter.setOrginGlobalSocialLineConfig(rawJson);
            presenter.setGlobalSocialLineConfig(cfg);
            AppLogger.log("全球模式-社交配置文件下载成功----> " + cfg.getVersion());
            mainHandler.post(new ResumeAfterGlobalSocialLoadTask(0));
        };
        tasks.add(globalSocialTask);
        DownloadBatch batch = new DownloadBatch();
        batch.setOnCompleted(() -> {
            onKeepConfigsComplete(presenter, socksGroup);
        });
        batch.startDownloads(tasks);
    }

    /**
     * One file to fetch: its URL, the folder its encrypted text is cached in, and the file name.
     * The name is used both for the cache and, with a time prefix, for the temporary download.
     */
    public static class DownloadTask {
        public String url;
        public String path;
        public String fileName;
        public OnFailureCallBack failureCallback;
        public LineConfigCallback successCallback;

        private DownloadTask() {
        }
    }

    /**
     * Starts every task's download at once and counts successful tasks in finishedCount.
     * onCompleted fires when the count reaches the number of tasks. A failed task never adds to
     * the count, so a batch with any failure never completes. The count is never reset, so each
     * batch serves one startDownloads call.
     */
    public static class DownloadBatch {
        public int finishedCount = 0;
        public VoidCallback onCompleted;

        private DownloadBatch() {
        }

        public void setOnCompleted(VoidCallback onCompleted) {
            this.onCompleted = onCompleted;
        }

        public void startDownloads(List<LineConfigLoader.DownloadTask> tasks) {
            // With no tasks, only a log line is written and onCompleted is never called.
            if (tasks.isEmpty()) {
                AppLogger.log("下载配置文件，集合为空----> ");
            } else {
                int total = tasks.size();
                Gson gson = new Gson();

                for (DownloadTask download : tasks) {
                    // The current millisecond count prefixes the file name, giving for example the
                    // count followed by "-game.txt". Files from different batches then do not
                    // collide in the shared temporary folder.
                    String tmpName = System.currentTimeMillis() + "-" + download.fileName;
                    ResourceRequest request = DownloadImpl.with(MelvaTecApplication.getInstance());
                    request.target(new File(Constants.lineConfigTmpPath, tmpName));
                    request.url(download.url);
                    request.enqueue(new DownloadListener() {
                        @Override
                        public void onStart(String url, String path, String fileName, String mimeType, long contentLength, Extra extra) {
                        }

                        // Each result is handled on its own new thread, so tasks of one batch may
                        // finish and call back in any order.
                        @Override
                        public boolean onResult(final Throwable e, Uri uri, String path, Extra extra) {
                            (new Thread(() -> {
                                // Any Throwable reports once: -1 for an "IO Error" message, -10
                                // otherwise. The temporary file is then removed and not read.
                                if (e != null) {
                                    // Only an error message containing "IO Error" maps to -1, the
                                    // code the failure handlers report as a download failure;
                                    // every other Throwable reports -10.
                                    if (e.getMessage() != null && e.getMessage().contains("IO Error")) {
                                        download.failureCallback.onFailure(-1, "APP_JiaSu_AllConfigureDFailure_Event|共用配置文件下载失败");
                                    } else {
                                        download.failureCallback.onFailure(-10, "下载配置文件出错：" + e.getMessage());
                                    }
                                    new File(Constants.lineConfigTmpPath, tmpName).delete();
                                    return;
                                }

                                String dirPath = Constants.lineConfigTmpPath;
                                // The temporary file is read and removed before decryption. The
                                // text cached later is this encrypted original, not the decrypted
                                // JSON.
                                String cfgJsonOrig = AppUtils.readFileText(dirPath, tmpName);
                                new File(dirPath, tmpName).delete();
                                String decrypted = AesCipher.decryptSafe(cfgJsonOrig);

                                try {
                                    // Gson returns null for a null or empty string, so an empty
                                    // decryption result becomes code -2. Malformed JSON throws
                                    // instead and ends up as -3.
                                    LineConfigInfo cfgObj = gson.fromJson(decrypted, LineConfigInfo.class);
                                    if (cfgObj == null) {
                                        download.failureCallback.onFailure(-2, "APP_JiaSu_AllConfigureCFailure_Event|共用配置文件校验失败");
                                        return;
                                    }

                                    File cachePath = new File(download.path);
                                    // The cache file in the task's folder is overwritten only
                                    // after the content has parsed.
                                    AppUtils.writeTextFile(cachePath, download.fileName, cfgJsonOrig);
                                    // The success callback runs before the counter moves. By the
                                    // time onCompleted runs, every task's callback has therefore
                                    // finished.
                                    download.successCallback.onConfigLoaded(cfgObj, decrypted);

                                    boolean allDone;
                                    // Task threads run at the same time, so the increment and the
                                    // compare share the batch's lock. Only one thread sees the
                                    // final count. With five tasks, the thread that moves the
                                    // count from 4 to 5 is the only one that calls onCompleted.
                                    synchronized (DownloadBatch.this) {
                                        allDone = ++finishedCount == total;
                                    }
                                    if (allDone) {
                                        onCompleted.onCompleted();
                                    }

                                    File tmpFile = new File(dirPath, tmpName);
                                    tmpFile.deleteOnExit();
                                } catch (Exception ex) {
                                    // Failures while writing the cache, in the success callback or
                                    // in onCompleted all report -3 with the exception's message.
                                    // If the success callback throws, that task is not counted.
                                    download.failureCallback.onFailure(-3, ex.getMessage());
                                }
                            })).start();
                            return false;
                        }
                    });
                }
            }

        }
    }

    /**
     * Receives the parsed config and the decrypted JSON it came from. It is called on a download
     * worker thread, not the main thread.
     */
    public interface LineConfigCallback {
        void onConfigLoaded(LineConfigInfo info, String rawJson);
    }
}
