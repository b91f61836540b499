/*
 * The base adapter inflates layoutResId for each row and calls convert with that row's PosterBean,
 * which puts the poster image into the row's icon view with Glide.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;

import java.util.List;

/**
 * The row of poster thumbnails on the invite poster screen; tapping one shows it large.
 */
public class PosterListAdapter extends BaseQuickAdapter<PosterBean, BaseViewHolder> {

    /**
     * Glide.with uses this context, so the image loads follow its lifecycle.
     */
    public Context context;

    public PosterListAdapter(int layoutResId, List<PosterBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PosterBean item) {
        // The thumbnail loads the big image URL itself; the row layout needs an ImageView with id
        // icon for this cast.
        Glide.with(context).load(item.getBigImgUrl()).into((ImageView) holder.getView(R.id.icon));
    }
}
