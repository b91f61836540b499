/*
 * Collects a name and an identity number, checks them locally, and asks the presenter to start a
 * face certification. The presenter replies through onFaceCertified or onFaceCertifyL1, and both
 * pass the returned id and URL to the Alipay SDK. When the SDK reports status 9001,
 * awaitingAliPayResult is set, so the next onResume asks the presenter for the outcome, which
 * arrives in onFaceQueried. useStandardCertify is chosen in initVerifyLevel from the intent's
 * level, and it picks the request call and whether Alipay must be installed. A ten-second
 * countdown locks the submit button after each submission and is released early on a server error.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.RegexUtils;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.FaceVerifyContract;

import app.presenter.FaceVerifyPresenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.VerifiedFaceBean;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

import event.EventBus;

import io.reactivex.annotations.NonNull;

import java.util.Map;

@AndroidEntryPoint
public class FaceVerifyActivity extends Hilt_FaceVerifyActivity<FaceVerifyPresenter> implements FaceVerifyContract.FaceVerifyView {

    public final static String SHOW_ID_VERIFY = "show_id_verify";
    /**
     * Intent extra read in initVerifyLevel: 1 switches to faceCertifyL1, any other value keeps the
     * standard path, and a missing extra reads as 2.
     */
    public final static String VERIFY_LEVEL = "verify_level";

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.faceverify_name_et)
    EditText mFaceverifyNameEt;
    @BindView(R.id.faceverify_id_et)
    EditText mFaceverifyIdEt;
    @BindView(R.id.faceverify_submit_tv)
    TextView mFaceverifySubmitTv;
    @BindView(R.id.faceverify_finish_tv)
    TextView mFaceverifyFinishTv;

    @BindView(R.id.faceverifying_rl)
    LinearLayout mFaceVerifyingRl;
    @BindView(R.id.face_finish_rl)
    LinearLayout mFaceFinishRl;
    @BindView(R.id.authProtocol_tv)
    TextView authProtocolTv;
    @BindView(R.id.fake_toast)
    TextView fakeToast;
    @BindView(R.id.tv_pageHead)
    TextView mTvPageHead;
    @BindView(R.id.tv_bottom_title)
    TextView mTvBottomTitle;
    @BindView(R.id.tv_noCNVerify)
    TextView mTvNoCNVerify;
    /**
     * Set by startAliPayVerify and read by onResume and queryFaceVerifyResult; while it is empty,
     * no result query is sent.
     */
    public String certifyId;
    public boolean faceVerifyPending = false;
    /**
     * Set only from the SDK callback on status 9001 and cleared before querying, so each return
     * from the SDK leads to at most one query in onResume.
     */
    public boolean awaitingAliPayResult = false;

    /**
     * When true, faceCertify is called and an installed Alipay app is required; level 1 sets it
     * false, which calls faceCertifyL1 with no install check.
     */
    public boolean useStandardCertify = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_verify;
    }

    @Override
    public void initData() {
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyShiMing_PV", "身份校验页浏览");
        // The reply arrives in onVerifiedFace, which may close the page.
        presenter.verifiedFace();
        // initVerifyLevel must run before the next line because it assigns submitButtonText, which
        // is null until then.
        initVerifyLevel();
        mFaceverifySubmitTv.setText(submitButtonText);
    }

    @Override
    public void onVerifiedFace(VerifiedFaceBean verifiedFaceBean) {
        // The page stays open only when the server reports the user as face-verified; otherwise it
        // closes.
        if (!verifiedFaceBean.isVerifiedFace()) {
            finish();
        }
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.check_back);
        mCommonToolbarTitleTv.setText(R.string.authentication);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void handleServerException(ServerException exception) {
        super.handleServerException(exception);
        // Error code 11044 closes the page, and any server error also ends the countdown.
        if (exception.getCode() == 11044) {
            finish();
        }
        // onFinish is called by hand because CountDownTimer.cancel does not run it, so the submit
        // button is re-enabled and its label restored at once.
        if (submitCountDown != null) {
            submitCountDown.onFinish();
            submitCountDown.cancel();
        }
    }

    /**
     * Label restored on the submit button at the end of each countdown; assigned in
     * initVerifyLevel.
     */
    public String submitButtonText;

    public final void initVerifyLevel() {
        Intent intent = getIntent();
        // This label is kept only when there is no intent; any intent replaces it with the level-1
        // label, whatever the level.
        submitButtonText = getResources().getString(R.string.okcertify);
        if (intent != null) {
            submitButtonText = getResources().getString(R.string.certify_level_1_submit);
            // A missing extra defaults to 2, which means the standard path with the level-2
            // agreement text.
            int verifyLevel = intent.getIntExtra(VERIFY_LEVEL, 2);
            mCommonToolbarTitleTv.setText(R.string.certify_level_1_title);
            mTvPageHead.setText(R.string.certify_level_1_title_hint);
            mTvBottomTitle.setText(R.string.certify_face_local_desc);
            String protocolText = "";
            if (verifyLevel == 1) {
                useStandardCertify = false;
                protocolText = getString(R.string.certify_level_1_agreement);
                mTvNoCNVerify.setVisibility(View.VISIBLE);
                // The clickable part runs from the length of the CN tip string to the length of
                // the link string as indexes into the tip text; for example, lengths 4 and 10 make
                // characters 4 to 9 open customer service.
                linkifyAgreementText(mTvNoCNVerify,
                        getResources().getString(R.string.certify_level_1_tip),
                        getResources().getString(R.string.certify_level_1_tip_CN).length(),
                        getResources().getString(R.string.certify_level_1_tip_link).length(),
                        () -> {
                            IntentNavigator.openCustomerService(this, null, "实名认证页");
                        }
                );
            } else if (verifyLevel == 2) {
                protocolText = getString(R.string.certify_level_2_agreement);
            }
            // Any level other than 1 or 2 leaves protocolText empty, so the layout's own agreement
            // text stays.
            if (!TextUtils.isEmpty(protocolText)) {
                authProtocolTv.setText(protocolText);
            }
        }
    }

    @OnClick({R.id.faceverify_submit_tv, R.id.faceverify_finish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faceverify_submit_tv: {
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyShiMing_SuccessSubmit_Click", "立即认证按钮点击");
                // The install check applies only to the standard path.
                if (useStandardCertify && !AppUtils.isAlipayInstalled(this)) {
                    showFakeToast("本机未安装支付宝");
                    return;
                }
                // Each failed check shows a warning and returns before anything is sent or the
                // countdown starts.
                if (mFaceverifyNameEt.getText() == null || AppUtils.isBlankOrNull(mFaceverifyNameEt.getText())) {
                    showFakeToast(getString(R.string.certify_name_warn));
                    return;
                }
                CharSequence certNameStr = mFaceverifyNameEt.getText();
                // A single character is rejected even if it would pass the pattern below.
                if (certNameStr.length() <= 1) {
                    showFakeToast(getString(R.string.certify_name_warn));
                    return;
                }
                // Accepts runs of CJK characters, optionally joined by single middle dots, such as
                // two characters or two groups of two around one dot; Latin letters, digits and
                // spaces fail.
                String nameRegex = "^[\\u4E00-\\u9FA5]+(·[\\u4E00-\\u9FA5]+)*$";
                if (!RegexUtils.matches(nameRegex, certNameStr)) {
                    showFakeToast(getString(R.string.certify_name_warn));
                    return;
                }
                if (mFaceverifyIdEt.getText() == null || AppUtils.isBlankOrNull(mFaceverifyIdEt.getText())) {
                    showFakeToast(getString(R.string.certify_id_warn));
                    return;
                }
                Editable certNoStr = mFaceverifyIdEt.getText();
                // The number must match either the 15-character or the 18-character pattern; both
                // start with a non-zero digit and check month and day positions, and only the
                // 18-character form may end in X or x.
                String regexCN15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
                String regexCN18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
                if (!RegexUtils.matches(regexCN15, certNoStr) && !RegexUtils.matches(regexCN18, certNoStr)) {
                    showFakeToast(getString(R.string.certify_id_warn));
                    return;
                }
                FaceCertifyRequestBean faceCertifyRequestBean = new FaceCertifyRequestBean();
                faceCertifyRequestBean.setCertNo(certNoStr.toString());
                faceCertifyRequestBean.setCertName(certNameStr.toString());
                // The countdown starts before the request so the button stays locked while the
                // reply is pending; handleServerException unlocks it on error.
                submitCountDown.start();
                if (useStandardCertify) {
                    presenter.faceCertify(faceCertifyRequestBean);
                } else {
                    presenter.faceCertifyL1(faceCertifyRequestBean);
                }
                break;
            }
            case R.id.faceverify_finish_tv:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (submitCountDown != null) {
            submitCountDown.cancel();
        }
    }

    /**
     * Runs for 10 seconds with 1-second ticks; it is created once with the activity, so the same
     * timer restarts on every submission.
     */
    public CountDownTimer submitCountDown = new CountDownTimer(10 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Shows whole seconds left by integer division, so 9,400 ms displays as 9; the format
            // string is looked up by a numeric resource id.
            String submit = String.format(FaceVerifyActivity.this.getResources().getString(2131822355),
                    millisUntilFinished / 1000);
            mFaceverifySubmitTv.setText(submit);
            mFaceverifySubmitTv.setBackground(getDrawable(R.drawable.bt_blue_deep));
            // Disabling on every tick keeps the button locked until onFinish re-enables it.
            mFaceverifySubmitTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mFaceverifySubmitTv.setEnabled(true);
            mFaceverifySubmitTv.setText(submitButtonText);
            mFaceverifySubmitTv.setBackground(getDrawable(R.drawable.bt_blue_deepen));
        }
    };


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public final void startAliPayVerify(String certifyId, String aliUrl) {
        // Stored before the SDK starts so that onResume can query this certification once the SDK
        // returns control.
        this.certifyId = certifyId;
        JSONObject aliFaceVerifyData = new JSONObject();
        aliFaceVerifyData.put("url", aliUrl);
        aliFaceVerifyData.put("certifyId", certifyId);
        aliFaceVerifyData.put("bizCode", "FACE_ALIPAY_SDK");
        // The JSON passes the certify URL, the id and a fixed bizCode to the SDK.
        ServiceFactory.build().startService(this, aliFaceVerifyData, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                if (result != null) {
                    AppLogger.log("aliface:" + new Gson().toJson(result));
                }
                String resultStatus = result.get("resultStatus");
                if ("9001".equals(resultStatus)) { // the result is queried in onResume
                    awaitingAliPayResult = true;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before querying so that later resumes do not repeat the query.
        if (awaitingAliPayResult) {
            awaitingAliPayResult = false;
            if (!TextUtils.isEmpty(certifyId)) {
                queryFaceVerifyResult();
            }
        }
    }

    public final void onFaceVerifySuccess() {
        // Marks the cached user as verified (1), saves the status flag, posts FaceVerifyStatus for
        // other listeners, then swaps the form panel for the finished panel.
        BaseUserInfo userInfo = presenter.getUserInfo();
        userInfo.setVerified(1);
        presenter.setUserInfo(userInfo);
        presenter.setFaceVerifyStatus(true);
        EventBus.Companion.getDefault().post(new FaceVerifyStatus());
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyShiMing_Success_Event", "用户完成身份校验事件");
        mFaceVerifyingRl.setVisibility(View.GONE);
        mFaceFinishRl.setVisibility(View.VISIBLE);
    }

    public final void linkifyAgreementText(TextView textView, String linkText, int spanStart, int spanEnd, VoidCallback callback) {
        SpannableString linkBuilder = new SpannableString(linkText);
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onCompleted();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(FaceVerifyActivity.this, R.color.colorPrimary));
            }
        };
        // setSpan throws if the end is before the start or past the text length, so the two
        // lengths passed in must fit the tip text.
        linkBuilder.setSpan(linkSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(linkBuilder);
        // The transparent highlight hides the tap background, and LinkMovementMethod is what
        // routes touches to the span.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void queryFaceVerifyResult() {
        // An empty id means no certification was started, so nothing is queried.
        if (TextUtils.isEmpty(certifyId)) {
            return;
        }
        awaitingAliPayResult = false;
        FaceQueryRequestBean faceQueryRequestBean = new FaceQueryRequestBean();
        faceQueryRequestBean.setCertifyId(certifyId);
        presenter.faceQuery(faceQueryRequestBean);
    }

    public final void showFakeToast(String msg) {
        // View fields are nulled on unbind, so both this call and the delayed hide check for null.
        if (fakeToast == null) {
            return;
        }
        fakeToast.setText(msg);
        fakeToast.setVisibility(View.VISIBLE);
        // Hides the message after 3 seconds; a newer message shown within that window is hidden by
        // the older message's pending callback.
        ServiceLocator.resolve(Handler.class).postDelayed(() -> {
            if (fakeToast == null) {
                return;
            }
            fakeToast.setVisibility(View.GONE);
        }, 3 * 1000);
    }

    @Override
    public void onFaceQueried(FaceQueryBean faceQueryBean) {
        // passed is compared as the string "true"; any other value, including null, leaves the
        // form shown with no message.
        if ("true".equals(faceQueryBean.getPassed())) {
            onFaceVerifySuccess();
        }
    }

    @Override
    public void onFaceCertified(FaceCertifyBean faceCertifyBean) {
        // On the standard path, the certify response starts the face check, whose outcome is
        // queried in onResume.
        startAliPayVerify(faceCertifyBean.getCertifyId(), faceCertifyBean.getCertifyUrl());
    }

    @Override
    public void onFaceCertifyL1(FaceCertifyBean faceCertifyBean) {
        // Level-1 responses take the same SDK path as standard ones.
        startAliPayVerify(faceCertifyBean.getCertifyId(), faceCertifyBean.getCertifyUrl());
    }

    @Override
    public void showMessage(String string) {
        showFakeToast(string);
    }

}
