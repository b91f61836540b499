/*
 * Binds one MenuListBean to a reused grid cell: its name, one badge text and an icon that is
 * either loaded or cleared.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.sidebar.MenuListBean;

import java.util.List;

/**
 * Cells of the "Me" tab top grid: icon and name, with a badge showing the entry's count (the
 * unread messages) or else its superscript text.
 */
public class MenuBadgeAdapter extends BaseQuickAdapter<MenuListBean, BaseViewHolder> {

    public Context context;

    public MenuBadgeAdapter(int layoutResId, List<MenuListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuListBean item) {
        holder.setText(R.id.title, item.getName());
        // A positive count wins over the superscript text. For example, num 3 shows "3", while num
        // 0 shows the superscript text, which may be empty.
        String badge = item.getNum() > 0 ? String.valueOf(item.getNum()) : item.getSuperscriptText();
        holder.setText(R.id.description, badge);
        // The badge is hidden when neither source gives text, such as num 0 with an empty
        // superscript.
        holder.setGone(R.id.description, TextUtils.isEmpty(badge));
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(context).load(item.getIcon()).into((ImageView) holder.getView(R.id.icon));
        } else {
            // Cancels any earlier Glide load on the reused view before blanking it.
            Glide.with(context).clear((ImageView) holder.getView(R.id.icon));
            ((ImageView) holder.getView(R.id.icon)).setImageDrawable(null);
        }
    }
}
