/*
 * Binds one MenuListBean to a recycled row. Every view that convert touches is set on both the
 * item's branch and the other one (text, typeface, visibility, colour, image), so a reused row
 * never keeps the previous item's state. The icon is loaded through Glide using the context passed
 * in.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.sidebar.MenuListBean;

import java.util.List;

/**
 * Rows of the "Me" tab menu list: icon, name, subtitle, the right-hand word in its colour and the
 * arrow unless the entry hides it. A group's title row reads as its bold heading, with no icon or arrow.
 */
public class MenuAdapter extends BaseQuickAdapter<MenuListBean, BaseViewHolder> {

    public Context context;

    /**
     * layoutResId must contain title, subtitle, description, arrow and icon views, since convert
     * looks each one up by id.
     */
    public MenuAdapter(int layoutResId, List<MenuListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuListBean item) {
        holder.setText(R.id.title, item.getName());
        ((TextView) holder.getView(R.id.title)).setTypeface(null, item.isTitle() ? Typeface.BOLD : Typeface.NORMAL);
        holder.setGone(R.id.icon, item.isTitle());
        holder.setText(R.id.subtitle, item.getSubTitle());
        holder.setGone(R.id.subtitle, TextUtils.isEmpty(item.getSubTitle()));
        holder.setText(R.id.description, item.getRightWord());
        // On the first bind of each view, its layout text colours are saved in a tag keyed by the
        // description id, so later rows can restore them.
        TextView description = holder.getView(R.id.description);
        if (description.getTag(R.id.description) == null) {
            description.setTag(R.id.description, description.getTextColors());
        }
        // A colour of 0 means none was set. For example, a row with colour 0 after a red row goes
        // to the else branch and gets the saved default back.
        if (item.getRightWordColor() != 0) {
            holder.setTextColor(R.id.description, item.getRightWordColor());
        } else {
            description.setTextColor((ColorStateList) description.getTag(R.id.description));
        }
        holder.setGone(R.id.arrow, item.isTitle() || item.isHideRightArrow());
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(context).load(item.getIcon()).into((ImageView) holder.getView(R.id.icon));
        } else {
            // Clearing cancels any pending Glide load for this reused view, so an earlier item's
            // image cannot arrive late. The drawable is then blanked.
            Glide.with(context).clear((ImageView) holder.getView(R.id.icon));
            ((ImageView) holder.getView(R.id.icon)).setImageDrawable(null);
        }
    }
}
