package com.zx.a2_melvatec.ui.main.fragment;

import annotations.NonNull;

import app.analytics.AnalyticsTracker;
import app.image.LocalePrefs;
import app.presenter2.PaymentPresenter;
import app.ui.adapter.AuthAdapter;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.BuyTypeAdapter;
import adapter.CompareTableAdapter;
import app.ui.adapter.MealBuyTypeAdapter;
import quickadapter.BaseListAdapter;
import theme.ThemeManager;
import entry.ActivityEntry;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.JumpHelper;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.SyncLock;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import contract.MemberContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.G_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.PayResult;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.banner.AdCustomizeBean;
import com.zx.a2_melvatec.core.bean.checkflag.CheckFlag;
import com.zx.a2_melvatec.core.bean.defaultline.CacheCouponByCanUseCoupon;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBeanBuriedPoint;
import com.zx.a2_melvatec.core.bean.hotHelp.CouponBean;
import com.zx.a2_melvatec.core.bean.linedefault.CountdownConfig;
import com.zx.a2_melvatec.core.bean.payBean.CouponSelectBean;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewRequestBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponStatus;
import com.zx.a2_melvatec.core.bean.paymethod.IfUseCoupon;
import com.zx.a2_melvatec.core.bean.paymethod.PayMethod;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.activity.CouponBottomDialog;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.PayMethodAdapter;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.CustomAdDialog;
import com.zx.a2_melvatec.ui.main.dialog.HowToBuyDialog;
import com.zx.a2_melvatec.ui.main.dialog.OppoPayDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;

import event.EventBus;

import io.reactivex.disposables.Disposable;

