/*
 * Hosts the login screen: a two-page pager of email and phone login fragments, an agreement
 * checkbox with clickable terms and privacy spans, and buttons for WeChat, QQ, Google and Facebook
 * sign-in. The provider buttons are gated by checkAgreementAccepted, start each SDK, and hand the
 * resulting token or code to the presenter through getWXInfo, getQQInfo, googleInfo or
 * facebookInfo. The presenter answers through the view interface: onThirdInfo turns profile data
 * into loginByPhone, onVerifyRequest opens message verification, onErrorCode marks VerifyOnline
 * with "third" and opens MoreLoginDialog, onRetry resumes the login only while that mark is set,
 * and onVerifyResult stores the token, posts refresh events and finishes. Request beans,
 * VerifyOnline and UserStatus are fetched from ServiceLocator, so their contents carry state
 * between these callbacks.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.GoogleSignInHelper;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.TokenStore;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import app.contract.ThirdLoginContract;

import app.callback.NoOpCallback;
import app.callback.QQLoginHelper;
import app.callback.QQUiError;

import app.ui.callback.TextCallback;

import event.ActivityStack;
import event.EventBus;

import app.presenter.ThirdLoginPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPendingJump;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoRequestBean;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.OpenBanner;
import com.zx.a2_melvatec.core.event.RefreshMenuLists;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;
import com.zx.a2_melvatec.ui.main.dialog.ServiceTermsDialog;
import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragment;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;
import com.zx.a2_melvatec.ui.view.AutofitHeightViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity<ThirdLoginPresenter>
        implements ThirdLoginContract.ThirdLoginView, TextCallback {
    /**
     * Request code for the Google sign-in result; onActivityResult forwards a result to
     * GoogleSignInHelper only when it carries this code.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Time in milliseconds of the last accepted onLoginFinish. It starts at 0, so the first
     * callback always passes the five-second check.
     */
    public long lastWeChatRequestTime;

    /**
     * Intent extra key under which start stores the caller's origin code.
     */
    public static String KEY_FROM = "key_from";
    @BindView(R.id.toolbar)
    Toolbar mArticleDetailToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;

    @BindView(R.id.login_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.login_viewpager)
    AutofitHeightViewPager mViewPager;

    @BindView(R.id.login_btn)
    Button mLoginBtn;

    @BindView(R.id.register_service_privacy)
    TextView mRegisterServicePrivacy;

    @BindView(R.id.register_agree_iv)
    ImageView mAgreeIv;
    @BindView(R.id.register_agree_ll)
    LinearLayout mAgreeLl;

    /**
     * Both fragments are created with the activity. The list below puts mail at index 0 and phone
     * at index 1, matching the titles order and the pager positions used elsewhere; for example,
     * checkAgreementAccepted treats item 1 as the phone tab.
     */
    public final LoginPhoneFragment phoneFragment = LoginPhoneFragment.newInstance("LoginPhoneFragment");
    public final LoginMailFragment mailFragment = LoginMailFragment.newInstance("LoginMailFragment");
    public List<Fragment> fragments = new ArrayList<>(
            Arrays.asList(mailFragment, phoneFragment));

    /**
     * Tab titles. They are null until initData fills them, and until then the adapter reports zero
     * pages.
     */
    public List<String> titles;
    /**
     * Fragment on the visible page. onBindSuccess reads it to refresh the page, and
     * onActivityResult reads it to reach the phone fragment's area code.
     */
    public Fragment currentFragment;
    /**
     * True until the first onPageSelected. That first selection is treated as initial placement
     * rather than a user switch, so it skips the page-view and click tracking.
     */
    public boolean firstPageSelect = true;

    /**
     * Set by tryBeginLogin and cleared when the login button is pressed, so only one caller of
     * tryBeginLogin gets true between clears.
     */
    public boolean loginInProgress;
    /**
     * Set when leaving for registration so that onResume logs one fresh login page view on return.
     */
    public boolean returnFromRegister = false;

    /**
     * Keeps the login button disabled for about three seconds after a press: onTick runs at
     * one-second intervals and disables it, and onFinish re-enables it. Calling start again
     * restarts the countdown.
     */
    public CountDownTimer loginCountDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mLoginBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mLoginBtn.setEnabled(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Returns early if a LoginActivity is already on the activity stack, so duplicates are not
     * stacked. A from value of zero or below is replaced by 2; for example, start(ctx, 0) and
     * start(ctx, -1) both put 2 under KEY_FROM.
     */
    public static void start (Context context, int from) {
        if (ActivityStack.Holder.getInstance().findActivity(LoginActivity.class) != null)
            return;

        Intent intent  = new Intent(context, LoginActivity.class);
        if (from <= 0) from = 2;

        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Connects the pager to the fragments list and titles, adds tracking on page changes, and
     * picks the starting tab from the last login account.
     */
    private void setupViewPager() {
        // Passing 0 selects BEHAVIOR_SET_USER_VISIBLE_HINT, under which every fragment the adapter
        // keeps is resumed, not only the current one.
        FragmentPagerAdapter fpa = new FragmentPagerAdapter(getSupportFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager hands back the restored fragment instead of
                // calling getItem, so the list and currentFragment follow it.
                Fragment item = (Fragment) super.instantiateItem(container, position);
                // Compared by identity: a restored instance replaces the list entry, so later
                // lookups by position reach the fragment that is actually shown.
                Fragment old = fragments.get(position);
                if (old != item) {
                    fragments.set(position, item);
                    if (currentFragment == old) {
                        currentFragment = item;
                    }
                }
                return item;
            }

            @Override
            public int getCount() {
                // Returning 0 until titles exists keeps the pager empty before initData fills it.
                if (titles == null) {
                    return 0;
                } else {
                    return titles.size();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        mViewPager.setAdapter(fpa);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentFragment is updated before any tracking, so code that reads it afterwards
                // sees the new page.
                currentFragment = fragments.get(position);
                // After the first selection, every switch logs a page view and then a click with
                // the tab label; the first selection only clears firstPageSelect.
                if (!firstPageSelect) {
                    SensorTracker.trackLoginRegisterPageView("login");
                }
                // The phone tab is recognised by type rather than position, so the check still
                // holds after instantiateItem swaps in restored fragments.
                if (currentFragment instanceof LoginPhoneFragment) {
                    AnalyticsTracker.SingletonHolder.instance.trackEvent(LoginActivity.this, "APP_LogInPhone_PV", "手机登录");
                    if (firstPageSelect){
                        firstPageSelect = false;
                    }
                    else SensorTracker.trackLoginRegisterClick("login", "手机登录");
                } else {
                    AnalyticsTracker.SingletonHolder.instance.trackEvent(LoginActivity.this, "APP_LogInEmail_PV", "邮箱登录");
                    if (firstPageSelect){
                        firstPageSelect = false;
                    }
                    else  SensorTracker.trackLoginRegisterClick("login", "邮箱登录");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setViewPager(mViewPager);

        String lastLoginAccount = presenter.getLoginAccount();
        if (!AppUtils.isBlankOrNull(lastLoginAccount) && !lastLoginAccount.contains("@")) {
            mViewPager.setCurrentItem(1);
            currentFragment = phoneFragment;
        } else {
            mViewPager.setCurrentItem(0);
            currentFragment = mailFragment;
        }
        // This logs the first login page view; later ones come from the page listener and
        // onResume.
        SensorTracker.trackLoginRegisterPageView("login");
    }

    @Override
    public void onLoginStart() {
        // Runs toggleAgreementAndClick on the UI thread because it changes views.
        runOnUiThread(() -> toggleAgreementAndClick(this));
    }

    /**
     * Does nothing while a RegisteredActivity is on the stack or while mAgreeIv is null. Otherwise
     * it flips agreeChecked, shows the checked image, and replays the last clicked view through
     * onViewClicked. When agreeChecked was false it becomes true, so a provider login that
     * checkAgreementAccepted blocked can now go through.
     */
    public static void toggleAgreementAndClick(LoginActivity act) {
        Activity registered = ActivityStack.Holder.getInstance().findActivity(RegisteredActivity.class);
        if (registered != null) return ;
        if (act.mAgreeIv != null){
            act.agreeChecked = !act.agreeChecked;
            act.mAgreeIv.setImageResource(R.drawable.ic_st_item_checked);
            if (act.clickedView != null) act.onViewClicked(act.clickedView);
        }
    }

    @Override
    public void onLoginFinish() {
        // Locks on the class object, so every instance shares one lock for this check. A call
        // within 5000 ms of the last accepted one returns without a request. For example, calls at
        // 1000 ms and 4000 ms send one request, and a call at 7000 ms sends another because 7000 -
        // 1000 is at least 5000. Rejected calls do not move the timestamp.
        synchronized (LoginActivity.class) {
            long currentTime = System.currentTimeMillis();
            // 5 秒内的重复回调不再请求
            if ((currentTime - lastWeChatRequestTime) < 5000L) {
                return;
            }
            lastWeChatRequestTime = currentTime;

            LoadingDialogManager.getInstance().show(LoginActivity.this);
            // Code and state are read from the ThirdInfoRequestBean held by ServiceLocator; its
            // open id value is passed as the state argument of getWXInfo.
            ThirdInfoRequestBean bean = ServiceLocator.resolve(ThirdInfoRequestBean.class);
            String code = bean.getCode();
            String state = bean.getOpenId();
            presenter.getWXInfo(code, state);
        }
    }

    @Override
    public void initData() {
        // Titles must exist before setupViewPager runs, because getCount and getPageTitle read
        // them. Their order matches the fragments list.
        titles = new ArrayList(Arrays.asList(getResources().getString(R.string.email_login)
                , getResources().getString(R.string.phone_login)));
        setupViewPager();
        mCommonToolbarResetTv.setVisibility(View.GONE);
        // The clause text gets two clickable spans, both drawn in the link colour: the first opens
        // the service clause article and the second opens the privacy article.
        final SpannableString text = new SpannableString(getResources().getString(R.string.s4_register_login_service_clause));
        // The first span runs from the length of the t1 string to the length of the t3 string, so
        // both lengths must lie within the clause text and t1 must be no longer than t3. For
        // example, lengths 5 and 12 make characters 5 to 11 clickable.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(LoginActivity.this, getResources().getString(R.string.s4_user_service_clause),"clause");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_FF0097F4));
            }
        }, getResources().getString(R.string.s4_register_login_service_clause_t1).length(), getResources().getString(R.string.s4_register_login_service_clause_t3).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegisterServicePrivacy.setText(text);

        // The privacy span runs from the length of the t2 string to the end of the text.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(LoginActivity.this, getResources().getString(R.string.s10_privacy),"agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_FF0097F4));
            }
        }, getResources().getString(R.string.s4_register_login_service_clause_t2).length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegisterServicePrivacy.setText(text);

        // A transparent highlight hides the press colour on tapped links, and LinkMovementMethod
        // is what lets the spans receive clicks.
        mRegisterServicePrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mRegisterServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initToolbar() {
        // The toolbar's navigation button closes the screen.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCommonToolbarTitleTv.setVisibility(View.GONE);
    }

    @Override
    public void onInsetsChanged(int softInputHeight, int navigationBarHeight) {
        super.onInsetsChanged(softInputHeight, navigationBarHeight);
        // Passes the navigation bar height from the new insets to applyWindowPadding for the root
        // layout.
        View rootLayout = findViewById(R.id.root_layout);
        applyWindowPadding(rootLayout, navigationBarHeight);
    }

    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // Every server error except code 11003 is also shown as a toast of the exception text;
        // 11003 gets only the base handling.
        if(e.getCode()!=11003){
            AppUtils.showToastOnUiThread(this, e.toString());
        }
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onBindSuccess() {
        // Refreshes the visible page only if it implements Refreshable. The call is posted to the
        // UI thread so the refresh runs there.
        runOnUiThread(() -> {
            if (currentFragment instanceof Refreshable)
                ((Refreshable)currentFragment).refresh();
        });
    }

    @Override
    public void onBindFail() {

    }

    @Override
    public void showInfoMessage(String message) {
        // Only messages that contain the refund or buy strings are shown; empty, null and other
        // messages are dropped.
        if (!TextUtils.isEmpty(message) && (message.contains(getString(R.string.message_refund)) || message.contains(getString(R.string.message_buy)))) {
            AppUtils.showToastOnUiThread(this, message);
        }
    }

    @Override
    public void onToast(String message) {

    }

    /**
     * Returns true only if no login is marked in progress, and sets the mark when it does. The
     * check and the set are done without locking.
     */
    public boolean tryBeginLogin() {
        if (loginInProgress) return false;
        loginInProgress = true;
        return true;
    }


    /**
     * Each provider has a pair of views: the one with the clickable id and a second one. onCreate
     * shows only the second view for the last-used method, and applyThirdLoginHide hides both.
     */
    @BindView(R.id.mLoginWechatWrap)
    View mLoginWechat;
    @BindView(R.id.mLoginWechatWrap2)
    View mLoginWechatWrap;
    @BindView(R.id.mLoginQQWrap2)
    View mLoginQQWrap;
    @BindView(R.id.mLoginQQWrap)
    ImageView mLoginQQ;
    @BindView(R.id.mLoginGoogleWrap)
    ImageView mLoginGoogle;
    @BindView(R.id.mLoginGoogleWrap2)
    View mLoginGoogleWrap;
    @BindView(R.id.mLoginFacebookWrap)
    ImageView mLoginFacebook;
    @BindView(R.id.mLoginFacebookWrap2)
    View mLoginFacebookWrap;
    @BindView(R.id.third_arrow_iv)
    ImageView thirdArrowIv;
    @BindView(R.id.third_login_header_cl)
    View thirdLoginHeader;
    @BindView(R.id.login_rl)
    View loginRl;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipBindHelper.clearBindState();

        // Google sign-in is initialised and the Facebook callback is registered on every creation;
        // the callbackManager gets its results from onActivityResult.
        GoogleSignInHelper.GoogleSignInHolder.instance.init(this);
        callbackManager = CallbackManager.Factory.create();
        // On success the Facebook access token goes to the presenter behind a loading dialog;
        // cancel and error only record a failed login result.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LoadingDialogManager.getInstance().show(LoginActivity.this);
                presenter.facebookInfo(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                SensorTracker.trackLoginResult("Facebook", false, "登录", null, "用户取消");
            }

            @Override
            public void onError(FacebookException exception) {
                SensorTracker.trackLoginResult("Facebook", false, "登录", null, exception != null ? exception.getMessage() : null);
            }
        });
        // The last login method code picks which provider's second view to show: "3" WeChat, "4"
        // QQ, "7" Google, "6" Facebook. Any other value shows none. The value must not be null,
        // because a String switch dereferences it.
        switch (presenter.getLoginMethod()) {
            case "3" :
                mLoginWechatWrap.setVisibility(View.VISIBLE);
                break;
            case "4":
                mLoginQQWrap.setVisibility(View.VISIBLE);
                break;
            case "7":
                mLoginGoogleWrap.setVisibility(View.VISIBLE);
                break;
            case "6":
                mLoginFacebookWrap.setVisibility(View.VISIBLE);
                break;
        }
        // Hiding runs after the switch, so the configured hide list also removes a last-used view
        // shown above.
        applyThirdLoginHide(MelvaTecApplication.getDataManager().getAppConfig().getThirdPartyHide());
        thirdArrowIv.setVisibility(View.GONE);
    }

    /**
     * Resets the header and row to visible, then applies the configured hide list. A blank or null
     * string leaves every provider shown. If the string contains all four codes, the header and
     * row are hidden. Otherwise it is split on commas, and each exact code hides that provider's
     * pair. For example, "3,6" hides WeChat and Facebook, while "3, 6" hides only WeChat because "
     * 6" matches nothing. The all-four test uses substring matching, so "34,67" also hides
     * everything.
     */
    public final void applyThirdLoginHide(String hideStr){
        thirdLoginHeader.setVisibility(View.VISIBLE);
        loginRl.setVisibility(View.VISIBLE);
        if(AppUtils.isBlankOrNull(hideStr))return;
        if (hideStr.contains("3") && hideStr.contains("4") && hideStr.contains("6") && hideStr.contains("7")){
            thirdLoginHeader.setVisibility(View.GONE);
            loginRl.setVisibility(View.GONE);
        }else {
            String[] hiddenTypes = hideStr.split(",");
            for (String type: hiddenTypes){
                if ("3".equals(type)){
                    mLoginWechat.setVisibility(View.GONE);
                    mLoginWechatWrap.setVisibility(View.GONE);
                }
                else if ("4".equals(type)){
                    mLoginQQ.setVisibility(View.GONE);
                    mLoginQQWrap.setVisibility(View.GONE);
                }
                else if ("6".equals(type)){
                    mLoginFacebook.setVisibility(View.GONE);
                    mLoginFacebookWrap.setVisibility(View.GONE);
                }
                else if ("7".equals(type)){
                    mLoginGoogle.setVisibility(View.GONE);
                    mLoginGoogleWrap.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from touching the button; the disposable is
        // released only if one was set.
        loginCountDownTimer.cancel();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs one login page view after coming back from registration and clears the flag so
        // later resumes do not repeat it.
        if (returnFromRegister) {
            returnFromRegister = false;
            SensorTracker.trackLoginRegisterPageView("login");
        }
        // Both analytics events fire on every resume, including the first.
        AnalyticsTracker.SingletonHolder.instance.trackEvent(LoginActivity.this, "APP_LogInPhone_PV", "手机登录");
        AnalyticsTracker.SingletonHolder.instance.trackEvent(LoginActivity.this, "APP_LogIn_PV", "登录页");
    }

    /**
     * Agreement state. It is false on each new instance, so provider buttons show the terms prompt
     * until the box is ticked or toggleAgreementAndClick flips it.
     */
    public boolean agreeChecked = false;
    @OnClick({R.id.login_btn, R.id.mLoginWechatWrap, R.id.mLoginQQWrap, R.id.mLoginGoogleWrap, R.id.mLoginFacebookWrap
            ,R.id.register_tv, R.id.register_agree_ll, R.id.third_login_tv, R.id.third_arrow_iv})
    public void onViewClicked(View view) {
        // Kept so that toggleAgreementAndClick can replay this click once the agreement is
        // accepted.
        clickedView = view;
        switch (view.getId()){
            case R.id.login_btn:
                // The login button disables itself for the countdown, clears loginInProgress so
                // tryBeginLogin can succeed again, and calls onBindSuccess to refresh the current
                // fragment.
                loginCountDownTimer.start();
                SensorTracker.trackLoginRegisterClick("login", "登录");
                loginInProgress = false;
                onBindSuccess();
                AnalyticsTracker.SingletonHolder.instance.trackEvent(MelvaTecApplication.getInstance(), "APP_LogIn_Login_Click", "登录页登录按钮");
                break;
            case R.id.register_tv:
                AnalyticsTracker.SingletonHolder.instance.trackEvent(LoginActivity.this, "APP_LogIn_Register_Click", "立即注册点击");
                SensorTracker.trackLoginRegisterClick("login", "立即注册");
                returnFromRegister = true;
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
                break;
            case R.id.register_agree_ll:
                agreeChecked = !agreeChecked;
                if (agreeChecked)
                    mAgreeIv.setImageResource(R.drawable.ic_st_item_checked);
                else
                    mAgreeIv.setImageResource(R.drawable.ic_st_item_not_check);
                break;
            case R.id.third_login_tv:
            case R.id.third_arrow_iv:
                // The third-party row is shown only when it is not already shown, and the arrow is
                // hidden with it; a click while the row is shown does nothing.
                if(!loginRl.isShown()){
                    loginRl.setVisibility(View.VISIBLE);
                    thirdArrowIv.setVisibility(View.GONE);
                }
                break;
            case R.id.mLoginWechatWrap:
                // Each provider case returns early when the agreement is not ticked, and
                // checkAgreementAccepted opens the terms dialog instead. In that case loginType
                // and the presenter state stay unchanged.
                if (!checkAgreementAccepted()) return;
                presenter.resetLoginState();
                //weChat
                AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "APP_LogIn_WeChat_Click", "微信点击");
                loginType = "3";
                // The WeChat app id comes from the WechatPayBean held by ServiceLocator. If WeChat
                // is not installed, a toast is shown and no request goes out.
                IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, ServiceLocator.resolve(WechatPayBean.class).getAppid());
                if (!wxAPI.isWXAppInstalled()) {
                    AppUtils.showToastOnUiThread(this, getResources().getString(R.string.e_install_wechat));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zhys_wxlogin";
                wxAPI.sendReq(req);
                break;
            case R.id.mLoginFacebookWrap:
                if (!checkAgreementAccepted()) return;
                presenter.resetLoginState();
                //Facebook
                AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "APP_LogIn_FaceBook_Click", "Facebook点击");
                // Asks for the email and public_profile read permissions. The outcome comes back
                // through onActivityResult to the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile"));
                break;
            case R.id.mLoginGoogleWrap:
                if (!checkAgreementAccepted()) return;
                presenter.resetLoginState();
                //google
                AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "APP_LogIn_Google_Click", "GOOGle点击");
                // The result arrives in onActivityResult under RC_SIGN_IN, which hands it to the
                // helper with this activity as the TextCallback; onText then sends the value to
                // googleInfo.
                GoogleSignInHelper.GoogleSignInHolder.instance.signIn(this);
                break;
            case R.id.mLoginQQWrap:
                if (!checkAgreementAccepted()) return;
                presenter.resetLoginState();
                //qq
                AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "APP_LogIn_QQ_Click", "QQ点击");
                loginType = "4";
                {
                    QQLoginHelper.prepareLogin(true, Build.MODEL);
                    QQLoginHelper mTencent = QQLoginHelper.createTencent("YOUR_QQ_APP_ID", this);
                    // The listener reads openid and access_token from the result as a JSONObject.
                    // A missing key, or a result that is not a JSONObject, lands in the catch
                    // block, which shows a failure toast and records a failed QQ login.
                    NoOpCallback iUiListener = new NoOpCallback() {
                        @Override
                        public void onResult(Object o) {
                            AppLogger.log("QQ登录 login监听 onComplete");
                            try {
                                String openId = ((JSONObject) o).getString("openid");
                                String token = ((JSONObject) o).getString("access_token");
                                LoadingDialogManager.getInstance().show(LoginActivity.this);
                                AppLogger.log("QQ登录调用接口获取信息:openId = "+openId);
                                presenter.getQQInfo(token, openId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToastOnUiThread(LoginActivity.this, "QQ登录失败");
                                AnalyticsTracker.SingletonHolder.instance.trackEvent(MelvaTecApplication.instance, "APP_LogInQQFail_PV", "QQ登录失败");
                                AppLogger.log("QQ登录失败:" + e +", resp = "+ new Gson().toJson(o));
                                SensorTracker.trackLoginResult("QQ", false, "登录", null, e.getMessage());
                            }
                        }
                        @Override
                        public void onError(QQUiError error) {
                            // Each field is logged as empty when error is null, so logging never
                            // dereferences a null error.
                            AppLogger.log(
                                    "QQ登录 login监听 onError"
                                            + " code=" + (error == null ? "" : error.code)
                                            + " msg=" + (error == null ? "" : error.msg)
                                            + " detail=" + (error == null ? "" : error.detail));
                            AppUtils.showToastOnUiThread(LoginActivity.this, getResources().getString(R.string.qq_login_error));
                            AnalyticsTracker.SingletonHolder.instance.trackEvent(MelvaTecApplication.instance, "APP_LogInQQFail_PV", "QQ登录失败");
                            // The recorded reason falls back to the generic QQ error text when the
                            // message is null or empty.
                            String msg = error != null ? error.msg : null;
                            SensorTracker.trackLoginResult("QQ", false, "登录", null, TextUtils.isEmpty(msg) ? getResources().getString(R.string.qq_login_error) : msg);
                        }

                        @Override
                        public void onCancel() {
                            AppLogger.log("QQ登录 login监听 onCancel");
                            AppUtils.showToastOnUiThread(LoginActivity.this, getResources().getString(R.string.qq_login_error));
                            AnalyticsTracker.SingletonHolder.instance.trackEvent(MelvaTecApplication.instance, "APP_LogInQQFail_PV", "QQ登录失败");
                            SensorTracker.trackLoginResult("QQ", false, "登录", null, getResources().getString(R.string.qq_login_error));

                        }
                    };
                    // The login return value is only logged; the outcome comes through the
                    // listener.
                    int login = mTencent.login(this, "all", iUiListener);
                    AppLogger.log("QQ登录 login() 返回值=" + login);
                }
                break;
        }
    }

    /**
     * If the box is not ticked, this logs a view event and opens ServiceTermsDialog, telling it
     * whether the phone tab (item 1) is showing and that this is not registration. It then returns
     * false, and the caller must stop.
     */
    public boolean checkAgreementAccepted() {
        if (!this.agreeChecked) {
            AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "APP_LoginAgreement_PV", "登录页：同意协议提示弹窗，浏览");
            Intent intent = new Intent(this, ServiceTermsDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(ServiceTermsDialog.PHONE_EXTRA, this.mViewPager.getCurrentItem() == 1);
            intent.putExtra(ServiceTermsDialog.REGISTER_EXTRA, false);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Takes the stored third-party request bean, sets its register type to 1, and passes its
     * fields to loginByPhone with no delete-token id.
     */
    public void bindThirdAccount() {
        ThirdVerificationRequestBean requestBean = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        requestBean.setThirdPartyRegisterType(1);
        presenter.loginByPhone(requestBean.getThirdPartyType(), requestBean.getUnionid(),requestBean.getUnionName(),requestBean.getRealUnionid(), requestBean.getToken(), requestBean.getIsVerifyOnline(),requestBean.getOpenid(), null);
    }

    /**
     * Receives the Google sign-in value from the helper and sends it to googleInfo behind the
     * loading dialog.
     */
    @Override
    public void onText(String s) {
        LoadingDialogManager.getInstance().show(LoginActivity.this);
        presenter.googleInfo(s);
    }

    /**
     * Ignores the code itself. It sets VerifyOnline to non-automatic with the "third" mark and
     * opens MoreLoginDialog; onRetry later resumes only while that mark is present.
     */
    @Override
    public void onErrorCode(int code) {
        VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        verifyOnline.setAuto(false);
        verifyOnline.setGoOnLogin("third");
        Intent intent = new Intent(this, MoreLoginDialog.class);
        startActivity(intent);
    }

    public io.reactivex.disposables.Disposable disposable;
    public String loginType;
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("QQ登录 onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " dataNull=" + (data == null));
        QQLoginHelper.handleActivityResult(requestCode, resultCode, data, new NoOpCallback() {
            @Override
            public void onError(QQUiError error) {
                AppLogger.log(
                        "QQ登录 onActivityResult空监听 onError"
                                + " code=" + (error == null ? "" : error.code)
                                + " msg=" + (error == null ? "" : error.msg)
                                + " detail=" + (error == null ? "" : error.detail));
            }

            @Override
            public void onCancel() {
                AppLogger.log("QQ登录 onActivityResult空监听 onCancel");
            }

            @Override
            public void onResult(Object o) {
                AppLogger.log("QQ登录 onActivityResult空监听 onComplete");
            }
        });
        if (requestCode == RC_SIGN_IN)
            GoogleSignInHelper.GoogleSignInHolder.instance.onActivityResult(this, requestCode, RC_SIGN_IN, data, this);

        // Only results with this request code are forwarded to the Facebook callback manager.
        if (requestCode == 64206)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // A country pick (request 100 with RESULT_OK) sets the phone fragment's area code to "+"
        // plus the country code; for example, code 44 becomes "+44". It is skipped when the mail
        // tab is showing.
        if (requestCode == 100 && resultCode == RESULT_OK && currentFragment instanceof LoginPhoneFragment) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            ((LoginPhoneFragment) currentFragment).setAreaCode("+" + country.code);
        }
    }


    /**
     * 三方登录请求后验证
     */
    @Override
    public void onVerifyRequest(ThirdVerificationRequestBean bean) {
        // Type "3" is recorded as WeChat and every other type as QQ. The status is then flagged as
        // a third-party, non-registration flow, and VerifyMessageActivity opens with FormPerson
        // set to "other".
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        if ("3".equals(bean.getThirdPartyType())){
            userStatus.setThirdLoginType("WeChat");
        }else {
            userStatus.setThirdLoginType("QQ");
        }
        userStatus.setNext(false);
        userStatus.setThirdLogin(true);
        userStatus.setRegisterStatus(false);
        Intent intent = new Intent(this, VerifyMessageActivity.class);
        intent.putExtra("FormPerson", "other");
        startActivity(intent);
    }

    @Override
    public void onRetry(){
        // Resumes only when onErrorCode left the "third" mark. The presenter's verify flag is used
        // when it is not negative, otherwise VerifyOnline's value; for example, -1 from the
        // presenter with 2 stored gives 2. markLogoutPending runs before the new login, and the
        // mark is cleared afterwards, so a second retry does nothing.
        VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        if ("third".equals(verifyOnline.getGoOnLogin())) {
            ThirdVerificationRequestBean requestBean = ServiceLocator.resolveOrCreate(ThirdVerificationRequestBean.class, true);
            int defaultValue = verifyOnline.getVerify();
            int isVerifyOnline = presenter.getIsVerifyOnline() >= 0 ? presenter.getIsVerifyOnline() : defaultValue;
            MoreDevices moreDevices = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
            presenter.markLogoutPending();
            presenter.loginByPhone(requestBean.getThirdPartyType(), requestBean.getUnionid(), requestBean.getUnionName(), requestBean.getRealUnionid(),requestBean.getToken(), isVerifyOnline, requestBean.getOpenid(), moreDevices.getDelTokenId());
            verifyOnline.setGoOnLogin("");
        }
    }

    @Override
    public void onVerifyResult(ThirdVerificationBean bean) {
        // Shows the gift dialog and posts the banner and menu refresh events first, then saves the
        // token and third-party status before the remaining events.
        AppUtils.showVipGiftDialog(bean);
        EventBus.Holder.getDefault().post(new OpenBanner());
        //首页菜单栏
        EventBus.Holder.getDefault().post(new RefreshMenuLists());

        TokenStore.SingletonHolder.INSTANCE.saveToken(bean.getToken());
        presenter.setThirdStatus("true");
        isUpgradeVipInfo isUpgradeVipInfo = new isUpgradeVipInfo();
        EventBus.Holder.getDefault().post(isUpgradeVipInfo);
        presenter.setUserName(bean.getUsername());

        // Type "3" is tracked as a WeChat login and every other type as a QQ login.
        if ("3".equals(bean.getThirdPartyType())){
            AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "login_WeChat", "微信登录");
        }
        else {
            AnalyticsTracker.SingletonHolder.instance.trackEvent(this, "login_QQ", "QQ登录");
        }
        EventBus.Holder.getDefault().post(new AppConfigData());
        EventBus.Holder.getDefault().post(new isUpgradeVipInfo());
        EventBus.Holder.getDefault().post(new GotoMainPage());
        OnboardingActivity.onLoginSucceeded();
        // A foreign certify redirect value of 1 asks the running MainActivity, if one is on the
        // stack, to show its popup; any other value clears the pending jump.
        if (bean.getForeignCertifyRedirect() == 1) {
            Activity activity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
            if(activity instanceof MainActivity) {
                ((MainActivity)activity).requestForeignPopup();
            }
        }else {
            ForeignPendingJump.clear();
        }
        // The login screen closes on every path through this method.
        finish();
    }

    @Override
    public void onThirdInfo(String type, ThirdInfoBean bean) {
        // Provider profile data goes straight to loginByPhone with an empty token. The verify flag
        // defaults to 1 when the presenter reports a negative value; for example, -1 gives 1 and 0
        // gives 0.
        int defaultValue = 1;
        int isVerifyOnline = presenter.getIsVerifyOnline() >= 0 ? presenter.getIsVerifyOnline() : defaultValue;
        presenter.loginByPhone(type, bean.getUnionid(), bean.getNickname(), bean.getRealUnionid(), "", isVerifyOnline, bean.getOpenid(), null);
    }

    /**
     * Last view passed to onViewClicked. It is null until the first click, in which case
     * toggleAgreementAndClick replays nothing.
     */
    public View clickedView;
}
