/*
 * Renders each MealBean as one purchase option, picking the price set from the pay type held by
 * the PaySelectBean that ServiceLocator returns. The renew flag (getIsRenewFee() == 1) decides
 * three things: what the lower price line shows, whether the large number is the first fee or the
 * full price, and whether the average-price line appears. A blank pay type uses the USD PayPal
 * prices in most steps. A row is disabled when the meal's pay types do not include the selected
 * one. Type "7" rows get custom styling, and screens with density above 2.7 get fixed widths.
 */
package app.ui.adapter;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.BuyTypeItemOldHolder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class BuyTypeAdapter extends BaseQuickAdapter<MealBean, BuyTypeItemOldHolder> {
    public Context context;

    /**
     * Every '#' is an optional digit and the pattern has no grouping comma, so trailing zeros and
     * a bare point are dropped: 30.00 formats as "30", 12.50 as "12.5". Up to eleven fraction
     * digits are kept, rounded half-even beyond that.
     */
    public DecimalFormat priceFormat =
            new DecimalFormat("###################.###########");

    public BuyTypeAdapter(int layoutResId, @Nullable List<MealBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BuyTypeItemOldHolder helper, MealBean item) {
        // Fetched again on every bind rather than kept in a field; every later branch in this
        // method reads its pay type.
        PaySelectBean paySelectBean = ServiceLocator.resolve(PaySelectBean.class);
        // Rows are recycled and the disabled-row branch below hides these two views, so each bind
        // must show them again first.
        helper.horizontalLine.setVisibility(View.GONE);
        helper.payItemBottomTitleTv.setVisibility(View.VISIBLE);
        // The top title view is shown only when the meal has a non-blank top title.
        if (!AppUtils.isBlankOrNull(item.getTopTitle())) {
            helper.setGone(2131296985, false);
            helper.setText(2131296985, item.getTopTitle());
        } else {
            helper.setGone(2131296985, true);
        }
        // This is the same view as id 2131296974, so the colour and background changes below
        // restyle the lower price line.
        TextView textView = (TextView) helper.getView(2131296974);
        helper.setGone(2131296974, false);
        if (item.getIsRenewFee() == 1) {//普通续费
            // A blank pay type is handled here as PayPal.
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())) {
                if (item.getUsdFirstFee().equals(item.getUsdPrice())) {//成交价格等于原价，底下价格模块和分割线不显示
                    helper.setGone(2131296974, true);
                } else {
                    // The text is a string resource followed by the USD price, e.g. first fee 9.99
                    // against price 19.99 gives the resource text plus "US$ 19.99".
                    helper.setText(2131296974, context.getString(2131821370) + "US$ " + item.getUsdPrice());
                }
            } else if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                if (item.getGoogleFirstFee() == item.getGooglePrice()) {//成交价格等于原价，底下价格模块和分割线不显示
                    helper.setGone(2131296974, true);
                } else {
                    helper.setText(2131296974, context.getString(2131821370) + "US$ " + item.getGooglePrice());
                }
            } else {
                // Reached for any pay type other than blank, "paypal" or "googlepay", and uses the
                // CNY fields.
                if (item.getFirstFee().equals(item.getPrice())) {//成交价格等于原价，底下价格模块和分割线不显示
                    helper.setGone(2131296974, true);
                } else {
                    // When AppUtils.isWholeNumber accepts the price, only its int part is printed:
                    // 30.00 becomes "30" while 29.50 stays "29.50".
                    helper.setText(2131296974, context.getString(2131821370) + "CN¥ " + (AppUtils.isWholeNumber(item.getPrice().doubleValue()) ? String.valueOf(item.getPrice().intValue()) : String.valueOf(item.getPrice())));
                }
            }
            // Clears any gradient background a recycled non-renew row may have set.
            textView.setBackground(null);
            textView.setTextColor(Color.parseColor("#90A1DC"));
        } else {
            // Unlike the renew branch, a blank pay type matches none of the cases below, so it
            // ends in the hidden case.
            helper.setGone(2131296974, false);
            // Stays empty when the line is hidden, which skips the colour step below.
            String bottomString = "";
            if ("paypal".equals(paySelectBean.getPayType()) && !AppUtils.isBlankOrNull(item.getUsdBottomTitle())) {
                helper.setText(2131296974, item.getUsdBottomTitle());
                bottomString = item.getUsdBottomTitle();
            } else if ("googlepay".equals(paySelectBean.getPayType()) && !AppUtils.isBlankOrNull(item.getGoogleBottomTitle())) {
                helper.setText(2131296974, item.getGoogleBottomTitle());
                bottomString = item.getGoogleBottomTitle();
            } else if (("alipay".equals(paySelectBean.getPayType()) || "wxpay".equals(paySelectBean.getPayType())) && !AppUtils.isBlankOrNull(item.getBottomTitle())) {
                helper.setText(2131296974, item.getBottomTitle());
                bottomString = item.getBottomTitle();
            } else {
                helper.setGone(2131296974, true);
            }
            // getBottomColor must be "background,text", e.g. "#FF8800,#FFFFFF". A bad colour, or a
            // value such as "#FF8800," that splits into one element, throws inside the try and is
            // only logged.
            if (!AppUtils.isBlankOrNull(bottomString) && !AppUtils.isBlankOrNull(item.getBottomColor()) && item.getBottomColor().contains(",")) {
                try {
                    String[] colorArray = item.getBottomColor().split(",");
                    textView.setBackground(AppUtils.createRoundedBackground(colorArray[0]));
                    textView.setTextColor(Color.parseColor(colorArray[1]));

                } catch (Exception e) {
                    AppLogger.log(e.toString());
                }
            }
        }

        helper.setText(2131296981, item.getName());
        // Default symbol for CNY; the USD branches below replace it with "$".
        helper.setText(2131296978, "¥");
        if (item.getIsRenewFee() == 1) {
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())) {
                helper.setText(2131296978, "$");
                helper.setText(2131296977, String.valueOf(item.getUsdFirstFee()));//续费没有原价和均价 显示首期费
            } else if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                helper.setText(2131296978, "$");
                helper.setText(2131296977, String.valueOf(item.getGoogleFirstFee()));
            } else {
                // priceFormat trims the CNY first fee, e.g. 12.50 is shown as "12.5". The USD
                // values are printed unformatted.
                helper.setText(2131296977, String.valueOf(priceFormat.format(item.getFirstFee())));
            }

        } else {
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())) {
                helper.setText(2131296978, "$");
                helper.setText(2131296977, String.valueOf(item.getUsdPrice()));
            } else if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                helper.setText(2131296978, "$");
                helper.setText(2131296977, String.valueOf(item.getGooglePrice()));
            } else {
                helper.setText(2131296977, String.valueOf(priceFormat.format(item.getPrice())));
            }

        }

        // Renew rows have no average price, so this line is hidden for them.
        if (item.getIsRenewFee() == 1) {
            helper.setGone(2131296982, true);
        } else {
            helper.setGone(2131296982, false);
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())) {
                // The format resource takes two arguments: a currency label, then the average
                // price. CNY uses a different resource, 2131821653.
                helper.setText(2131296982,
                        String.format(
                                context.getResources().getString(2131821654),
                                "US$",
                                String.valueOf(item.getAvgUsdPrice())));
            } else if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                helper.setText(2131296982,
                        String.format(
                                context.getResources().getString(2131821654),
                                "US$",
                                String.valueOf(item.getAvgGooglePrice())));
            } else {
                helper.setText(2131296982,
                        String.format(
                                context.getResources().getString(2131821653),
                                "CN¥",
                                String.valueOf(item.getAvgPrice())));
            }
        }


        // The card background on view 2131296975 reflects the item's selected state.
        if (item.isSelected()) {
            helper.setBackgroundResource(2131296975, 2131230982);
        } else {
            helper.setBackgroundResource(2131296975, 2131230975);
        }
        helper.mask.setVisibility(View.GONE);
        // With no pay type chosen every row is clickable, and the method returns here. The type
        // "7" styling and the width change below are skipped.
        if (AppUtils.isBlankOrNull(paySelectBean.getPayType())) {
            helper.rlAll.setClickable(true);
            return;
        } else {
            // Uses a substring test on the meal's pay-type string, so for a value like
            // "alipay,wxpay" a selected "wxpay" matches. Type "7" rows stay clickable whatever the
            // pay type.
            if (item.getPayType().contains(paySelectBean.getPayType()) || "7".equals(item.getType())) {
                helper.rlAll.setClickable(true);
            } else {
                helper.rlAll.setClickable(false);
                helper.payItemBottomTitleTv.setVisibility(View.GONE);//不可点击隐藏底部价格 展示原价
                helper.horizontalLine.setVisibility(View.GONE);
                helper.originalPreice.setText(2131822323);
            }
        }
        //自定义标签 渐变色直接展示说明
        if ("7".equals(item.getType())) {
            // INVISIBLE rather than GONE keeps the space of both price blocks while the illustrate
            // text is shown in their place.
            helper.payItemCustom.setVisibility(View.VISIBLE);
            helper.rl.setVisibility(View.INVISIBLE);
            helper.rl1.setVisibility(View.INVISIBLE);
            helper.payItemCustom.setText(item.getIllustrate());
            helper.setBackgroundResource(2131296975, 2131230981);
            helper.setBackgroundResource(2131296985, 2131230979);
            helper.setTextColor(2131296981, Color.parseColor("#61380F"));
        } else {
            // Restores the plain styling, since recycled holders may carry the type "7" look.
            helper.payItemCustom.setVisibility(View.GONE);
            helper.rl.setVisibility(View.VISIBLE);
            helper.rl1.setVisibility(View.VISIBLE);
            helper.setBackgroundResource(2131296985, 2131230985);
            helper.setTextColor(2131296981, Color.parseColor("#ffffff"));
        }

        // The density factor is 3.0 on an xxhdpi screen, which passes the test; 2.625 does not.
        // The widths are set in dp through AppUtils.dpToPx.
        float displayScale = MelvaTecApplication.getInstance().getResources().getDisplayMetrics().density;
        if(displayScale > 2.7){
            helper.typeLl.getLayoutParams().width= AppUtils.dpToPx(100);
            helper.rlAll.getLayoutParams().width= AppUtils.dpToPx(110);
        }

    }
}
