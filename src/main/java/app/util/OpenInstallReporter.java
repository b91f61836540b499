/*
 * Runs install attribution once per process: it starts the openinstall SDK, reads the install's
 * channel and parameters, stores them in DataManager, and uploads a promotion record and a
 * user-channel record. The static initialized flag, checked and set under the class lock in
 * reportAttributionOnce, blocks repeat runs. Uploads are RxJava calls subscribed on the io
 * scheduler, with errors going to consumer objects that call back into the logging methods here.
 */
package app.util;

import com.fm.openinstall.OpenInstall;

import com.fm.openinstall.model.Error;

import com.fm.openinstall.model.AppData;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.channel.UserChannelBean;
import com.zx.a2_melvatec.tunnelvpn.Common.JsonParser;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * openinstall 归因上报辅助类。
 */
public class OpenInstallReporter {
    // 归因上报是否已启动
    public static boolean initialized = false;

    public OpenInstallReporter() {
        super();
    }

    /**
     * 归因上报入口：只执行一次。
     * <p>
     * 1. 从 openinstall 获取安装参数（invitationCode 等）并上报
     * 2. 上报用户渠道
     */
    public static synchronized void reportAttributionOnce() {
        // Also returns, without setting initialized, when CommonUtils.isProtocolAccepted returns
        // true, so a later call can still run if that result changes.
        if (initialized || CommonUtils.isProtocolAccepted()) {
            return;
        }
        // Set before the SDK and network calls, so a failure in them doesn't allow a second run.
        initialized = true;
        AppLogger.log("归因启动 openinstall 与渠道上报");
        initOpenInstall();
        reportUserChannel();
    }

    public static void initOpenInstall() {
        OpenInstall.setDebug(false);
        OpenInstall.init(MelvaTecApplication.getInstance());
        // getInstall reports asynchronously; everything below runs in the listener, possibly after
        // reportUserChannel has already been sent.
        OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallListener() {
            @Override
            public void onInstallFinish(AppData openInstallData, Error error) {
                // A missing result or any SDK error ends attribution here with no retry.
                if (openInstallData == null || error != null) return;
                String channel = openInstallData.getChannel();
                if (!CommonUtils.isBlankOrNull(channel)) {
                    // Only this one channel value is copied to TokenPreferences; every non-blank
                    // channel goes to setAfChannel.
                    if (channel.equals("Tbaidu")) {
                        TokenPreferences.SingletonHolder.INSTANCE.setChannel(channel);
                    }
                    MelvaTecApplication.getDataManager().setAfChannel(channel);
                }
                String data = openInstallData.getData();
                    if (!CommonUtils.isBlankOrNull(data)) {
                        synchronized (SyncLock.class) {
                        }
                        try {
                            // The raw install data is stored with channelCode added; a null
                            // channel makes JSONObject.put drop that key instead.
                            JSONObject jsonObject = new JSONObject(data);
                            jsonObject.put("channelCode",channel);
                            MelvaTecApplication.getDataManager().setPromotion(jsonObject.toString());
                            // The same data is parsed again with fastjson into a Map for upload; a
                            // payload that is not a JSON object fails the cast and skips the rest
                            // via the catch.
                            Map map = (Map) com.alibaba.fastjson.JSON.parse(data);
                            // openinstall 上报:渠道 + 安装参数
                            map.put("channelCode", channel);
                            sendPromotion(map);
                            // A missing invitationCode is stored as an empty string.
                            String invitationCode=JsonParser.getString(new JSONObject(data), "invitationCode", "");
                            MelvaTecApplication.getDataManager().setInvitationCode(invitationCode);
                            AppLogger.log("openInstall"+invitationCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        });
    }

    /**
     * Pass-through so other code can upload a promotion map with the same handlers.
     */
    public static void reportPromotion(Map map) {
        sendPromotion(map);
    }

    // 渠道上报。
    public static void reportUserChannel() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        if (dataManager == null) return;
        UserChannelBean userChannelBean = ServiceLocator.resolve(UserChannelBean.class);
        userChannelBean.setPlatformType("1");
        userChannelBean.setDeviceCode(CommonUtils.getDeviceIdOrAndroidId());
        // Platform type and version are fixed strings; device code and channel come from
        // CommonUtils.
        userChannelBean.setVersion("3.68.1");
        userChannelBean.setChannelCode(CommonUtils.getChannelName());
        // Not awaited: the upload runs on the io scheduler, its response goes to ResponseConsumer
        // and any error to the logging consumer.
        dataManager.addUserChannel(userChannelBean)
                .subscribeOn(Schedulers.io()).subscribe(new ResponseConsumer(0), new UserChannelErrorConsumer(0));
    }

    // openInstall 参数上报。
    public static void sendPromotion(Map map) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Without a DataManager nothing is uploaded and nothing is queued for later.
        if (dataManager == null) return;
        dataManager.addPromotion(map)
                .subscribeOn(Schedulers.io()).subscribe(new ResponseConsumer(0), new PromotionErrorConsumer(0));
    }

    // 以下方法是 Rx 响应/错误回调。
    public static void onUserChannelSuccess(BaseResponse response) {
    }

    public static void logUserChannelError(Throwable throwable) {
        AppLogger.log("addUserChannel 失败 " + throwable);
    }

    public static void onPromotionSuccess(BaseResponse response) {
    }

    public static void logPromotionError(Throwable throwable) {
        AppLogger.log("addPromotion 失败 " + throwable);
    }

    public static void acceptPromotionResponse(BaseResponse response) throws Exception {
    }

    public static void acceptUserChannelResponse(BaseResponse response) throws Exception {
    }
}
