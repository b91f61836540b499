/*
 * Shows a non-cancelable prompt that sends the user toward a member page, in one of two text
 * variants chosen by the type field. The buy-now button posts one of two EventBus events, chosen
 * by which activity the dialog was built with, carrying code 16 or 0. A checkbox toggle only flips
 * an in-memory flag, and dismiss() persists that choice. In the type 1 variant it goes to
 * LocalePrefs, otherwise to the data manager. Every closing button goes through dismiss(), so the
 * checkbox choice is saved whichever one the user taps.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.image.LocalePrefs;

import event.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.event.GameGotoMemberPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;

public class PoorAccelerationDialog extends BaseAlertDialog implements View.OnClickListener {


    /**
     * Variant selector set through setType(); only TYPE_USE_LIVING is named, and any other value,
     * including the default 0, takes the non-living branch everywhere. initView reads it to pick
     * texts, so it must be set before initView runs.
     */
    private int type;
    public static final int TYPE_USE_LIVING = 1;
    private ImageView prevenIv;
    /**
     * Checkbox state, toggled by the checkbox row or image in onClick and read only in dismiss();
     * it starts unchecked for every new dialog instance.
     */
    private boolean isClick = false;
    /**
     * Kept separately because onClick compares its class against SpeedGameV2Activity to choose
     * which event to post.
     */
    private Context context;

    public PoorAccelerationDialog(Context context) {
        super(context, R.style.XCustomPopWindowStyle);
        this.context = context;
    }

    private boolean isUseLiving() {
        return type == TYPE_USE_LIVING;
    }


    /**
     * Persists only a checked box, and it only ever writes true, so unchecking never clears a flag
     * stored by an earlier dialog.
     */
    @Override
    public void dismiss() {
        if(isClick){
            if (isUseLiving()){
              LocalePrefs.getInstance(getContext()).setNotNoticeUseLiving(true);
            }else {
                MelvaTecApplication.getDataManager().setOnclickBuyDialogStatus(true);
            }
        }
        super.dismiss();
    }

    @Override
    public void initView(View buildView) {
        // Both off, so the dialog can be closed only through the now, later or close buttons, each
        // of which calls dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Logs a page-view event every time the view is built.
        AnalyticsTracker.Holder.INSTANCE.init(context,"APP_JiaSuVIPNotice_PV","加速页：VIP购买提醒弹窗浏览");

        TextView now = buildView.findViewById(R.id.dialog_plane_now_tv);
        ImageView close = buildView.findViewById(R.id.item_plane_close_iv);
        TextView later = buildView.findViewById(R.id.dialog_plane_later_tv);
        LinearLayout prven = buildView.findViewById(R.id.select_prven_ll);
        TextView equipment_len_early_tv = buildView.findViewById(R.id.equipment_len_early_tv);
        prevenIv = buildView.findViewById(R.id.prevent_nowaring_iv);
        now.setOnClickListener(this);
        later.setOnClickListener(this);
        prven.setOnClickListener(this);
        prevenIv.setOnClickListener(this);
        close.setOnClickListener(this);
        String diglog_content;
        String left;
        String right;
        if (isUseLiving()){
            diglog_content = context.getString(R.string.dialog_plane_content_laving);
            // An empty left prefix makes the coloured span below start at index 0, so the whole
            // living text is coloured.
            left = "";
            right = context.getString(R.string.dialog_plane_now_laving);
        }else {
            diglog_content = context.getString(R.string.dialog_plane_content);
            left = context.getString(R.string.dialog_plane_content_left);
            right = context.getString(R.string.dialog_plane_now);
        }
        SpannableString diglog_Str = new SpannableString(diglog_content);
        // Colours from the end of the left prefix to the end of the content. If left has 6
        // characters and the content 20, characters 6 to 19 are blue. setSpan throws if left is
        // longer than the content.
        diglog_Str.setSpan(new ForegroundColorSpan(context.getColor(R.color.tab_blue)), left.length(), diglog_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        equipment_len_early_tv.setText(diglog_Str);
        now.setText(right);
        later.setText(context.getText(R.string.dialog_right_btn));
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_plane_now_tv:
                AnalyticsTracker.Holder.INSTANCE.init(context,"APP_JiaSu_VIPNotice_BuyNow_Click","加速页：VIP购买提醒弹窗，立即购买按钮点击");
                // Local code shadowing the field: 16 for the living variant, 0 otherwise, passed
                // unchanged into the posted event.
                int type = 0;
                if (isUseLiving()) {
                    type = 16;
                }
                // The event class depends on the context the dialog was constructed with.
                // SpeedGameV2Activity gets GameGotoMemberPage, and every other context gets
                // GotoMemberPage.
                if (context instanceof SpeedGameV2Activity) {
                    EventBus.Holder.getInstance().post(new GameGotoMemberPage(type));
                }else{
                    EventBus.Holder.getInstance().post(new GotoMemberPage(type));
                }
                dismiss();
                break;
            case R.id.dialog_plane_later_tv:
                isUseLiving();
                dismiss();
                break;
            case R.id.prevent_nowaring_iv:
            case R.id.select_prven_ll:
                // Only the flag and the checkbox image change here; nothing is stored until
                // dismiss() runs.
                isClick = !isClick;
                if (isClick) {
                    prevenIv.setBackground(context.getDrawable(R.mipmap.ic_checkbox_true));
                } else {
                    prevenIv.setBackground(context.getDrawable(R.mipmap.ic_checkbox_false));
                }
                break;
            case R.id.item_plane_close_iv:
                dismiss();
                break;
        }
        // Runs after the switch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setType(int type) {
        this.type = type;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_poor_acceleration_view;
    }
}
