/*
 * Binds an evaluation option row: a yellow or grey select icon depending on the item's status,
 * plus its name as the label.
 */
package app.ui.adapter;

import android.content.Context;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.EvaluationItemViewHolder;

import androidx.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EvaluationAdapter extends BaseQuickAdapter<QuestionTagsBean.TagsBean, EvaluationItemViewHolder> {

    public Context context;

    /**
     * The row layout comes from the caller, so it must contain iv_select and tv_state.
     */
    public EvaluationAdapter(int layoutResId, @Nullable List<QuestionTagsBean.TagsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    public void convert( EvaluationItemViewHolder helper, QuestionTagsBean.TagsBean item) {

            // Only status 1 counts as selected. Any other value, including 0, shows the grey icon.
            if(item.getStatus()==1){
                helper.setBackgroundResource(R.id.iv_select, R.drawable.ic_select_yel);
            }else{
                helper.setBackgroundResource(R.id.iv_select, R.drawable.ic_select_gray);
            }

            helper.setText(R.id.tv_state,item.getName());



    }


}
