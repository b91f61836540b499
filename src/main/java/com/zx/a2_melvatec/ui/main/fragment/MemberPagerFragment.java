/*
 * Drives a membership purchase page with three tabs (VIP, SVIP and a joint "union" tier), each
 * with its own meal list, theme and privilege content. Presenter callbacks such as showMealList,
 * showPrivilegeInfo and showCountdown fill shared state, and setupMealList turns the current tab's
 * list into a horizontal row of product cards. Selecting a card registers that MealBean in
 * ServiceLocator, where the payment, agreement and Play order paths later read it back. Two
 * MemberPayArea bars, one fixed at the top and one floating at the bottom, mirror each other's
 * price, currency unit and agreement check. For renewal meals a delayed payPending flag lets
 * onResume open a payment confirmation screen after the user returns from an external payment.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TextSpanHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import contract.MemberContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.banner.AdCustomizeBean;
import com.zx.a2_melvatec.core.bean.checkflag.CheckFlag;
import com.zx.a2_melvatec.core.bean.defaultline.CacheCouponByCanUseCoupon;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.hotHelp.CouponBean;
import com.zx.a2_melvatec.core.bean.linedefault.CountdownConfig;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponStatus;
import com.zx.a2_melvatec.core.bean.paymethod.IfUseCoupon;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.WxInfoInMain;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.payment.model.PaymentError;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.CustomAdDialog;
import com.zx.a2_melvatec.ui.main.dialog.PauseAccountDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayMethodDialog;
import com.zx.a2_melvatec.ui.view.MemberPayArea;
import com.zx.a2_melvatec.ui.view.NoScrollablePanel;

import event.EventBus;

import app.image.LocalePrefs;

import app.billing.google.GooglePayManager;

import app.network2.ActivityPayHost;
import app.network2.PayOrchestrator;
import app.network2.PaymentListener;
import app.network2.PaymentManager;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;

import app.presenter2.PaymentPresenter;

import app.ui.adapter.AuthAdapter;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.BuyTypeNewAdapter;
import app.ui.adapter.CompareAdapter;
import app.ui.adapter.JointMealAdapter;

import pay.wechat.GooglePlayHandler;

import order.PayOrderUtils;
import order.PayOrder;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is also the view for PaymentPresenter (mPresenter) and the GooglePlayHandler that
 * receives Play orders and purchases, forwarding them to billingPresenter.
 */
@dagger.hilt.android.AndroidEntryPoint
public class MemberPagerFragment extends HiltMemberPagerFragmentBase<PaymentPresenter> implements MemberContract.MemberView,
        GooglePlayHandler {

    @BindView(R.id.tv_member_page_title)
    View mTvMemberPageTitle;

    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.subscriptionContentTv)
    TextView subscriptionContentTv;
    @BindView(R.id.warring)
    View warring;
    @BindView(R.id.unSubscriptionContentTv)
    TextView unSubscriptionContentTv;

    @BindView(R.id.pay_top)
    MemberPayArea payTop;
    @BindView(R.id.pay_bottom)
    MemberPayArea payBottom;

    @BindView(R.id.iv_vip_lock)
    ImageView ivVipLock;


    @BindView(R.id.iv_tab_vip)
    ImageView ivTabVip;
    @BindView(R.id.iv_tab_s_vip)
    ImageView ivTabSVip;
    @BindView(R.id.iv_tab_union_vip)
    ImageView ivTabUnionVip;
    @BindView(R.id.iv_quession_mark)
    ImageView ivQuestionMark;

    @BindView(R.id.view_bg_tab)
    View viewBgTab;

    @BindView(R.id.const_rights)
//会员专属权益区域
    View constRights;

    @BindView(R.id.lin_rights_area)
    View linRightsArea;
    @BindView(R.id.tv_rights_desc)
//权益 desc
    TextView tvRightsDesc;
    @BindView(R.id.tv_rights_desc_bottom)
//权益 desc
    TextView tvRightsDescBottom;
    @BindView(R.id.iv_rights_desc)
//权益 iv
    ImageView ivRightsDesc;



    @BindView(R.id.member_new_mid_bottom)
    LinearLayout memberNewMidBottom;
    @BindView(R.id.mid_content_tv)
    TextView midContentTv;
    @BindView(R.id.tv_mid_time)
    TextView tvMidTime;

    @BindView(R.id.tv_privileges_title)
//特权
    TextView tvPrivilegesTitle;

    @BindView(R.id.iv_member_top_bg)
//顶部背景图
    ImageView ivMemberTopBg;

    @BindView(R.id.tv_upgrade_vip)
//SVip 兑换入口
    TextView tvUpgradeVip;

    @BindView(R.id.group_vip_rights)
//VIP 权益区域
    Group groupVipRights;

    @BindView(R.id.vip_detail)
