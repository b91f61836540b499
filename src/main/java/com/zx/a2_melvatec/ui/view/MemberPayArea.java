/*
 * Pay bar for a membership page, with price texts, an agreement checkbox with a clickable
 * agreement line, and a buy button. Tapping the checkbox or the agreement text flips the check
 * state and notifies the listener, but only while the checkbox is visible. The buy button accepts
 * at most one click every 3 seconds. It then opens login, posts a pre-pay event or shows a
 * confirmation dialog, depending on login state and whether the agreement is checked or hidden.
 * Its subscription lives in a CompositeDisposable that is disposed on detach and recreated on the
 * next attach. Call underLine to build the agreement links.
 */
package com.zx.a2_melvatec.ui.view;

import app.analytics.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.ServiceLocator;

import event.EventBus;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.event.CheckNoticePrePay;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmPayDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class MemberPayArea  extends ConstraintLayout {
    private View constPayOut;
    private TextView paymenAgreementTv;
    private View gotoBuy;
    private TextView payStartWord;
    private TextView priceUnit;
    private TextView payPrice;
    private ImageView ivCheckBox;
    /**
     * Agreement-accepted state. Change it only through setCheck so the icon and the flag stay in
     * step.
     */
    private boolean isCheck;
    /**
     * True while the checkbox is hidden; it lets a buy click go ahead without the agreement check.
     */
    private boolean isHideCheck;
    /**
     * Null before the first subscription and again after detach; onAttachedToWindow treats null as
     * the sign to subscribe again.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private OnCheckChangeListener onCheckChangeListener;

    public MemberPayArea(@NonNull Context context) {
        this(context,null);
    }


    public interface OnCheckChangeListener{
        void onCheckChange(boolean isCheck);
    }
    public MemberPayArea(@NonNull Context context, @Nullable AttributeSet attrs ) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_button, this, true);

        paymenAgreementTv = findViewById(R.id.paymen_agreement_tv);
        gotoBuy = findViewById(R.id.goto_buy);
        payStartWord = findViewById(R.id.pay_start_word);
        priceUnit = findViewById(R.id.price_unit);
        payPrice = findViewById(R.id.pay_price);
        ivCheckBox = findViewById(R.id.iv_checkbox);
        constPayOut=findViewById(R.id.const_pay_out);
        initViews();

    }

    /**
     * Creates the container lazily, so subscriptions can be added again after a detach cleared it.
     */
    private void addRxBindingSubscribe(io.reactivex.disposables.Disposable subscribe) {
        if(compositeDisposable==null){
            compositeDisposable=new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(subscribe);
    }

    private void initViews() {
        final MemberPayArea that=this;
        ivCheckBox.setVisibility(VISIBLE);
        isCheck =false;
        OnClickListener l=(v)->{
            // While the checkbox is hidden, taps do nothing except record the click.
            if(that.ivCheckBox.getVisibility()!=VISIBLE){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Flips the state through setCheck, so the icon changes before the listener receives
            // the new value.
            that.setCheck(!isCheck);
            if(onCheckChangeListener!=null){
                onCheckChangeListener.onCheckChange(that.isCheck);
            }
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);}
        ;
        ivCheckBox.setOnClickListener(l);
        paymenAgreementTv.setOnClickListener(l);
        subscribeBuyClick();
    }

    private void subscribeBuyClick() {
        addRxBindingSubscribe(RxView.clicks(gotoBuy)
                //过滤时间，避免快速重复点击
                .throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Login comes first. Then, if the agreement is hidden or checked, the
                        // pre-pay event is posted only when the stored meal has a non-blank type.
                        // Otherwise the confirmation dialog asks the user to agree.
                        if(LoginState.needLogin()) {
                            LoginActivity.start(getContext(), 3);
                        }else if (isHideCheck||isCheck) {
                            if(CommonUtils.isBlankOrNull(ServiceLocator.resolve(MealBean.class).getType())){
                                return;
                            }
                            EventBus.getDefault().post(new CheckNoticePrePay());
                        } else {
                            new ConfirmPayDialog(getContext()).show();
                        }
                    }
                }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already subscribed, so this only subscribes again after a detach
        // disposed the container and set it to null.
        if(compositeDisposable==null){
            subscribeBuyClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing here ends the click subscription while the view is off screen.
        if(compositeDisposable!=null){
            compositeDisposable.dispose();
            compositeDisposable=null;
        }
        super.onDetachedFromWindow();
    }

    public void setConstPayOutBottomPadding(int dp){
        if(constPayOut==null){
            return ;
        }
        // Left, top and right padding stay at 16dp; only the bottom uses the given dp value,
        // converted to pixels.
        int padding = CommonUtils.dpToPx(16F);
        constPayOut.setPadding(padding,padding,padding,CommonUtils.dpToPx(dp));
    }

    public void underLine() {
        String fullTitle = getResources().getString(R.string.membership_agreement);
        MealBean mealBean =ServiceLocator.resolve(MealBean.class);
        boolean isHuawei="huawei".equals(CommonUtils.getChannelName());
        // Either a specific channel name or a meal with isRenewFee == 1 switches to the text
        // variant that also names the monthly payment agreement.
        boolean isShowMonthly=isHuawei||(mealBean!=null&&mealBean.getIsRenewFee()!=null&&mealBean.getIsRenewFee()==1);
      if(isShowMonthly) {
          fullTitle =getResources().getString(R.string.membership_agreement_ym);
      }

        SpannableString spannable = new SpannableString(fullTitle);
        final String membershipAgreementWord = getResources().getString(R.string.membership_agreement_word);
        // lastIndexOf picks the last match of the agreement word, and the span covers exactly that
        // word.
        int start = fullTitle.lastIndexOf(membershipAgreementWord);
        spannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View view) {
                AnalyticsTracker.INSTANCE.track(getContext(),
                        "APP_SVIP_Agreement_Click", "会员页：会员协议付点击");
                IntentNavigator.openArticleWithLink(getContext(),"","memberServiceAgreement");

                
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setColor(ContextCompat.getColor(getContext(), 2131099728));
                ds.setUnderlineText(false);
            }
        }, start, start + membershipAgreementWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second link, which opens the monthly agreement article, is added only for the
        // monthly text variant.
        if(isShowMonthly) {
            final String payment_aggrement = getResources().getString(R.string.payment_aggrement);
            int monthlyFeeAgreementStart = fullTitle.lastIndexOf(payment_aggrement);
            spannable.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@io.reactivex.annotations.NonNull View view) {
                    AnalyticsTracker.INSTANCE.track(getContext(),
                            "APP_SVIP_Agreement_Click", "会员页：会员协议付点击");
                    IntentNavigator.openArticleWithLink(getContext(), "", "monthlyVipAgreement");


                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //去掉下划线
                    ds.setColor(ContextCompat.getColor(getContext(), 2131099728));
                    ds.setUnderlineText(false);
                }
            }, monthlyFeeAgreementStart, monthlyFeeAgreementStart + payment_aggrement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        paymenAgreementTv.setText(spannable);
        //去掉点击时的高亮背景
        paymenAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //开始处理点击事件
        paymenAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Selected shows the checked image; unselected uses a color resource as the image.
     */
    public void setCheck(boolean isCheck) {
        if(isCheck) {
            ivCheckBox.setImageResource(R.mipmap.ic_vp_checkbox_selected);
        }else{
            ivCheckBox.setImageResource(R.color.select_vp_checkbox);

        }
        // The flag is set after the image, so callers that read isCheck right after this call see
        // the new value.
        this.isCheck=isCheck;
    }


    public void setButBtnBg(@DrawableRes int resid){
        gotoBuy.setBackgroundResource(resid);
    }

    public void setPriceUnit(String text){
        priceUnit.setText(text);
    }

    public void setPayPrice(String value){
        payPrice.setText(value);
    }

    /**
     * Applies one color resource to the unit, the price and the leading word.
     */
    public void setTextColor(@androidx.annotation.ColorRes int res){
        priceUnit.setTextColor(getContext().getColor(res));
        payPrice.setTextColor(getContext().getColor(res));
        payStartWord.setTextColor(getContext().getColor(res));
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void switchCheckBoxVisible(boolean isCheckBoxVisible){
        if(ivCheckBox==null){
            return;
        }
        // Hiding uses INVISIBLE, so the layout keeps its space. It also disables the box and makes
        // the agreement text non-clickable, and isHideCheck then lets purchases go ahead
        // unchecked.
        if(isCheckBoxVisible){
            isHideCheck=false;
            ivCheckBox.setVisibility(VISIBLE);
            ivCheckBox.setEnabled(true);
            paymenAgreementTv.setClickable(true);
        }else {
            isHideCheck=true;
            ivCheckBox.setVisibility(INVISIBLE);
            ivCheckBox.setEnabled(false);
            paymenAgreementTv.setClickable(false);
        }
    }

}
