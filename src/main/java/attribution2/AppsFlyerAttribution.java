/*
 * Starts the AppsFlyer SDK with a conversion listener and copies the attribution fields it reports
 * into app-wide state. When conversion data arrives, the listener fills the AppsFlyerSupportBean
 * resolved from ServiceLocator with media source, install status and a first-launch flag. It then
 * stores af_channel and af_referrer_customer_id in the application's data manager when they are
 * present, and passes the map to logConversionData. That method builds a debug summary guarded by
 * the static logCount, so only the first delivery is logged.
 */
package attribution2;

import app.util.AppLogger;
import app.util.ServiceLocator;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.thirdverification.AppsFlyerSupportBean;

import java.util.Map;

public class AppsFlyerAttribution {
    public static final String devKey = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * The listener is built first, debug logging is turned off and the minimum time between
     * sessions is set to zero, then init runs before start so the key and listener are in place
     * when tracking begins.
     */
    public static void initAppsFlyer(Application application) {

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {


            /**
             * deeplink 的回调
             */
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                {
                }

            }

            /**
             * 转化数据的回调
             */
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {
                for (String attrName : conversionDataMap.keySet())
                {
                }
                AppsFlyerSupportBean appsFlyerSupportBean = ServiceLocator.resolve(AppsFlyerSupportBean.class);
                // A missing media_source is stored as an empty string rather than null.
                appsFlyerSupportBean.setAppflyerChannel(conversionDataMap.get("media_source")!=null?conversionDataMap.get("media_source").toString():"");
                appsFlyerSupportBean.setAppflyerChannelState(conversionDataMap.get("af_status").toString());
                // Compares the text form, so both Boolean true and the string "true" give flag
                // "1"; anything else, including "false", gives "0".
                if ("true".equals(conversionDataMap.get("is_first_launch").toString())){
                    appsFlyerSupportBean.setAppflyerFirflag("1");
                }else{
                    appsFlyerSupportBean.setAppflyerFirflag("0");
                }

                Object af_channel = conversionDataMap.get("af_channel");
                // Only present keys overwrite stored values, so an absent af_channel leaves
                // whatever channel the data manager already held.
                if (af_channel != null) {
                    MelvaTecApplication.getDataManager().setAfChannel(af_channel.toString());
                }

                Object af_referrer_customer_id = conversionDataMap.get("af_referrer_customer_id");
                if (af_referrer_customer_id != null) {
                    // The referrer customer id is saved as the invitation code.
                    MelvaTecApplication.getDataManager().setInvitationCode(af_referrer_customer_id.toString());
                    AppLogger.log("AfApplication" + af_referrer_customer_id);
                }
                logConversionData(conversionDataMap);

            }

            /**
             * deeplink 回调失败方法
             */
            @Override
            public void onAttributionFailure(String errorMessage) {

            }
            /**
             * 数据转化失败的回调
             */
            @Override
            public void onConversionDataFail(String errorMessage) {

            }

        };

        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0);
        AppsFlyerLib.getInstance().init(devKey, conversionListener, application);
        AppsFlyerLib.getInstance().start(application);
    }
    /**
     * Because logCount stops later appends, this holds at most one summary block.
     */
    public static String conversionLog = "";
    public static int logCount = 0;
    public static void logConversionData(Map<String, Object> conversionDataMap) {
        // Only the first conversion data is logged.
        if (logCount == 0) {
            // Map.get results are concatenated directly, so absent keys show up as the text
            // "null".
            String installType = "Install Type: " + conversionDataMap.get("af_status") + "\n";
            String mediaSource = "Media Source: " + conversionDataMap.get("media_source") + "\n";
            String installTime = "Install Time(GMT): " + conversionDataMap.get("install_time") + "\n";
            String clickTime = "Click Time(GMT): " + conversionDataMap.get("click_time") + "\n";
            String isFirstLaunch = "Is First Launch: " + conversionDataMap.get("is_first_launch") + "\n";
            String appsFlyerChannel = "af_channel: " + conversionDataMap.get("af_channel") + "\n";
            String receiveredAfId = "af_referrer_customer_id: " + conversionDataMap.get("af_referrer_customer_id") + "\n";
            conversionLog = conversionLog + installType + mediaSource + installTime + clickTime + isFirstLaunch + appsFlyerChannel + receiveredAfId;
            Log.d("--allConversionDat", conversionLog);
            // After the first write, logCount is 1 and every later call does nothing.
            logCount++;
        }
    }

}
