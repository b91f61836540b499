/*
 * Purchase-success dialog whose data comes from the PaySuccess object in ServiceLocator. When that
 * object has no meal, it falls back to a JSON copy kept in DataManager. initView reports the
 * display, may build a clickable promotion link, and sets the title from the meal. The time line
 * comes from the server's next-payment text or from the end date. Finally it writes vipDay into
 * the stored user info, marks the AlipaySubscriptionBean as subscribed and posts the user info
 * through EventBus. The close and confirm buttons only dismiss.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.JumpHelper;
import app.util.PurchaseTracker;
import app.util.ServiceLocator;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;

import event.EventBus;

import androidx.annotation.NonNull;

/**
 * 购买成功页
 */
public class BuySuccessNewDialog extends BaseDialog {


    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.newTime)
    protected TextView newTime;
    @BindView(R.id.close)
    protected ImageView close;
    @BindView(R.id.confirm)
    protected TextView confirm;
    @BindView(R.id.viewnow)
    protected TextView viewnow;
    @BindView(R.id.promoteTextTv)
    protected TextView promoteTextTv;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_success_new;
    }

    @Override
    public void initView(View view) {
        // Reported before any data check, so the event is logged even when the dialog closes at
        // once for lack of a PaySuccess.
        PurchaseTracker.reportPurchaseEvent("会员页：购买成功弹窗展示");
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        if(paySuccess==null){
            finish();
            return;
        }
        // No meal means the in-memory PaySuccess is incomplete. The copy saved as JSON in
        // DataManager is used instead and then cleared, so it is read only once. A parse error, or
        // a copy holding no purchase (Gson gives null for the empty copy), closes the dialog.
        if (paySuccess.getMeal()==null){
            DataManager dataManager = MelvaTecApplication.getDataManager();
            String paySuccessBean = dataManager.getPaySuccessBean();
            try {
                paySuccess = new Gson().fromJson(paySuccessBean, PaySuccess.class);
                dataManager.setPaySuccessBean("");
            } catch (Exception e){
                e.printStackTrace();
                finish();
                return;
            }
            if (paySuccess == null) {
                finish();
                return;
            }
        }
        PurchaseTracker.scheduleBuriedPoint();
        // A non-blank promote text also sets showGiveQualification to 1 in the stored user info
        // before the link is shown.
        if( paySuccess.getPayBaseBean() != null && !AppUtils.isBlankOrNull(paySuccess.getPayBaseBean().getPromoteText())){
            BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
            userInfo.setShowGiveQualification(1);
            MelvaTecApplication.getDataManager().setUserInfo(userInfo);
            promoteTextTv.setVisibility(View.VISIBLE);

            // The clickable span covers only the jump text appended after the promote text. For
            // example, a 12-character promote text and a 4-character jump text give a span from 12
            // to 16.
            String sendText = paySuccess.getPayBaseBean().getPromoteText()+paySuccess.getPayBaseBean().getJumpText();
            SpannableString spannableString = new SpannableString(sendText);

            // the span callback needs an effectively final reference
            PaySuccess finalPaySuccess = paySuccess;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View view) {
                    // Clicking opens the target described by the PayBaseBean fields, records the
                    // link-click analytics event and closes the dialog.
                    PayBaseBean payBaseBean = finalPaySuccess.getPayBaseBean();
                    JumpHelper.jumpWithPath(BuySuccessNewDialog.this, payBaseBean.getJumpUrl(),
                            payBaseBean.getJumpType(), payBaseBean.getOriginalId(),
                            payBaseBean.getInnerLink(), 0, "购买成功弹窗");
                    AnalyticsTracker.INSTANCE.init(BuySuccessNewDialog.this, "APP_SVIP_SendVIP_Click", "会员页：购买成功弹窗，链接入口点击量");
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Because super is not called, the default underline is never applied; the
                    // link is drawn only in colorDarkGold2.
                    ds.setColor(ContextCompat.getColor(BuySuccessNewDialog.this, R.color.colorDarkGold2));
                }
            }, paySuccess.getPayBaseBean().getPromoteText().length(),sendText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            promoteTextTv.setText(spannableString);
            // The transparent highlight hides the press background. LinkMovementMethod is what
            // routes touches to the ClickableSpan; without it the link would not respond.
            promoteTextTv.setHighlightColor(getColor(android.R.color.transparent));
            promoteTextTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The title is the a7_buy_success format filled with the meal value.
        title.setText(String.format(getResources().getString(R.string.a7_buy_success), paySuccess.getMeal()));
        try {
            // Server-supplied next-payment text takes priority over the date built from the end
            // time.
            if( paySuccess.getPayBaseBean() != null && !AppUtils.isBlankOrNull(paySuccess.getPayBaseBean().getNextPaymentContent())) {
                newTime.setText(paySuccess.getPayBaseBean().getNextPaymentContent());
            } else  {
                // The first 10 characters of the end time are shown as the date. A shorter value
                // throws, is caught below, and leaves newTime empty.
                String time = paySuccess.getEndTIme().substring(0, 10);
                String endTime = "";
                // Always 10 when reached, because the substring above either yields exactly 10
                // characters or throws.
                int length = time.length();

                // A MealBean whose vipAttribute is 2 selects the sign_auto_pay_bought_success
                // wording; any other value uses a7_tip.
                if(ServiceLocator.resolveOrCreate(MealBean.class,true).getVipAttribute() == 2){
                    endTime = String.format(getString(R.string.sign_auto_pay_bought_success),time);
                }else {
                    endTime = String.format(getResources().getString(R.string.a7_tip), time);
                }

                SpannableString spanStr = new SpannableString(endTime);
                // Colours the last 10 characters, which is the date when the chosen format ends
                // with it. For example, a 25-character endTime colours characters 15 to 24.
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.f333)),
                        endTime.length() - length, endTime.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                newTime.setText(spanStr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs on every path that got past the data checks, even when building the time line
        // threw.
        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
        userInfo.setVipDay(paySuccess.getVipDay());
        MelvaTecApplication.getDataManager().setUserInfo(userInfo);
        // Marks the subscription and then broadcasts the updated user info, so listeners see the
        // new vipDay.
        ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class,true).setSubscription(true);
        UserInfoNotifier.postUserInfoInMain(EventBus.getDefault());
    }




    /**
     * Both ids only close the dialog; the default branch ignores any other view.
     */
    @OnClick({R.id.close, R.id.confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.confirm:
                finish();
                break;
            default:
                break;
        }
    }
}
