/*
 * Binds sidebar entries to rows showing a name, an icon and an optional count badge. The icon
 * value is either a mipmap resource name or a URL loaded through Glide. No icon is set when it is
 * null.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.util.AppGlideRequestManager;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;

import androidx.annotation.Nullable;

import java.util.List;

public class SidebarAdapter extends BaseQuickAdapter<SidebarBean, MineItemHolder> {

    public Context context;

    public SidebarAdapter(int layoutResId, @Nullable List<SidebarBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(MineItemHolder mineItemHolder, SidebarBean item) {
        mineItemHolder.setText(R.id.mine_list_text, item.getName());
        if (item.getIcon() != null) {
            // Any icon string without "http" is looked up as a mipmap name in the
            // com.zx.a2_melvatec package. getIdentifier returns 0 when no such resource exists.
            if (!item.getIcon().contains("http")) {
                int resID = context.getResources().getIdentifier(item.getIcon(), "mipmap", "com.zx.a2_melvatec");
                mineItemHolder.setImageResource(R.id.mine_list_icon, resID);
            } else {
                ((AppGlideRequestManager) Glide.with(context)).load(item.getIcon())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate()
                        .centerCrop().into((ImageView) mineItemHolder.getView(R.id.mine_list_icon));
            }
        }
        // Only the first character is parsed. "3" and "12" show the badge with the full text,
        // while "0" or "05" hide it. An empty or non-digit-leading count makes substring or
        // parseInt throw.
        if (item.getCount() != null && Integer.parseInt(item.getCount().substring(0,1)) > 0) {
            mineItemHolder.setVisible(R.id.count,true);
            mineItemHolder.setText(R.id.count, item.getCount());
        } else {
            mineItemHolder.setVisible(R.id.count,false);
        }
    }
}
