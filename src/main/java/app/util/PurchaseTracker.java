/*
 * Reports successful purchases to AnalyticsTracker. onPurchaseSuccess sends a generic success
 * event with the SKU at once, then schedules trackSuccessByPlan two seconds later on the main
 * thread with the shared MealBeanBuriedPoint from ServiceLocator. trackSuccessByPlan chooses the
 * event name from the renewal flag and the plan id, and the reported value from the payment type
 * or the app's channel.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsTracker;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.MealBeanBuriedPoint;

public final class PurchaseTracker {
    private PurchaseTracker() {
    }






    /**
     * getIsRenewFee is unboxed, so a null value throws; scheduleBuriedPoint sets it to 0
     * beforehand. Renewing plans report fixed values: PayPal sends the LianXuMonth event with 26,
     * Google Pay or the google channel sends the Month event with 4.99, and any other type sends
     * the LianXuMonth event with 26.
     */
    public static void trackSuccessByPlan(MealBeanBuriedPoint meal, Context context) {
        if (meal.getIsRenewFee() == 1) {
            if ("paypal".equals(meal.getType())) {
                AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessLianXuMonth_PV", "26");
                return;
            }
            if ("googlepay".equals(meal.getType()) || "google".equals(AppUtils.getChannelName())) {
                AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessMonth_PV", "4.99");
                return;
            }
            AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessLianXuMonth_PV", "26");
            return;



        } else {
            // A null id becomes 0, which matches no case, so no event is sent. Ids 35 to 38 map to
            // the month, season, half-year and year events.
            int id = meal.getId() == null ? 0 : meal.getId();
            // The reported price field follows the payment path. Example: a paypal meal with id 36
            // reports the Season event with String.valueOf(usdPrice).
            if ("paypal".equals(meal.getType())) {
                switch (id) {
                    case 35:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessMonth_PV", String.valueOf(meal.getUsdPrice()));
                        break;
                    case 36:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessSeason_PV", String.valueOf(meal.getUsdPrice()));
                        break;
                    case 37:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessHalfYear_PV", String.valueOf(meal.getUsdPrice()));
                        break;


                    case 38:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessYear_PV", String.valueOf(meal.getUsdPrice()));
                        break;
                }
            } else if ("googlepay".equals(meal.getType()) || "google".equals(AppUtils.getChannelName())) {
                switch (id) {
                    case 35:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessMonth_PV", String.valueOf(meal.getGooglePrice()));
                        break;
                    case 36:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessSeason_PV", String.valueOf(meal.getGooglePrice()));
                        break;
                    case 37:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessHalfYear_PV", String.valueOf(meal.getGooglePrice()));
                        break;


                    case 38:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessYear_PV", String.valueOf(meal.getGooglePrice()));
                        break;
                }
            } else {
                switch (id) {
                    case 35:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessMonth_PV", String.valueOf(meal.getPrice()));
                        break;
                    case 36:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessSeason_PV", String.valueOf(meal.getPrice()));
                        break;
                    case 37:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessHalfYear_PV", String.valueOf(meal.getPrice()));
                        break;


                    case 38:

                        AnalyticsTracker.getInstance().init(context, "APP_SVIPBuySuccessYear_PV", String.valueOf(meal.getPrice()));
                        break;
                }
            }
        }

    }
    public static void onPurchaseSuccess(String sku) {
        reportPurchaseEvent(sku);

        scheduleBuriedPoint();


    }
    /**
     * The meal object is captured by reference, so the report uses its field values as they stand
     * when the delay ends. If no meal is registered, ServiceLocator creates an empty one.
     */
    public static void scheduleBuriedPoint() {
        Context ctx = MelvaTecApplication.getInstance();
        MealBeanBuriedPoint meal = ServiceLocator.resolve(MealBeanBuriedPoint.class);
        if (meal.getIsRenewFee() == null) meal.setIsRenewFee(0);
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> trackSuccessByPlan(meal, ctx),
                2000L);
    }
    /**
     * Sends the SKU as the value of one generic success event.
     */
    public static void reportPurchaseEvent(String sku) {
        AnalyticsTracker.getInstance().init(MelvaTecApplication.getInstance(), "APP_SVIPBuySuccess_PV", sku);
    }
}
