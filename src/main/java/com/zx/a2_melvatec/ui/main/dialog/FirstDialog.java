/*
 * Shows a first-run info panel with part of its text coloured, and posts FreeNewUserNotity on the
 * shared EventBus at most once per dialog instance. dispatchTouchEvent calls postNotifyOnce on
 * every finger lift, and the iknow handler calls it again before finishing. The mNotified flag
 * makes the first of these calls the only one that posts, and every iknow click closes the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import event.EventBus;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.event.FreeNewUserNotity;

/**
 * First-run info dialog. The first finger lift anywhere in it, or a tap on iknow, posts
 * FreeNewUserNotity once.
 */
public class FirstDialog extends BaseDialog {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.first_dialog_info_tv)
    TextView mFirstDialogInfoTv;
    @BindView(R.id.iknow)
    TextView mIknow;

    /**
     * It is set on the first post and never reset, so a fresh instance is needed to post again.
     */
    private boolean mNotified;

    private void postNotifyOnce() {
        if (!mNotified) {
            mNotified = true;
            EventBus.Holder.getInstance().post(new FreeNewUserNotity());
        }
    }

    /**
     * Shrinks the text from the length of new_user_ads to the end to 10 dip, and makes embedded
     * links clickable without a visible tap highlight.
     */
    private void setupInfoText(TextView mFirstDialogInfoTv) {
        String message = getResources().getString(R.string.dialog_my_power_info);
        SpannableString msp = new SpannableString(message);
        msp.setSpan(new AbsoluteSizeSpan(10, true), getResources().getString(R.string.new_user_ads).length()
                , msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mFirstDialogInfoTv.setText(msp);
        mFirstDialogInfoTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mFirstDialogInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first;
    }

    @Override
    public void initView(View view) {
        String firstInfo = getResources().getString(R.string.first_dialog_info);
        SpannableString ssfirst = new SpannableString(firstInfo);

        String firsttwoInfo=getResources().getString(R.string.first_dialog_info_one);
        String lastInfo = getResources().getString(R.string.first_dialog_info_two);

        // The coloured range runs from the length of first_dialog_info_one to the length of
        // first_dialog_info_two, both used as offsets into first_dialog_info. For example, lengths
        // 5 and 12 colour characters 5 to 11. setSpan throws if the end comes before the start or
        // past the text length.
        ssfirst.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)),
                firsttwoInfo.length(),lastInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mFirstDialogInfoTv.setText(ssfirst);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every ACTION_UP, but the event is posted only once per dialog, so a tap on
        // iknow does not post again in onViewClicked.
        if(ev.getAction()== MotionEvent.ACTION_UP){
            postNotifyOnce();
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.iknow)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iknow:
                postNotifyOnce();
                break;
        }
        // Every click routed here finishes the dialog, whatever the id.
        finish();
    }
}
