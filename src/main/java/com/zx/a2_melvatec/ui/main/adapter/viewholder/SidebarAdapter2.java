/*
 * Binds sidebar menu rows: a name, an icon from a bundled resource or loaded by Glide, a hot
 * badge, and a message count badge.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import Fb.AppGlideRequestManager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;

import androidx.annotation.Nullable;

import java.util.List;

public class SidebarAdapter2 extends BaseQuickAdapter<SidebarBean, MenuViewHolder> {
    public Context context;

    public SidebarAdapter2(int i, @Nullable List<SidebarBean> list, Context context) {
        super(i, list);
        this.context = context;
    }

    @Override
    public void convert(MenuViewHolder holder, SidebarBean item) {
        // Only type 0 rows set a text color here.
        if (item.getType() == 0) {
            holder.setTextColor(2131298014, context.getResources().getColor(2131099851));
        }

        holder.setText(2131298014, item.getName());

        if (item.getIcon() != null) {
            // An icon without "http" is treated as a mipmap resource name in the app package.
            // Otherwise the image is loaded from getUrl, not from the icon string.
            if (!item.getIcon().contains("http")) {
                int iconId = context.getResources()
                        .getIdentifier(item.getIcon(), "mipmap", "com.zx.a2_melvatec");
                holder.m0(2131297177, iconId);
            } else {
                ((AppGlideRequestManager) Glide.with(context))
                        .load(item.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate().centerCrop()
                        .into((ImageView) holder.getView(2131297177));
            }
        }

        if (item.getIsHot() == 1) {
            holder.mHot.setVisibility(View.VISIBLE);
        } else {
            holder.mHot.setVisibility(View.GONE);
        }

        if (item.getCount() != null) {
            // Only the first character is parsed: "12" gives 1 and shows the full text "12", while
            // "0" or "05" hides the badge.
            int countDigit = Integer.parseInt(item.getCount().substring(0, 1));
            if (countDigit > 0) {
                holder.mMsgCountTv.setVisibility(View.VISIBLE);
                holder.setText(2131297288, item.getCount());
            } else {
                holder.mMsgCountTv.setVisibility(View.GONE);
            }
        } else {
            holder.mMsgCountTv.setVisibility(View.GONE);
        }
    }
}
