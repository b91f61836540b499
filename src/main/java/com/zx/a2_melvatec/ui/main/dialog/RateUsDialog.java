/*
 * Shows a rating prompt with three text buttons. Each tap records an analytics event, runs an
 * action for that button and then closes the dialog. The cancel button only records its event. The
 * no-like button also opens a feedback web page. The like button posts an EvaluateUpdate on the
 * event bus and then opens the app store page. Back presses and outside touches are disabled, so a
 * button tap is the only way to close it.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.IntentNavigator;

import event.EventBus;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateUpdate;

public class RateUsDialog extends BaseAlertDialog implements View.OnClickListener{
    /**
     * The hosting Activity, passed to the tracker and to the navigator calls in onClick.
     */
    private Activity context;
    public RateUsDialog(Activity context) {
        super(context, R.style.MainDialogStyle);
        this.context = context;
    }

    @Override
    public void initView(View view) {
        TextView noTxt = (TextView) findViewById(R.id.pop_rate_cancel_txt);
        TextView tucaoTxt = (TextView) findViewById(R.id.pop_rate_no_like_txt);
        TextView likeTxt = (TextView) findViewById(R.id.pop_rate_like_txt);
        noTxt.setOnClickListener(this);
        tucaoTxt.setOnClickListener(this);
        likeTxt.setOnClickListener(this);
        // With both of these set, the three buttons are the only way out, so every close passes
        // through onClick and records its event.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_rate_us;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_rate_cancel_txt: {
                AnalyticsTracker.TrackerHolder.INSTANCE.track(context, "APP_PopUp_NoSore_Click",
                        "评分引导弹窗“不了谢谢”按钮点击次数事件");
        }
            break;
            case R.id.pop_rate_no_like_txt:{
                AnalyticsTracker.TrackerHolder.INSTANCE.track(context, "APP_PopUp_TuCao_Click",
                        "评分引导弹窗“我要吐槽”按钮点击次数事件");
                IntentNavigator.openArticleUrl(context, "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID/new-post");
            }
            break;
            case R.id.pop_rate_like_txt:{
                AnalyticsTracker.TrackerHolder.INSTANCE.track(context, "APP_PopUp_HaoPing_Click",
                        "评分引导弹窗“喜欢给好评”按钮点击次数事件");
                EventBus.BusHolder.getInstance().post(new EvaluateUpdate());
                AppUtils.openAppStorePage();
            }
            break;
        }
        // Runs after every branch, so each of the three registered buttons closes the dialog once
        // its own action has run.
        dismiss();
    }
}
