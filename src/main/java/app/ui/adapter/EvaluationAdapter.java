package app.ui.adapter;

import android.content.Context;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.EvaluationItemViewHolder;

import h.P_2;

import java.util.List;

import M2.c_2;

/**
 * Binds evaluation tags as a check icon plus name.
 */
public class EvaluationAdapter extends c_2<QuestionTagsBean.TagsBean, EvaluationItemViewHolder> {

    public Context context;

    public EvaluationAdapter(int layoutResId, @P_2 List<QuestionTagsBean.TagsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    public void g0( EvaluationItemViewHolder helper, QuestionTagsBean.TagsBean item) {

            // Only status 1 shows the yellow icon. Any other value, including 0, shows the gray
            // one.
            if(item.getStatus()==1){
                helper.h0(R.id.iv_select, R.drawable.ic_select_yel);
            }else{
                helper.h0(R.id.iv_select, R.drawable.ic_select_gray);
            }

            helper.D0(R.id.tv_state,item.getName());



    }


}
