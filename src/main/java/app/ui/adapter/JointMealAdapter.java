/*
 * Binds a joint-membership plan card. It loads the partner's icon as a circle, shows the plan
 * name, partner plan name and CN¥ price, and shows an average-price line only when it is positive.
 * The bottom title is shown, or left invisible so the layout keeps its space. Selection then
 * switches the card background and text colours, and the card is always left clickable.
 */
package app.ui.adapter;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.BuyTypeItemUnionHolder;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class JointMealAdapter extends BaseQuickAdapter<MealBean, BuyTypeItemUnionHolder> {

    public Context context;

    public JointMealAdapter(@Nullable List<MealBean> data, Context context) {
        super(R.layout.item_pay_type_jiont, data);
        this.context = context;
    }

    /**
     * Only optional digits, so trailing zeros are dropped: 12.50 shows as "12.5" and 12.00 as
     * "12".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("###################.###########");


    @Override
    public void convert( BuyTypeItemUnionHolder helper, MealBean item) {

        // Both branches set visibility so a recycled card never shows the previous plan's title
        // tag.
        if(!AppUtils.isBlankOrNull(item.getTopTitle())){
            helper.setGone(R.id.pay_item_top_title_iv, false);
            helper.setText(R.id.pay_item_top_title_iv,item.getTopTitle());
        }else {
            helper.setGone(R.id.pay_item_top_title_iv, true);
        }

        // The cast assumes the app's generated Glide module supplies AppGlideRequestManager. The
        // CircleCrop transform makes the icon round.
        ImageView icon = (ImageView) helper.getView(R.id.pay_item_top_Type);
        ((AppGlideRequestManager) Glide.with(context))
                .load(item.getJointMemberImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(icon);


        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.pay_item_top_Symbol_desc, item.getJointMemberSetMealName());
        helper.setText(R.id.pay_item_top_Symbol, "CN¥" );

        helper.setText(R.id.pay_item_top_price, String.valueOf(priceFormat.format(item.getPrice())));

        // The line is made visible first so a recycled card hidden for a previous plan reappears,
        // then hidden again if the average is not positive.
        helper.setGone(R.id.pay_item_bottom_origin_price, false);
            if (item.getAvgPrice()>0){
                helper.setText(R.id.pay_item_bottom_origin_price, String.format(context.getResources().getString(R.string.card_usd_avg), "CN¥" ,String.valueOf(item.getAvgPrice())));
            }else {
                helper.setGone(R.id.pay_item_bottom_origin_price, true);
            }


        TextView payItemBottomPrice = (TextView) helper.getView(R.id.pay_item_bottom_price);
        if (!AppUtils.isBlankOrNull(item.getBottomTitle())){
            payItemBottomPrice.setVisibility(View.VISIBLE);

            payItemBottomPrice.setText(item.getBottomTitle());
        }else payItemBottomPrice.setVisibility(View.INVISIBLE);

        // Both branches set every colour and background they touch so recycled cards never mix
        // styles.
        if(item.isSelected()){
            helper.setBackgroundResource(R.id.const_all, R.drawable.pay_item_uyx);
            helper.setTextColor(R.id.pay_item_top_price, context.getColor(R.color.black_8F3B));
            helper.setTextColor(R.id.pay_item_top_Symbol, context.getColor(R.color.black_8F3B));
            helper.setBackgroundResource(R.id.pay_item_bottom_price, R.drawable.pay_item_free2);
            payItemBottomPrice.setTextColor(context.getColor(R.color.white_95));

        }else{
            helper.setBackgroundResource(R.id.const_all, R.drawable.pay_item_icon1);
            helper.setTextColor(R.id.pay_item_top_price, context.getColor(R.color.white_30));
            helper.setTextColor(R.id.pay_item_top_Symbol, context.getColor(R.color.white_30));
            helper.setBackgroundResource(R.id.pay_item_bottom_price, R.drawable.pay_item_free2_unselect);
            payItemBottomPrice.setTextColor(context.getColor(R.color.white_50));

        }

        helper.constAll.setClickable(true);

    }


}