//查看 Vip 详情
    TextView vipDetail;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.scrollable_panel)
    NoScrollablePanel mScrollablePanel;

    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.member_type_rv)
    RecyclerView memberTypeRv;

    @BindView(R.id.rv_auths)
    RecyclerView authRecycleView;


    @javax.inject.Inject
    PaymentManager paymentPresenter;

    @javax.inject.Inject
    PayFlowController aliPayHelper;

    @javax.inject.Inject
    PayOrchestrator payManager;

    @javax.inject.Inject
    PayCallbackManager billingClientHelper;

    /**
     * Index of the highlighted card. It is shared by all three tabs, so after a tab switch it can
     * point past the end of the new list.
     */
    public int selectedIndex;
    /**
     * Set 3.5 s after a renewal payment is launched on the WECHAT or ALIPAY channel, and consumed
     * by onResume to open PayConfirmDialog.
     */
    public boolean payPending;
    public ActivityPayHost paySceneHelper;


    /**
     * Mirrors the last check state reported by either pay bar's agreement checkbox.
     */
    public boolean payChecked;

    public final void clearPendingState(){
    }



    public CompareAdapter compareAdapter;
    public BaseQuickAdapter memberAdapter;
    public AuthAdapter authAdapter;
    /**
     * Non-null only while a countdown is running, because cancelCountdown nulls it. switchVipType
     * uses that to decide whether the VIP tab shows the countdown bar.
     */
    public CountDownTimer countdownTimer;
    /**
     * Cleared after the first compare table is built, so later privilege refreshes leave the table
     * untouched.
     */
    public boolean needCompareInit = true;

    /**
     * Tab codes stored in vipType. The meal lists, pay types and labels all map 0, 1 and 2 the
     * same way.
     */
    public final int typeVip = 0;
    public final int typeSvip = 1;
    public final int typeUnion = 2;

    /**
     * Current tab. It defaults to 0 (VIP) and falls back to 0 when the union list arrives empty.
     */
    public int vipType;

    //是否有所有商品类型
    public boolean hasAllMealTypes = false;

    /**
     * Controls whether setupCompareTable adds the premium column between the content and SVIP
     * columns.
     */
    public boolean showPremiumColumn = true;

    public GooglePayManager billingPresenter;

    public static final String START_TYPE = "start_type";
    public final List<MealBean> vipMeals = new ArrayList<>();
    public final List<MealBean> svipMeals = new ArrayList<>();
    public final List<MealBean> unionMeals = new ArrayList<>();

    /**
     * False when the current VIP or SVIP list is empty. It stops the scroll listener from showing
     * the bottom pay bar.
     */
    public boolean hasMeals = true;
    /**
     * Guards reportShowOnce so the page view is sent once per showing. onHiddenChanged resets it
     * when the page is hidden.
     */
    public boolean exposureReported = false;

    /**
     * Prints prices with no grouping and no trailing zeros, for example 12.50 becomes "12.5" and
     * 30.0 becomes "30".
     */
    public DecimalFormat priceFormat = new DecimalFormat("###################.###########");
    /**
     * Main-thread handler for every delayed task here. onDestroy clears it so no posted task runs
     * after destruction.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.frg_member;
    }


    /**
     * Static accessor that lets MidCountdownTimer reach the presenter field.
     */
    public static PaymentPresenter getPresenter(MemberPagerFragment fragment) {
        return fragment.mPresenter;
    }

    public static MemberPagerFragment newInstance() {
        MemberPagerFragment mainFragment = new MemberPagerFragment();
        Bundle bundle = new Bundle();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void initData() {
        //创建支付页面需要的 ActivityPayHost并自动设置场景为 会员 购买
        paySceneHelper = new ActivityPayHost(activity, PayScene.MEMBER, this);

        // An auth mode of 0 shows the link to the help article on refunds and cancelling
        // auto-renewal.
        if (mPresenter.getAppConfig().getAuthMode() == 0) {
            unSubscriptionContentTv.setVisibility(View.VISIBLE);
            unSubscriptionContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    IntentNavigator.openArticleUrl(activity, GeeksApis.WEB_HOST +"helpDetails?q=如何退款和取消自动续费？&t=会员&id=48");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        scroll.setNestedScrollingEnabled(false);
        //会员页面类型入口
        selectVipType(vipType);

        //Vip 权益
        mPresenter.privilegeInfo();

        // The first meal load, whose result arrives in showMealList and re-applies the tab with
        // its real lists.
        mPresenter.loadMealList(0);

        // 下划线
        underlinePayButtons();

        billingPresenter = new GooglePayManager( billingClientHelper);
        // Billing data reported by the Play client is handed to the presenter through
        // clientNotify.
        billingPresenter.attach(activity, billingData -> mPresenter.clientNotify(billingData));
        refreshVipDetail();

        // For these two distribution channels only, the question mark that opens the signing
        // agreement dialog is shown.
        if ("huawei".equals(AppUtils.getChannelName()) || "xiaomi".equals(AppUtils.getChannelName())) {
            ivQuestionMark.setVisibility(View.VISIBLE);
        }

        // Each bar's check listener copies the new state to the other bar, so the top and bottom
        // agreement boxes stay in step.
        payBottom.setOnCheckChangeListener(check -> {
            payChecked = check;
            payTop.setCheck(check);
        });

        // 45 is passed straight to setConstPayOutBottomPadding and applies only to the floating
        // bottom bar.
        payBottom.setConstPayOutBottomPadding(45);
        payTop.setOnCheckChangeListener(check -> {
            payChecked = check;
            payBottom.setCheck(check);
        });


        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int y, int i2, int i3) {
                // The threshold is the title's bottom plus the top bar's bottom. With 120 and 400
                // the bottom bar hides while scrollY is below 520 and shows above it. At exactly
                // 520 the bar keeps its current state.
                int top = payTop.getBottom();
                int bottom = mTvMemberPageTitle.getBottom() + top;
                if (y < bottom && payBottom.getVisibility() == View.VISIBLE) {
                    payBottom.setVisibility(View.GONE);
                } else if (y > bottom && payBottom.getVisibility() != View.VISIBLE) {
                    // With no meals for the tab the bottom bar stays hidden however far the page
                    // scrolls.
                    if (hasMeals) {
                        payBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void hideMidBottom() {
        memberNewMidBottom.setVisibility(View.GONE);
    }

    /**
     * Applies a tab without counting it as a user click, so no exposure event is sent.
     */
    public void selectVipType(int type) {
        switchVipType(type, false);
    }

    /**
     * Re-skins the page for tab 0, 1 or 2, rebuilds the meal row, re-flags the compare table and
     * refreshes the membership detail text. Every view update sits behind the payBottom null
     * check, so a call before the views are bound only stores the type and sends the label.
     */
    public void switchVipType(int type, boolean userClick) {
        int oldType = this.vipType;
        vipType = type;
        String label = vipType == 1 ? "SVIP" : (vipType == 2 ? "联合会员" : "VIP");
        SensorTracker.setMembershipType(label);
        if(payBottom!=null){
            PrivilegeBean privilegeBean = ServiceLocator.resolve(PrivilegeBean.class);
            // Every tab switch clears the agreement checkboxes, so the user must agree again for
            // the new product.
            uncheckPayButtons();
            if (vipType == typeSvip) {
                payBottom.setButBtnBg(R.drawable.bg_mine_title2);
                payTop.setButBtnBg(R.drawable.bg_mine_title2);
                payBottom.setTextColor(R.color.color_a75319);
                payTop.setTextColor(R.color.color_a75319);
                ivMemberTopBg.setImageResource(R.mipmap.bg_member_top_bg_svip);
                tvPrivilegesTitle.setText(R.string.member_super_vip_privilege);
                memberNewMidBottom.setVisibility(View.GONE);
                ivTabVip.setImageResource(R.mipmap.bg_tab_vip_grey);
                ivTabSVip.setImageResource(R.mipmap.bg_tab_s_vip);
                ivTabUnionVip.setImageResource(R.mipmap.bg_tab_union_vip_grey);
                // The long tab background is used when all three meal types exist and the union
                // tab is visible. Otherwise the short variant fits two tabs.
                if (hasAllMealTypes) {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_super_vip_long);
                } else {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_super_vip_short);
                }
                // PrivilegeBean is read from ServiceLocator. Before showPrivilegeInfo has
                // registered one, the comment pager and info grid keep their old content.
                if (privilegeBean != null) {
                    setupCommentPager(privilegeBean.getPremiumComment());
                    setupInfoGrid(privilegeBean.getPremiumInfo());
                }
                //商品列表
                setupMealList();
                if (memberAdapter != null && memberAdapter instanceof BuyTypeNewAdapter) {
                    ((BuyTypeNewAdapter) memberAdapter).setHighlight(vipType == typeSvip);
                }
                //仅 VIP 显示权益
                showVipRights();
            } else if (vipType == typeVip) {
                applyVipTheme(privilegeBean);
                ivTabVip.setImageResource(R.mipmap.bg_tab_vip);
                ivTabSVip.setImageResource(R.mipmap.bg_tab_svip_grey);
                // The countdown bar returns on the VIP tab only while a timer is still running.
                if (countdownTimer != null) {
                    memberNewMidBottom.setVisibility(View.VISIBLE);
                }
                ivTabUnionVip.setImageResource(R.mipmap.bg_tab_union_vip_grey);
                if (hasAllMealTypes) {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_vip_long);
                } else {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_vip);
                }
                setupMealList();
                if (memberAdapter != null && memberAdapter instanceof BuyTypeNewAdapter) {
                    ((BuyTypeNewAdapter) memberAdapter).setHighlight(vipType == typeSvip);
                }
                showVipRights();
            } else if (vipType == typeUnion) {
                applyVipTheme(privilegeBean);
                ivTabVip.setImageResource(R.mipmap.bg_tab_vip_grey);
                ivTabSVip.setImageResource(R.mipmap.bg_tab_svip_grey);
                memberNewMidBottom.setVisibility(View.GONE);
                ivTabUnionVip.setImageResource(R.mipmap.bg_tab_union_vip_chose);
                if (hasAllMealTypes) {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_super_vip_union_long);
                } else {
                    viewBgTab.setBackgroundResource(R.mipmap.bg_super_vip_short);
                }
                // The union tab swaps the VIP rights group for the partner rights area, which
                // onMealItemSelected fills with the selected meal's notice and partner image.
                groupVipRights.setVisibility(View.GONE);
                linRightsArea.setVisibility(View.VISIBLE);
                constRights.setVisibility(View.VISIBLE);
                setupMealList();
            }

            if (compareAdapter != null && mScrollablePanel != null) {
                compareAdapter.setSvipSelected(vipType == typeSvip);
                mScrollablePanel.notifyDataSetChanged();
            }
            refreshVipDetail();
            // Exposure is reported only for a real user tab change, not for initial selection or
            // data refresh.
            if (userClick && oldType != type) {
                reportExposure(getMealPayType());
            }

        }
    }


    /**
     * 选择会员的开通类型列表
     */
    public final void setupMealList() {
        // Same mapping as getMealsByType: 0 is VIP, 1 is SVIP and anything else is union.
        List<MealBean> mealBeans = vipType == 0 ? vipMeals : (vipType == 1 ? svipMeals : unionMeals);
        // Clears every card's selected flag first, so only the card picked below ends up
        // highlighted.
        if (!mealBeans.isEmpty()) {
            Iterator<MealBean> iterator = mealBeans.iterator();
            while (iterator.hasNext()) {
                iterator.next().setSelected(false);
            }
        }

        // Union meals use their own adapter. In that path an empty list leaves the pay bars,
        // hasMeals and the registered MealBean as they were.
        if (vipType == 2) {
            setupUnionMealList();
            return;
        }
        memberAdapter = new BuyTypeNewAdapter(mealBeans, activity);
        memberTypeRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMealItemSelected(view, position, mealBeans));

        memberTypeRv.setAdapter(memberAdapter);
        if (memberTypeRv.getItemAnimator() != null) {

            ((SimpleItemAnimator) memberTypeRv.getItemAnimator()).setSupportsChangeAnimations(false);//取消掉这个动画
        }

        if (memberAdapter != null && memberAdapter instanceof BuyTypeNewAdapter) {
            ((BuyTypeNewAdapter) memberAdapter).setHighlight(vipType == typeSvip);
        }

        // A non-empty list auto-selects its first card, passing a null view so no click is
        // tracked. An empty list zeroes the price, registers a blank MealBean and hides both pay
        // bars.
        if (!mealBeans.isEmpty()) {
            onMealItemSelected(null, 0, mealBeans);
            payTop.setVisibility(View.VISIBLE);
            hasMeals = true;
        } else {
            setPayPrice("0.00");
            ServiceLocator.register(MealBean.class, new MealBean());
            payBottom.setVisibility(View.GONE);
            payTop.setVisibility(View.GONE);
            hasMeals = false;
        }
    }

    /**
     * 选中商品卡片: 更新底部价格、支付方式、协议状态。
     *
     * @param view  点击的 item 视图
     * @param position 点击的 item 位置
     * @param mealBeans 当前会员类型对应的商品列表
     */
    private void onMealItemSelected(View view, int position, List<MealBean> mealBeans) {
        // view 为空时表示非用户点击（如初始化自动选中、Tab 切换等），
        // 此时不必上报埋点，仅当用户手动点击商品卡片时才触发
        MealBean mealBean = mealBeans.get(position);
        if (view != null) {
            String typeName = vipType == typeSvip ? "SVIP" : (vipType == typeUnion ? "联合会员" : "VIP");
            SensorTracker.trackMembershipPackageClick(typeName, mealBean.getName());
        }

        // A meal of type "7" is not selectable. Its link fields are copied into an AdCustomizeBean
        // and shown in CustomAdDialog, and the previous selection and price stay as they were.
        if ("7".equals(mealBean.getType())) {
            AdCustomizeBean adCustomizeBean = new AdCustomizeBean();
            adCustomizeBean.setAppId(mealBean.getAppId());
            adCustomizeBean.setClientUrl(mealBean.getClientUrl());
            adCustomizeBean.setImageUrl(mealBean.getImageUrl());
            adCustomizeBean.setInnerLink(mealBean.getInnerLink());
            adCustomizeBean.setJumpType(mealBean.getJumpType());
            adCustomizeBean.setOriginalId(mealBean.getOriginalId());
            adCustomizeBean.setLinkUrl(mealBean.getLinkUrl());
            CustomAdDialog customAdDialog = new CustomAdDialog(activity, adCustomizeBean, true);
            customAdDialog.show();
            return;
        }

        uncheckPayButtons();
        ServiceLocator.register(MealBean.class, mealBean);

        synchronized (SyncLock.class) {
        }
        // 将之前选中的索引设为未选中状态，并通知适配器更新该项的 UI
        if (selectedIndex < mealBeans.size()) {
            mealBeans.get(selectedIndex).setSelected(false);
            memberAdapter.notifyItemChanged(selectedIndex);
        }
        // 将当前选中的索引设为选中状态，并通知适配器更新该项的 UI
        mealBeans.get(position).setSelected(true);
        memberAdapter.notifyItemChanged(position);
        // 更新总选中索引
        selectedIndex = position;

        //清空优惠券数据
        if (!LoginState.isNotLoggedIn()) {
            // Position -1 marks no coupon chosen. It is reset only for logged-in users.
            CouponStatus couponStatus = ServiceLocator.resolveOrCreate(CouponStatus.class, true);
            couponStatus.setPositon(-1);
        }
        IfUseCoupon ifUseCoupon = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true);
        boolean isRenewFee = mealBean.getIsRenewFee() == 1;
        // The union tab never shows the agreement checkbox. The trial text takes priority when a
        // meal is both renewal and trial.
        if (vipType != 2 &&(isRenewFee || mealBean.getIsSupportTrial() == 1)) {
            //签约状态
            if(mealBean.getIsSupportTrial() == 1){
                subscriptionContentTv.setText(R.string.free_trial_content);
            }else{
                subscriptionContentTv.setText(R.string.subscriptionContent);
            }
            warring.setVisibility(View.VISIBLE);
            payBottom.switchCheckBoxVisible(true);
            payTop.switchCheckBoxVisible(true);
        } else {
            warring.setVisibility(View.GONE);
            payBottom.switchCheckBoxVisible(false);
            payTop.switchCheckBoxVisible(false);
        }
        // Google 渠道使用美元价格
        if ("google".equals(AppUtils.getChannelName())) {
            setPriceUnit("US$");
            if (mealBean.getIsRenewFee() == 1) {
                setPayPrice(priceFormat.format(mealBean.getGoogleFirstFee()));
            } else {
                setPayPrice(priceFormat.format(mealBean.getGooglePrice()));
            }
        } else {
            setPriceUnit("CN¥");
            if (mealBean.getIsRenewFee() == 1) {
                setPayPrice(priceFormat.format(mealBean.getFirstFee()));
            } else {
                setPayPrice(priceFormat.format(mealBean.getPrice()));
            }
        }

        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        // Records the meal's pay type so the payment method step can offer matching channels.
        payMethodBean.setPayType(mealBean.getPayType());

        underlinePayButtons();
        // For union meals the checkboxes are hidden again and the partner rights area is filled
        // with the activation notice, the partner name and the partner image.
        if (vipType == 2) {
            payBottom.switchCheckBoxVisible(false);
            payTop.switchCheckBoxVisible(false);
            tvRightsDesc.setText(mealBean.getActivationNotice());
            tvRightsDescBottom.setText(getString(R.string.member_manager_rights_desc, mealBean.getPartnerName()));
            ((AppGlideRequestManager) Glide.with(this)).load(mealBean.getPartnerImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivRightsDesc);
        }
    }

    /**
     * Both bars always show the same price. This and setPriceUnit are the only writers of those
     * fields in this fragment.
     */
    public final void setPayPrice(String payPrice) {
        payTop.setPayPrice(payPrice);
        payBottom.setPayPrice(payPrice);
    }

    public final void setPriceUnit(String unit) {
        payTop.setPriceUnit(unit);
        payBottom.setPriceUnit(unit);
    }

    /**
     * 联合会员商品列表
     */
    public final void setupUnionMealList() {
        // Builds the union row the same way as setupMealList but with JointMealAdapter. The list
        // and its click handler both use unionMeals.
        memberAdapter = new JointMealAdapter(unionMeals, activity);
        memberTypeRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter.setOnItemClickListener(
                (adapter, view, position) -> onMealItemSelected(view,position,unionMeals));
        memberTypeRv.setAdapter(memberAdapter);
        if (memberTypeRv.getItemAnimator() != null) {
            ((SimpleItemAnimator) memberTypeRv.getItemAnimator()).setSupportsChangeAnimations(false);//取消掉这个动画
        }

        if (!unionMeals.isEmpty()) {
            onMealItemSelected(null, 0, unionMeals);
            payTop.setVisibility(View.VISIBLE);
            hasMeals = true;
        }
    }

    @Override
    public void onWechatPay(WechatPayBean wechatPayBean) {

    }

    /**
     * 会员列表数据更新
     * @param mealList
     * @param position
     */
    @Override
    public void showMealList(List<MealBean> mealList, int position) {
        // A null list leaves the current lists and tab untouched.
        if (mealList == null) {
            return;
        }

        vipMeals.clear();
        svipMeals.clear();
        unionMeals.clear();
        // A joint-member flag takes precedence over vipAttribute, so a bean with both flags set
        // goes to unionMeals. Every other bean with vipAttribute 2 is SVIP, and the rest are VIP.
        for (MealBean mealBean : mealList) {
            if (mealBean.getIsJointMember() == 1) {
                unionMeals.add(mealBean);
            } else if (mealBean.getVipAttribute() == 2) {
                svipMeals.add(mealBean);
            } else {
                vipMeals.add(mealBean);
            }
        }

        // hasAllMealTypes is true only when all three lists have items. If SVIP and union have
        // items but VIP is empty, it keeps its previous value.
        if (!svipMeals.isEmpty() && !vipMeals.isEmpty() && !unionMeals.isEmpty()) {
            hasAllMealTypes = true;
            ivTabUnionVip.setVisibility(View.VISIBLE);
        } else if (svipMeals.isEmpty()) {
            hasAllMealTypes = false;
        }

        if (unionMeals.isEmpty()) {
            hasAllMealTypes = false;
            ivTabUnionVip.setVisibility(View.GONE);
            // If the union tab is showing but no union meals arrived, the page falls back to the
            // VIP tab.
            if (vipType == 2) {
                vipType = 0;
            }
        }

        // Re-applies the current tab so the new lists, themes and first-card selection take
        // effect, then sends the page exposure if it is still due.
        selectVipType(vipType);
        reportShowOnce();
    }

    @Override
    public void reloadMeals() {
        mPresenter.loadMealList(0);
    }

    @Override
    public void showPrivilegeInfo(PrivilegeBean privilegeBean) {
        // Registering the bean lets later tab switches rebuild the comment pager and info grid
        // without a new request.
        ServiceLocator.register(PrivilegeBean.class, privilegeBean);
        if (needCompareInit) {
            setupCompareTable(privilegeBean.getCompare());
        }

        // Only the SVIP tab uses the premium comment and info lists. VIP and union both use the
        // regular ones.
        if (isSvipTab()) {
            setupCommentPager(privilegeBean.getPremiumComment());
            setupInfoGrid(privilegeBean.getPremiumInfo());
        } else {
            setupCommentPager(privilegeBean.getComment());
            setupInfoGrid(privilegeBean.getInfo());
        }
    }

    @Override
    public void onSignFlagChecked(CheckFlag flag) {
        // Both agreement boxes are ticked before payment continues, whichever path follows.
        payTop.setCheck(true);
        payBottom.setCheck(true);
        if (flag != null && flag.isSignFlag()) {
            // The clickable part is appended to the content and the span covers its last
            // occurrence. With content "Read " and click text "terms", the text is "Read terms"
            // and the span runs from 5 to 10.
            String content = flag.getContent() + flag.getClickContent();
            String clickContent = flag.getClickContent();
            TextSpanHelper.SpanConfig clickSpan = new TextSpanHelper.SpanConfig();
            int lastIndexOf = content.lastIndexOf(clickContent);
            clickSpan.colorRes = R.color.color_0E57C1;
            clickSpan.start = lastIndexOf;
            clickSpan.end = clickContent.length() + lastIndexOf;
            clickSpan.listener = () -> {
                synchronized (SyncLock.class) {
                }
                IntentNavigator.openArticleUrl(activity, flag.getUrl());
            };
            ArrayList<TextSpanHelper.SpanConfig> spans = new ArrayList<>();
            spans.add(clickSpan);
            SpannableString spannable = TextSpanHelper.buildSpannable(activity, content, 0, spans);
            // Continue opens the payment method dialog through showLoginPrompt. Cancel only
            // records the click.
            DialogHelper.showConfirmDialog(activity, spannable, getString(R.string.continue_to_pay), getString(R.string.cancel_pay), view -> {
                showLoginPrompt();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
            return;
        }
        showLoginPrompt();
    }

    @Override
    public void showUnavailableCoupons(CouponListBean couponListBean) {
        CouponBean couponBean = ServiceLocator.resolve(CouponBean.class);
        couponBean.setUnAvilableCouponList(couponListBean.getList());
    }

    @Override
    public void showAvailableCoupons(CouponListBean couponListBean) {
        IfUseCoupon ifUseCoupon = ServiceLocator.resolve(IfUseCoupon.class);
        ifUseCoupon.setIfUseCoupon(false);
        CouponBean bean = ServiceLocator.resolveOrCreate(CouponBean.class, true);
        bean.setAvilableCouponList(couponListBean.getList());
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, including the delayed reload,
        // payPending and confirm tasks.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        cancelCountdown();
        if (billingPresenter != null) {
            billingPresenter.disconnect();
        }
    }

    @Override
    public void onAliPay(AliPayBean aliPayBean) {

    }

    @Override
    public void onGooglePlayOrder(GooglePlayBean googlePlayBean) {
        // The Play order is paired with the meal last registered by onMealItemSelected.
        handlePurchase(googlePlayBean, PayOrderUtils.fromMeal(ServiceLocator.resolve(MealBean.class)));
    }

    @Override
    public void handlePurchase(GooglePlayBean googlePlayBean, PayOrderUtils mealBean) {
        if (billingPresenter != null) {
            billingPresenter.handlePurchase(googlePlayBean, mealBean);
        }
    }

    @Override
    public void showAliPayQuery(AliPayQueryBean aliPayQueryBean) {
        aliPayHelper.onAliPayResult(activity, aliPayQueryBean);
    }

    @Override
    public void handleServerException(ServerException exception) {
        super.handleServerException(exception);

        // Server error code 10043 triggers a fresh meal list load.
        if (exception.getCode() == 10043) {
            mPresenter.loadMealList(0);
        }
    }

    @Override
    public void queryAliPayResult() {
        mPresenter.queryPcOrder();
    }

    @Override
    public void onClientPurchase(Purchase purchase) {
        if (billingPresenter != null) {
            billingPresenter.processPurchase(purchase);
        }
    }

    @Override
    public void showAd(AdBean adBean) {

    }

    @Override
    public void onPaypal(PaypalBean paypalBean) {

    }

    public final void showVipRights() {
        // Shows the VIP rights group and hides the partner rights area, the reverse of what the
        // union tab sets. Each view is touched only when its visibility differs.
        if (groupVipRights.getVisibility() != View.VISIBLE) {
            groupVipRights.setVisibility(View.VISIBLE);
        }
        if (linRightsArea.getVisibility() != View.GONE) {
            linRightsArea.setVisibility(View.GONE);
        }
        if (constRights.getVisibility() != View.GONE) {
            constRights.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubscriptionCheck() {
        WxSub wxSub = ServiceLocator.resolve(WxSub.class);
        // A pending subscription flag is consumed here: it is cleared and WxInfoInMain is posted
        // on the event bus instead of checking the order.
        if (wxSub.isSub()) {
            wxSub.setSub(false);
            EventBus.Holder.getInstance().post(new WxInfoInMain());
            return;
        }

        //检查支付宝订单
        mPresenter.checkAlipayOrder(activity);
    }

    public final boolean isSvipTab() {
        return vipType == 1;
    }

    @Override
    public void showCountdown(CountdownConfig countdownConfig) {


        // Any running timer is stopped first, so a new config never leaves two timers writing to
        // the same label.
        cancelCountdown();
        // A blank or "0" switch hides the countdown bar and starts nothing.
        if (AppUtils.isBlankOrNull(countdownConfig.getCountdownSwitch())) {
            memberNewMidBottom.setVisibility(View.GONE);
            return;
        }

        if ("0".equals(countdownConfig.getCountdownSwitch())) {
            memberNewMidBottom.setVisibility(View.GONE);
            return;
        }

        String countdown = countdownConfig.getCountdown();
        // Both values are seconds and are turned into milliseconds. With a countdown of 1600 and
        // now of 1000 the timer runs for 600000 ms. A non-numeric value throws
        // NumberFormatException from parseLong.
        long now = Long.parseLong(countdownConfig.getNowTime()) * 1000L;
        long diff = Long.parseLong(countdown) * 1000L - now;

        // An offer that has already ended reloads the meal list instead of showing a countdown.
        if (diff <= 0) {
            mPresenter.loadMealList(0);
            return;
        }

        // The bar is shown immediately only on the VIP tab. switchVipType shows it later if the
        // user moves to VIP while the timer is running.
        if (vipType == 0) {
            memberNewMidBottom.setVisibility(View.VISIBLE);
        }

        midContentTv.setText(countdownConfig.getContent());
        tvMidTime.setVisibility(View.VISIBLE);
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // Ticks every 1000 ms. MidCountdownTimer updates tvMidTime and, when it finishes, hides
        // the bar and schedules a reload.
        countdownTimer = new MidCountdownTimer(this, diff, 1000);
        countdownTimer.start();
    }

    @Override
    public void refreshMemberInfo() {
        mPresenter.loadMealList(0);
        mPresenter.privilegeInfo();
        refreshVipDetail();
        // Clears the cached usable-coupon value so the next purchase starts without the old
        // coupon.
        CacheCouponByCanUseCoupon coupon = ServiceLocator.resolve(CacheCouponByCanUseCoupon.class);
        coupon.availableClearValue();

        cancelCountdown();
        hideMidBottom();
    }

    @Override
    public void reloadMemberData() {
        // The meal reload is delayed 1 s and skipped if the fragment has been detached by then.
        // The privilege request goes out at once.
        mainHandler.postDelayed(() -> {
            if (mPresenter != null && isAdded()) {
                mPresenter.loadMealList(0);
            }
        }, 1000L);
        mPresenter.privilegeInfo();
        mainHandler.post(() -> {
            refreshVipDetail();
            // The coupon choice is reset to -1 on the main thread together with the detail
            // refresh.
            ServiceLocator.resolve(CouponStatus.class).setPositon(-1);
        });
    }

    @Override
    public void startPayment() {
        // Payment is handed to PayOrchestrator. The channel callback arms payPending only for
        // renewal meals: always for ALIPAY, and for WECHAT only if WxSub still reports a
        // subscription 3.5 s later.
        Disposable disposable = payManager.startPayment(activity, paymentPresenter, this, null, channel -> {
            MealBean mealBean = ServiceLocator.resolve(MealBean.class);
            if (channel == PayChannel.WECHAT && mealBean.getIsRenewFee() == 1) {
                // 微信签约结果延迟确认
                mainHandler.postDelayed(() -> {
                    if (ServiceLocator.resolve(WxSub.class).isSub()) {
                        payPending = true;
                    }
                }, 3500L);
            }
            if (channel == PayChannel.ALIPAY && mealBean.getIsRenewFee() == 1) {
                mainHandler.postDelayed(() -> {
                    payPending = true;
                }, 3500L);
            }
        }, new PaymentListener() {
            @Override
            public void onPaymentError(PaymentError error) {
                AppUtils.showToast(activity, error.getMessage());
            }

            @Override
            public void onPaymentSucceeded(PayOrder result) {
            }

            @Override
            public void onOrderError(PaymentError error) {
                AppUtils.showToast(activity, error.getMessage());
            }

            @Override
            public void onOrderCreated(PayOrder result) {
            }

            @Override
            public void onComplete() {
            }
        });
        // The returned subscription is tied to the presenter's disposables.
        if (disposable != null) {
            mPresenter.addDisposable(disposable);
        }
    }

    /**
     * A null list leaves the existing grid in place.
     */
    public final void setupInfoGrid(List<PrivilegeBean.InfoBean> infoList) {
        if (infoList == null) {
            return;
        }

        authAdapter = new AuthAdapter(R.layout.item_privilege_info, infoList, activity);
        // The grid has four columns and does not scroll vertically, so the outer ScrollView
        // handles all scrolling.
        authRecycleView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        authRecycleView.setAdapter(authAdapter);
    }

    public final void setupCommentPager(List<PrivilegeBean.CommentBean> commentList) {
        if (commentList == null) return;

        BannerPagerAdapter adapter = new BannerPagerAdapter(activity);
        adapter.setData(commentList);

        // Each call replaces the adapter and resets the indicator to the first page.
        mViewPager.setAdapter(adapter);
        indicator.setViewPager(mViewPager, 0);
        indicator.setSnap(true);
        indicator.onPageSelected(0);

        // 异步测量真实内容高度
        measureViewPagerHeight(adapter);
    }

    /**
     * Builds one row per compare entry with the columns content, premium (optional), SVIP and VIP,
     * then marks the SVIP column as highlighted when the SVIP tab is active.
     */
    public final void setupCompareTable(List<PrivilegeBean.CompareBean> compareList) {
        List<List<String>> dataList = new ArrayList<>();

        for (int i = 0; i < compareList.size(); i++) {
            List<String> row = new ArrayList<>();
            row.add(compareList.get(i).getContent());
            if (showPremiumColumn) {
                row.add(compareList.get(i).getPremiumVip());
            }
            row.add(compareList.get(i).getSvip());
            row.add(compareList.get(i).getVip());
            dataList.add(row);
        }

        compareAdapter = new CompareAdapter(showPremiumColumn);
        compareAdapter.dataList = dataList;
        compareAdapter.setSvipSelected(isSvipTab());
        mScrollablePanel.setPanelAdapter(compareAdapter);
        needCompareInit = false;

        // 动态调整渲染高度
        ViewGroup.LayoutParams layoutParams = mScrollablePanel.getLayoutParams();
        // Each row is given 52 dp, so three rows make the panel 156 dp tall.
        layoutParams.height = AppUtils.dpToPx(dataList.size() * 52);
        mScrollablePanel.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.iv_tab_vip, R.id.iv_tab_s_vip, R.id.iv_quession_mark, R.id.tv_upgrade_vip, R.id.vip_detail, R.id.iv_vip_lock, R.id.iv_tab_union_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tab_s_vip:
                // Each tab click is ignored when that tab is already active, which avoids
                // duplicate tracking and a needless rebuild.
                if (vipType != typeSvip) {
                    SensorTracker.trackMembershipTypeClick("SVIP");
                    switchVipType(typeSvip, true);
                }
                break;
            case R.id.iv_tab_vip:
                if (vipType != typeVip) {
                    SensorTracker.trackMembershipTypeClick("VIP");
                    switchVipType(typeVip, true);
                }
                break;
            case R.id.iv_tab_union_vip:
                if (vipType != typeUnion) {
                    SensorTracker.trackMembershipTypeClick("联合会员");
                    switchVipType(typeUnion, true);
                }
                break;

            case R.id.tv_upgrade_vip:
                if (LoginState.isNotLoggedIn()) {
                    // Logged-out users go to login with start code 3. Logged-in users open the web
                    // page for redeeming to SVIP.
                    LoginActivity.start(activity, 3);
                } else {
                    String url = GeeksApis.WEB_HOST + "redeemToSvip";
                    IntentNavigator.openArticleUrl(activity, url);
                }
                break;
            case R.id.iv_vip_lock:
                // On the SVIP tab, or when the VIP membership is paused, the pause dialog is
                // shown. Otherwise a plain notice with only an OK button appears.
                if (isSvipTab() || mPresenter.getUserInfo().isVipPause()) {
                    PauseAccountDialog dialog = new PauseAccountDialog(activity, getString(R.string.pause_account), 12004);
                    dialog.show();
                    return;
                }
                DialogHelper.showConfirmDialog(activity, getString(R.string.pause_account_content), getString(R.string.ok), "", null, null);
                break;
            case R.id.iv_quession_mark:
                showAgreementDialog();
                break;
            case R.id.vip_detail:
                // For a logged-out user the detail text opens login. A logged-in user's tap does
                // nothing.
                if (LoginState.isNotLoggedIn()) {
                    LoginActivity.start(activity, 3);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is reset when the page is hidden, so the next showing can report exposure
        // again.
        if (hidden) {
            //离开页面重置上报标记
            exposureReported = false;
            return;
        }
        // Coming back into view clears the agreement checks, so each visit needs a fresh consent.
        uncheckPayButtons();
        reportShowOnce();
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        synchronized (SyncLock.class) {
        }
        reportShowOnce();
        // Asks the Play client for in-app purchases on every resume, so purchases finished while
        // away are picked up.
        if (billingPresenter != null) {
            billingPresenter.queryInAppPurchases();
        }
        // 签约支付返回后弹出支付确认
        mainHandler.postDelayed(() -> {
            // The 1.2 s delay gives a returning payment app time to settle. The flag is cleared
            // before the screen opens, so it is shown once per payment.
            if (payPending) {
                payPending = false;
                // When WxSub has no subscription, the alipay subscription flag is reset before
                // confirmation.
                if (!ServiceLocator.resolve(WxSub.class).isSub()) {
                    ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class, true).setSubscription(false);
                }
                startActivity(new Intent(activity, PayConfirmDialog.class));
            }
        }, 1200L);
    }

    public final void showAgreementDialog() {
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);
        // Without a selected meal that has a name there is no agreement to show.
        if (mealBean == null || AppUtils.isBlankOrNull(mealBean.getName())) {
            return;
        }

        String template = getResources().getString(R.string.sign_agreement, mealBean.getName());
        String url = getString(R.string.sign_agreement_url);
        // The agreement text must contain the URL text. The link span covers its last occurrence,
        // and tapping it opens the monthly VIP agreement article.
        int startIndex = template.lastIndexOf(url);
        int endIndex = startIndex + url.length();
        SpannableString spannableString = new SpannableString(template);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View widget) {
                IntentNavigator.openArticleWithLink(activity, "", "monthlyVipAgreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_0E57C1));
                ds.setUnderlineText(true);
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        CommonConfirmDialog dialog = new CommonConfirmDialog(activity, getString(R.string.notify_agreement_title), spannableString, getString(R.string.ok), "", null, null);
        dialog.show();
    }


    public final void reportExposure(int mealType) {
        // Sent only while the page is visible and the current tab has meals. The page source comes
        // from SensorTracker.
        if (isHidden() || !hasMealsAvailable()) {
            return;
        }
        String pageName = SensorTracker.currentPageSource();
        SensorTracker.trackMembershipPageView(pageName);
    }

    // 页面显示 / mealList 更新后触发：只允许上报一次，后续依赖 Tab 点击
    public final void reportShowOnce() {
        // A hidden page, or a page that has already reported, sends nothing. The flag is set only
        // once meals exist, so an empty first load can report later.
        if (isHidden() || exposureReported) {
            return;
        }
        if (!hasMealsAvailable()) {
            return;
        }
        exposureReported = true;
        SensorTracker.reportMembershipPageIfChanged();
    }


    public boolean hasMealsAvailable() {
        return !getMealsByType().isEmpty();
    }

    /**
     * Maps the tab to the pay type sent with exposure: SVIP gives 2, union gives 3, and VIP or any
     * other value gives 1.
     */
    public final int getMealPayType() {
        if (vipType == 1) {
            return 2;
        } else if (vipType == 2) {
            return 3;
        } else {
            return 1;
        }
    }

    public final List<MealBean> getMealsByType() {
        if (vipType == 0) {
            return vipMeals;
        } else if (vipType == 1) {
            return svipMeals;
        } else {
            return unionMeals;
        }
    }

    public final void showLoginPrompt() {
        // The dialog's pay listener starts the payment flow, so it is the only route from here
        // into startPayment.
        PayMethodDialog payMethodDialog = new PayMethodDialog(getContext(), false);
        payMethodDialog.payListener = this::startPayment;
        payMethodDialog.show();
    }


    /**
     * Shared green theme for the VIP and union tabs, with the regular comment and info lists when
     * privileges are loaded.
     */
    public final void applyVipTheme(PrivilegeBean privilegeBean) {
        payBottom.setButBtnBg(R.drawable.bg_mine_title);
        payTop.setButBtnBg(R.drawable.bg_mine_title);
        payBottom.setTextColor(R.color.color_4f7b3f);
        payTop.setTextColor(R.color.color_4f7b3f);
        ivMemberTopBg.setImageResource(R.mipmap.bg_member_top_bg);
        tvPrivilegesTitle.setText(R.string.member_vip_privilege);
        if (privilegeBean != null) {
            setupCommentPager(privilegeBean.getComment());
            setupInfoGrid(privilegeBean.getInfo());
        }
    }

    public final boolean isNotPayChannel(){
        // True when the selected language is neither 1 nor 2.
        if(LocalePrefs.getInstance(getActivity()).getLanguageSelect()!=1&&LocalePrefs.getInstance(getActivity()).getLanguageSelect()!=2){
            return true;
        }else{
            return false;
        }

    }




    public final void uncheckPayButtons() {
        payTop.setCheck(false);
        payBottom.setCheck(false);
    }

    public final void underlinePayButtons() {
        payBottom.underLine();
        payTop.underLine();
    }

    public final void refreshVipDetail() {
        // The lock icon starts hidden each time and is shown only by the paused branches below. A
        // null vipDetail means the views are not bound, and then nothing happens.
        if (vipDetail != null) {
            vipDetail.setVisibility(View.VISIBLE);
            ivVipLock.setVisibility(View.GONE);
            if (LoginState.isNotLoggedIn()) {
                vipDetail.setText(getResources().getString(R.string.no_login));
                tvUpgradeVip.setVisibility(View.GONE);
                return;
            }
            // The SVIP tab reads svipTime. A missing bean or 0 means not opened, a positive value
            // is the time left, and a negative value is shown as time since expiry, so -5 displays
            // as 5.
            if (vipType == 1) {
                tvUpgradeVip.setVisibility(View.GONE);
                BaseUserInfo.SVIPBean svip = mPresenter.getUserInfo().getSvip();
                if (svip == null || svip.getSvipTime() == 0) {
                    vipDetail.setText(R.string.not_open_svip);
                } else if (svip.getSvipTime() > 0) {
                    String day = AppUtils.getLabelForType(svip.getSvipTimeType());
                    String svipStr = getString(R.string.expected_to_due_SVIP);
                    String format = String.format(svipStr, "" + svip.getSvipTime(), day);
                    vipDetail.setText(format);
                    if (mPresenter.getUserInfo().isSVipPause()) {
                        ivVipLock.setVisibility(View.VISIBLE);
                    }
                } else {
                    String timeTypeLabel = AppUtils.getLabelForType(svip.getSvipTimeType());
                    String template = getResources().getString(R.string.expired_SVIP);
                    int vipTime = Math.abs(svip.getSvipTime());
                    String expiredText = String.format(template, vipTime, timeTypeLabel);
                    vipDetail.setText(expiredText);
                }
            } else {
                // The SVIP redeem entry appears only on the VIP tab and only when the exclusive
                // exchange switch is 1.
                if (vipType == 0 && mPresenter.getAppConfig().getExclusiveExchangeSwitch() == 1) {
                    tvUpgradeVip.setVisibility(View.VISIBLE);
                } else {
                    tvUpgradeVip.setVisibility(View.GONE);
                }

                // getVipDay gives "-1" for an account without vipDay, one that was never a
                // member. getVipTime must be numeric here or parseInt throws; "0" is expired.
                if (AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipDay()) || Integer.parseInt(mPresenter.getUserInfo().getVipDay()) < 0) {
                    // Only this branch sets the text color, and the color stays for texts written
                    // later.
                    vipDetail.setTextColor(activity.getColor(R.color.txt_main_205C35));
                    vipDetail.setText(getResources().getString(R.string.this_member_is_not_opened));
                } else if (Integer.parseInt(mPresenter.getUserInfo().getVipTime()) > 0) {
                    String days = AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType());
                    String svipStr = getResources().getString(R.string.expected_to_due);
                    int vipTimeInt = mPresenter.getUserInfo().getVipTimeInt();
                    String format = String.format(svipStr, "" + vipTimeInt, days);
                    // The lock shows for SVIP holders or paused VIP members while VIP time
                    // remains.
                    if (mPresenter.getUserInfo().isSvip() || mPresenter.getUserInfo().isVipPause()) {
                        ivVipLock.setVisibility(View.VISIBLE);
                    }
                    vipDetail.setText(format);
                } else {
                    String day = Integer.parseInt(mPresenter.getUserInfo().getVipTime()) + "";
                    String days = AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType());
                    String daysSvip = getResources().getString(R.string.member_expired);
                    String format = String.format(daysSvip, Math.abs(Integer.parseInt(day)), days);
                    vipDetail.setText(format);
                }
            }
        }
    }

    /**
     * Nulling the field matters because switchVipType uses countdownTimer != null as the sign that
     * a countdown is running.
     */
    public final void cancelCountdown() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    public final void measureViewPagerHeight(final BannerPagerAdapter adapter) {
        if (mViewPager == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Posted so the pager has been laid out and has a width. The fragment may be detached by
        // the time this runs, hence the isAdded check.
        mViewPager.post(() -> {
            if (mViewPager == null || !isAdded()) {
                return;
            }
            int width = mViewPager.getWidth();
            // A zero pager width falls back to the parent's width. If both are zero, the height is
            // left as it is.
            if (width <= 0 && mViewPager.getParent() instanceof View) {
                width = ((View) mViewPager.getParent()).getWidth();
            }
            if (width <= 0) {
                return;
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int maxHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View pageView = adapter.getPageView(i);
                ViewGroup.LayoutParams lp = pageView.getLayoutParams();
                int oldWidth = lp == null ? 0 : lp.width;
                int oldHeight = lp == null ? 0 : lp.height;
                // Each page is measured at the exact pager width with unbounded height, with its
                // layout params switched to width and WRAP_CONTENT only for the measurement and
                // then restored.
                if (lp != null) {
                    lp.width = width;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                pageView.measure(widthSpec, heightSpec);
                maxHeight = Math.max(maxHeight, pageView.getMeasuredHeight());
                if (lp != null) {
                    lp.width = oldWidth;
                    lp.height = oldHeight;
                }
            }
            // The pager is resized only when the tallest page changes its height. With pages of
            // 180 and 240 px the pager becomes 240 px.
            if (maxHeight <= 0) {
                return;
            }
            ViewGroup.LayoutParams viewPagerLp = mViewPager.getLayoutParams();
            if (viewPagerLp.height != maxHeight) {
                viewPagerLp.height = maxHeight;
                mViewPager.setLayoutParams(viewPagerLp);
            }
        });
    }

}
