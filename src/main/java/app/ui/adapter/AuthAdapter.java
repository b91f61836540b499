/*
 * Binds the privilege cells. BaseQuickAdapter calls convert for each InfoBean it shows; convert
 * sets the title text and starts a Glide load of the icon into the holder's image view.
 * DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
 */
package app.ui.adapter;

import app.util.AppGlideRequestManager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.AuthorityItemHolder;

import java.util.List;

/**
 * Privilege grid of the member page: one cell per InfoBean, its icon loaded from the image URL
 * and its title below.
 */
public class AuthAdapter extends BaseQuickAdapter<PrivilegeBean.InfoBean, AuthorityItemHolder> {

    public Context context;

    /**
     * layoutResId goes to the base adapter, which inflates it for each cell. The context is kept
     * only so convert can pass it to Glide.with.
     */
    public AuthAdapter(int layoutResId, @Nullable List<PrivilegeBean.InfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(AuthorityItemHolder helper, PrivilegeBean.InfoBean item) {
        // Holders are reused, so the title and the icon are both set on every bind. Glide.with
        // must return the app's AppGlideRequestManager subclass, or the cast throws
        // ClassCastException.
        helper.authorityTv.setText(item.getTitle());
        ((AppGlideRequestManager) Glide.with(context))
                .load(item.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(helper.authorityIv);
    }
}
