/*
 * Shows each hot-help question as a row. Tapping the row opens a help-detail article through
 * IntentNavigator, using a relative link built from the question, its type and its id.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.util.IntentNavigator;

import android.content.Context;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;

import androidx.annotation.Nullable;

import java.util.List;

public class HotHelpAdapter extends BaseQuickAdapter<HotHelpBean, HotItemHolder> {

    public Context context;

    public HotHelpAdapter(int layoutResId, @Nullable List<HotHelpBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(HotItemHolder hotItemHolder, HotHelpBean item) {
        hotItemHolder.setText(R.id.question, item.getQuestion());
        hotItemHolder.hothelp.setOnClickListener(v -> {
            // Only the question is URI-encoded, so characters such as spaces or & in it cannot
            // break the query string. For example, "a&b" becomes q=a%26b. Type and id are inserted
            // as they are.
            IntentNavigator.openArticleWithLink(context,"",
                    String.format("helpDetails?q=%s&t=%s&id=%d", Uri.encode(item.getQuestion()), item.getType(),item.getId()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
