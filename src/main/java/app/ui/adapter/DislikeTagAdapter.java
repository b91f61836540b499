/*
 * Binds one dislike-reason tag per row, showing its name and swapping text colour and background
 * on the tag's select flag.
 */
package app.ui.adapter;

import android.content.Context;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.DislikeItemHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DislikeTagAdapter extends BaseQuickAdapter<QuestionTagsBean.TagsBean, DislikeItemHolder> {

    public Context context;

    public DislikeTagAdapter(Context context, List<QuestionTagsBean.TagsBean> list) {
        super(R.layout.item_bad_question_tag, list);
        this.context = context;
    }

    @Override
    public void convert(DislikeItemHolder holder, QuestionTagsBean.TagsBean item) {
        // Both branches set colour and background together so a recycled row never keeps the
        // previous tag's look.
        holder.tvReason.setText(item.getName());

        if (item.isSelect()) {
            holder.tvReason.setTextColor(context.getColor(R.color.gray_30));
            holder.tvReason.setBackgroundResource(R.drawable.bg_bad_question_selected);
        } else {
            holder.tvReason.setTextColor(context.getColor(R.color.white));
            holder.tvReason.setBackgroundResource(R.drawable.bg_bad_question_select);
        }
    }


}
