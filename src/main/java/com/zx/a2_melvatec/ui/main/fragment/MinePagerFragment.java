/*
 * Builds the account page of the app: a header with the user's name, UID and membership status, a
 * four-column grid of function entries, a short list of popular help items and a banner ad.
 * initData parses a fixed JSON list into the grid and then calls refreshAll, which redraws the ad
 * and membership views and asks the HomePresenter for the grid, help items and user info. The
 * presenter answers through the MineView callbacks such as showSidebar, showHotHelp,
 * updateMessageBadge and postRefresh. Grid clicks and header clicks go through login checks before
 * opening other activities or web articles. The sidebarAdapter and adView fields hold state that
 * those callbacks and the lifecycle methods share.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.UnityAdsManager;

import app.analytics.AnalyticsTracker;

import app.image.LocalePrefs;

import event.EventBus;

import app.presenter2.HomePresenter;

import app.contract.MineContract;

import androidx.annotation.NonNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.UnityAds;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.FuliPagerAcitivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanActivity;
import com.zx.a2_melvatec.ui.main.activity.SettingActivity;
import com.zx.a2_melvatec.ui.main.activity.TroubleActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.HotHelpAdapter;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.SidebarAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

@AndroidEntryPoint
public class MinePagerFragment extends HiltMinePagerFragmentBase<HomePresenter> implements MineContract.MineView {

    @BindView(R.id.middle_rl)
    RelativeLayout middleRl;

    @BindView(R.id.bar_recycler_view)
    RecyclerView barRecyclerView;

    @BindView(R.id.hot_reycleView)
    RecyclerView hotReycleView;

    @BindView(R.id.unity_adview)
    RelativeLayout unityAdview;


    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.ad_rl)
    RelativeLayout adRl;

    @BindView(R.id.placeholder)
    ImageView placeholder;

    @BindView(R.id.openNow)
    TextView openNow;

    @BindView(R.id.saan)
    ImageView Saan;


    @BindView(R.id.days)
    TextView days;

    @BindView(R.id.register_pop_tv)
    TextView registerPopTv;

    @BindView(R.id.free_vip_logo)
    ImageView freeVipLogo;

    @BindView(R.id.svip_logo)
    ImageView svipLogo;

    @BindView(R.id.mine_uuid_tv)
    TextView mineUuidTv;

    @BindView(R.id.wx_sub_tv)
    TextView wxSubTv;

    @BindView(R.id.wx_sub_ll)
    LinearLayout wxSubLl;

    @BindView(R.id.wx_sub_ll_lang)
    LinearLayout wxSubLlLang;

    @BindView(R.id.wx_sub_tv_lang)
    TextView wxSubTvLang;

    /**
     * Stays null until showSidebar runs, so updateMessageBadge checks it before touching the grid
     * data.
     */
    public SidebarAdapter sidebarAdapter;

    @BindView(R.id.vip_content_tv)
    TextView vipContentTv;

    @BindView(R.id.gift_member_iv)
    ImageView giftMemberIv;

    /**
     * Created lazily by updateAdBanner only when an AdMob banner id is configured. onDestroyView
     * sets it back to null so a later view hierarchy gets a fresh instance.
     */
    public AdView adView;

    /**
     * The arguments Bundle is empty, so the fragment takes no input and reads everything from the
     * presenter and app config.
     */
    public static MinePagerFragment newInstance() {
        Bundle args = new Bundle();
        MinePagerFragment fragment = new MinePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

        // Fixed grid definition. The type field drives the routing in onSidebarItemClick: 0 is the
        // account entry, 2 opens TroubleActivity, 3 opens SettingActivity, 4 is the message entry
        // that carries the badge, and url holds either an article key or a full http address. The
        // last entry has no url field.
        String jsonStr = "[{\"icon\":\"center_account\",\"isHot\":0,\"name\":\"我的账号\",\"type\":0,\"url\":\"\"},{\"icon\":\"center_exchange\",\"isHot\":0,\"name\":\"会员订单\",\"type\":1,\"url\":\"activationRecord\"},{\"icon\":\"center_message\",\"isHot\":0,\"name\":\"消息中心\",\"type\":4,\"url\":\"notice\"},{\"icon\":\"center_fault\",\"isHot\":0,\"name\":\"故障诊断\",\"type\":2,\"url\":\"\"},{\"icon\":\"center_setting\",\"isHot\":0,\"name\":\"设置\",\"type\":3,\"url\":\"\"},{\"icon\":\"center_contact\",\"isHot\":0,\"name\":\"关于我们\",\"type\":5,\"url\":\"about\"},{\"icon\":\"btn_personal_center_feedback\",\"isHot\":0,\"name\":\"意见反馈\",\"type\":7}]";
        // The anonymous TypeToken subclass keeps the generic List<SidebarBean> type at runtime, so
        // Gson builds SidebarBean objects and not plain maps.
        List<SidebarBean> bars = new Gson().fromJson(jsonStr,
                new TypeToken<List<SidebarBean>>() {
                }.getType());
        // The grid is filled from local data before refreshAll runs, so the sidebarAdapter already
        // exists when the presenter reports message counts.
        showSidebar(bars);

        vipContentTv.setText(getResources().getString(R.string.personal_enjoy_vip));


        // Nested scrolling is turned off on both lists so they scroll with the outer page instead
        // of on their own.
        hotReycleView.setNestedScrollingEnabled(false);
        barRecyclerView.setNestedScrollingEnabled(false);
        // refreshAll runs here, after the views are bound, because it reads and writes many of
        // them.
        refreshAll();
        giftMemberIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openArticleWithLink(mActivity, "赠送会员给好友", "giftFriends");
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_SendVIP_Click", "我的页：赠送好友VIP图片入口点击");

            }
        });
        // The gift image replaces the layout's default picture only when the app config has a
        // non-blank URL for it. Otherwise the layout drawable stays.
        ConfigVersionBean configVersionBean = MelvaTecApplication.getDataManager().getAppConfig();
        if (configVersionBean != null && !AppUtils.isBlankOrNull(configVersionBean.getGiveVipPicUrl())) {
            ((AppGlideRequestManager) Glide.with(this))
                    .load(configVersionBean.getGiveVipPicUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .fitCenter()
                    .into(giftMemberIv);
        }
    }


    /**
     * Counts the user as logged out only when both the user token and the third-party status are
     * blank. Either one being set is enough to treat the user as logged in.
     */
    private boolean isNotLoggedIn() {
        return AppUtils.isBlankOrNull(mPresenter.getUserToken())
                && AppUtils.isBlankOrNull(mPresenter.getThirdStatus());
    }

    /**
     * Redraws every membership-related header view from the presenter's user info. It runs on each
     * refreshAll and on resetUserUi.
     */
    private void updateVipViews() {

        // The gift icon shows only when vipTime parses to a positive integer and
        // showGiveQualification is 1. A non-numeric vipTime makes parseInt throw
        // NumberFormatException.
        if (!AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipTime())
                && Integer.parseInt(mPresenter.getUserInfo().getVipTime()) > 0
                && mPresenter.getUserInfo().getShowGiveQualification() == 1) {
            giftMemberIv.setVisibility(View.VISIBLE);
        } else {
            giftMemberIv.setVisibility(View.GONE);
        }
        // Language selections 1 and 2 use the wxSub views, and every other value uses the
        // wxSubLang variants.
        int language = LocalePrefs.getInstance(mActivity).getLanguageSelect();
        // For users with a WeChat auto-renew signing, the renewal-management link shows and the
        // days text loses its right padding. Otherwise both links hide and the padding reserves
        // room instead: 80 dp for languages 1 and 2, and 70 dp for the others.
        if (mPresenter.getUserInfo() != null && mPresenter.getUserInfo().getIsWxSign() == 1) {

            days.setPadding(0, 0, 0, 0);
            if (language == 1 || language == 2) {
                wxSubLl.setVisibility(View.VISIBLE);
                wxSubLlLang.setVisibility(View.GONE);
                // Setting the underline flag on the TextPaint underlines the whole link text
                // without any span.
                wxSubTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                wxSubTv.getPaint().setAntiAlias(true);
            } else {
                wxSubLl.setVisibility(View.GONE);
                wxSubLlLang.setVisibility(View.VISIBLE);
                wxSubTvLang.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                wxSubTvLang.getPaint().setAntiAlias(true);

            }
        } else {
            wxSubLl.setVisibility(View.GONE);
            wxSubLlLang.setVisibility(View.GONE);
            if (language == 1 || language == 2) {
                days.setPadding(0, 0, AppUtils.dpToPx(80), 0);
            } else {
                days.setPadding(0, 0, AppUtils.dpToPx(70), 0);
            }
        }




        // Guests get no UID line. Logged-in users see the UID prefixed with "UID:", but only when
        // user config is present.
        if (LoginState.isGuest()) {
            mineUuidTv.setVisibility(View.GONE);
            ConfigVersionBean configModel = mPresenter.getAppConfig();

            if (configModel != null) {
                AppUtils.isBlankOrNull(configModel.getGiveSwitchContent());
            }
        } else {
            registerPopTv.setVisibility(View.GONE);
            mineUuidTv.setVisibility(View.VISIBLE);
            if (mPresenter.getUserConfig() != null) {
                mineUuidTv.setText("UID:" + mPresenter.getUserConfig().getUid());
            }
        }


        // The logo is made visible first, so only the guest case below can hide it again.
        // INVISIBLE keeps its space in the layout.
        freeVipLogo.setVisibility(View.VISIBLE);
        String fugouFlag = mPresenter.getUserInfo().getVipDay();
        openNow.setText(getResources().getString(R.string.top_forthwith_member));
        // Chooses one of three status texts. Guests or users with a blank vipDay get the
        // open-membership prompt. A vipDay that parses above zero gets the remaining-time text.
        // Any other vipDay (zero or negative) gets the expired text.
        if (LoginState.isGuest()
                || AppUtils.isBlankOrNull(fugouFlag)) {
            freeVipLogo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_non_vip));
            openNow.setText(getResources().getString(R.string.open_vip_member));
            if (LoginState.isGuest()) {
                freeVipLogo.setVisibility(View.INVISIBLE);
            }
            String days3 = String.format(getResources().getString(R.string.merge_user_vip_tips));
            SpannableString spanableInfo = new SpannableString(days3);
            // Tapping the underlined part of the prompt posts GotoMemberPage on the EventBus
            // instead of starting an activity directly.
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    EventBus.Holder.getInstance().post(new GotoMemberPage());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };
            // The clickable range starts at the length of one string resource and ends at the
            // length of R.string.free_user_limit. Both offsets must fall within the formatted tips
            // text, or setSpan throws.
            spanableInfo.setSpan(span1,
                    getResources().getString(2131821707).length(),
                    getResources().getString(R.string.free_user_limit).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            days.setText(spanableInfo);

        } else if (Integer.parseInt(mPresenter.getUserInfo().getVipDay()) > 0) {
            freeVipLogo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            // The remaining-time text shows vipTime as an integer and a unit label derived from
            // timeType.
            String days2 = String.format(getResources().getString(R.string.personal_show_svip_days),
                    Integer.parseInt(mPresenter.getUserInfo().getVipTime()),
                    AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));
            SpannableString spanableInfo = new SpannableString(days2);
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // keeps the default text style
                }
            };
            // The span starts right after the length of the personal_out_day_tips prefix and
            // covers as many characters as vipDay has digits.
            spanableInfo.setSpan(span1,
                    String.format(getResources().getString(R.string.personal_out_day_tips)).length(),
                    String.format(getResources().getString(R.string.personal_out_day_tips)).length() + fugouFlag.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            days.setText(spanableInfo);

        } else {
            freeVipLogo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_non_vip));
            // Math.abs turns a negative vipTime into a positive count. For example, vipTime "-15"
            // shows 15. The span then starts at the length of non_user_end_tips and covers the two
            // characters of "15", drawing them in colorF3.
            String days1 = String.format(getResources().getString(R.string.personal_day_tips),
                    Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime())),
                    AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));
            SpannableString spanableInfo = new SpannableString(days1);
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //  设置颜色
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.colorF3));
                }
            };
            spanableInfo.setSpan(span1,
                    String.format(getResources().getString(R.string.non_user_end_tips)).length(),
                    String.format(getResources().getString(R.string.non_user_end_tips)).length()
                            + String.valueOf(Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime()))).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            days.setText(spanableInfo);
        }
        // A transparent highlight keeps a tapped span from flashing a background color.
        days.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the ClickableSpan objects above would not receive touch
        // events.
        days.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件

    }

    @Override
    public void clearMessageCount() {
        // A count of zero writes "0" into the message entry's count field.
        updateMessageBadge(0);
    }

    @Override
    public void showSidebar(final List<SidebarBean> mItems) {
        // A new adapter replaces any earlier one on each call. The click lambda holds on to this
        // call's mItems list.
        sidebarAdapter = new SidebarAdapter(R.layout.item_sidebar, mItems, mActivity);
        // The grid shows four entries per row.
        barRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        sidebarAdapter.setOnItemClickListener(((adapter, view, position) -> {
            onSidebarItemClick(view, position, mItems);
        }));
        barRecyclerView.setAdapter(sidebarAdapter);
        // The message count is requested only after the adapter is set, because updateMessageBadge
        // returns early while sidebarAdapter is null.
        mPresenter.loadMessageCount();
    }

    /**
     * Logs analytics for the clicked type, then routes it. Types 10, 3, 9, 5 and 8 are handled and
     * return before the login check. Every remaining type sends a logged-out user to
     * LoginActivity. After that check, type 0 opens the personal center, type 2 opens diagnostics,
     * and any other entry with a url opens it as an article.
     */
    private void onSidebarItemClick(final View v, int position, final List<SidebarBean> mItems) {
        // 购买记录
        if (mItems.get(position).getType() == 1) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_OpenRecord_Click", "我的页：开通记录点击");
            SensorTracker.trackMePageFunction("功能", "开通记录");
        } else if (mItems.get(position).getType() == 2) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_Fault_Click", "我的页：故障诊断点击");
            SensorTracker.trackMePageFunction("功能", "故障诊断");
        } else if (mItems.get(position).getType() == 3) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_Settings_Click", "我的页：设置点击");
            SensorTracker.trackMePageFunction("功能", "设置");
        } else if (mItems.get(position).getType() == 4) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_MessageCenter_Click", "我的页：消息中心点击");
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_MyMessageCenter_PV", "我的：消息中心页浏览");
            SensorTracker.trackMePageFunction("功能", "消息中心");
        } else if (mItems.get(position).getType() == 5) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_AboutUs_Click", "我的页：关于我们点击");
            SensorTracker.trackMePageFunction("其他", "关于我们");
        } else if (mItems.get(position).getType() == 0) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_Personal_Click", "我的页：我的账号点击");
            SensorTracker.trackMePageFunction("账户", "我的账号");
        }

        if (mItems.get(position).getType() == 10) {
            startActivity(new Intent(mActivity, FuliPagerAcitivity.class));
            return;
        }
        if (mItems.get(position).getType() == 3) {
            startActivity(new Intent(mActivity, SettingActivity.class));
            return;
        }
        if (mItems.get(position).getType() == 9) {
            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_UseCDK_Click", "我的页，使用兑换码按钮点击");
            SensorTracker.trackMePageFunction("功能", "使用兑换码");
            IntentNavigator.openArticleWithLink(mActivity, "", mItems.get(position).getUrl());
            return;
        }

        // For types 5 and 8, a url containing "http" is opened as a full address. Any other url is
        // passed as an article key along with the entry name as title. A null url opens nothing.
        if (mItems.get(position).getType() == 5 || mItems.get(position).getType() == 8) {
            if (mItems.get(position).getType() == 8) {
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_SendVIPIcon_Click", "我的页：赠送好友VIP九宫格入口点击量");
                SensorTracker.trackMePageFunction("功能", "赠送好友VIP");
            }
            if (mItems.get(position).getUrl() != null) {
                if (!mItems.get(position).getUrl().contains("http")) {
                    IntentNavigator.openArticleWithLink(mActivity, mItems.get(position).getName(), mItems.get(position).getUrl());
                } else {
                    IntentNavigator.openArticleUrl(mActivity, mItems.get(position).getUrl());
                }
            }
            return;
        }

        if (isNotLoggedIn()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }

        // Opening the message entry clears its badge right away. The entry then continues to the
        // url branch below and opens its notice article.
        if (mItems.get(position).getType() == 4) {
            updateMessageBadge(0);
        }
        // After opening the support page, type 7 can still reach the final url branch if its url
        // is non-null.
        if (mItems.get(position).getType() == 7) {
            IntentNavigator.openArticleUrl(mActivity, "https://support.qq.com/product/325761");
        }

        if (mItems.get(position).getType() == 0) {
            if (!isNotLoggedIn()) {
                // 进入个人中心

                mActivity.startActivityForResult(new Intent(mActivity, PersonalCenterActivity.class),101);
            } else {
                AppUtils.showToastOnUiThread(mActivity, getResources().getString(R.string.mine_no_login_tip));
            }
        } else if (mItems.get(position).getType() == 2) {
            startActivity(new Intent(mActivity, TroubleActivity.class));
        } else if (mItems.get(position).getUrl() != null) {
            if (!mItems.get(position).getUrl().contains("http")) {
                IntentNavigator.openArticleWithLink(mActivity, mItems.get(position).getName(), mItems.get(position).getUrl());
            } else {
                IntentNavigator.openArticleUrl(mActivity, mItems.get(position).getUrl());
            }
        }
    }

    /**
     * Clears the stored user through the base class, then redraws the header, badge, membership
     * views and ad banner for a logged-out state.
     */
    @Override
    public void resetUserUi() {
        super.cleanUserInfo();
        mTextView.setText(getResources().getString(R.string.top_no_login_user_info));
        updateMessageBadge(0);
        updateVipViews();
        updateAdBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_pager;
    }

    /**
     * The AdMob view is paused before and resumed after the matching super calls, so the ad
     * follows the fragment's visible lifetime.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The ad view is destroyed with the view hierarchy and set to null, so the next updateAdBanner
     * creates and attaches a new one.
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void updateAdBanner() {
        // The ad area hides only for logged-in users who are not free users. Guests and free users
        // always see it.
        if (!mPresenter.getUserInfo().isFreeUser() && !LoginState.isGuest()) {
            adRl.setVisibility(View.GONE);
        } else {
            adRl.setVisibility(View.VISIBLE);

            ConfigVersionBean configVersionBean = MelvaTecApplication.getDataManager().getAppConfig();
            if (configVersionBean != null) {
                // When both the Unity and AdMob banner ids are null or blank, a static placeholder
                // image is shown and both ad views hide.
                if ((configVersionBean.getUnityBannerId() == null || (AppUtils.isBlankOrNull(configVersionBean.getUnityBannerId())))
                        && (configVersionBean.getAdBannerId() == null || AppUtils.isBlankOrNull(configVersionBean.getAdBannerId()))) {
                    placeholder.setVisibility(View.VISIBLE);
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    unityAdview.setVisibility(View.GONE);
                    return;
                }
                // The AdMob view is created and added to adRl at most once per view lifetime, and
                // only when an AdMob id exists. The listener just forwards to super and logs an
                // analytics event when an ad loads.
                if (!AppUtils.isBlankOrNull(configVersionBean.getAdBannerId()) && adView == null) {

                    adView = new AdView(mActivity);
                    adView.setAdUnitId(configVersionBean.getAdBannerId());
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_admob_Event", "我也页admob横幅贴片广告展示成功次");
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdSwipeGestureClicked() {
                            super.onAdSwipeGestureClicked();
                        }
                    });
                    adRl.addView(adView);
                }



                // The Unity banner is shown instead of the AdMob one when it can be used
                if (UnityAdsManager.checkBannerScale() || !UnityAds.isSupported()) {
                    unityAdview.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                        // 设置广告请求设置
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                } else {
                    UnityAdsManager.AdsHolder.INSTANCE.showBanner(mActivity, unityAdview);
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    unityAdview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Finds the first grid entry of type 4 and writes the count as text. Counts above 9 show as
     * "9+", so 12 becomes "9+" and 3 becomes "3". Only that one item is redrawn.
     */
    @Override
    public void updateMessageBadge(int count) {
        if (sidebarAdapter == null) {
            return;
        }
        for (int i = 0; i < sidebarAdapter.getData().size(); i++) {
            SidebarBean barBean = sidebarAdapter.getData().get(i);
            if (barBean.getType() == 4) {
                if (count > 9) {
                    barBean.setCount("9+");
                } else {
                    barBean.setCount(String.valueOf(count));
                }
                sidebarAdapter.notifyItemChanged(i);
                break;
            }

        }
    }

    @Override
    public void postRefresh() {
        // Posting to the Handler from ServiceLocator runs refreshAll later on that handler's
        // thread instead of inside the caller.
        ServiceLocator.resolve(Handler.class)
                .post(this::refreshAll);
    }

    /**
     * Redraws the ads and membership views from current data, then asks the presenter for the grid
     * list and hot help. Hot help gets the user id as a string, or null when there is no user
     * config. Finally it sets the header name text.
     */
    public final void refreshAll() {
        updateAdBanner();
        updateVipViews();
        mPresenter.getBarList();
        if (mPresenter.getUserConfig() == null) {
            mPresenter.getHotHelp(null);
        } else {
            mPresenter.getHotHelp(String.valueOf(mPresenter.getUserConfig().getUserId()));
        }
        // 如果是未登录
        if (isNotLoggedIn()) {
            mTextView.setText(getResources().getString(R.string.top_no_login_user_info));
            ConfigVersionBean configModel = mPresenter.getAppConfig();
            registerPopTv.setVisibility(View.GONE);
            if (configModel != null && !AppUtils.isBlankOrNull(configModel.getGiveSwitchContent())) {
                registerPopTv.setText(configModel.getGiveSwitchContent());
            }
        } else {
            mTextView.setText(mPresenter.getUserName());
        }
        mPresenter.getUserInfo();
    }

    /**
     * One handler for the header views, the help link and the two renewal links. The two wxSub ids
     * and the image/name pair share case branches.
     */
    @OnClick({R.id.mImageView, R.id.mTextView,
            R.id.help, R.id.openNow, R.id.mine_uuid_tv, R.id.saan,
            R.id.wx_sub_tv,R.id.wx_sub_tv_lang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_sub_tv:
            case R.id.wx_sub_tv_lang:
                SensorTracker.trackMePageFunction("功能", "管理自动续费");
                IntentNavigator.openArticleWithLink(mActivity, "管理自动续费", "wxPayManage");
                break;
            case R.id.saan:
                SensorTracker.trackMePageFunction("功能", "扫一扫");
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_Scan_Click", "我的页， 扫一扫图标点击");
                // Scanning needs a login, so logged-out users are sent to LoginActivity instead.
                if(isNotLoggedIn()){
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, ScanActivity.class));
                }
                break;
            case R.id.openNow:
                SensorTracker.trackMePageFunction("功能", "开通会员");
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_BuySVIP_Click", "的页，上方开通按钮点击");
                GotoMemberPage info = new GotoMemberPage();
                EventBus.Holder.getInstance().post(info);
                break;
            case R.id.mine_uuid_tv:
                SensorTracker.trackMePageFunction("账户", "复制UID");
                // Without user config there is no UID to copy, so nothing is copied and no toast
                // is shown.
                if (mPresenter.getUserConfig() == null) {
                    break;
                }
                // ClipData.newPlainText uses the label "text", and setPrimaryClip replaces
                // whatever the clipboard held before.
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("text", mPresenter.getUserConfig().getUid());
                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(clipData);
                AppUtils.showToastOnUiThread(mActivity, "UID" + getString(R.string.apply_copy_success));
                break;
            case R.id.help:
                SensorTracker.trackMePageFunction("其他", "查看更多问题");
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_FQAMore_Click", "我的页：查看更多问题点击");
                IntentNavigator.openArticleWithLink(mActivity, "", "help");
                break;
            case R.id.mImageView:
            case R.id.mTextView:
                // The same login test picks both the tracked label and the destination: the
                // personal center with request code 101, or LoginActivity.
                if (!isNotLoggedIn()) {
                    SensorTracker.trackMePageFunction("账户", "个人中心");
                } else {
                    SensorTracker.trackMePageFunction("账户", "登录");
                }
                if (!isNotLoggedIn()) {
                    // 进入个人中心
                    mActivity.startActivityForResult(new Intent(mActivity, PersonalCenterActivity.class),101);
                } else {
                    AnalyticsTracker.Holder.INSTANCE.init(mActivity, "APP_My_Login_Click", "我的页：登录点击");
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
        }
    }




    @Override
    public void showHotHelp(List<HotHelpBean> list) {
        // A null or empty list leaves hotRl as it is and returns.
        if (list == null || list.size() == 0) {
            return;
        }
        hotRl.setVisibility(View.VISIBLE);
        //需要显示5个
        if (list.size() >= 5) {
            list = list.subList(0,5);
        }
        HotHelpAdapter adapter = new HotHelpAdapter(R.layout.item_hthelp, list, mActivity);
        // A new vertical LinearLayoutManager and adapter are set on every call, replacing the
        // earlier ones.
        hotReycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        hotReycleView.setAdapter(adapter);
    }



}
