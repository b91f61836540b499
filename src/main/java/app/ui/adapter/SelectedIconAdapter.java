/*
 * Binds a list of titles, each with a check icon that is shown only on the row whose mapped value
 * equals the language selection saved in LocalePrefs. convert maps row positions to values and
 * setIconState compares that value with the stored selection. Rows are therefore only as correct
 * as the order of the title list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.LocalePrefs;

import com.zx.a2_melvatec.R;

import java.util.List;

import app.ui.base.CommonRecyclerAdapter;
import app.ui.base.CommonViewHolder;

public class SelectedIconAdapter extends CommonRecyclerAdapter<String> {


    public SelectedIconAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_selected_icon);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, String title, int position) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        ImageView ivSelected = (ImageView) viewHolder.getView(R.id.iv_selected);
        tvTitle.setText(title);
        //显示对应的icon
        if (position == 0) {
            setIconState(ivSelected, 1);
        } else if (position == 1) {
            setIconState(ivSelected, 2);
        } else if (position == 3) {
            setIconState(ivSelected, 3);
        } else if (position == 4) {
            setIconState(ivSelected, 4);
        } else if (position == 5) {
            setIconState(ivSelected, 5);
        } else if (position == 6) {
            setIconState(ivSelected, 6);
        } else {
            setIconState(ivSelected, -1);
        }
    }

    /**
     * Reads the stored selection on every call. A match shows the selected icon, and any other
     * value hides the view with GONE, which also clears the state of a recycled row.
     */
    public final void setIconState(ImageView imageView, int index) {
        int languageSelect = LocalePrefs.getInstance(mContext).getLanguageSelect();
        if (languageSelect == index) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_lanage_select_have);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
