/*
 * Binds a plan card whose currency, prices and clickability depend on the payment method in the
 * shared PaySelectBean resolved from ServiceLocator on every bind. Renewing plans show a
 * first-period fee, while other plans show an average price. A blank method is treated like paypal
 * for the prices. Cards whose plan does not list the chosen method become unclickable and show a
 * not-supported label. Type "7" styling and a wider layout on dense screens follow last, but only
 * when a method is set.
 */
package app.ui.adapter;

import app.util.AppUtils;
import app.util.ServiceLocator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.BuyTypeItemHolder;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MealBuyTypeAdapter extends BaseQuickAdapter<MealBean, BuyTypeItemHolder> {
    public Context context;

    public MealBuyTypeAdapter(int layoutResId, @Nullable List<MealBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public DecimalFormat priceFormat = new DecimalFormat("###################.###########");

    @Override
    public void convert( BuyTypeItemHolder helper, MealBean item) {
        // On screens with density above 2.75 the large price text is given a different size.
        Resources resources = MelvaTecApplication.getInstance().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics.density > 2.75) {
            ((TextView) helper.getView(R.id.pay_item_top_price)).setTextSize(AppUtils.dpToPx(8));

        }

        // Read fresh on each bind, so a change of payment method shows only after the list is
        // rebound.
        PaySelectBean paySelectBean = ServiceLocator.resolve(PaySelectBean.class);
        helper.horizontalLine.setVisibility(View.VISIBLE);
        helper.payItemBottomTitleTv.setVisibility(View.VISIBLE);

        if(!AppUtils.isBlankOrNull(item.getTopTitle())){
            helper.setGone(R.id.pay_item_top_title_iv, false);
            helper.setText(R.id.pay_item_top_title_iv,item.getTopTitle());
        }else {
            helper.setGone(R.id.pay_item_top_title_iv, true);
        }

        // Chooses the bottom price by method: US$ USD price for paypal, US$ Google price for
        // googlepay, CN¥ integer price for alipay or wxpay. It is hidden when the matching price
        // is zero or the method is anything else.
        helper.setGone(R.id.pay_item_bottom_price, false);
        if ("paypal".equals(paySelectBean.getPayType()) && item.getUsdPrice() != 0){
                helper.setText(R.id.pay_item_bottom_price, "US$" +item.getUsdPrice());

        }
        else if ("googlepay".equals(paySelectBean.getPayType()) && item.getGooglePrice() != 0){
            helper.setText(R.id.pay_item_bottom_price, "US$"+item.getGooglePrice());
        }
        else if ("alipay".equals(paySelectBean.getPayType()) || "wxpay".equals(paySelectBean.getPayType())){
         if (item.getPrice() != 0){   helper.setText(R.id.pay_item_bottom_price, "CN¥" + item.getPrice().intValue());}
         else helper.setGone(R.id.pay_item_bottom_price, true);
        }
        else{
            helper.setGone(R.id.pay_item_bottom_price, true);
        }

        helper.setText(R.id.pay_item_top_name, item.getName());

        // Visibility of pay_item_bottom_price is set several times in this method. The last
        // setGone call that runs, after the type check near the end, decides what the user sees.
        helper.setGone(R.id.pay_item_bottom_price, !((item.getName() == null || !item.getName().equals("月卡"))));
        helper.setText(R.id.pay_item_top_Symbol, "CN¥" );
        // For renewing plans the month and bottom-title views are hidden. The bottom price is
        // hidden when the USD first fee equals the USD price, for example 4.99 and 4.99, since
        // their difference is zero.
        if(item.getIsRenewFee()==1){
            helper.month.setVisibility(View.GONE);

            helper.payItemBottomTitleTv.setVisibility(View.GONE);
            if(item.getUsdFirstFee()!=null && ((item.getUsdFirstFee().doubleValue()-item.getUsdPrice().doubleValue())==0)) {
               helper.setGone(R.id.pay_item_bottom_price, true);
            }else{
                helper.setGone(R.id.pay_item_bottom_price, false);
            }
            // A blank method or paypal shows USD first fee and USD price, googlepay shows the
            // Google first fee and price, and any other method shows CN¥ amounts with the whole
            // price printed without decimals.
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())){
                helper.setText(R.id.pay_item_top_Symbol, "US$" );
                helper.setText(R.id.pay_item_top_price, String.valueOf(item.getUsdFirstFee()));
                helper.setText(R.id.pay_item_bottom_price, context.getString(R.string.home_label_first_price)+"US$ " + item.getUsdPrice());

            } else if(!AppUtils.isBlankOrNull(paySelectBean.getPayType()) && "googlepay".equals(paySelectBean.getPayType())){
                helper.setText(R.id.pay_item_top_Symbol, "US$");
                helper.setText(R.id.pay_item_top_price,  String.valueOf(item.getGoogleFirstFee()));
                helper.setText(R.id.pay_item_bottom_price,  context.getString(R.string.home_label_first_price)+"US$ " + item.getGooglePrice());
            }else {
                helper.setText(R.id.pay_item_top_price, String.valueOf(priceFormat.format(item.getFirstFee())));
                helper.setText(R.id.pay_item_bottom_price, context.getString(R.string.home_label_first_price)+"CN¥ " + (AppUtils.isWholeNumber(item.getPrice()) ? String.valueOf(item.getPrice().intValue()) : String.valueOf(item.getPrice())));
            }
        }else{

            helper.payItemBottomTitleTv.setVisibility(View.VISIBLE);
            helper.month.setVisibility(View.VISIBLE);
            // Non-renewing plans show an average price in the method's currency. In the CN¥ branch
            // the symbol gets a leading "≈" unless the name equals the literal checked here.
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())){
                helper.setText(R.id.pay_item_top_Symbol, "US$" );
                helper.setText(R.id.pay_item_top_price, String.valueOf(item.getAvgUsdPrice()));

            } else if(!AppUtils.isBlankOrNull(paySelectBean.getPayType()) && "googlepay".equals(paySelectBean.getPayType())){
                helper.setText(R.id.pay_item_top_Symbol, "US$");
                helper.setText(R.id.pay_item_top_price, String.valueOf(item.getAvgGooglePrice()));
            }else {

                if(item.getName()!=null && item.getName().equals("月卡")) {
                    helper.setText(R.id.pay_item_top_Symbol, "CN¥");
                }else{
                    helper.setText(R.id.pay_item_top_Symbol, "≈CN¥");
                }
                helper.setText(R.id.pay_item_top_price, String.valueOf(priceFormat.format(item.getAvgPrice())));
            }
        }

        // Hides the bottom price for any id other than the four listed and shows it for those four
        // ids.
        helper.setGone(R.id.pay_item_bottom_price, !(item.getId() != 110 && item.getId() != 102 && item.getId() != 53 && item.getId() != 35));

        // The original price follows the same method rules as above: USD for blank or paypal,
        // Google price for googlepay, CN¥ otherwise.
        if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) || "paypal".equals(paySelectBean.getPayType())){
            helper.setText(R.id.pay_item_bottom_origin_price, String.format(context.getResources().getString(R.string.card_usd), "US$" ,priceFormat.format(item.getUsdOriginalPrice())));

        } else if(!AppUtils.isBlankOrNull(paySelectBean.getPayType()) && "googlepay".equals(paySelectBean.getPayType())){
            helper.setText(R.id.pay_item_bottom_origin_price, String.format(context.getResources().getString(R.string.card_usd), "US$",priceFormat.format(item.getGoogleOriginalPrice())));
        }else {
            helper.setText(R.id.pay_item_bottom_origin_price, String.format(context.getResources().getString(R.string.card_usd), "CN¥" ,priceFormat.format(item.getOriginalPrice())));
        }

        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.pay_item_select, R.drawable.pay_item_y2);
        } else {
            helper.setBackgroundResource(R.id.pay_item_select, R.drawable.pay_item);
        }

        // The mask is always hidden, and the card is made clickable or not below.
        helper.mask.setVisibility(View.GONE);

        // With no method chosen every card is clickable and binding stops here, so the type "7"
        // styling and the dense-screen widths below are not applied.
        if((AppUtils.isBlankOrNull(paySelectBean.getPayType()))){
            helper.rlAll.setClickable(true);
            return;
        }else{
            // A card stays clickable if its plan's pay types include the chosen method or it is
            // type "7". Otherwise it is disabled, its bottom title and line are hidden, and the
            // original-price text is replaced with the not-supported message.
            if (item.getPayType().contains(paySelectBean.getPayType()) || "7".equals(item.getType())){
                helper.rlAll.setClickable(true);
            }else {
                helper.rlAll.setClickable(false);
                helper.payItemBottomTitleTv.setVisibility(View.GONE);
                helper.horizontalLine.setVisibility(View.GONE);
                helper.originalPreice.setText(R.string.payment_price_not_support);
            }
        }
        // Type "7" hides the price area, keeping its space, shows the illustrate text, switches to
        // the special backgrounds and dark name colour, and hides the bottom price. Other types
        // restore the defaults, white name and a visible bottom price.
        if ("7".equals(item.getType())){
            helper.rl.setVisibility(View.INVISIBLE);
            helper.payItemCustom.setVisibility(View.VISIBLE);
            helper.payItemCustom.setText(item.getIllustrate());
            helper.setBackgroundResource(R.id.pay_item_select, R.drawable.pay_item_gj_select);
            helper.setBackgroundResource(R.id.pay_item_top_title_iv, R.drawable.pay_item_top_gj);
            helper.setTextColor(R.id.pay_item_top_name, Color.parseColor("#61380F"));
            helper.setGone( R.id.pay_item_bottom_price, true);
        }else{
            helper.rl.setVisibility(View.VISIBLE);
            helper.payItemCustom.setVisibility(View.GONE);
            helper.setBackgroundResource(R.id.pay_item_top_title_iv, R.drawable.pay_item_free3);
            helper.setTextColor(R.id.pay_item_top_name, Color.parseColor("#ffffff"));
            helper.setGone( R.id.pay_item_bottom_price, false);

        }
        Resources mResources =  MelvaTecApplication.instance.getResources();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        // On screens with density above 2.7 the type block and the whole card get fixed widths of
        // 100dp and 110dp.
        if (mDisplayMetrics.density > 2.7 ) {
            ViewGroup.LayoutParams layoutParams = helper.typeLl.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(100);

            ViewGroup.LayoutParams layoutParams2 = helper.rlAll.getLayoutParams();
            layoutParams2.width = AppUtils.dpToPx(110);
        }

    }

}
