/*
 * Binds each ShowRigitem to a row of the layout passed in.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;

import java.util.List;

/**
 * Rows of a web page's right-hand menu: each row shows its item's title.
 */
public class ShowRigItemAdapter extends BaseQuickAdapter<ShowRigitem, BaseViewHolder> {
    public final Context context;

    public ShowRigItemAdapter(int layoutResId, List<ShowRigitem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShowRigitem item) {
        // Only item_tv's text is set. Any other view in the row keeps what the layout or an
        // earlier binding gave it.
        holder.setText(R.id.item_tv, item.getTitle());
    }
}
