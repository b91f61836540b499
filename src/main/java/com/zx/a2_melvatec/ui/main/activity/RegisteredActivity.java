/*
 * Registration screen with two tabs in a view pager: mail at index 0 and phone at index 1, each a
 * fragment. initData builds the titles, then the fragments, then the pager. currentFragment is
 * kept in step with the selected page, so the throttled Next button, the terms prompt and the
 * country result all act on the visible tab; the Next button calls refresh() on that fragment. An
 * agreed flag, toggled by the agreement row, decides whether checkAgreementOrShowTerms opens the
 * terms dialog. onResume restarts a one-minute cooldown on the button from the presenter's limit
 * time, and many steps also log analytics events.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.util.IntentNavigator;
import app.util.SensorTracker;
import app.util.SyncLock;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.SettingsContract;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.ui.main.dialog.ServiceTermsDialog;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragment;
import com.zx.a2_melvatec.ui.view.AutofitHeightViewPager;

import app.presenter.JumpPresenter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description: 注册界面
 * 手机号注册 && 邮箱注册
 */
@AndroidEntryPoint
public class RegisteredActivity extends Hilt_RegisteredActivity<JumpPresenter> implements SettingsContract.SettingsView {

    /**
     * These fields are assigned by RegisteredActivity_ViewBinding in the same package, so they
     * must not be private.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    AutofitHeightViewPager mViewPager;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.register_service_privacy_tv)
    TextView mRegisterServicePrivacy;
    @BindView(R.id.agree_iv)
    ImageView mAgreeIv;
    @BindView(R.id.agree_ll)
    LinearLayout mAgreeLl;
    /**
     * Fragment of the selected page; set in initViewPager and on each page change, and read by the
     * Next button, the terms prompt and onActivityResult.
     */
    public Fragment currentFragment;
    public RegisteredPhoneFragment phoneFragment;
    public RegisteredMailFragment mailFragment;
    /**
     * Indexed by page position in the adapter; must match titles in length and order.
     */
    public List<Fragment> fragments;
    /**
     * Cooldown timer started in onResume; held so it can be cancelled on the next resume and in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;
    public String account;

    /**
     * Whether the terms are accepted; toggled by the agreement row and by onSettingsStart, and
     * checked in checkAgreementOrShowTerms.
     */
    public boolean agreed = false;
    public List<String> titles;
    /**
     * Stops the page listener from logging a register page view on the first selection, since
     * initViewPager logs that view itself.
     */
    public boolean firstSelection = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public void initData() {
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_Register_PV", "注册页：注册总浏览");
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_PhoneRegister_PV", "注册页：手机注册浏览");
        // In the order of fragments (initFragments): mail first, then phone.
        titles = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.email),
                getResources().getString(R.string.phone_number)));
        // Titles must exist before the pager is built because getCount reads their size. Fragments
        // must exist too, because initViewPager makes mailFragment current.
        initFragments();
        initViewPager();

        SpannableString registerTv = new SpannableString(getResources().getString(R.string.privacy_desc));
        // The first link covers the characters from the length of privacy_desc_2 up to the length
        // of privacy_desc_4 and opens the service terms article. If either length exceeds that of
        // privacy_desc, setSpan throws, so these resources must line up in every locale.
        registerTv.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(RegisteredActivity.this, getResources().getString(R.string.service_terms), "clause");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisteredActivity.this, R.color.color_007AFF));
            }
        }, getResources().getString(R.string.privacy_desc_2).length(), getResources().getString(R.string.privacy_desc_4).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegisterServicePrivacy.setText(registerTv);
        // The second link runs from the length of privacy_desc_3 to the end of the text and opens
        // the agreement article.
        registerTv.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(RegisteredActivity.this, getResources().getString(R.string.about_agreement), "agreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisteredActivity.this, R.color.color_007AFF));
            }
        }, getResources().getString(R.string.privacy_desc_3).length(), registerTv.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegisterServicePrivacy.setText(registerTv);
        // The transparent colour hides the tap highlight on the links, and LinkMovementMethod is
        // what passes taps on to ClickableSpan.onClick.
        mRegisterServicePrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mRegisterServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap triggers one refresh. The subscription is registered with the
        // presenter's disposables.
        presenter.addDisposable(RxView.clicks(mRegisterBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only a fragment that implements Refreshable is refreshed. The class
                        // checks are exact matches, so a subclass of either fragment logs no
                        // tab-specific event.
                        if (currentFragment instanceof Refreshable) {
                            if (currentFragment.getClass().equals(RegisteredMailFragment.class)) {
                                AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "email_register_next", "邮箱按钮点击");
                            } else if (currentFragment.getClass().equals(RegisteredPhoneFragment.class)) {
                                AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "phone_register_next", "手机号按钮点击");
                            }
                            SensorTracker.trackLoginRegisterClick("register", "获取验证码");
                            ((Refreshable) currentFragment).refresh();
                        }
                    }
                }));

    }

    @Override
    public void initView() {
        getIntent().getExtras();
        // The toolbar's navigation icon closes the screen.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mCommonToolbarTitleTv.setText(R.string.setting_regist);
        // The title text is set but hidden, and so is the reset label.
        mCommonToolbarTitleTv.setVisibility(View.GONE);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }


    private void initViewPager() {
        AnalyticsTracker.Holder.INSTANCE.init(this, "email_register_page", "邮箱注册界面");
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the fragments getting setUserVisibleHint calls on
        // page changes instead of having their lifecycle capped.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // A null titles list yields an empty pager. Otherwise the count is the number of
                // titles, so fragments must hold at least that many entries.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to position 1 makes phoneFragment current and logs the
                // phone page events, while position 0 makes mailFragment current and logs the mail
                // ones.
                currentFragment = fragments.get(position);
                if (firstSelection) {
                    firstSelection = false;
                } else {
                    SensorTracker.trackLoginRegisterPageView("register");
                }
                if (currentFragment.getClass().equals(RegisteredMailFragment.class)) {
                    AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "email_register_page", "邮箱注册界面");
                    AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "APP_EmailRegister_PV", "注册页：邮箱注册浏览");
                } else if (currentFragment.getClass().equals(RegisteredPhoneFragment.class)) {
                    AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "phone_register_page", "手机号注册界面");
                    AnalyticsTracker.Holder.INSTANCE.init(RegisteredActivity.this, "APP_PhoneRegister_PV", "注册页：手机注册浏览");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab layout is bound after the adapter is set, so it can build one tab per page
        // title.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // The initial page is recorded here rather than through the listener: firstSelection is
        // cleared, mailFragment at index 0 becomes current and one register page view is logged.
        firstSelection = false;
        currentFragment = mailFragment;
        SensorTracker.trackLoginRegisterPageView("register");
    }

    @Override
    public void onSettingsStart() {
        // The work is posted to the UI thread because it changes a view, and the null check skips
        // it once the views have been unbound.
        runOnUiThread(() -> {
            if (mAgreeIv != null) {
                agreed = !agreed;
                mAgreeIv.setImageResource(R.mipmap.icon_ellipse4);
                ((Refreshable) currentFragment).refresh();
            }
        });
    }

    @Override
    public void onSettingsError() {
        // Returns to the mail tab at index 0.
        mViewPager.setCurrentItem(0);
    }

    public final void initFragments() {
        // Both fragments are created with the same account value. The list order, mail then phone,
        // sets page positions 0 and 1.
        phoneFragment = RegisteredPhoneFragment.newInstance(account);
        mailFragment = RegisteredMailFragment.newInstance(account);
        List<BasePresenterFragment> fragmentList = Arrays.asList(mailFragment, phoneFragment);
        fragments = new ArrayList<>(fragmentList);
    }

    @OnClick({R.id.register_btn, R.id.agree_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                break;
            case R.id.agree_ll:
                // Each tap flips agreed; the agreed state shows icon_ellipse4 and the cleared
                // state shows icon_choose.
                agreed = !agreed;
                if (agreed) {
                    mAgreeIv.setImageResource(R.mipmap.icon_ellipse4);
                } else {
                    mAgreeIv.setImageResource(R.drawable.icon_choose);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSettingsSaved() {
        // Switches to the phone tab at index 1.
        mViewPager.setCurrentItem(1);
    }

    public void onTermsAccepted() {
    }


    /**
     * Returns true when the terms are already accepted. Otherwise it logs the prompt event, opens
     * ServiceTermsDialog and returns false, so a caller must stop and wait for the user.
     * PHONE_EXTRA is true whenever the current fragment is anything other than the mail one.
     */
    public boolean checkAgreementOrShowTerms() {
        // If we haven't agreed to the terms and conditions yet
        if (!agreed) {
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_RegisterAgreement_PV", "注册页：同意协议提示弹窗，浏览");
            Intent intent = new Intent(this, ServiceTermsDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(ServiceTermsDialog.REGISTER_EXTRA, true);
            intent.putExtra(ServiceTermsDialog.PHONE_EXTRA, !(currentFragment.getClass().equals(RegisteredMailFragment.class)));
            startActivity(intent);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for a successful result with request code 100 while the phone tab is
        // current. The country arrives as JSON in the country extra, and its code gets a plus
        // prefix, so code 44 becomes +44.
        if (requestCode == 100 && resultCode == RESULT_OK && currentFragment instanceof RegisteredPhoneFragment) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            ((RegisteredPhoneFragment) currentFragment).setAreaCode("+" + country.code);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cooldown lasts 60000 ms from the presenter's limit time. For example, a limit time
        // 20000 ms ago gives reg_interval 20000 and timeDiff 40000, so the timer counts down from
        // about 40 s. An interval over 60000 starts no timer and leaves the button unchanged.
        long time = presenter.getLimitTime();
        long reg_interval = 0;
        synchronized (SyncLock.class) {
            // The elapsed time is computed while holding the SyncLock class monitor, which
            // serializes it with any other code synchronizing on that class.
            reg_interval = new Date().getTime() - time;
        }
        if (reg_interval <= 60000) {
            long timeDiff = 60000 - reg_interval;
            // A timer left from an earlier resume is cancelled so that two timers never update the
            // button at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(timeDiff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // On each tick, once a second, the button stays unclickable and grey and shows
                    // the remaining whole seconds (millisUntilFinished divided by 1000) in the
                    // reget text.
                    mRegisterBtn.setClickable(false);
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.shape_round_corner4_BDBDBD));
                    String countdownText = getResources().getString(R.string.reget_phone_auth_code, millisUntilFinished / 1000);
                    mRegisterBtn.setText(countdownText);
                }

                @Override
                public void onFinish() {
                    // When the cooldown ends, the button becomes clickable again with the dark
                    // background and the Next label.
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.shape_round_corner4_000000));
                    mRegisterBtn.setClickable(true);
                    mRegisterBtn.setText(getString(R.string.title_next));
                }
            };
            countDownTimer.start();
        }
    }
}
