/*
 * Shows the service-terms consent prompt: body text with two clickable links, a reject button and
 * an agree button. initView reads the register and phone flags from the Intent, builds the linked
 * text, logs a popup-show event and subscribes to agree clicks. Agreeing logs an event chosen by
 * isRegister, posts AgreeProtocol on the event bus and finishes. Reject only logs its click and
 * finishes. onDestroy clears the CompositeDisposable that holds the agree subscription.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.util.IntentNavigator;
import app.util.SensorTracker;

import event.EventBus;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.event.AgreeProtocol;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class ServiceTermsDialog extends BaseDialog {
    @BindView(R.id.content)
    protected TextView content;

    /**
     * Intent extra keys read in initView. Both flags default to false when the extra is missing.
     */
    public static String REGISTER_EXTRA = "is_register";
    public static String PHONE_EXTRA = "is_phone";
    public boolean isRegister = false;
    public boolean isPhone = false;
    /**
     * Created at the end of initView and null before that, which is why onDestroy checks for null.
     */
    public CompositeDisposable disposable;

    /**
     * Static accessor used by the agree-click consumer to choose between the register and login
     * analytics events.
     */
    public static boolean isRegisterPage(ServiceTermsDialog dialog) {
        return dialog.isRegister;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_service_terms;
    }

    /**
     * Reject is wired through the ButterKnife binding and its debouncing listener, while agree
     * uses the RxView subscription in initView.
     */
    @OnClick({R.id.reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reject:
                SensorTracker.trackPrivacyPopupClick("service_terms", "提示", "拒绝");
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void initView(View view) {
        // With no Intent both flags stay false, and agree then logs the login-page event.
        if (getIntent() != null) {
            isRegister = getIntent().getBooleanExtra(REGISTER_EXTRA, false);
            isPhone = getIntent().getBooleanExtra(PHONE_EXTRA, false);
        }
        // The clause link starts at the length of service_terms_text_difolt and ends at the length
        // of service_terms_text_difolt_clause, exclusive. For example, lengths of 10 and 16 make
        // characters 10 to 15 clickable.
        SpannableString highlightSpan = new SpannableString(getResources().getString(R.string.service_terms_text));
        highlightSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, ClickableSpan's default link color and underline
                // are skipped, and only this theme color is applied.
                ds.setColor(ContextCompat.getColor(ServiceTermsDialog.this, R.color.color_theme_yellow));
            }

            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(ServiceTermsDialog.this, getResources().getString(R.string.difolt_load_user_clause_title), "clause");
            }
        }, getResources().getString(R.string.service_terms_text_difolt).length(), getResources().getString(R.string.service_terms_text_difolt_clause).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(highlightSpan);

        // The agreement link runs from the length of service_terms_text_difolt_agreement to the
        // end of the full text.
        highlightSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ServiceTermsDialog.this, R.color.color_theme_yellow));
            }

            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(ServiceTermsDialog.this, getResources().getString(R.string.settings_user_agreement), "agreement");
            }
        }, getResources().getString(R.string.service_terms_text_difolt_agreement).length(), highlightSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is set again once both spans are in place.
        content.setText(highlightSpan);
        // A transparent highlight keeps a pressed link from showing a colored background.
        content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod sends taps on the text to the spans' onClick handlers. Without it the
        // links do not react.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        SensorTracker.trackPrivacyPopupShow("service_terms", "提示");

        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a fast
        // double tap logs and posts AgreeProtocol only once.
        Disposable sureClicks = RxView.clicks(view.findViewById(R.id.sure)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!ServiceTermsDialog.isRegisterPage(ServiceTermsDialog.this)) {
                    AnalyticsTracker.getInstance().init(ServiceTermsDialog.this, "APP_LoginAgreement_Agree_Click",
                            "登录页：同意协议提示弹窗，同意按钮点击");
                } else {
                    AnalyticsTracker.getInstance().init(ServiceTermsDialog.this, "APP_RegisterAgreement_Agree_Click",
                            "注册页：同意协议提示弹窗，同意按钮点击");
                }
                SensorTracker.trackPrivacyPopupClick("service_terms", "提示", "同意");
                EventBus.BusHolder.getInstance().post(new AgreeProtocol());
                ServiceTermsDialog.this.finish();
            }
        });
        // Created after subscribing, then given sureClicks so onDestroy can dispose it.
        disposable = new CompositeDisposable();
        disposable.add(sureClicks);
    }

    @Override
    public void onDestroy() {
        // clear disposes the agree subscription so no later click runs against a destroyed dialog.
        if (disposable != null) {
            disposable.clear();
        }
        super.onDestroy();
    }
}
