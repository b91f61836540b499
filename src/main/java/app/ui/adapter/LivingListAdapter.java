/*
 * Shows LivingRespBeans as a flat list in the carousel's group-row layout, bound through
 * SimpleItemViewHolder. Each row takes its platform-tag colours from LivingCarouselAdapter's
 * static palettes. The palette index comes from itemIndex, which getItem records from the
 * position. The action button is always set to one fixed state, and taps go to clickCallback when
 * it is set.
 */
package app.ui.adapter;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;
import app.util.AppGlideRequestManager;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.SimpleItemViewHolder;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LivingListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<LivingRespBean, SimpleItemViewHolder> {

    public Context context;
    public ValueCallback<LivingRespBean> clickCallback;

    public LivingListAdapter(@NotNull Context context, @Nullable List<LivingRespBean> data, @NotNull ValueCallback<LivingRespBean> clickCallback) {
        super(R.layout.living_carousel_adapter_00e4, data);
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @Override
    public void convert(SimpleItemViewHolder helper, LivingRespBean item) {
        // Falls back to the activity title when there is no sub-live name.
        if (!AppUtils.isBlankOrNull(item.getSubLiveName())) {
            helper.title.setText(item.getSubLiveName());
        } else {
            helper.title.setText(item.getActivityTitle());
        }
        ((AppGlideRequestManager) Glide.with(context)).asDrawable().load(item.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(helper.icon);
        // itemIndex is the position stored by getItem; position 5 gives 5 % 3 = 2, the third
        // colour and background.
        int index = item.getItemIndex() % LivingCarouselAdapter.platformTextColors.length;
        helper.subtitle.setTextColor(context.getColor(LivingCarouselAdapter.platformTextColors[index]));
        helper.subtitle.setBackgroundResource(LivingCarouselAdapter.platformBackgrounds[index]);
        helper.subtitle.setText(item.getLivePlatformName());
        helper.divider.setBackgroundResource(2131230955);
        // Description and live time are joined with no separator, so "abc" and "20:00" show as
        // "abc20:00". The line is hidden only when both are blank.
        String text = "";
        if (!AppUtils.isBlankOrNull(item.getDescription())) {
            text += item.getDescription();
        }
        if (!AppUtils.isBlankOrNull(item.getLiveTime())) {
            text += item.getLiveTime();
        }
        if (AppUtils.isBlankOrNull(text)) {
            helper.detail.setVisibility(View.GONE);
        } else {
            helper.detail.setVisibility(View.VISIBLE);
            helper.detail.setText(text);
        }
        // Colour, background and text are set on every bind, so every row's button looks the same.
        helper.actionButton.setTextColor(context.getColor(2131100294));
        helper.actionButton.setBackgroundResource(2131230952);
        helper.actionButton.setText(2131820736);
        helper.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so a null callback still lets the tap reach analytics.
                if (clickCallback != null) {
                    clickCallback.onReceiveValue(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.arrow.setVisibility(View.GONE);

    }


    @Nullable
    @Override
    public LivingRespBean getItem(int position) {
        // Records the position on the bean, which convert reads to pick the palette.
        LivingRespBean item = super.getItem(position);
        if (item != null) {
            item.setItemIndex(position);
        }
        return super.getItem(position);
    }
}
