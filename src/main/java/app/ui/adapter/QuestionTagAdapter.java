/*
 * Binds dislike-reason tags through the shared CommonRecyclerAdapter, showing each tag's name and
 * swapping colour and background on its select flag. A small nested holder pairing a name with a
 * selection flag is also declared.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;

import java.util.List;

import app.ui.base.CommonRecyclerAdapter;
import app.ui.base.CommonViewHolder;

public class QuestionTagAdapter extends CommonRecyclerAdapter<QuestionTagsBean.TagsBean> {


    public QuestionTagAdapter(Context context, List<QuestionTagsBean.TagsBean> list) {
        super(context, list, R.layout.item_bad_question_tag);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, QuestionTagsBean.TagsBean item, int position) {
        // The row layout item_bad_question_tag must contain tv_reason, which is looked up on each
        // bind.
        TextView textView = (TextView) viewHolder.getView(R.id.tv_reason);
        textView.setText(item.getName());
            // Both branches set colour and background together so recycled rows never keep the
            // previous tag's look.
            if (item.isSelect()) {
                textView.setTextColor(getColor(R.color.gray_30));
                textView.setBackgroundResource(R.drawable.bg_bad_question_selected);
            } else {
                textView.setTextColor(getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_bad_question_select);
            }
    }

    /**
     * Mutable pair of a tag name and whether it is selected. It is unrelated to the TagsBean items
     * this adapter binds.
     */
    public static class TagItem {
        public String name;
        public boolean select;

        public TagItem(boolean select, String name) {
            this.select = select;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