import rxview.RxView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@ActivityEntry
public class MemberPagerFragmentBackUp
extends HiltMemberPagerBackUpFragmentBase<PaymentPresenter>
implements MemberContract.MemberView {
    /**
     * Static handler on the main looper, so every instance shares it. It runs the delayed meal
     * reload in onRefresh, sets payReturnPending 3.5 s after an Alipay subscription URL is opened,
     * and runs the return check 1.2 s after onResume. Each posted lambda captures the fragment
     * that posted it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.LinkgotoBuy)
    TextView LinkgotoBuy;
    @BindView(R.id.shadow_long_iv)
    ImageView ShadowLongIv;
    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    @BindView(R.id.auth_recycle_view)
    RecyclerView authRecycleView;
    @BindView(R.id.bottom_bar_rl)
    RelativeLayout bottomBarRl;

    @BindView(R.id.coupon_content_tv)
    TextView couponContentTv;
    @BindView(R.id.current_discount_show_tv)
    TextView currentDiscountShowTv;
    @BindView(R.id.current_price_show_tv)
    TextView currentPriceShowTv;
    @BindView(R.id.current_price_tv)
    TextView currentPriceTv;
    @BindView(R.id.current_tag)
    ImageView currentTag;
    @BindView(R.id.current_tv)
    TextView currentTv;
    @BindView(R.id.day_string_tv)
    TextView dayStringTv;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.google_payment_show_tv)
    TextView googlePaymentShowTv;
    @BindView(R.id.goto_buy)
    TextView gotoBuy;
    @BindView(R.id.goto_person_iv)
    ImageView gotoPersonIv;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.iv_s_v_i_p_notice)
    ImageView ivSVIPNotice;
    @BindView(R.id.iv_vip_lock)
    ImageView ivVipLock;
    /**
     * These popup views are not bound by ButterKnife. initPopup looks them up inside the inflated
     * popupView, so they stay null until initData has called initPopup.
     */
    public TextView popupMealNameTv;
    public TextView popupPriceTv;
    public TextView popupCurrencyTv;
    public TextView popupOriginalPriceTv;

    @BindView(R.id.mScrollablePanel)
    ScrollablePanel mScrollablePanel;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.member_copy_tv)
    TextView memberCopyTv;
    @BindView(R.id.member_mid_iv)
    ImageView memberMidIv;

    @BindView(R.id.member_new_mid_rl)
    RelativeLayout memberNewMidRl;
    @BindView(R.id.member_noitice_iv)
    ImageView memberNoiticeIv;
    @BindView(R.id.member_noitice_mv)
    MarqueeView memberNoiticeMv;
    @BindView(R.id.member_noitice_tv)
    TextView memberNoiticeTv;
    @BindView(R.id.member_type_rv)
    RecyclerView memberTypeRv;
    @BindView(R.id.member_uid_tv)
    TextView memberUidTv;
    @BindView(R.id.mid_content_tv)
    TextView midContentTv;
    @BindView(R.id.mid_day)
    TextView midDay;
    @BindView(R.id.mid_expire_tv)
    TextView midExpireTv;
    @BindView(R.id.mid_hour)
    TextView midHour;
    @BindView(R.id.mid_minute)
    TextView midMinute;
    @BindView(R.id.mid_second)
    TextView midSecond;
    @BindView(R.id.mid_time)
    LinearLayout midTime;

    /**
     * Built once in initPopup. The detail and arrow clicks fill popupView and show it anchored to
     * bottomBarRl, and its dismiss listener reverses the arrow animation and hides the mask.
     */
    public com.qmuiteam.qmui.widget.popup.QMUIPopup popupWindow;
    public View popupView;
    public TextView popupGiveDayTv;
    public TextView popupGivePriceTv;
    public RelativeLayout popupDetailRl;
    public TextView popupDiscountTv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.parent_mask_tv)
    TextView parentMaskTv;
    @BindView(R.id.paymen_agreement_tv)
    TextView paymenAgreementTv;

    @BindView(R.id.payment_method_rv)
    RecyclerView paymentMethodRv;
    @BindView(R.id.payment_mode_tv)
    TextView paymentModeTv;
    /**
     * Replaced by a new adapter on every privilege load in initInfoList.
     */
    public AuthAdapter authAdapter;

    /**
     * Null until the first onMealListLoaded. selectPayMethod returns at once while it is null, so
     * a payment-method tap made before meals arrive changes nothing. Each reload installs a new
     * adapter bound to the new list.
     */
    public BaseListAdapter mealAdapter;
    /**
     * At most one timer is referenced here. cancelCountDown stops and clears it before
     * onCountdownConfig creates a new one, and ad loading, logout and onDestroy also cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * The comparison table is built only while this is true; initCompareTable sets it to false, so
     * later privilege loads keep the first table.
     */
    public boolean firstLoad = true;
    /**
     * Created in initPopup. The down animation runs when the popup opens and the up animation runs
     * from the dismiss listener, so the arrow flips between the two states.
     */
    public RotateAnimation arrowDownAnim;
    public RotateAnimation arrowUpAnim;
    public TextView popupCouponTitleTv;
    public TextView popupCouponValueTv;
    public TextView popupCouponSignTv;
    public RelativeLayout popupCouponRl;
    /**
     * Static, so each initBillingClient call replaces the client that every instance sees.
     * onGooglePay, acknowledgePurchase and onResume all use whichever client was built last, and
     * onResume skips its query while this is still null.
     */
    public static com.android.billingclient.api.h_2 billingClient;
    /**
     * Built in initPayMethods: only googlepay on the google channel, otherwise alipay, wxpay,
     * paypal and googlepay in that order. The index-based analytics in selectPayMethod and the
     * preselection in onMealListLoaded rely on this order.
     */
    public List<PayMethod> payMethods;
    public PayMethodAdapter payMethodAdapter;
    /**
     * Index of the highlighted payment method. choosePayMethod is the only writer, and
     * selectPayMethod clears the old row at this index before selecting the new one.
     */
    public int payMethodIndex = 0;
    /**
     * Index of the highlighted meal in the current list. It is kept across reloads, which is why
     * onMealSelected checks it against the new list's size.
     */
    public int mealIndex = 0;
    /**
     * Set to true 3.5 s after an Alipay subscription URL is opened. The onResume check clears it
     * and opens PayConfirmDialog. If the user returns before the flag is set, the resume check
     * finds false, and the dialog waits for a later resume.
     */
    public boolean payReturnPending = false;
    /**
     * Receives the result map from the Alipay worker thread started in onAliPayOrder. Built
     * without a Looper argument, it binds to the looper of the thread that constructs the
     * fragment.
     */
    public final Handler payHandler = new Handler(new MemberPagerHandlerCallback(this));
    /**
     * Default label for gotoBuy, chosen by refreshUserInfo from the user's membership state.
     * trialButtonText, when non-empty, takes precedence over it.
     */
    public String buttonText;
    public String trialButtonText;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.speedup_notice_rl)
    RelativeLayout speedupNoticeRl;
    @BindView(R.id.subscription_content_tv)
    TextView subscriptionContentTv;
    @BindView(R.id.svip_detail)
    TextView svipDetail;

    @BindView(R.id.unsubscription_content_tv)
    TextView unSubscriptionContentTv;
    public TextView popupGiveCurrencyTv;
    @BindView(R.id.vip_detail)
    TextView vipDetail;
    @BindView(R.id.warring)
    RelativeLayout warring;
    /**
     * Only '#' digits and no grouping, so trailing zeros and a bare decimal point are dropped. For
     * example, 30.0 gives "30", 12.50 gives "12.5", and up to eleven fraction digits are kept.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###################.###########");

    /**
     * Builds a fresh pager adapter on every privilege load, then reattaches the circle indicator
     * so its page count follows the new data.
     */
    private void initCommentPager(List<PrivilegeBean.CommentBean> list) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(activity);
        adapter.setData(list);
        mViewPager.setAdapter(adapter);
        indicator.setViewPager(mViewPager);
        indicator.setSnap(true);  // 设置是否能贴近
    }

    /**
     * Turns each compare entry into one table row of three cells: content, then svip, then vip.
     * For example, an entry with content "Speed", svip "Yes" and vip "No" becomes the row
     * ["Speed", "Yes", "No"]. An empty list gives an empty table.
     */
    private void initCompareTable(List<PrivilegeBean.CompareBean> list) {

        //获取表格数据源
        List<List<String>> rows = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            List<String> rowData = new ArrayList<>();
            rowData.add(list.get(i).getContent());
            rowData.add(list.get(i).getSvip());
            rowData.add(list.get(i).getVip());
            rows.add(rowData);
        }

        //设置组件的adapter
        CompareTableAdapter mAdapter = new CompareTableAdapter();
        mAdapter.rows = rows;
        mScrollablePanel.setPanelAdapter(mAdapter);

        // Marks the table as built, so onPrivilegeLoaded skips this method on later loads.
        firstLoad = false;
    }

    /**
     * Rebuilds the privilege grid, four items per row, with a new adapter on every call.
     */
    private void initInfoList(List<PrivilegeBean.InfoBean> list) {
        authAdapter = new AuthAdapter(R.layout.member_auth_item_list, list, this.activity);
        authRecycleView.setLayoutManager(new GridLayoutManager(this.activity, 4) {
            @Override
            public boolean o() {
                return false;
            }
        });
        authRecycleView.setAdapter(this.authAdapter);
    }

    /**
     * Handles a meal tap, and the automatic selection of meal 0 after each load, where view is
     * null. The method registers the meal, moves the highlight, sets the button and hint texts and
     * picks the price fields for the current currency. It then moves the payment-method selection
     * to one the meal allows and refreshes the agreement text.
     */
    private void onMealSelected(View view, int position, List<MealBean> list) {
        MealBean selectedMeal = list.get(position);
        String adType = selectedMeal.getType();
        // Type "7" entries open an ad dialog built from the meal's link fields and return early.
        // The selected meal, mealIndex and prices stay unchanged.
        if ("7".equals(adType)) {
            AdCustomizeBean adBean = new AdCustomizeBean();
            adBean.setAppId(selectedMeal.getAppId());
            adBean.setClientUrl(selectedMeal.getClientUrl());
            adBean.setImageUrl(selectedMeal.getImageUrl());
            adBean.setInnerLink(selectedMeal.getInnerLink());
            adBean.setJumpType(selectedMeal.getJumpType());
            adBean.setOriginalId(selectedMeal.getOriginalId());
            adBean.setLinkUrl(selectedMeal.getLinkUrl());
            new CustomAdDialog(this.activity, adBean, true).show();
            return;
        }
        // Registered first, because setAgreementText, selectPayMethod, submitPayment and the
        // detail popup all read the selected meal back from ServiceLocator.
        ServiceLocator.register(MealBean.class, selectedMeal);
        //判断当前选择
        synchronized (SyncLock.class) {
        }
        // mealIndex may still point into a longer list from an earlier load. For example, if index
        // 3 was selected and the new list has 2 meals, the old flag is skipped instead of indexing
        // past the end.
        int currentPosition = mealIndex;
        if (currentPosition < list.size()) {
            list.get(currentPosition).setSelected(false);
            mealAdapter.notifyItemChanged(mealIndex);
        }

        list.get(position).setSelected(true);
        mealAdapter.notifyItemChanged(position);

        mealIndex = position;
        // When isLoggedIn reports true, the coupon position is reset to -1, which the coupon
        // dialog's dismiss handler treats as no coupon chosen.
        if (!LoginState.isLoggedIn()) {
            ServiceLocator.resolveOrCreate(CouponStatus.class, true).setPositon(-1);
        }
        IfUseCoupon ifUseCoupon = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true);
        // Renewing and trial meals share a layout. The trial text wins when both flags are set,
        // the warring notice is shown, and the bottom discount line is hidden. Other meals restore
        // the default button text and hide the notice.
        if (selectedMeal.getIsRenewFee() == 1 || selectedMeal.getIsSupportTrial() == 1) {
            if (selectedMeal.getIsSupportTrial() == 1) {
                subscriptionContentTv.setText(R.string.member_default_member_renew_notice1);
                trialButtonText = getString(R.string.first_free_for_7_days_buy_now);
                gotoBuy.setText(trialButtonText);
            } else {
                trialButtonText = "";
                gotoBuy.setText(this.buttonText);
                subscriptionContentTv.setText(R.string.auto_renewal_hint);
            }
            warring.setVisibility(View.VISIBLE);
            // The normal-price line is hidden whenever isPaymentUnavailable is true, which depends
            // only on the language selection.
            if (isPaymentUnavailable()) {
                currentTv.setVisibility(View.GONE);
            } else {
                currentTv.setVisibility(View.VISIBLE);
            }
            currentDiscountShowTv.setVisibility(View.GONE);
        } else {
            gotoBuy.setText(this.buttonText);
            warring.setVisibility(View.GONE);
            currentTv.setVisibility(View.GONE);
            currentDiscountShowTv.setVisibility(View.VISIBLE);
        }
        // Starts with the CN¥ hint. The US$ branches below overwrite it.
        setPriceText(String.format(getResources().getString(R.string.activate_hint), "CN¥"));
        PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
        // The meal's bottom title is shown only when it is non-blank and isPaymentUnavailable is
        // false. Otherwise the line is hidden.
        if (!AppUtils.isBlankOrNull(selectedMeal.getBottomTitle()) && !isPaymentUnavailable()) {
            currentDiscountShowTv.setVisibility(View.VISIBLE);
            currentDiscountShowTv.setText(selectedMeal.getBottomTitle());
        } else {
            currentDiscountShowTv.setVisibility(View.GONE);
        }
        // When no method has been chosen yet, the first entry of the meal's comma-separated
        // payType decides the currency. For example, "paypal,alipay" splits to "paypal" and
        // selects the US$ fields. After a method is chosen, PaySelectBean's id decides, and
        // anything not PayPal or Google Play falls to the CN¥ branch.
        if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) && "paypal".equals(selectedMeal.getPayType().split(",")[0])) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (selectedMeal.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getUsdFirstFee())));
                // && binds tighter than ||, so the line is hidden when the first fee exists and
                // equals the normal price, or when payment is unavailable. For example, first fee
                // 4.99 against price 9.99 shows "normal price US$ 9.99".
                if (selectedMeal.getUsdFirstFee() != null && selectedMeal.getUsdFirstFee() - selectedMeal.getUsdPrice() == 0 || isPaymentUnavailable()) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                // Whole prices drop their fraction through intValue. For example, 10.0 prints
                // "10", while 9.99 prints as is.
                currentTv.setText(activity.getString(R.string.normal_price) + " US$ " + (AppUtils.isWholeNumber(selectedMeal.getUsdPrice()) ? String.valueOf(selectedMeal.getUsdPrice().intValue()) : String.valueOf(selectedMeal.getUsdPrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getUsdPrice())));
            }
        } else if (AppUtils.isBlankOrNull(paySelectBean.getPayType()) && "googlepay".equals(selectedMeal.getPayType().split(",")[0])) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (selectedMeal.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getGoogleFirstFee())));
                if (!(selectedMeal.getGoogleFirstFee() - selectedMeal.getGooglePrice() == 0) && !isPaymentUnavailable()) {
                    currentTv.setVisibility(View.VISIBLE);
                } else {
                    currentTv.setVisibility(View.GONE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " US$ " + (AppUtils.isWholeNumber(selectedMeal.getGooglePrice()) ? String.valueOf(selectedMeal.getGooglePrice()) : String.valueOf(selectedMeal.getGooglePrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getGooglePrice())));
            }
        } else if ("paypal".equals(paySelectBean.getPayType())) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (selectedMeal.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getUsdFirstFee())));
                currentTv.setText(selectedMeal.getUsdBottomTitle());
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                // The discounted price is shown only while IfUseCoupon is set, which
                // onAvailableCoupons resets to false on each coupon load.
                if (ifUseCoupon.isIfUseCoupon()) {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getDiscountPrice())));
                } else {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getUsdPrice())));
                }
            }
        } else if ("googlepay".equals(paySelectBean.getPayType())) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (selectedMeal.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getGoogleFirstFee())));
                if (selectedMeal.getGoogleFirstFee() - selectedMeal.getGooglePrice() == 0 || isPaymentUnavailable()) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " US$ " + (AppUtils.isWholeNumber(selectedMeal.getGooglePrice()) ? String.valueOf(selectedMeal.getGooglePrice()) : String.valueOf(selectedMeal.getGooglePrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                if (ifUseCoupon.isIfUseCoupon()) {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getGoogleDiscountPrice())));
                } else {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getGooglePrice())));
                }
            }
        } else {
            if (selectedMeal.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getFirstFee())));
                if (selectedMeal.getFirstFee() - selectedMeal.getPrice() == 0 || isPaymentUnavailable()) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " CN¥ " + (AppUtils.isWholeNumber(selectedMeal.getPrice()) ? String.valueOf(selectedMeal.getPrice().intValue()) : String.valueOf(selectedMeal.getPrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                if (ifUseCoupon.isIfUseCoupon()) {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getDiscountPrice())));
                } else {
                    currentPriceTv.setText(String.valueOf(priceFormat.format(selectedMeal.getPrice())));
                }
            }
        }
        // Stores the meal's allowed pay-type string. submitPayment later refuses any chosen id
        // that this string does not contain.
        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        payMethodBean.setPayType(selectedMeal.getPayType());
        if (payMethods != null && payMethods.size() > payMethodIndex) {
            PayMethod currentPayMethod = payMethods.get(payMethodIndex);
            // Membership is a substring test on the comma list. For example, with "alipay,wxpay"
            // and PayPal selected, the PayPal row is cleared and the loop below selects alipay,
            // the first allowed entry in list order.
            if (!(payMethodBean.getPayType().contains(currentPayMethod.getId()) && currentPayMethod.isSelected())) {
                currentPayMethod.setSelected(false);
                payMethodAdapter.notifyItemChanged(payMethodIndex);
                // If no entry matches, no row ends up selected and PaySelectBean keeps its old id,
                // so submitPayment's contains check rejects the order.
                int payMethodSize = payMethods.size();
                for (int i = 0; i < payMethodSize; i++) {
                    if (payMethodBean.getPayType().contains(payMethods.get(i).getId())) {
                        choosePayMethod(payMethods, i);
                        break;
                    }
                }
            }
        }
        // Full refresh, so every row reflects the selection flags changed above.
        payMethodAdapter.notifyDataSetChanged();
        // Renewing meals then force index 0 without analytics: googlepay on the google channel,
        // alipay otherwise. This repeats the pricing with that method.
        if (selectedMeal.getIsRenewFee() == 1) {
            selectPayMethod(null, 0, payMethods);
        }
        // Refreshed last, because the agreement variant depends on the meal just registered.
        setAgreementText();
    }

    /**
     * Calling this with no running timer does nothing. Clearing the field lets a later call start
     * a new timer without touching the old one.
     */
    private void cancelCountDown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    private void releaseResources() {
    }

    /**
     * Gives the fragment an empty argument Bundle.
     */
    public static MemberPagerFragmentBackUp newInstance() {
        MemberPagerFragmentBackUp fragment = new MemberPagerFragmentBackUp();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * True unless LocalePrefs' language selection is 1 or 2. The value is read twice, once for
     * each comparison.
     */
    private boolean isPaymentUnavailable() {
        return LocalePrefs.getInstance(getActivity()).getLanguageSelect() != 1 && LocalePrefs.getInstance(getActivity()).getLanguageSelect() != 2;
    }

    /**
     * Colors the text after the activate_hint_prefix resource in the link color. The span starts
     * at that prefix's length, so the formatted hint must be at least that long, or setSpan
     * throws.
     */
    private void setPriceText(String str) {
        SpannableString ss = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_2781ed));
            }
        };
        // The clickable span only reports the tap to analytics, so the link-colored price hint has
        // no other action.
        ss.setSpan(clickableSpan, getResources().getString(R.string.activate_hint_prefix).length(), ss.length(), 17);
        currentPriceShowTv.setText(ss);
        // A transparent highlight keeps the tap from flashing a background. LinkMovementMethod is
        // what delivers clicks to ClickableSpan.
        currentPriceShowTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        currentPriceShowTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Chooses the subscription agreement text, links the agreement4 phrase in it, and for the
     * renewal variant also links the auto_renewal phrase. On dense narrow screens it then tightens
     * the bottom bar layout.
     */
    private void setAgreementText() {
        String text = getResources().getString(R.string.agreement_subscription);
        MealBean selecte = ServiceLocator.resolve(MealBean.class);
        // The alternate text is used on one distribution channel or when the selected meal renews.
        // selecte can be null, as when initData calls this before any meal is selected, and then
        // only the channel decides.
        boolean enMealSend = "huawei".equals(AppUtils.getChannelName()) || (selecte != null && selecte.getIsRenewFee() != null && selecte.getIsRenewFee() == 1);
        if (enMealSend) {
            text = getResources().getString(R.string.agreement_subscription_en);
        }
        SpannableString ss = new SpannableString(text);
        String agreement = getResources().getString(R.string.agreement4);
        // lastIndexOf is used, so if the phrase occurs more than once, only its last occurrence
        // becomes a link. The phrase must appear in the text, because a -1 start makes setSpan
        // throw.
        int i = text.lastIndexOf(agreement);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_agreement_link));
                ds.setUnderlineText(true);
            }
        };
        // Both links share the same analytics-only click handling and underlined link color.
        ss.setSpan(clickableSpan, i, i + agreement.length(), 17);
        // Only the renewal variant gets the second link, to the auto-renewal phrase.
        if (enMealSend) {
            String autoRenewalAgreement = getResources().getString(R.string.auto_renewal);
            int i2 = text.lastIndexOf(autoRenewalAgreement);
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.color_agreement_link));
                    ds.setUnderlineText(true);
                }
            };
            ss.setSpan(clickableSpan3, i2, i2 + autoRenewalAgreement.length(), 17);
        }
        paymenAgreementTv.setText(ss);
        paymenAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        paymenAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Density comes from the application's resources rather than the fragment's.
        DisplayMetrics displaySystem = MelvaTecApplication.instance.getResources().getDisplayMetrics();
        float density = displaySystem.density;
        // Both conditions must hold. For example, density 3.0 at 1080 px wide does not qualify
        // because the width test is strict, while density 3.0 at 1000 px adds a 10 dp bottom
        // margin, a 5 dp left margin and an 80 dp bar.
        if (density > 2.75f && AppUtils.getScreenWidth(activity) < 1080) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) paymenAgreementTv.getLayoutParams();
            margin.setMargins(0, 0, 0, AppUtils.dpToPx(10.0f));
            paymenAgreementTv.setLayoutParams(margin);
            ViewGroup.MarginLayoutParams margin2 = (ViewGroup.MarginLayoutParams) currentTv.getLayoutParams();
            margin2.setMargins(AppUtils.dpToPx(5.0f), 0, 0, 0);
            currentTv.setLayoutParams(margin2);
            bottomBarRl.getLayoutParams().height = AppUtils.dpToPx(80.0f);
        }
    }

    /**
     * Renders the user header and membership line. The result falls into one of four cases:
     * isLoggedIn true, never a member, expired, or current, with an SVIP sub-case. Each case also
     * sets buttonText, which is applied to gotoBuy at the end.
     */
    private void refreshUserInfo() {
        // Views may not be bound yet, since onRefresh posts this call. A null view returns early.
        if (this.gotoPersonIv == null) {
            return;
        }
        ImageView imageView = this.gotoPersonIv;
        imageView.setVisibility(View.VISIBLE);
        // A blank user name shows the no-login text and hides the UID and copy views.
        if (AppUtils.isBlankOrNull(mPresenter.getUserName())) {
            name.setText(getResources().getString(R.string.no_login));
            memberUidTv.setVisibility(View.GONE);
            memberCopyTv.setVisibility(View.GONE);
        } else {
            name.setText(mPresenter.getUserName());

            memberUidTv.setVisibility(View.VISIBLE);
            memberCopyTv.setVisibility(View.VISIBLE);

            if (mPresenter.getUserConfig() != null &&
                    mPresenter.getUserConfig().getUid() != null) {
                memberUidTv.setText("UID:  " + mPresenter.getUserConfig().getUid());
            }
        }

        svipDetail.setVisibility(View.GONE);
        ivSVIPNotice.setVisibility(View.GONE);
        ivVipLock.setVisibility(View.GONE);

        vipDetail.setVisibility(View.VISIBLE);
        // Resets the padding each time, because the SVIP branch below halves the bottom padding to
        // 8 dp.
        int dp16 = AppUtils.dpToPx(16f);
        vipDetail.setPadding(dp16, 0, 0, dp16);

        // When isLoggedIn reports true, the free-version text is shown and the person icon is
        // hidden.
        if (LoginState.isLoggedIn()) {
            vipDetail.setText(getResources().getString(R.string.free_version));
            memberMidIv.setImageResource(R.mipmap.member_bottom_iv);
            vipDetail.setTextColor(activity.getColor(R.color.color_7a7a7a));
            gotoPersonIv.setVisibility(View.GONE);
            buttonText = getResources().getString(R.string.go_to_use_svip);
        } else if (AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipDay()) && mPresenter.getUserInfo().getSvip() == null) {
            vipDetail.setTextColor(activity.getColor(R.color.color_ff6700));
            vipDetail.setText(getResources().getString(R.string.you_have_not_vip_ever));
            memberMidIv.setImageResource(R.mipmap.member_bottom_gray_iv);

            buttonText = getResources().getString(R.string.go_to_use_svip);
        } else {
            // vipTime is parsed as an int, so a non-numeric value throws. Zero or less, without
            // SVIP, counts as expired.
            if (Integer.parseInt(mPresenter.getUserInfo().getVipTime()) <= 0 && mPresenter.getUserInfo().getSvip() == null) {
                vipDetail.setTextColor(activity.getColor(R.color.color_ff6700));
                memberMidIv.setImageResource(R.mipmap.member_bottom_gray_iv);
                // The expired text shows the absolute value. For example, vipTime "-3" inserts 3
                // with the label for the time type.
                String text = String.format(getResources().getString(R.string.you_already_expire_vip),
                        Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime())),
                        AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));

                buttonText = getResources().getString(R.string.goto_buy_svip);
                SpannableString ss = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    public void updateDrawState(TextPaint ds) {

                    }
                };
                // The span starts after the length of the renew_member_x_y_immediately text and
                // covers as many characters as the printed number. For "-3", that is one
                // character. Its empty draw state leaves the style unchanged, and its click is
                // only tracked.
                int begin = String.format(getResources().getString(R.string.renew_member_x_y_immediately)).length();
                int end = begin + String.valueOf(Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime()))).length();
                ss.setSpan(clickableSpan, begin, end, 17);
                vipDetail.setText(ss);
                vipDetail.setHighlightColor(getResources().getColor(android.R.color.transparent));
                vipDetail.setMovementMethod(LinkMovementMethod.getInstance());
            } else {

                vipDetail.setTextColor(activity.getColor(R.color.color_7a7a7a));
                // The current-member text uses getVipTimeInt for the number.
                String text = String.format(getResources().getString(R.string.you_are_current_svip),
                        "" + mPresenter.getUserInfo().getVipTimeInt(),
                        AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));
                buttonText = getResources().getString(R.string.goto_buy_svip);
                vipDetail.setText(text);
                // An SVIP record adds its own line with its own time and type label, a lock icon
                // and the SVIP artwork.
                if (mPresenter.getUserInfo().getSvip() != null) {
                    String descri = String.format(getString(R.string.svip_true), "" + mPresenter.getUserInfo().getSvip().getSvipTime(), AppUtils.getLabelForType(mPresenter.getUserInfo().getSvip().getSvipTimeType()));
                    svipDetail.setText(descri);
                    svipDetail.setVisibility(View.VISIBLE);
                    ivVipLock.setVisibility(View.VISIBLE);
                    memberMidIv.setImageResource(R.mipmap.svip_member_bottom_iv);
                    // With zero VIP time, only the SVIP line remains. Otherwise the notice icon is
                    // shown and the bottom padding drops to half of 16 dp.
                    if (mPresenter.getUserInfo().getVipTimeInt() == 0) {
                        vipDetail.setVisibility(View.GONE);
                        ivVipLock.setVisibility(View.GONE);
                    } else {
                        ivSVIPNotice.setVisibility(View.VISIBLE);
                        vipDetail.setPadding(AppUtils.dpToPx(16f), 0, 0, AppUtils.dpToPx(16f) / 2);
                    }
                } else {
                    memberMidIv.setImageResource(R.mipmap.member_bottom_iv);
                }
            }
        }
        // A trial label set by onMealSelected overrides the membership button text.
        if (TextUtils.isEmpty(trialButtonText)) {
            gotoBuy.setText(this.buttonText);
        } else {
            gotoBuy.setText(this.trialButtonText);
        }
    }

    /**
     * Static so it can take the fragment explicitly. message.obj must be the map returned by
     * PayTask.payV2, which onAliPayOrder sends. A resultStatus of "9000" shows the loading dialog
     * and asks the presenter to query the order; any other value shows the pay-failed toast.
     */
    public static boolean handlePayResult(MemberPagerFragmentBackUp fragment, Message message) {
        PayResult payResult = new PayResult((Map<String, String>) message.obj);
        payResult.getResult();
        String status = payResult.getResultStatus();
        // TextUtils.equals also accepts a null status, which then takes the failure branch.
        if (TextUtils.equals(status, "9000")) {
            LoadingDialogManager.getInstance().show(fragment.activity);
            fragment.mPresenter.queryPcOrder();
        } else {
            AppUtils.showToastOnUiThread(fragment.activity, fragment.getResources().getString(R.string.pay_failed));
        }
        // Always returns false.
        return false;
    }

    /**
     * Runs as the callback of the product query started in onGooglePay. An empty result list
     * dismisses the loading dialog and shows a toast. Otherwise it builds one parameter entry per
     * returned item and passes them, with the order's payload number, to the static billingClient.
     */
    public static void launchGoogleBilling(MemberPagerFragmentBackUp fragment, GooglePlayBean googlePlayBean, p_2 p0, List<com.android.billingclient.api.B_2> list) {
        Objects.toString(list);
        synchronized (SyncLock.class) {}
        // The loading dialog was shown by submitPayment, so it has to be dismissed here, or it
        // would stay up after the toast.
        if (list.isEmpty()) {
            LoadingDialogManager.getInstance().dismiss();
            AppUtils.showToastOnUiThread(fragment.activity, "本机未安装Google Play应用商店，请先安装或选择其他支付方式支付");
            return;
        }
        AppLogger.log("google 支付或订阅发起前 ----> PayloadNo = " + googlePlayBean.getPayloadNo());
        // One parameter entry is built per returned item, in the order the query returned them.
        ArrayList<o_2.b_2> list2 = new ArrayList<>();
        for (com.android.billingclient.api.B_2 details : list) {
            o_2.b_2.a_2 productParams = new o_2.b_2.a_2(0);
            productParams.c(details);
            // Only when an item's d field is "subs" and its l list is non-empty is the c value of
            // l's first element passed to b.
            if ("subs".equals(details.d) && details.l != null && !details.l.isEmpty()) {
                productParams.b((details.l.get(0)).c);
            }
            list2.add(productParams.a());
        }
        list2.toString();
        synchronized (SyncLock.class) {}
        o_2.a_2 flowParams = com.android.billingclient.api.o_2.a();
        // The payload number from the server order is set before the parameters are built.
        flowParams.a = googlePlayBean.getPayloadNo();
        flowParams.e(list2);
        // The a field of the call's result is read only to log it alongside the payload number.
        int responseCode = billingClient.l(fragment.activity, flowParams.a()).a;
        AppLogger.log("google 支付或订阅发起后-->PayloadNo = " + googlePlayBean.getPayloadNo() + "---> responseCode = " + responseCode);
        synchronized (SyncLock.class) {
        }
    }

    /**
     * Copies the order's end time, VIP days and gift flag into the shared PaySuccess record. It
     * then sends a WeChat pay request built from the server's prepay fields. PaySuccess is read
     * with resolve, so it must already exist, as submitPayment creates it before calling the
     * presenter.
     */
    @Override
    public void onWechatPay(WechatPayBean wechatPayInfo) {
        // The same PaySuccess instance is updated here, so later readers of it see this order's
        // values.
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        paySuccess.setEndTIme(wechatPayInfo.getEndTime());
        paySuccess.setVipDay(wechatPayInfo.getVipDay());
        paySuccess.setShowGiveQualification(wechatPayInfo.getShowGiveQualification());

        paySuccess.setPayBaseBean(wechatPayInfo);
        PayReq request = new PayReq();
        ServiceLocator.register(WechatPayBean.class, wechatPayInfo);
        // The API instance is created with the app id that the server returned for this order.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, wechatPayInfo.getAppid());
        request.appId = wechatPayInfo.getAppid();
        request.partnerId = wechatPayInfo.getMch_id();
        request.prepayId = wechatPayInfo.getPrepay_id();
        request.nonceStr = wechatPayInfo.getNonce_str();
        request.timeStamp = wechatPayInfo.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wechatPayInfo.getSign();
        wxapi.sendReq(request);
    }

    /**
     * Fills PaySuccess as in the WeChat path, then queries the product that matches the selected
     * meal and coupon state. The result goes to launchGoogleBilling.
     */
    @Override
    public void onGooglePay(GooglePlayBean googlePlayBeanInfo) {
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        paySuccess.setEndTIme(googlePlayBeanInfo.getEndTime());
        paySuccess.setVipDay(googlePlayBeanInfo.getVipDay());
        paySuccess.setShowGiveQualification(googlePlayBeanInfo.getShowGiveQualification());
        paySuccess.setPayBaseBean(googlePlayBeanInfo);
        MealBean mealBean = ServiceLocator.resolveOrCreate(MealBean.class, true);
        List<G_2.b_2> products = new ArrayList<>();
        // Product ids are "melvatec" plus the meal id, with "_88" appended while a coupon is in
        // use. For example, meal 12 gives "melvatec12" or "melvatec12_88".
        String productId = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true).isIfUseCoupon() ? "melvatec" + mealBean.getId() + "_88" : "melvatec" + mealBean.getId();
        G_2.b_2.a_2 addProduct = new G_2.b_2.a_2(0);
        addProduct.a = productId;
        // Renewing meals are queried as "subs" products and all others as "inapp".
        addProduct.b = mealBean.getIsRenewFee() == 1 ? "subs" : "inapp";
        products.add(addProduct.a());
        G_2.a_2 queryInfo = new G_2.a_2(0);
        queryInfo.b(products);
        G_2 queryProductDetailsParams = queryInfo.a();
        // For renewing meals, the subscription flag in AlipaySubscriptionBean is cleared before
        // the query starts.
        if (mealBean.getIsRenewFee() == 1) {
            AlipaySubscriptionBean alipaySubscription = ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class, true);
            alipaySubscription.setSubscription(false);
        }
        AppLogger.log("google接口回调" + googlePlayBeanInfo.getPayloadNo());
        // The lambda passes this fragment and the server order into the static launcher, so the
        // payload number reaches the billing flow.
        billingClient.n(queryProductDetailsParams, (p0, list) -> {
            MemberPagerFragmentBackUp.launchGoogleBilling(MemberPagerFragmentBackUp.this, googlePlayBeanInfo, p0, list);
        });
    }

    /**
     * Only error code 10043 gets extra handling here, a reload of the meal list. Other codes get
     * only the base handling.
     */
    @Override
    public void onServerError(ServerException exception) {
        super.onServerError(exception);
        if (exception.getCode() == 10043) {
            mPresenter.loadMealList(0);
        }
    }

    /**
     * Sets up the screen. The order matters: payment methods are built before the meal list is
     * requested, because its callback uses payMethodAdapter. The popup is built before any detail
     * click, and refreshUserInfo sets buttonText before the purchase button is used.
     */
    @Override
    public void initData() {

        DisplayMetrics displaySystem = MelvaTecApplication.getInstance().getResources().getDisplayMetrics();
        float density = displaySystem.density;
        if (density > 2.75f) {
            vipDetail.setPadding(AppUtils.dpToPx(15f), 0, 0, AppUtils.dpToPx(16f));
        }
        // With authMode 1 on the google channel, the how-to-buy link stays in the layout but is
        // made invisible, and the payment notice takes its place.
        if (mPresenter.getAppConfig().getAuthMode() == 1 && "google".equals(AppUtils.getChannelName())) {
            LinkgotoBuy.setVisibility(View.INVISIBLE);
            googlePaymentShowTv.setVisibility(View.VISIBLE);
        }

        // With authMode 0, the unsubscribe hint is shown, and tapping it opens a help article.
        if (mPresenter.getAppConfig().getAuthMode() == 0) {
            unSubscriptionContentTv.setVisibility(View.VISIBLE);
            unSubscriptionContentTv.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    IntentNavigator.openArticleUrl(MemberPagerFragmentBackUp.this.activity, " https://inside.helpdesk.example/helpDetails?q=如何退款和取消自动续费？&t=会员&id=48");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if ("google".equals(AppUtils.getChannelName())) {
            paymentModeTv.setText(R.string.member_payment_mode);
        }

        // Nested scrolling is turned off on the outer scroll view.
        scroll.setNestedScrollingEnabled(false);

        // Must run before loadMealList, because onMealListLoaded and onMealSelected use payMethods
        // and payMethodAdapter.
        initPayMethods();

        mPresenter.privilegeInfo();
        mPresenter.loadMealList(0);
        setAgreementText();
        initBillingClient();
        initPopup();
        refreshUserInfo();

        // throttleFirst passes the first tap and drops the rest for 3 s. For example, taps at 0 s,
        // 1 s, 2.5 s and 3.2 s let only 0 s and 3.2 s through. goto_buy has no case in
        // onViewClicked, so purchases start only here.
        Disposable disposable = RxView.clicks(gotoBuy)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (LoginState.isLoggedIn()) {
                        LoginActivity.start(activity, 3);
                    } else {
                        if ("oppo".equals(AppUtils.getChannelName())) {
                            startActivity(new Intent(activity, OppoPayDialog.class));
                        } else {
                            // The first-purchase click event is counted when vipDay is blank or
                            // negative. A non-numeric vipDay makes parseInt throw.
                            if (AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipDay()) || Integer.parseInt(mPresenter.getUserInfo().getVipDay()) < 0) {
                                AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_KaiTong_Click", "会员页：底部开通按钮点击");
                            }
                            submitPayment();
                        }
                    }
                });
        // Handing the subscription to the presenter lets it be disposed along with the presenter's
        // other work.
        mPresenter.addDisposable(disposable);
    }

    /**
     * Registers the privilege data for other readers. The comparison table is built only once,
     * while the comment pager and privilege grid are rebuilt on every load.
     */
    @Override
    public void onPrivilegeLoaded(PrivilegeBean privilegeBean) {
        ServiceLocator.register(PrivilegeBean.class, privilegeBean);
        // firstLoad is cleared by initCompareTable, so repeated loads keep the first table.
        if (firstLoad) {
            initCompareTable(privilegeBean.getCompare());
        }

        if (currentTag != null) {
            currentTag.setVisibility(View.GONE);
        }

        // Reached on every load.
        initCommentPager(privilegeBean.getComment());
        initInfoList(privilegeBean.getInfo());
    }

    @Override
    public void onCheckFlag(CheckFlag checkFlag) {

    }

    /**
     * Builds a new client through the library builder and stores it in the static field, replacing
     * any earlier client. It then calls w with a listener whose callbacks are empty, and the
     * purchases listener it installs is empty as well.
     */
    public final void initBillingClient() {
        com.android.billingclient.api.F_2 purchasesUpdatedListener = new com.android.billingclient.api.F_2() {
            @Override
            public void d(@nullness.NonNull p_2 p0, @nullness.Nullable List<Purchase> list) {
            }
        };
        // The builder comes from the static m method with the activity. Its d and b fields are
        // filled before a builds the client.
        com.android.billingclient.api.h_2.b_2 enablePendingPurchases = com.android.billingclient.api.h_2.m(activity);
        enablePendingPurchases.d = purchasesUpdatedListener;
        com.android.billingclient.api.A_2.a_2 pendingPurchasesBuilder = com.android.billingclient.api.A_2.c();
        pendingPurchasesBuilder.a = true;
        enablePendingPurchases.b = pendingPurchasesBuilder.a();
        com.android.billingclient.api.h_2 build = enablePendingPurchases.a();
        billingClient = build;
        // The client is built and stored in the static field before w is called on it.
        build.w(new com.android.billingclient.api.l_2() {
            @Override
            public void b(p_2 p0) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Builds parameters from the purchase's j value and calls the client's b method. When the
     * listener's result has field a equal to 0, it opens BuySuccessNewDialog.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        q_2.a_2 paramsBuilder = new q_2.a_2(0);
        // The purchase's j value is copied into the parameter builder's a field.
        paramsBuilder.a = purchase.j();
        q_2 result = paramsBuilder.a();
        r_2 responseListener = new r_2() {
            @Override
            public void g(p_2 p0, String str) {
                int responseCode = p0.a;
                synchronized (SyncLock.class) {
                }
                p0.toString();
                synchronized (SyncLock.class) {
                }
                // Any other value of the result's a field opens nothing.
                if (p0.a == 0) {
                    Intent dialogIntent = new Intent(activity, BuySuccessNewDialog.class);
                    // NEW_TASK is added because the dialog activity is started from a billing
                    // callback, not a user action.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(dialogIntent);
                }
            }
        };
        billingClient.b(result, responseListener);
    }

    @Override
    public void hideMidRl() {
        memberNewMidRl.setVisibility(View.GONE);

    }

    /**
     * Builds the detail popup once. It opens upward from its anchor, grows from the center, and
     * uses the theme's skin manager. Its dismiss listener reverses the arrow and hides the mask.
     */
    public final void initPopup() {
        popupWindow = com.qmuiteam.qmui.widget.popup.QMUIPopups.popup(getContext(), -1);
        popupWindow.preferredDirection(com.qmuiteam.qmui.widget.popup.QMUIPopup.DIRECTION_TOP);
        popupWindow.skinManager(ThemeManager.of(getContext()));
        popupWindow.animStyle(com.qmuiteam.qmui.widget.popup.QMUIPopup.ANIM_GROW_FROM_CENTER);
        // Every dismissal, including the cancel icon and outside taps, plays the up animation and
        // hides the mask, so the screen returns to its idle look.
        popupWindow.onDismiss(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowUp.startAnimation(arrowUpAnim);
                parentMaskTv.setVisibility(View.GONE);
            }
        });
        popupView = LayoutInflater.from(activity).inflate(R.layout.member_popup_detail, null);
        popupMealNameTv = (TextView) popupView.findViewById(R.id.meal_name_tv);
        popupView.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupPriceTv = (TextView) popupView.findViewById(R.id.price_tv);
        popupOriginalPriceTv = (TextView) popupView.findViewById(R.id.original_price_tv);
        popupCurrencyTv = (TextView) popupView.findViewById(R.id.currency_tv);
        popupGiveCurrencyTv = (TextView) popupView.findViewById(R.id.give_currency_tv);
        popupGiveDayTv = (TextView) popupView.findViewById(R.id.give_day_tv);
        popupDetailRl = (RelativeLayout) popupView.findViewById(R.id.detail_rl);
        popupDiscountTv = (TextView) popupView.findViewById(R.id.discount_tv);
        popupGivePriceTv = (TextView) popupView.findViewById(R.id.give_price_tv);
        popupCouponTitleTv = (TextView) popupView.findViewById(R.id.coupon_title_tv);
        popupCouponValueTv = (TextView) popupView.findViewById(R.id.coupon_value_tv);
        popupCouponSignTv = (TextView) popupView.findViewById(R.id.coupon_sign_tv);
        popupCouponRl = (RelativeLayout) popupView.findViewById(R.id.detail_coupon_rl);
        // The same paint flag is set on both the original and gift price texts.
        this.popupOriginalPriceTv.getPaint().setFlags(16);
        this.popupGivePriceTv.getPaint().setFlags(16);

        // Both rotations pivot on the view center, run 300 ms at a constant rate, and keep their
        // end angle. Down turns 0 to 180 degrees, up turns 180 to 360, so the arrow flips and
        // flips back.
        arrowDownAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnim.setInterpolator(new LinearInterpolator());
        arrowDownAnim.setDuration(300);
        arrowDownAnim.setFillAfter(true);  // 设置保持动画最后的状态
        arrowUpAnim = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnim.setInterpolator(new LinearInterpolator());
        arrowUpAnim.setDuration(300);
        arrowUpAnim.setFillAfter(true);  // 设置保持动画最后的状态
    }

    /**
     * Selects the payment method at index and reprices the selected meal in that method's
     * currency. A tap passes its view and counts an analytics event. The automatic calls from
     * onMealSelected, onMealListLoaded and the coupon dialog pass null and count nothing.
     */
    public final void selectPayMethod(View view, int index, List<PayMethod> payMethods) {
        if (mealAdapter == null) {
            return;
        }
        if (view == null) {
            // A preselection, not a tap: no click is counted.
        } else if ("google".equals(AppUtils.getChannelName())) {
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_GooglePlay_Click", "会员页：Google Play支付点击");
        } else if (index == 0) {
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_Alipay_Click", "会员页：支付宝支付点击");
        } else if (index == 1) {
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_WeixinPay_Click", "会员页：微信支付点击");
        } else if (index == 2) {
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_PayPal_Click", "会员页：PayPal支付点击");
        } else {
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_GooglePlay_Click", "会员页：Google Play支付点击");
        }
        // index must be valid for payMethods. The old row is cleared and then the new one
        // selected, so only one row carries the selected flag.
        PayMethod currentPayMethod = payMethods.get(index);
        payMethods.get(payMethodIndex).setSelected(false);
        payMethodAdapter.notifyItemChanged(payMethodIndex);
        choosePayMethod(payMethods, index);
        // This reads the id that choosePayMethod has just written.
        PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
        mealAdapter.notifyDataSetChanged();
        MealBean mealBean = ServiceLocator.resolveOrCreate(MealBean.class, true);
        setPriceText(String.format(getResources().getString(R.string.activate_hint), "CN¥"));
        CouponSelectBean couponSelectBean = ServiceLocator.resolveOrCreate(CouponSelectBean.class, true);
        // The coupon label is refreshed only when a coupon entry exists and its click flag is set.
        if (couponSelectBean.getListBean() != null && couponSelectBean.getListBean().isClick()) {
            String couponValueText = "";
            if ("paypal".equals(paySelectBean.getPayType())) {
                // The coupon value is the price minus the discount price in the method's currency.
                // For example, a CN¥ price of 30 and a discount price of 25 give " - ¥ 5".
                couponValueText = " - $ " + priceFormat.format(mealBean.getUsdPrice() - mealBean.getUsdDiscountPrice());
            } else if ("googlepay".equals(paySelectBean.getPayType())) {
                couponValueText = " - $ " + priceFormat.format(mealBean.getGooglePrice() - mealBean.getGoogleDiscountPrice());
            } else {
                couponValueText = " - ¥ " + priceFormat.format(mealBean.getPrice() - mealBean.getDiscountPrice());
            }
            // The colored span starts after the title and colon. For example, "New user:" followed
            // by " - ¥ 5" colors only " - ¥ 5".
            String title = couponSelectBean.getListBean().getTitle() + ":";
            SpannableString ss = new SpannableString(title + couponValueText);
            ForegroundColorSpan span = new ForegroundColorSpan(activity.getColor(R.color.color_2781ed));
            ss.setSpan(span, title.length(), (title + couponValueText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponContentTv.setText(ss);
        }

        // Unlike onMealSelected, this repricing ignores isPaymentUnavailable when showing the
        // normal-price line.
        if ("paypal".equals(currentPayMethod.getId())) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (mealBean.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getUsdFirstFee())));
                if (mealBean.getUsdFirstFee() != null && mealBean.getUsdFirstFee() - mealBean.getUsdPrice() == 0) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " US$ " + (AppUtils.isWholeNumber(mealBean.getUsdPrice()) ? String.valueOf(mealBean.getUsdPrice().intValue()) : String.valueOf(mealBean.getUsdPrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getUsdPrice())));
            }
        } else if ("googlepay".equals(currentPayMethod.getId())) {
            setPriceText(String.format(getResources().getString(R.string.activate_hint), "US$"));
            if (mealBean.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getGoogleFirstFee())));
                if (mealBean.getGoogleFirstFee() - mealBean.getGooglePrice() == 0) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " US$ " + (AppUtils.isWholeNumber(mealBean.getGooglePrice()) ? String.valueOf(mealBean.getGooglePrice()) : String.valueOf(mealBean.getGooglePrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getGooglePrice())));
            }
        } else {
            // The CN¥ fields apply to every method id other than paypal and googlepay.
            if (mealBean.getIsRenewFee() == 1) {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getFirstFee())));
                if (mealBean.getFirstFee() - mealBean.getPrice() == 0) {
                    currentTv.setVisibility(View.GONE);
                } else {
                    currentTv.setVisibility(View.VISIBLE);
                }
                currentTv.setText(activity.getString(R.string.normal_price) + " CN¥ " + (AppUtils.isWholeNumber(mealBean.getPrice()) ? String.valueOf(mealBean.getPrice().intValue()) : String.valueOf(mealBean.getPrice())));
                currentDiscountShowTv.setVisibility(View.GONE);
            } else {
                currentPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getPrice())));
            }
        }
    }

    @Override
    public void onLoginRequired() {
        mPresenter.checkAlipayOrder(activity);
    }

    /**
     * Builds the payment-method rows, wires taps to selectPayMethod and turns off change
     * animations, so that selection toggles redraw without a fade.
     */
    public final void initPayMethods() {
        payMethods = new ArrayList<>();
        PayMethod pm_alipay = new PayMethod();
        pm_alipay.setPayLogo(R.mipmap.pay_type_alipay);
        pm_alipay.setPayType(getResources().getString(R.string.pay_name_alipay));
        pm_alipay.setId("alipay");
        PayMethod pm_wechat = new PayMethod();
        pm_wechat.setPayLogo(R.mipmap.pay_type_wechat);
        pm_wechat.setPayType(getResources().getString(R.string.wechat_pay));
        pm_wechat.setId("wxpay");
        PayMethod pm_paypal = new PayMethod();
        pm_paypal.setPayLogo(R.mipmap.pay_type_paypal);
        pm_paypal.setPayType(getResources().getString(R.string.paypal));
        pm_paypal.setId("paypal");

        PayMethod pm_google = new PayMethod();
        pm_google.setPayLogo(R.mipmap.classify_btn_default);
        pm_google.setPayType(getResources().getString(R.string.google_play));
        pm_google.setId("googlepay");
        // On the google channel, googlepay is the only method, so index 0 means Google Play there.
        if ("google".equals(AppUtils.getChannelName())) {
            payMethods.add(pm_google);
        } else {
            payMethods.add(pm_alipay);
            payMethods.add(pm_wechat);
            payMethods.add(pm_paypal);
            payMethods.add(pm_google);
        }
        // The adapter shares the payMethods list, so selection flags set on its items show up
        // after notify calls.
        payMethodAdapter = new PayMethodAdapter(R.layout.member_goods_pay_type_item, payMethods, this.activity);
        paymentMethodRv.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean o() {
                return false;
            }
        });
        // The lambda passes the tapped view, so these calls count analytics.
        payMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberPagerFragmentBackUp.this.selectPayMethod(view, position, payMethods);
        });
        paymentMethodRv.setAdapter(payMethodAdapter);
        ((SimpleItemAnimator) paymentMethodRv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Marks the method at index as selected, records its index, and publishes its id in
     * PaySelectBean for pricing and submitPayment. It does not clear the previous row, so callers
     * do that first.
     */
    public final void choosePayMethod(List<PayMethod> payMethods, int index) {
        PayMethod currentPayMethod = payMethods.get(index);
        currentPayMethod.setSelected(true);
        payMethodAdapter.notifyItemChanged(index);
        payMethodIndex = index;
        // It reads PaySelectBean with resolve, not resolveOrCreate, so it counts on the bean
        // already existing. onMealSelected creates it before its own calls here.
        PaySelectBean paySelectBean = ServiceLocator.resolve(PaySelectBean.class);
        paySelectBean.setPayType(currentPayMethod.getId());
    }

    /**
     * Shows only the first ad entry as a notice bar, or hides the bar when there are none. It also
     * cancels any running countdown.
     */
    @Override
    public void onAdLoaded(AdBean ad) {
        cancelCountDown();
        // A null or empty list hides the notice bar.
        if (ad.getList() == null || ad.getList().size() == 0) {
            speedupNoticeRl.setVisibility(View.GONE);
        } else {
            AdBean.ListBean adItem = ad.getList().get(0);
            AnalyticsTracker.Holder.INSTANCE.countEvent(activity, adItem.getExposureTracking(), adItem.getExposureTracking());
            String adspeedUpText = adItem.getName();
            memberNoiticeIv.setImageResource(R.mipmap.member_main_broadcast_icon);
            // Names longer than 30 characters scroll in the marquee. For example, a 31-character
            // name scrolls, while a 30-character one shows as static text.
            if (adspeedUpText.length() > 30) {
                memberNoiticeTv.setVisibility(View.GONE);
                memberNoiticeMv.setVisibility(View.VISIBLE);
                memberNoiticeMv.setClickable(false);
                memberNoiticeMv.setContent(adspeedUpText);
            } else {
                memberNoiticeTv.setText(adspeedUpText);
                memberNoiticeTv.setVisibility(View.VISIBLE);
                memberNoiticeMv.setVisibility(View.GONE);
            }

            // The exposure event was counted when the notice was shown. A tap counts the click
            // event and follows the entry's jump settings.
            speedupNoticeRl.setVisibility(View.VISIBLE);
            speedupNoticeRl.setClickable(true);

            speedupNoticeRl.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.Holder.INSTANCE.countEvent(activity, adItem.getClickTracking(), adItem.getClickTracking());
                    JumpHelper.jumpWithPath(activity, adItem.getLinkUrl(), adItem.getJumpType(), adItem.getOriginalId(),
                            adItem.getInnerLink(), adItem.getIsWithUid(), "会员页公告");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Resets the screen after logout. It reloads meals and privileges, re-renders the header,
     * clears cached coupons, stops the countdown and hides the middle section.
     */
    @Override
    public void onLogout() {
        mPresenter.loadMealList(0);
        mPresenter.privilegeInfo();
        refreshUserInfo();
        // The coupon label is reset to a login prompt, and the cached usable coupons are cleared.
        couponContentTv.setText("点击登录查看");
        // It reads the cached coupons with resolve, so it counts on that bean already existing.
        ServiceLocator.resolve(CacheCouponByCanUseCoupon.class).availableClearValue();
        cancelCountDown();
        hideMidRl();
    }

    /**
     * Every purchase the presenter reports is passed on to acknowledgePurchase.
     */
    @Override
    public void onPurchase(Purchase purchaseInfo) {
        acknowledgePurchase(purchaseInfo);
    }

    /**
     * Posts UserInfoInMain before choosing a dialog, so it is posted for both outcomes. Status 1
     * opens the success dialog and any other status opens the activation result dialog.
     */
    @Override
    public void onAliPayQuery(AliPayQueryBean payQueryInfo) {
        // Posted through the shared EventBus instance.
        EventBus.Holder.getInstance().post(new UserInfoInMain());
        if (payQueryInfo.getStatus() == 1) {
            activity.startActivity(new Intent(activity, BuySuccessNewDialog.class));
        } else {
            activity.startActivity(new Intent(activity, ActivationResultDialog.class));
        }
    }

    /**
     * Meals reload after a 1 s delay, privileges reload at once, and the header refresh and
     * coupon-position reset are posted to the main thread.
     */
    @Override
    public void onRefresh() {
        // The delayed reload goes through the static mainHandler.
        mainHandler.postDelayed(() -> {
            mPresenter.loadMealList(0);
        }, 1000);
        mPresenter.privilegeInfo();
        // The coupon position is reset to -1 in the same posted task.
        mainHandler.post(() -> {
            refreshUserInfo();

            ServiceLocator.resolve(CouponStatus.class).setPositon(-1);
        });
    }

    /**
     * Starts an order for the selected meal with the chosen method. The chosen id must be
     * contained in the meal's allowed pay-type string. For example, a meal allowing
     * "alipay,paypal" with "wxpay" chosen only logs a line, and no loading dialog is shown.
     */
    @Override
    public void submitPayment() {
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);

        PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        // contains is a substring test on the comma list. A null bean or type also takes the
        // logging branch.
        if (payMethodBean != null && paySelectBean != null && payMethodBean.getPayType() != null && paySelectBean.getPayType() != null
                && payMethodBean.getPayType().contains(paySelectBean.getPayType())) {
            // The loading dialog stays up until a presenter callback or an error path dismisses
            // it.
            LoadingDialogManager.getInstance().show(this.activity);
            // The meal's id, prices, renewal flag and chosen method are copied into the shared
            // MealBeanBuriedPoint record.
            MealBeanBuriedPoint mealBeanBuriedPoint = ServiceLocator.resolveOrCreate(MealBeanBuriedPoint.class, true);
            mealBeanBuriedPoint.setIsRenewFee(mealBean.getIsRenewFee());
            mealBeanBuriedPoint.setId(mealBean.getId());
            mealBeanBuriedPoint.setPrice(mealBean.getPrice());
            mealBeanBuriedPoint.setUsdPrice(mealBean.getUsdPrice());
            mealBeanBuriedPoint.setUsdFirstFee(mealBean.getUsdFirstFee());
            mealBeanBuriedPoint.setFirstFee(mealBean.getFirstFee());
            mealBeanBuriedPoint.setType(paySelectBean.getPayType());

            // A blank chosen id dismisses the loading dialog and stops here.
            if (AppUtils.isBlankOrNull(paySelectBean.getPayType())) {
                LoadingDialogManager.getInstance().dismiss();
                return;
            }
            // PaySuccess gets the meal name now. The order callbacks add the end time, VIP days
            // and payment bean later.
            PaySuccess paySuccess = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
            paySuccess.setMeal(mealBean.getName());
            mPresenter.handlePaySuccess();
            // The switch dispatches on the method id. An id with no case submits nothing.
            switch (paySelectBean.getPayType()) {
                case "alipay":
                    // When Alipay is not installed, the loading dialog is dismissed and a toast
                    // asks the user to install it or pick another method.
                    if (AppUtils.isAlipayInstalled(activity)) {
                        mPresenter.submitAliPay(mealBean.getId(), mealBean.getPrice(), mealBean.getFirstFee(), 0, "", 0, 0);
                    } else {
                        LoadingDialogManager.getInstance().dismiss();
                        AppUtils.showToastOnUiThread(this.activity, "本机未安装支付宝，请先安装支付宝或选择其他支付方式支付");
                    }

                    return;
                case "wxpay":
                    if (AppUtils.isWeChatInstalled(activity)) {
                        // Renewing meals use the WeChat subscription call, with the first fee.
                        // Other meals use the one-off call.
                        if (mealBean.getIsRenewFee() == 1) {
                            mPresenter.submitWechatSubPay(mealBean.getId(), 0, mealBean.getPrice(), mealBean.getFirstFee(), 1);
                        } else {
                            mPresenter.submitWechatPay(mealBean.getId(), 0, mealBean.getPrice(), "", 0, 0);
                        }

                    } else {
                        LoadingDialogManager.getInstance().dismiss();
                        AppUtils.showToastOnUiThread(this.activity, "本机未安装微信，请先安装微信或选择其他支付方式支付");
                    }

                    return;
                // PayPal renewals go through the monthly call, which takes only the meal id.
                case "paypal":
                    if (mealBean.getIsRenewFee() == 1) {
                        mPresenter.submitPaypalMonthly(mealBean.getId());
                    } else {
                        mPresenter.submitPaypal(mealBean.getId(), mealBean.getPrice(), 0, "", 0, 0);
                    }

                    return;
                // Google Play passes the Google price and first fee, not the CN¥ fields.
                case "googlepay":
                    mPresenter.submitGooglePlayPay(mealBean.getId(), mealBean.getGooglePrice(), mealBean.getGoogleFirstFee(), 0, 0, 0);
                    return;
            }
        } else {
            synchronized (SyncLock.class) {
            }
            AppLogger.log("触发了发起不支持的支付方式");
        }
    }

    /**
     * Registers the Alipay order and fills PaySuccess from it. Renewing meals open the order's URL
     * in another app and schedule payReturnPending. Other meals pay through PayTask on a worker
     * thread and send the result to payHandler.
     */
    @Override
    public void onAliPayOrder(AliPayBean a) {
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);
        ServiceLocator.register(AliPayBean.class, a);
        PaySuccess paySuccess = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
        paySuccess.setEndTIme(a.getEndTime());
        paySuccess.setVipDay(a.getVipDay());
        paySuccess.setShowGiveQualification(a.getShowGiveQualification());
        paySuccess.setPayBaseBean(a);
        // The meal is read with resolve, so a meal must already be registered, as onMealSelected
        // does.
        if (mealBean.getIsRenewFee() == 1) {
            Uri alipayUrl = Uri.parse(a.getCodeUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
            // The flag is set after 3.5 s, and the onResume check 1.2 s after the user returns
            // acts on it.
            mainHandler.postDelayed(() -> {
                payReturnPending = true;
            }, 3500);
        } else {
            // payV2 blocks until the payment finishes, so it runs off the main thread. The result
            // map travels back as msg.obj.
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(MemberPagerFragmentBackUp.this.activity);
                    Map<String, String> result = alipay.payV2(a.getCodeUrl(), true);

                    Message msg = new Message();
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // A new thread is started for each order.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Stops the countdown after the base teardown, so no timer ticks against destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    /**
     * Queries "inapp" purchases on the billing client if one exists, passing a
     * PurchaseResultListener for this fragment. It then checks 1.2 s later whether a subscription
     * payment is awaiting confirmation.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initBillingClient has set the static client.
        if (billingClient != null) {
            com.android.billingclient.api.I_2.a_2 queryParams = new com.android.billingclient.api.I_2.a_2(0);
            queryParams.a = "inapp";
            billingClient.q(queryParams.a(), new PurchaseResultListener(this));
        }
        // The check clears payReturnPending and the Alipay subscription flag before opening the
        // confirmation dialog, so the dialog opens once per pending payment.
        mainHandler.postDelayed(() -> {
            if (payReturnPending) {
                payReturnPending = false;
                ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
                startActivity(new Intent(activity, PayConfirmDialog.class));
            }
        }, 1200);
    }

    /**
     * One handler for the bound views. Several branches open the login screen when
     * LoginState.isLoggedIn() reports true and take their normal action otherwise.
     */
    @OnClick({R.id.goto_buy, R.id.detail, R.id.paymen_agreement_tv, R.id.record_tv, R.id.arrow_up, R.id.name, R.id.LinkgotoBuy, R.id.google_payment_show_tv, R.id.coupon_rl, R.id.member_user_rl, R.id.member_copy_tv, R.id.member_mid_iv, R.id.iv_s_v_i_p_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When isLoggedIn reports false, the purchase tutorial article opens.
            case R.id.google_payment_show_tv:
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                    return;
                }
                IntentNavigator.openArticleWithLink(activity, "", "purchaseTutorial");

                break;
            case R.id.iv_s_v_i_p_notice:
                DialogHelper.showConfirmDialog(activity, getString(R.string.buy_auto_renew),
                        getString(R.string.cancel), "", null, null);
                break;
            // This view opens only the login screen, and only when isLoggedIn reports true.
            case R.id.member_mid_iv:
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                }
                break;
            case R.id.member_copy_tv:
                // Copies the configured UID as plain text and shows a toast.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mPresenter.getUserConfig().getUid());
                clipboard.setPrimaryClip(clip);
                AppUtils.showToastOnUiThread(activity, "UID" + getString(R.string.copied));
                break;
            case R.id.member_user_rl:
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                } else {
                    Intent intent = new Intent(activity, PersonalCenterActivity.class);
                    activity.startActivity(intent);
                }

                break;
            // Opens the coupon sheet, counts a page view, and on dismissal refreshes the coupon
            // label and the prices.
            case R.id.coupon_rl:
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                } else {
                    Dialog couponBottomDialog = new CouponBottomDialog(activity);
                    AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIPDiscount_PV", "会员页，优惠券列表浏览");
                    // Captured before the dialog opens. The dismiss handler reads the title from
                    // this instance.
                    CouponSelectBean couponSelectBean = ServiceLocator.resolve(CouponSelectBean.class);
                    couponBottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            // The label is rebuilt only when a coupon position was chosen. Inside
                            // this branch the position is not -1, so the inner check sets the
                            // entry's click flag to true.
                            if (ServiceLocator.resolve(CouponStatus.class).getPositon() != -1) {
                                if(ServiceLocator.resolveOrCreate(CouponSelectBean.class, true).getListBean()!=null){
                                    if(ServiceLocator.resolveOrCreate(CouponStatus.class, true).getPositon()==-1){
                                        ServiceLocator.resolveOrCreate(CouponSelectBean.class, true).getListBean().setClick(false);
                                    }else{
                                        ServiceLocator.resolveOrCreate(CouponSelectBean.class, true).getListBean().setClick(true);
                                    }
                                }
                                MealBean mealBean = ServiceLocator.resolveOrCreate(MealBean.class, true);
                                PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
                                String couponValueText = "";
                                if ("paypal".equals(paySelectBean.getPayType())) {
                                    couponValueText = " - $ " + priceFormat.format(mealBean.getUsdPrice() - mealBean.getUsdDiscountPrice());
                                } else if ("googlepay".equals(paySelectBean.getPayType())) {
                                    couponValueText = " - $ " + priceFormat.format(mealBean.getGooglePrice() - mealBean.getGoogleDiscountPrice());
                                } else {
                                    couponValueText = " - ¥ " + priceFormat.format(mealBean.getPrice() - mealBean.getDiscountPrice());
                                }
                                // The colored part starts after the title and colon, as in
                                // selectPayMethod.
                                String title = couponSelectBean.getListBean().getTitle() + ":";
                                SpannableString ss = new SpannableString(title + couponValueText);
                                ForegroundColorSpan span = new ForegroundColorSpan(activity.getColor(R.color.color_2781ed));
                                ss.setSpan(span, title.length(), (title + couponValueText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                couponContentTv.setText(ss);
                            }
                            // Reruns pricing for the current method without analytics, so prices
                            // and the coupon line follow the sheet's outcome.
                            selectPayMethod(null, payMethodIndex, payMethods);
                        }
                    });
                    couponBottomDialog.show();
                }
                break;
            // The arrow and the detail text open the same price breakdown popup.
            case R.id.arrow_up:
            case R.id.detail:
                MealBean mealBean = ServiceLocator.resolve(MealBean.class);
                // The popup is filled only when the registered meal has a renewal flag. Otherwise
                // the tap does nothing.
                if (mealBean.getIsRenewFee() != null) {

                    PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
                    IfUseCoupon ifUseCoupon = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true);
                    popupMealNameTv.setText(mealBean.getName());
                    // Renewing meals show the first fee and other meals the normal price, each in
                    // the chosen method's currency.
                    if (mealBean.getIsRenewFee() == 1) {
                        if ("googlepay".equals(paySelectBean.getPayType())) {
                            popupPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getGoogleFirstFee())));
                        } else if ("paypal".equals(paySelectBean.getPayType())) {
                            popupPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getUsdFirstFee())));
                        } else {
                            popupPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getFirstFee())));
                        }
                    } else {
                        if ("googlepay".equals(paySelectBean.getPayType())) {
                            popupPriceTv.setText(String.valueOf((priceFormat.format(mealBean.getGooglePrice()))));
                        } else if ("paypal".equals(paySelectBean.getPayType())) {
                            popupPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getUsdPrice())));
                        } else {
                            popupPriceTv.setText(String.valueOf(priceFormat.format(mealBean.getPrice())));
                        }
                    }
                    // The currency symbols and the original and gift prices follow the chosen
                    // method. Methods other than Google Play and PayPal use CN¥.
                    if ("googlepay".equals(paySelectBean.getPayType())) {
                        popupCurrencyTv.setText("US$");
                        popupOriginalPriceTv.setText("US$" + priceFormat.format(mealBean.getGoogleOriginalPrice()));
                        popupGiveCurrencyTv.setText("US$");
                        popupGivePriceTv.setText("US$" + priceFormat.format(mealBean.getGoogleGivePrice()));
                    } else if ("paypal".equals(paySelectBean.getPayType())) {
                        popupCurrencyTv.setText("US$");
                        popupOriginalPriceTv.setText("US$" + priceFormat.format(mealBean.getUsdOriginalPrice()));
                        popupGiveCurrencyTv.setText("US$");
                        popupGivePriceTv.setText("US$" + priceFormat.format(mealBean.getUsdGivePrice()));
                    } else {
                        popupGiveCurrencyTv.setText("CN¥");
                        popupCurrencyTv.setText("CN¥");
                        popupOriginalPriceTv.setText("CN¥" + priceFormat.format(mealBean.getOriginalPrice()));
                        popupGivePriceTv.setText("CN¥" + priceFormat.format(mealBean.getGivePrice()));
                    }
                    // Gift days go through priceFormat, so 7.0 prints "7" before the day suffix.
                    popupGiveDayTv.setText(priceFormat.format(mealBean.getGiveDay()) + getResources().getString(R.string.day_cn));
                    // The coupon row shows the price minus the discount price. For example, a CN¥
                    // price of 30 and a discount price of 25 show "-¥" and "5".
                    if (ServiceLocator.resolveOrCreate(IfUseCoupon.class, true).isIfUseCoupon()) {
                        popupCouponRl.setVisibility(View.VISIBLE);
                        CouponSelectBean couponSelectBean = ServiceLocator.resolveOrCreate(CouponSelectBean.class, true);
                        popupCouponTitleTv.setText(couponSelectBean.getListBean().getTitle());

                        if ("googlepay".equals(paySelectBean.getPayType())) {
                            popupCouponSignTv.setText("-$");
                            popupCouponValueTv.setText(String.valueOf(priceFormat.format(mealBean.getGooglePrice() - mealBean.getGoogleDiscountPrice())));
                        } else if ("paypal".equals(paySelectBean.getPayType())) {
                            popupCouponSignTv.setText("-$");
                            popupCouponValueTv.setText(String.valueOf(priceFormat.format(mealBean.getUsdPrice() - mealBean.getUsdDiscountPrice())));
                        } else {
                            popupCouponSignTv.setText("-¥");
                            popupCouponValueTv.setText(String.valueOf(priceFormat.format(mealBean.getPrice() - mealBean.getDiscountPrice())));
                        }
                    } else {
                        popupCouponRl.setVisibility(View.GONE);
                    }
                    popupDetailRl.setVisibility(View.VISIBLE);
                    // Zero gift days hide the detail row that was just made visible.
                    if (mealBean.getGiveDay() == 0) {
                        popupDetailRl.setVisibility(View.GONE);
                    }
                    // The popup is anchored to the bottom bar, and the mask and arrow animation
                    // mark it as open until the dismiss listener undoes them.
                    popupWindow.view(popupView).show(bottomBarRl);
                    parentMaskTv.setVisibility(View.VISIBLE);
                    arrowUp.startAnimation(arrowDownAnim);
                    AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_Details_Click", "会员页：支付明细点击");
                }
                break;


            // Counts the click and opens the member service agreement article.
            case R.id.paymen_agreement_tv:
                AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_Agreement_Click", "会员页：会员协议付点击");
                IntentNavigator.openArticleWithLink(activity, "", "memberServiceAgreement");
                break;
            case R.id.LinkgotoBuy:
                startActivity(new Intent(activity, HowToBuyDialog.class));
                break;
            // When isLoggedIn reports false, the activation record article opens.
            case R.id.record_tv:
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                } else {
                    IntentNavigator.openArticleWithLink(activity, "", "activationRecord");
                }
                break;
            case R.id.name:
                AnalyticsTracker.Holder.INSTANCE.countEvent(activity, "APP_SVIP_Login_Click", "会员页：点击登录按钮点击");
                if (LoginState.isLoggedIn()) {
                    LoginActivity.start(activity, 3);
                }
                break;
        }
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;

    }

    /**
     * After a cancelled payment, the meal list is reloaded.
     */
    @Override
    public void onPayCancelled() {
        mPresenter.loadMealList(0);
    }

    /**
     * Opens the purchase success dialog.
     */
    @Override
    public void onBuySuccess() {

        startActivity(new Intent(activity, BuySuccessNewDialog.class));

    }

    /**
     * Shows the middle promotion section. A blank switch hides it. Otherwise an expiry line is
     * shown, plus a countdown unless the switch is "0". The end time and the server's now time are
     * in seconds, so a gap of zero or less reloads the meals instead of starting a timer.
     */
    @Override
    public void onCountdownConfig(CountdownConfig countdownConfig) {
        cancelCountDown();
        // A blank switch hides the whole section, timer included.
        if (AppUtils.isBlankOrNull(countdownConfig.getCountdownSwitch())) {
            memberNewMidRl.setVisibility(View.GONE);

        } else {
            memberNewMidRl.setVisibility(View.VISIBLE);
            // A blank VIP day means never a member. Otherwise the sign of vipTime picks the
            // current or expired text, both showing the absolute value. For example, "-5" prints 5
            // in the expired text.
            if (AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipDay())) {
                midExpireTv.setText(getString(R.string.you_have_not_vip_ever));
                midExpireTv.setBackgroundResource(R.mipmap.round_fffbeb1f_gray_fill);
                midExpireTv.setTextColor(activity.getColor(R.color.color_ff6700));
            } else {
                // parseInt throws on a non-numeric vipTime.
                if (Integer.parseInt(mPresenter.getUserInfo().getVipTime()) > 0) {
                    String text = String.format(getResources().getString(R.string.you_are_current_svip),
                            String.valueOf(Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime()))),
                            AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));
                    midExpireTv.setText(text);
                    midExpireTv.setTextColor(activity.getColor(R.color.color_7a7a7a));
                    midExpireTv.setBackgroundResource(R.mipmap.round_ff333333_life_time);
                } else {
                    String text = String.format(getResources().getString(R.string.you_already_expire_vip),
                            Math.abs(Integer.parseInt(mPresenter.getUserInfo().getVipTime())),
                            AppUtils.getLabelForType(mPresenter.getUserInfo().getTimeType()));
                    midExpireTv.setTextColor(activity.getColor(R.color.color_ff6700));
                    midExpireTv.setText(text);
                    midExpireTv.setBackgroundResource(R.mipmap.round_fffbeb1f_gray_fill);
                }
            }

            midContentTv.setText(countdownConfig.getContent());
            // The switch "0" shows the text but hides the timer row.
            if ("0".equals(countdownConfig.getCountdownSwitch())) {
                midTime.setVisibility(View.GONE);
            } else {
                midTime.setVisibility(View.VISIBLE);
                String countdownTime = countdownConfig.getCountdown();
                // Both values are parsed as seconds and scaled to milliseconds. For example,
                // countdown "5000" and now "1400" give 3,600,000 ms, one hour.
                long currentTime = Long.parseLong(countdownConfig.getNowTime()) * 1000;
                long countdown = Long.parseLong(countdownTime) * 1000 - currentTime;
                // A target at or before the server's now reloads the meals instead of starting a
                // timer.
                if (countdown <= 0) {
                    mPresenter.loadMealList(0);
                } else {
                    // Ticks every 1000 ms. The timer is stored so that the next config, an ad
                    // load, logout or onDestroy can cancel it.
                    countDownTimer = new MidCountDownTimer(this, countdown, 1000);
                    countDownTimer.start();
                }
            }
        }

    }

    /**
     * Stores the unusable coupons in the shared CouponBean, which is read with resolve, so it must
     * already exist.
     */
    @Override
    public void onUnavailableCoupons(CouponListBean couponListBean) {
        ServiceLocator.resolve(CouponBean.class).setUnAvilableCouponList(couponListBean.getList());
    }

    /**
     * Routes a PayPal order by the selected meal's renewal flag: renewals open the subscription
     * URL, and other orders fill PaySuccess and open the redirect URL.
     */
    @Override
    public void onPaypalOrder(PaypalBean paypal) {
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);
        // Renewals record the meal id for the later renewal request and register an empty
        // AliPayBean in place of any earlier one.
        if (mealBean.getIsRenewFee() == 1) {
            ServiceLocator.resolveOrCreate(PayPalRenewRequestBean.class, true).setSetMealId(mealBean.getId());
            IntentNavigator.openArticleWithTitle(activity, paypal.getUrl(), "Velora包月");
            ServiceLocator.register(AliPayBean.class, new AliPayBean());
        } else {
            // One-off orders store the VIP days and the order in PaySuccess and register the
            // PayPal order for later readers.
            PaySuccess paySuccess = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
            paySuccess.setVipDay(paypal.getVipDay());
            paySuccess.setPayBaseBean(paypal);
            ServiceLocator.register(PaypalBean.class, paypal);
            IntentNavigator.openArticleWithTitle(activity, paypal.getRedirectUrl(), "Velora支付");

        }
    }

    /**
     * Clears the coupon-in-use flag on every load, so the next repricing shows undiscounted prices
     * until a coupon is chosen again. It then stores the usable coupons.
     */
    @Override
    public void onAvailableCoupons(CouponListBean couponListBean) {
        // It reads IfUseCoupon with resolve, so it counts on that bean already existing.
        ServiceLocator.resolve(IfUseCoupon.class).setIfUseCoupon(false);
        // When isLoggedIn reports false, the label shows either the no-coupon text for a total of
        // 0 or the count, for example "3".
        if (!LoginState.isLoggedIn()) {
            if (couponListBean.getTotal() == 0) {
                couponContentTv.setText("无可用优惠券");
            } else {
                couponContentTv.setText(String.format(getString(R.string.avilable_coupon_x), String.valueOf(couponListBean.getTotal())));
            }
        }
        // Unlike the unusable list, this list goes into a CouponBean created on demand.
        ServiceLocator.resolveOrCreate(CouponBean.class, true).setAvilableCouponList(couponListBean.getList());
    }

    /**
     * Installs the meal list and preselects meal 0 and a payment method. It expects at least one
     * meal, since meal 0 is selected at once.
     */
    @Override
    public void onMealListLoaded(List<MealBean> meals, int defaultId) {
        // A null list leaves the current adapter and selection in place.
        if (meals == null) {
            return;
        }
        // Meal-list config 2 picks one row layout and adapter, and every other value picks the
        // other.
        if (mPresenter.getAppConfig().getSetMealListConfig() == 2) {
            mealAdapter = new BuyTypeAdapter(R.layout.member_buy_type_item, meals, this.activity);
        } else {
            mealAdapter = new MealBuyTypeAdapter(R.layout.member_meal_buy_type_item, meals, this.activity);
        }

        memberTypeRv.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        // The click listener closes over this list, so taps index the list that was just loaded.
        mealAdapter.setOnItemClickListener((adapter, view, position) -> onMealSelected(view, position, meals));
        memberTypeRv.setAdapter(mealAdapter);
        ((SimpleItemAnimator) memberTypeRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Selects meal 0 without analytics. mealIndex from the previous list is cleared only if it
        // still fits the new list.
        onMealSelected(null, 0, meals);
        // On the google channel index 0 is Google Play. Elsewhere the first entry of meal 0's pay
        // types picks the index: "alipay" gives 0, "wxpay" 1, "paypal" 2, and anything else 3,
        // matching initPayMethods' order.
        if ("google".equals(AppUtils.getChannelName())) {
            selectPayMethod(null, 0, payMethods);
        } else {
            // The test is contains on that first entry, so it matches any entry text that includes
            // "alipay".
            if (meals.get(0).getPayTypes().get(0).contains("alipay")) {
                selectPayMethod(null, 0, payMethods);
            } else {
                if (meals.get(0).getPayTypes().get(0).contains("wxpay")) {
                    selectPayMethod(null, 1, payMethods);
                } else {
                    if (meals.get(0).getPayTypes().get(0).contains("paypal")) {
                        selectPayMethod(null, 2, payMethods);
                    } else {
                        selectPayMethod(null, 3, payMethods);
                    }
                }


            }
        }
    }
}
