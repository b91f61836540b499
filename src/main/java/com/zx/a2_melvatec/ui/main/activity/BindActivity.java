/*
 * Hosts two tabbed fragments, one for phone binding and one for mail binding, in a view pager. It
 * forwards the bind button and country-picker results to whichever fragment is current. The
 * constructor builds both fragments, and initData sets the tab titles and currentFragment before
 * calling setupViewPager. The page listener and instantiateItem keep currentFragment pointing at
 * the live fragment. A flag in the shared BindInfoBean is reset to 0 when the page loads and set
 * to 1 by onBindConfirmed before it triggers a bind.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.ForeignContract;
import app.presenter.ViewAttachPresenter;
import app.util.ServiceLocator;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.ui.main.fragment.BindMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.BindPhoneFragment;
import com.zx.a2_melvatec.ui.view.AutofitHeightViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * @Description: 第三方绑定-手机、邮箱页
 */
@AndroidEntryPoint
public class BindActivity extends Hilt_BindActivity<ViewAttachPresenter> implements ForeignContract.ForeignView {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    AutofitHeightViewPager mViewPager;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    /**
     * Both fragments are created in the constructor, before any view exists; their order in
     * fragments (phone first, mail second) must match the order of titles.
     */
    public final BindPhoneFragment phoneFragment;
    public final BindMailFragment mailFragment;
    public List<String> titles;
    public List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    /**
     * Tracks the selected page; bind clicks and country results reach only this fragment.
     */
    public androidx.fragment.app.Fragment currentFragment;


    public BindActivity() {
        phoneFragment = BindPhoneFragment.newInstance("BindPhoneFragment");
        mailFragment = BindMailFragment.newInstance("BindMailFragment");
        fragments.addAll(
                new ArrayList<>(
                        Arrays.asList(
                                phoneFragment,
                                mailFragment
                        )
                )
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_activity_001f;
    }

    @Override
    public void initData() {
        AnalyticsTracker.Holder.INSTANCE.track(this, "APP_ThirdBind_PV", "第三方帐号绑定页浏览");
        // Titles are read from string resources in the same order as fragments; getCount depends
        // on this list, so it must be set before setupViewPager.
        titles = new ArrayList<>(
                Arrays.asList(getResources().getString(2131820704),getResources().getString(2131820703))
        );
        // Page 0 is shown first, so currentFragment starts as the phone fragment.
        currentFragment = phoneFragment;
        setupViewPager();
        //重置校验退出标志
        ServiceLocator.resolve(BindInfoBean.class).setIsVerifyLogout(0);

    }

    @Override
    public void initViews() {
        mArticleDetailToolbar.setNavigationOnClickListener(view -> finish());
        mCommonToolbarTitleTv.setText(getString(2131820711));
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }


    public final void setupViewPager() {
        mViewPager.setAdapter(
                new androidx.fragment.app.FragmentPagerAdapter(
                        getSupportFragmentManager(),
                        0) {
                    @Override
                    public androidx.fragment.app.Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // After recreation the manager hands back the restored fragment instead
                        // of calling getItem, so the list and currentFragment follow it.
                        androidx.fragment.app.Fragment item =
                                (androidx.fragment.app.Fragment) super.instantiateItem(container, position);
                        androidx.fragment.app.Fragment old = fragments.get(position);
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
                        // Reports no pages until initData has filled titles.
                        if (titles == null) {
                            return 0;
                        }
                        return titles.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentFragment in step with swipes and tab taps.
                        currentFragment = fragments.get(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // Tab labels come from the adapter's getPageTitle.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Marks the bind as confirmed in BindInfoBean, then runs the same path as a tap on the bind
     * button, using the button view found by id.
     */
    public void onBindConfirmed() {
        // 更新校验退出标志
        ServiceLocator.resolve(BindInfoBean.class).setIsVerifyLogout(1);

        //触发绑定按钮点击
        onViewClicked(findViewById(R.id.bind_account_tv));
    }

    /**
     * 这里是监听之前跳转的键值，然后根据之前传进去的区号，然后获取区号码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 100 with an OK result, and only while the phone tab is
        // current; a country code of "44" is passed on as "+44".
        if (requestCode == 100 && resultCode == RESULT_OK && currentFragment instanceof BindPhoneFragment) {
            String countryInfo = data.getStringExtra("country");
            Country country = Country.fromJson(countryInfo);
            ((BindPhoneFragment) currentFragment).setCountryCode("+" + country.code);
        }
    }


    @OnClick(R.id.bind_account_tv)
    public void onViewClicked(View view) {
        // Only the bind button id is handled; the current fragment's refresh decides whether phone
        // or mail binding runs, and a fragment that is not Refreshable receives nothing.
        switch (view.getId()) {
            case R.id.bind_account_tv:
                AnalyticsTracker.Holder.INSTANCE.track(this, "APP_ThirdBind_Bind_Click", "第三方帐号绑定页，【绑定】按钮点击");
                if (currentFragment instanceof Refreshable) {
                    Refreshable refreshable = (Refreshable) currentFragment;
                    refreshable.refresh();
                }
                break;
        }
    }
}
