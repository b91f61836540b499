package app.billing.google;

import com.android.billingclient.api.ProductDetails;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;

import java.util.List;

/**
 * Copies the store prices of the Google Play products onto the meals they sell (product id
 * "melvatec" + meal id): a one-time product sets the price, a subscription sets the first-period
 * fee from its first pricing phase and the price from its last. Meals without a product keep
 * their prices.
 */
public final class MealPriceUpdater {
    private MealPriceUpdater() {
    }

    public static void applyPrices(List<ProductDetails> productDetailsList, List<MealBean> mealBeans) {
        if (productDetailsList == null || mealBeans == null) {
            return;
        }
        for (MealBean meal : mealBeans) {
            for (ProductDetails details : productDetailsList) {
                if (meal.getId() == null || !("melvatec" + meal.getId()).equals(details.getProductId())) {
                    continue;
                }
                ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
                if (oneTime != null) {
                    meal.setGooglePrice(oneTime.getPriceAmountMicros() / 1000000.0);
                    meal.setGooglePriceUnit(oneTime.getPriceCurrencyCode());
                } else if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
                    List<ProductDetails.PricingPhase> phases =
                            details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                    if (!phases.isEmpty()) {
                        meal.setGoogleFirstFee(phases.get(0).getPriceAmountMicros() / 1000000.0);
                        meal.setGooglePrice(phases.get(phases.size() - 1).getPriceAmountMicros() / 1000000.0);
                        meal.setGooglePriceUnit(phases.get(0).getPriceCurrencyCode());
                    }
                }
            }
        }
    }
}
