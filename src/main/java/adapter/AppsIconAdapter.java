package adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.core.bean.question.AppListBean;

import java.util.List;

/**
 * Grid adapter of ModeSelectWarningDialog: one item row per app of the registered
 * AppsIconAndName. The bean carries no field the row shows.
 */
public class AppsIconAdapter extends BaseQuickAdapter<AppListBean, BaseViewHolder> {

    public Context context;

    public AppsIconAdapter(int layoutResId, @Nullable List<AppListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppListBean item) {
    }
}
