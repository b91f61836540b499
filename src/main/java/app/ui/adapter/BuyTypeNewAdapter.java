/*
 * Binds a purchase plan card in a RecyclerView list. It fills in the title tag, name and CN¥
 * price, and shows either first-period pricing for renewing plans or a bottom title and average
 * price for other plans. The card is then coloured by its selected state and the adapter-wide
 * highlight flag. Type "7" cards are styled last, so their backgrounds and colours replace those
 * set earlier and the price group is swapped for an illustrative text.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.BuyTypeItemNewHolder;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BuyTypeNewAdapter extends BaseQuickAdapter<MealBean, BuyTypeItemNewHolder> {

    public Context context;

    public BuyTypeNewAdapter(@Nullable List<MealBean> data, Context context) {
        super(R.layout.item_pay_type, data);
        this.context = context;
    }

    /**
     * Only optional digits, so trailing zeros are dropped: 30.50 formats as "30.5" and 30.00 as
     * "30".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("###################.###########");
    /**
     * When true, selected cards use the stronger background and lighter text colours. It is read
     * on every bind.
     */
    public boolean highlight =false;

    @Override
    public void convert( BuyTypeItemNewHolder helper, MealBean item) {
        // Recycled rows may arrive with this view hidden, so it is made visible before each branch
        // decides again.
        helper.setGone(R.id.pay_item_bottom_price, false);

        // Both branches set visibility so a recycled row never keeps the previous item's title
        // tag.
        if(!AppUtils.isBlankOrNull(item.getTopTitle())){
            helper.setGone(R.id.pay_item_top_title_iv, false);
            helper.setText(R.id.pay_item_top_title_iv,item.getTopTitle());
        }else {
            helper.setGone(R.id.pay_item_top_title_iv, true);
        }

        TextView payItemBottomPrice1 = (TextView) helper.getView(R.id.pay_item_bottom_price);
        helper.setGone(R.id.pay_item_bottom_price, false);



        helper.setText(R.id.pay_item_top_name, item.getName());

        helper.setText(R.id.pay_item_top_Symbol, "CN¥" );
        // Renewing plans show the first-period fee large and the regular price below it. A whole
        // price is printed without decimals, so 30.0 becomes "30" while 30.5 stays "30.5". The
        // original-price line is hidden.
        if(item.getIsRenewFee()==1){
            helper.setText(R.id.pay_item_bottom_price, context.getString(R.string.home_label_first_price_new)+"CN¥ " + (AppUtils.isWholeNumber(item.getPrice()) ? String.valueOf(item.getPrice().intValue()) : String.valueOf(item.getPrice())));
            helper.setText(R.id.pay_item_top_price, String.valueOf(priceFormat.format(item.getFirstFee())));
            helper.setGone(R.id.pay_item_bottom_origin_price, true);
        }else{

            // Non-renewing plans show the bottom title if there is one, otherwise hide that line,
            // and show the plain price large.
            if (!AppUtils.isBlankOrNull(item.getBottomTitle())){
                helper.setText(R.id.pay_item_bottom_price, item.getBottomTitle());
            }else helper.setGone(R.id.pay_item_bottom_price, true);
            helper.setText(R.id.pay_item_top_price, String.valueOf(priceFormat.format(item.getPrice())));

            // The average-price line appears only for a positive average, filled into the
            // card_usd_avg format with the CN¥ symbol.
            if (item.getAvgPrice()>0){
                helper.setGone(R.id.pay_item_bottom_origin_price, false);
                helper.setText(R.id.pay_item_bottom_origin_price, String.format(context.getResources().getString(R.string.card_usd_avg), "CN¥" ,String.valueOf(item.getAvgPrice())));
            }else {
                helper.setGone(R.id.pay_item_bottom_origin_price, true);

            }
        }

// Selected cards take a background and colours chosen by highlight. Unselected cards use one fixed
// dim style regardless of highlight.
if(item.isSelected()){
        helper.setBackgroundResource(R.id.const_all,highlight ? R.drawable.pay_item_icon12 :R.drawable.pay_item_icon11);
        helper.setTextColor(R.id.pay_item_top_name, context.getColor(R.color.white_100));
    helper.setTextColor(R.id.pay_item_top_price, context.getColor(highlight ?  R.color.white_80 :R.color.white_60));
    helper.setTextColor(R.id.pay_item_top_Symbol, context.getColor(highlight ?  R.color.white_80 :R.color.white_60));

    helper.setTextColor(R.id.pay_item_bottom_origin_price,context.getColor(highlight ?   R.color.white_90 :R.color.white_45));
    // The bottom price is coloured through the TextView fetched above rather than through the
    // helper.
    payItemBottomPrice1.setTextColor(context.getColor(highlight ?   R.color.white_90 :R.color.white_45));
        helper.setBackgroundResource(R.id.pay_item_bottom_price, R.drawable.pay_item_free2);
}else{
    helper.setBackgroundResource(R.id.const_all,R.drawable.pay_item_icon1);
    helper.setTextColor(R.id.pay_item_top_name, context.getColor(R.color.white_30));
    helper.setTextColor(R.id.pay_item_top_price, context.getColor(R.color.white_30));
    helper.setTextColor(R.id.pay_item_top_Symbol, context.getColor(R.color.white_30));
    helper.setTextColor(R.id.pay_item_bottom_origin_price, context.getColor(R.color.white_50));

    helper.setBackgroundResource(R.id.pay_item_bottom_price, R.drawable.pay_item_free2_unselect);
    payItemBottomPrice1.setTextColor(context.getColor(R.color.white_50));

}

       // The card is kept clickable on every bind, whatever its state.
       helper.constAll.setClickable(true);



        // Runs after the selection styling, so a type "7" card ends with its own background and
        // name colour whether or not it is selected. Its price group is made invisible, keeping
        // its space, and the illustrate text is shown instead.
        if ("7".equals(item.getType())){
            helper.payItemCustom.setVisibility(View.VISIBLE);
            helper.groupPrice.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.pay_item_bottom_origin_price, true);

            helper.payItemCustom.setText(item.getIllustrate());
            helper.setBackgroundResource(R.id.const_all, R.drawable.pay_item_gj_select);
            helper.setBackgroundResource(R.id.pay_item_top_title_iv, R.drawable.pay_item_top_gj);
            helper.setTextColor(R.id.pay_item_top_title_iv, context.getColor(R.color.gray_bg_40));
            helper.setTextColor(R.id.pay_item_top_name, Color.parseColor("#61380F"));
            helper.setBackgroundResource(R.id.pay_item_bottom_price, R.drawable.pay_item_free2_gj);
            payItemBottomPrice1.setTextColor(context.getColor(R.color.white_45));

        }else{
            // Other types restore the price group and the default title background that a recycled
            // type "7" row may have changed.
            helper.payItemCustom.setVisibility(View.GONE);
            helper.groupPrice.setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.pay_item_top_title_iv, R.drawable.pay_item_free1);
        }



    }

    /**
     * The flag is stored before notifyDataSetChanged() runs, so cards bound afterwards read the new value.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        notifyDataSetChanged();
    }
}
