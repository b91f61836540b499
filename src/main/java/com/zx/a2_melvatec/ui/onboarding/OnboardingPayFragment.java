/*
 * Drives the onboarding paywall screen. It fills the header, up to four benefit rows and an
 * optional inline video from the paywall scene config, then renders the host's meal list as
 * horizontally scrolling cards; the selected card drives the footer buy text. Tapping buy checks
 * the network, the meal, the orderSource and the pay types, then shows PayMethodDialog; after the
 * host refreshes identity, startOrder hands off to PayOrchestrator with a PurchaseCallback. For
 * renewing WeChat or Alipay meals, a delayed timeoutRunnable (or a replay in onResume) opens
 * PayConfirmDialog, and its ObPayConfirmDone event runs confirmPayment, which queries the
 * channel's order status and ends in finishPaying or the activation result screen. Once a success
 * is recorded, the paying flag blocks further confirmation, and onDestroyView tears down
 * subscriptions, handler callbacks, billing and video.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.CommonUtils;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;
import app.billing.google.GooglePayManager;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentManager;
import app.network2.PaymentRetryUtils;
import app.network2.PayOrchestrator;
import pay.PayManager;
import app.pay.PayCallbackManager;
import app.tracking2.KochavaTracker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.checkmode.OrderQueryBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.login.WxInfoBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyRequestsBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.core.event.ObGuestPayEvent;
import com.zx.a2_melvatec.core.event.ObPayConfirmDone;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PaymentError;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayMethodDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pay.wechat.GooglePlayHandler;

import order.PayOrder;
import order.PayOrderUtils;

import io.reactivex.Observable;

/**
 * 引导页购买页 —— 以横排滚动套餐卡 + 引导配置为主体的版本
 */
@AndroidEntryPoint
public class OnboardingPayFragment extends HiltFragmentBase implements GooglePlayHandler {

    /**
     * Main-looper handler that PurchaseCallback also uses; it carries the confirm timeout and the
     * billing-ready retries, and onDestroyView drops everything queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    PaymentManager paymentManager;
    @Inject
    PayOrchestrator payOrchestrator;
    @Inject
    PayCallbackManager callbackManager;

    /**
     * 当前选中的卡片下标（在 {@link ObCardBean#getList()} 中）
     */
    public int selectedIndex;
    // 默认选中计算：在首次获得列表时依据 isRecommend 计算
    public boolean defaultSelectionApplied;
    /**
     * Set in startOrder's launch callback for renewing WeChat or Alipay meals, or forced to PAYPAL
     * in onResume; confirmPayment picks its query by this value.
     */
    public PayChannel selectedChannel;
    /**
     * Meal captured when buy was tapped; it is passed to updateOrderButton and preferred by
     * queryPaypalResult over the ServiceLocator copy.
     */
    public MealBean selectedMeal;
    public Disposable guestPayDisposable;
    public Disposable confirmDisposable;
    /**
     * Holds the one running order query; each query method cancels the previous one before storing
     * its own observer here.
     */
    public Disposable orderQuerySubscription;
    public GooglePayManager googlePayManager;
    /**
     * Counts the 50 ms billing-ready retries in refreshMealPrices; the shown code only increments
     * it, so the limit of 100 is shared by every call.
     */
    public int reloadAttempts;
    public static final int MAX_RELOAD_ATTEMPTS = 100;

    /**
     * Latched by finishPaying(true); after that, confirmation, query results and later success
     * reports return early.
     */
    public boolean paying;
    /**
     * Lets PurchaseCallback refresh identity and reorder once on prepay-unauthorized; nothing
     * shown resets it, so a second such error is shown to the user.
     */
    public boolean identityRetried;
    // 渠道回跳时页面可能还没 onResume，用标记在 onResume 时补发
    public boolean pendingResume;
    /**
     * Runs 3.5 s after a renewing WeChat or Alipay payment is launched. For WeChat it gives up
     * when WxSub reports no subscription; otherwise it asks at once if resumed, or sets
     * pendingResume so onResume asks.
     */
    public final Runnable timeoutRunnable = () -> {
        if (!isAdded()) {
            return;
        }
        if (selectedChannel == PayChannel.WECHAT && !ServiceLocator.resolve(WxSub.class).isSub()) {
            OnboardingLog.logMessage("微信连包未拉起，不询问支付结果");
            return;
        }
        if (isResumed()) {
            showPayConfirm();
        } else {
            pendingResume = true;
        }
    };

    /**
     * Stays null when the scene has no video or the layout has no page_video view; the lifecycle
     * methods check for that.
     */
    public InlineVideoPlayer inlineVideo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onboarding_pay;
    }

    @Override
    public void onViewReady(View root) {
        TextView pageTitle = root.findViewById(R.id.page_title);
        TextView pageEyebrow = root.findViewById(R.id.page_eyebrow);
        TextView pageSubtitle = root.findViewById(R.id.page_subtitle);
        ImageView pageImage = root.findViewById(R.id.page_image);
        // Without a controller all config-driven content is skipped, but the footer, links,
        // billing and cards below are still set up.
        OnboardingConfig ctrl = getController();
        if (ctrl != null) {
            // The scene is chosen by the step's source page; its title, eyebrow, subtitle, image,
            // video and benefits keys feed the header views.
            JsonObject cfg = getController().getPaywallScene(getStepState().getSourcePage());
            pageTitle.setText(getController().localizeKey(getContext(), cfg, "title"));
            pageEyebrow.setText(getController().localizeKey(getContext(), cfg, "eyebrow"));
            if (pageSubtitle != null) {
                pageSubtitle.setText(getController().localizeKey(getContext(), cfg, "subtitle"));
            }
            pageImage.setImageResource(getController().resolveResource(OnboardingConfig.getString(cfg, "image")));
            // 配置了视频时用 TextureView 播放，图片作为封面
            TextureView pageVideo = root.findViewById(R.id.page_video);
            // A resolved id of 0 is treated as no video, so only the static image shows.
            int videoRes = getController().resolveResource(OnboardingConfig.getString(cfg, "video"));
            if (pageVideo != null && videoRes != 0) {
                // The image view is passed as the cover, and playback starts immediately.
                inlineVideo = new InlineVideoPlayer(requireContext(), videoRes, pageVideo, pageImage, true);
                inlineVideo.resume();
            }

            // 权益列表（最多 4 条）：图标 + 双行文本。第一行高亮，第二行为灰色
            JsonArray benefits = OnboardingConfig.getArray(cfg, "benefits");
            // The four slots bound the loop, and it stops early on a shorter config: with 2
            // benefits, slots 3 and 4 keep their layout content.
            int[] textIds = {R.id.benefit_text_1, R.id.benefit_text_2, R.id.benefit_text_3, R.id.benefit_text_4};
            int[] iconIds = {R.id.benefit_icon_1, R.id.benefit_icon_2, R.id.benefit_icon_3, R.id.benefit_icon_4};
            for (int i = 0; i < textIds.length; i++) {
                if (benefits == null || i >= benefits.size()) {
                    break;
                }
                JsonObject benefit = benefits.get(i).getAsJsonObject();
                // The first line of each benefit text is bolded and the rest dimmed by
                // setHighlightedText.
                setHighlightedText(root.findViewById(textIds[i]), getController().resolveText(getContext(), benefit));
                ImageView icon = root.findViewById(iconIds[i]);
                int iconRes = getController().resolveResource(OnboardingConfig.getString(benefit, "icon"));
                // Icons are optional: a missing view or an unresolved id leaves the layout icon in
                // place.
                if (icon != null && iconRes != 0) {
                    icon.setImageResource(iconRes);
                }
            }
        }

        footerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Plain buy text until updatePriceText prefixes it with the selected meal's price.
        footerButton.setText(getStepText("buy"));
        // Payment method is visible on purchase pages and can switch payment/mealType.
        secondaryText.setVisibility(View.VISIBLE);
        // The secondary text and the empty-state link both only notify the host through
        // onPaywallSkipped.
        secondaryText.setOnClickListener(v -> {
            if (getOnboardingActivity() != null) {
                getOnboardingActivity().onPaywallSkipped();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Buy starts the submit flow; every check and dialog happens in submitOrder.
        footerButton.setOnClickListener(v -> {
            submitOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 空状态下的链接：请求宿主弹出支付方式对话框
        View emptyDiagnose = root.findViewById(R.id.empty_diagnose_link);
        if (emptyDiagnose != null) {
            emptyDiagnose.setOnClickListener(v -> {
                if (getOnboardingActivity() != null) {
                    getOnboardingActivity().onPaywallSkipped();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // 法务条款链接：点击时打开协议文章
        View legalTerms = root.findViewById(R.id.legal_terms_link);
        if (legalTerms != null) {
            legalTerms.setOnClickListener(v -> {
                if (getActivity() != null) {
                    IntentNavigator.openArticleWithLink(getActivity(),
                            getString(R.string.pay_terms),
                            "monthlyVipAgreement");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // 初始化 Google Play 支付管理器
        if (getActivity() != null) {
            // Created only while attached to an activity, so handlePurchase, refreshMealPrices and
            // onDestroyView all check it for null; purchases are forwarded to the host.
            googlePayManager = new GooglePayManager(callbackManager);
            googlePayManager.attach(getActivity(), purchase -> {
                if (getOnboardingActivity() != null) {
                    getOnboardingActivity().onPurchaseResult(purchase);
                }
            });
        }

        // The inset comes from the host, or is 0 without one; see applyTopOffset.
        applyTopOffset(getOnboardingActivity() != null ? getOnboardingActivity().getTopInset() : 0);

        // Cards render first with the prices already known; refreshMealPrices re-renders once
        // billing prices arrive.
        renderCards();
        refreshMealPrices();

        // A guest pay result closes any confirm dialog and reports through finishPaying; a success
        // latches paying.
        guestPayDisposable = EventBus.Holder.get().observe(ObGuestPayEvent.class).subscribe(event -> {
            if (!isAdded()) {
                return;
            }
            closePayConfirm();
            finishPaying(event.isSuccess());
        }, OnboardingPayFragment::logPaymentResultSubscribeError);

        // Confirmation from PayConfirmDialog starts the channel query, but only while the fragment
        // is attached.
        confirmDisposable = EventBus.Holder.INSTANCE.observe(ObPayConfirmDone.class).subscribe(event -> {
            if (isAdded()) {
                confirmPayment();
            }
        }, OnboardingPayFragment::logConfirmSubscribeError);
    }

    // ===================== 方案卡 =====================

    /**
     * 将天数转为非负整数，空值或非正数返回 0。
     */
    public static int positiveIntOrZero(Double value) {
        // Truncates toward zero: 2.7 gives 2, while null, 0.0 and -1.0 give 0.
        return value == null || value <= 0 ? 0 : (int) value.doubleValue();
    }

    /**
     * 根据加送天数生成卡片上的赠送说明，没有赠送时返回空串。
     */
    public final String buildBonusText(MealBean bean) {
        // Example: addDay 3 and giveDay 0 yield add_day_tip with 3; both positive use the combined
        // string; neither gives an empty string, which hides the bonus view.
        int addDay = positiveIntOrZero(bean == null ? null : bean.getAddDay());
        int giveDay = positiveIntOrZero(bean == null ? null : bean.getGiveDay());
        if (addDay > 0 && giveDay > 0) {
            return getString(R.string.add_give_day_tip, addDay, giveDay);
        }
        if (addDay > 0) {
            return getString(R.string.add_day_tip, addDay);
        }
        if (giveDay > 0) {
            return getString(R.string.give_day_tip, giveDay);
        }
        return "";
    }

    // ===================== 下单 =====================

    /**
     * 点击购买：校验网络、选中套餐与 orderSource，整理可用支付渠道后弹出支付方式对话框。
     */
    public final void submitOrder() {
        if (getActivity() == null) {
            return;
        }
        if (!CommonUtils.isNetworkConnected()) {
            OnboardingLog.logMessage("下单取消 没有网络");
            CommonUtils.showToastOnUiThread(getActivity(), getString(R.string.no_net_text));
            return;
        }
        // getSelectedMeal also clamps an out-of-range selectedIndex back to 0.
        MealBean selectedMeal = getSelectedMeal();
        if (selectedMeal == null || getOnboardingActivity() == null) {
            return;
        }
        this.selectedMeal = selectedMeal;
        selectedMeal.getName();
        selectedMeal.getId();
        ObCardBean bean = getOnboardingActivity().getCardBean();
        // A missing card bean counts as orderSource 0 and is rejected like any value of 0 or
        // below.
        int orderSource = bean == null ? 0 : bean.getOrderSource();
        if (orderSource <= 0) {
            OnboardingLog.logMessage("下单取消 没有 orderSource");
            CommonUtils.showToastOnUiThread(getActivity(), getString(R.string.order_source_fail_text));
            return;
        }

        // A blank payType is rebuilt by joining the non-blank payTypes with commas, e.g. ["a", "",
        // "b"] gives "a,b", and it is written back to the meal.
        String payType = selectedMeal.getPayType();
        if (CommonUtils.isBlankOrNull(payType)
                && selectedMeal.getPayTypes() != null
                && !selectedMeal.getPayTypes().isEmpty()) {
            StringBuilder statPayTypes = new StringBuilder();
            for (String pt : selectedMeal.getPayTypes()) {
                if (CommonUtils.isBlankOrNull(pt)) {
                    continue;
                }
                if (statPayTypes.length() > 0) {
                    statPayTypes.append(',');
                }
                statPayTypes.append(pt);
            }
            payType = statPayTypes.toString();
            selectedMeal.setPayType(payType);
        }
        if (CommonUtils.isBlankOrNull(payType)) {
            OnboardingLog.logMessage("下单取消 没有可用支付渠道 payType=" + selectedMeal.getPayType());
            CommonUtils.showToastOnUiThread(getActivity(), getString(R.string.no_pay_fail_text));
            return;
        }
        // Keeps payTypes non-empty by wrapping the single payType when the list was null or empty.
        if (selectedMeal.getPayTypes() == null || selectedMeal.getPayTypes().isEmpty()) {
            selectedMeal.setPayTypes(Collections.singletonList(payType));
        }

        selectedMeal.setOrderSource(orderSource);

        // Published so that code resolving MealBean from ServiceLocator, including
        // queryPaypalResult, sees this meal.
        ServiceLocator.register(MealBean.class, selectedMeal);

        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        // The pay type string is stored on the shared PayMethodBean before the dialog opens.
        payMethodBean.setPayType(payType);

        PayMethodDialog payMethodDialog = new PayMethodDialog(getActivity(), false);
        // 点支付时先经宿主刷新身份，再发起下单
        payMethodDialog.payListener = () -> {
            if (getOnboardingActivity() != null) {
                // The meal captured here is ordered, not one re-read from the current selection,
                // and only after the host's identity refresh finishes.
                getOnboardingActivity().runAfterIdentityRefresh(() -> startOrder(selectedMeal));
            }
        };
        // Closing the dialog without paying only logs; no state is reset.
        payMethodDialog.dismissListener = OnboardingPayFragment::logPayMethodDialogClosed;
        payMethodDialog.show();
    }

    /**
     * 取消待触发的支付确认，并关闭仍在显示的支付确认对话框。
     */
    public final void closePayConfirm() {
        // Drops the pending timeout and any deferred onResume replay, and clears OkClickAction so
        // onResume will not reopen the dialog.
        mainHandler.removeCallbacks(timeoutRunnable);
        pendingResume = false;
        OkClickAction.clear();
        // Finds an open PayConfirmDialog on the ActivityStack and finishes it unless it is already
        // finishing.
        Activity activity = ActivityStack.Holder.getInstance().find(PayConfirmDialog.class);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public final View buildCard(MealBean bean, int position, int cardStyle) {
        // Inflated without attaching; renderCards adds it. The background marks selection by
        // comparing position with selectedIndex.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_option_card, optionContainer, false);
        view.setBackgroundResource(position == selectedIndex ? R.drawable.bg_pay_card_selected : R.drawable.bg_pay_card_unselected);
        view.setClipToOutline(true);

        TextView tagView = view.findViewById(R.id.tag);
        String tag = bean.getMarketingTag() == null ? "" : bean.getMarketingTag();

        // If marketing tag is blank -> keep space (invisible) so card height stays the same.
        if (tag.length() == 0) {
            // INVISIBLE, not GONE, so cards with and without tags keep the same height.
            tagView.setVisibility(View.INVISIBLE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
            // 推荐套餐的标签使用醒目背景，其余使用普通背景
            tagView.setBackgroundResource(bean.getIsRecommend() == 1 ? R.drawable.bg_pay_tag_hot : R.drawable.bg_pay_tag);
        }
        TextView durationView = view.findViewById(R.id.duration);
        String name = bean.getName() == null ? "" : bean.getName();
        durationView.setText(name);

        TextView priceView = view.findViewById(R.id.price);
        // The price is formatted by MealPriceFormatter in the card style renderCards resolved.
        priceView.setText(MealPriceFormatter.formatPriceSpanned(bean, cardStyle));

        TextView originalView = view.findViewById(R.id.original_price);

        // The struck-through original price shows only when it is strictly greater than the first
        // price; equal or lower hides the view.
        if (MealPriceFormatter.getOriginalPrice(bean) > MealPriceFormatter.getFirstPrice(bean)) {
            originalView.setVisibility(View.VISIBLE);
            originalView.setText(getString(R.string.original_money,
                    MealPriceFormatter.formatNumber(MealPriceFormatter.getOriginalPrice(bean))));
            originalView.setPaintFlags(originalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalView.setVisibility(View.GONE);
        }

        TextView bonusText = view.findViewById(R.id.bonus_tag);
        String bonus = buildBonusText(bean);
        bonusText.setText(bonus);
        // An empty bonus string from buildBonusText hides the bonus view.
        bonusText.setVisibility(bonus.isEmpty() ? View.GONE : View.VISIBLE);

        TextView bottomView = view.findViewById(R.id.bottom_title);
        String bottomText = MealPriceFormatter.getBottomTitleText(bean);
        if (bottomText.isEmpty()) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            bottomView.setText(bottomText);
        }

        // A click stores the position and rebuilds every card, which also refreshes the buy text
        // and keeps the scroll offset.
        view.setOnClickListener(v -> {
            selectedIndex = position;
            renderCards();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    public final void cancelOrderQuery() {
        // Disposes and clears the field, so a second call does nothing.
        Disposable subscription = orderQuerySubscription;
        if (subscription != null) {
            subscription.dispose();
            orderQuerySubscription = null;
        }
    }

    /**
     * 查询确认已支付：上报支付结果并结束支付流程。
     */
    public final void onPaidConfirmed() {
        // Reports the result only once: after paying is latched, later confirmations are ignored.
        // The order comes from PayManager's current order.
        if (!isAdded() || paying) {
            return;
        }
        PayOrder order = PayManager.getInstance(requireContext()).getCurrentOrder();
        SensorTracker.trackPaymentResultFlow(order, true, null);
        KochavaTracker.trackPurchaseData(order);
        finishPaying(true);
    }

    /**
     * 查询结果为未支付或查询失败：上报后打开激活结果页。
     */
    public final void onPaidQueryFailed(String reason) {
        // Skipped once payment already succeeded; tracking needs an attached fragment, and
        // openActivationResult checks attachment itself.
        if (paying) {
            return;
        }
        OnboardingLog.logMessage("连包查询未支付 " + reason);
        if (isAdded()) {
            SensorTracker.trackPaymentResultFlow(
                    PayManager.getInstance(requireContext()).getCurrentOrder(), false, reason);
        }
        openActivationResult();
    }

    public void finishPaying(boolean success) {
        // A success latches paying, and a repeated success returns without touching the button; a
        // failure never changes paying and always updates the host button.
        if (success) {
            if (paying) {
                return;
            }
            paying = true;
        }
        if (getOnboardingActivity() != null) {
            getOnboardingActivity().updateOrderButton(selectedMeal, success);
        }
    }

    @Override public void handlePurchase(GooglePlayBean result, PayOrderUtils pending) {
        // Purchases arriving before the billing manager exists, or after attach was skipped, are
        // ignored.
        GooglePayManager googlePayManager = this.googlePayManager;
        if (googlePayManager != null) {
            googlePayManager.handlePurchase(result, pending);
        }
    }

    public void applyTopOffset(int topInset) {
        View root = getView();
        // Negative insets and a missing view are ignored.
        if (root == null || topInset < 0) {
            return;
        }
        // 把 topInset 加到头图区域高度和顶部图片的上边距上
        View hero = root.findViewById(R.id.page_hero_container);
        if (hero != null) {
            ViewGroup.LayoutParams lp = hero.getLayoutParams();
            // The height is recomputed from the 230 dp base each call, so repeated calls do not
            // add up: an inset of 24 px gives dp(230)+24.
            lp.height = CommonUtils.dpToPx(230f) + topInset;
            hero.setLayoutParams(lp);
        }
        ImageView image = root.findViewById(R.id.page_top_image);
        if (image != null && image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams imageLp = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
            // The top image margin follows the same rule: an 8 dp base plus the inset.
            imageLp.topMargin = CommonUtils.dpToPx(8f) + topInset;
            image.setLayoutParams(imageLp);
        }
    }

    /**
     * 渠道回跳后确认支付结果，按渠道查询订单状态。
     */
    public final void confirmPayment() {
        // Only meaningful before a success; any channel other than WeChat, Alipay or PayPal,
        // including null, goes straight to the activation result.
        if (!isAdded() || paying) {
            return;
        }
        PayChannel channel = this.selectedChannel;
        if (channel == PayChannel.WECHAT) {
            queryWechatResult();
            return;
        }
        if (channel == PayChannel.ALIPAY) {
            queryAlipayResult();
            return;
        }
        if (channel == PayChannel.PAYPAL) {
            queryPaypalResult();
            return;
        }
        OnboardingLog.logMessage("支付确认没有渠道");
        openActivationResult();
    }

    public final void queryAlipayResult() {
        AliPayBean aliPayBean = ServiceLocator.resolve(AliPayBean.class);
        String userId = ObPrepayStore.getUserIdText();
        // Both the sign number and the guest userId are required; if either is missing, no request
        // is made and the activation result opens.
        if (CommonUtils.isBlankOrNull(aliPayBean.getSignNo())) {
            OnboardingLog.logMessage("支付宝连包没有签约号");
            openActivationResult();
            return;
        }
        if (CommonUtils.isBlankOrNull(userId)) {
            OnboardingLog.logMessage("支付宝连包没有游客userId");
            openActivationResult();
            return;
        }
        // Query type is 3 when the Alipay bean has no code URL and 0 otherwise.
        int queryType = CommonUtils.isBlankOrNull(aliPayBean.getCodeUrl()) ? 3 : 0;
        LoadingDialogManager.getInstance().show(getActivity());
        // Cancelled before the new subscription so two queries never report into the same flow.
        cancelOrderQuery();
        Observable observable = ClassMappedTransformUtils.mapAs(OrderQueryBean.class,
                PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().orderQuery(aliPayBean.getSignNo(), queryType, userId)));
        // Status 1 counts as paid; any other status or a null result goes to onPaidQueryFailed.
        ApiErrorObserver<OrderQueryBean> observer = new ApiErrorObserver<OrderQueryBean>(null) {
            @Override
            public void onNext(OrderQueryBean result) {
                if (result != null && result.getStatus() == 1) {
                    OnboardingPayFragment.this.onPaidConfirmed();
                    return;
                }
                OnboardingPayFragment.this.onPaidQueryFailed("支付宝查询未支付");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The throwable's message is used when present, else the fixed fallback text.
                OnboardingPayFragment.this.onPaidQueryFailed(messageOrDefault(throwable, "支付宝查询失败"));
            }
        };
        observable.subscribe(observer);
        // Stored so a later query or onDestroyView can dispose it.
        orderQuerySubscription = observer;
    }

    public final void queryPaypalResult() {
        // Falls back to the ServiceLocator meal when nothing was captured at submit time.
        MealBean meal = this.selectedMeal;
        if (meal == null) {
            meal = ServiceLocator.resolve(MealBean.class);
        }
        // A renewing PayPal meal is checked like an Alipay subscription, reusing AliPayBean's sign
        // number and filling it from OkClickAction.signNo when blank.
        if (meal != null && meal.getIsRenewFee() != null && meal.getIsRenewFee().intValue() == 1) {
            AliPayBean aliPayBean = ServiceLocator.resolve(AliPayBean.class);
            if (CommonUtils.isBlankOrNull(aliPayBean.getSignNo())) {
                aliPayBean.setSignNo(OkClickAction.signNo);
            }
            if (CommonUtils.isBlankOrNull(aliPayBean.getSignNo())) {
                OnboardingLog.logMessage("PayPal连包没有回跳参数");
                openActivationResult();
                return;
            }
            String userId = ObPrepayStore.getUserIdText();
            if (CommonUtils.isBlankOrNull(userId)) {
                OnboardingLog.logMessage("PayPal连包没有游客userId");
                openActivationResult();
                return;
            }
            // The same query type rule as queryAlipayResult: 3 without a code URL, else 0.
            int queryType = CommonUtils.isBlankOrNull(aliPayBean.getCodeUrl()) ? 3 : 0;
            LoadingDialogManager.getInstance().show(getActivity());
            cancelOrderQuery();
            Observable observable = ClassMappedTransformUtils.mapAs(OrderQueryBean.class,
                    PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().orderQuery(aliPayBean.getSignNo(), queryType, userId)));
            ApiErrorObserver<OrderQueryBean> observer = new ApiErrorObserver<OrderQueryBean>(null) {
                @Override
                public void onNext(OrderQueryBean result) {
                    // Status 1 counts as paid; anything else fails with the PayPal subscription
                    // reason.
                    if (result != null && result.getStatus() == 1) {
                        OnboardingPayFragment.this.onPaidConfirmed();
                        return;
                    }
                    OnboardingPayFragment.this.onPaidQueryFailed("PayPal连包查询未支付");
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    OnboardingPayFragment.this.onPaidQueryFailed(messageOrDefault(throwable, "PayPal连包查询失败"));
                }
            };
            observable.subscribe(observer);
            orderQuerySubscription = observer;
            return;
        }
        // The one-time PayPal path needs an out trade number; the notify request carries it with
        // the order id.
        PaypalBean paypalBean = ServiceLocator.resolve(PaypalBean.class);
        if (CommonUtils.isBlankOrNull(paypalBean.getOutTradeNo())) {
            OnboardingLog.logMessage("PayPal没有订单号");
            openActivationResult();
            return;
        }
        // The shared request bean comes from ServiceLocator and is filled with this order's trade
        // number and order id.
        PayPalNotifyRequestsBean request = ServiceLocator.resolveOrCreate(PayPalNotifyRequestsBean.class, true);
        request.setOutTradeNo(paypalBean.getOutTradeNo());
        request.setOrderId(paypalBean.getOrderId());
        request.setVersion("3.68.1");
        LoadingDialogManager.getInstance().show(getActivity());
        cancelOrderQuery();
        Observable observable = ClassMappedTransformUtils.mapAs(PayPalNotifyBean.class,
                PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().payPalNotify(request)));
        ApiErrorObserver<PayPalNotifyBean> observer = new ApiErrorObserver<PayPalNotifyBean>(null) {
            @Override
            public void onNext(PayPalNotifyBean result) {
                // Any successful notify response counts as paid, whatever its content; only an
                // error fails.
                OnboardingPayFragment.this.onPaidConfirmed();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                OnboardingPayFragment.this.onPaidQueryFailed(messageOrDefault(throwable, "PayPal查询失败"));
            }
        };
        observable.subscribe(observer);
        orderQuerySubscription = observer;
    }

    public final void queryWechatResult() {
        // WeChat uses the prepay uid from ObPrepayStore, while the Alipay and PayPal subscription
        // paths use the userId text.
        String signNo = ServiceLocator.resolve(WechatSubPayBean.class).getSignNo();
        String uid = ObPrepayStore.getPrepayUid();
        if (CommonUtils.isBlankOrNull(signNo)) {
            OnboardingLog.logMessage("微信连包没有签约号");
            openActivationResult();
            return;
        }
        if (CommonUtils.isBlankOrNull(uid)) {
            OnboardingLog.logMessage("微信连包没有游客uid");
            openActivationResult();
            return;
        }
        LoadingDialogManager.getInstance().show(getActivity());
        cancelOrderQuery();
        Observable observable = ClassMappedTransformUtils.mapAs(WxInfoBean.class,
                PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().requestWxInfoInMain(signNo, uid)));
        ApiErrorObserver<WxInfoBean> observer = new ApiErrorObserver<WxInfoBean>(null) {
            @Override
            public void onNext(WxInfoBean result) {
                // Status 1 counts as paid; any other status or a null result is reported as
                // unpaid.
                if (result != null && result.getStatus() == 1) {
                    OnboardingPayFragment.this.onPaidConfirmed();
                    return;
                }
                OnboardingPayFragment.this.onPaidQueryFailed("微信查询未支付");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                OnboardingPayFragment.this.onPaidQueryFailed(messageOrDefault(throwable, "微信查询失败"));
            }
        };
        observable.subscribe(observer);
        orderQuerySubscription = observer;
    }

    /**
     * Google Play 渠道下刷新套餐价格；支付管理器未就绪时每 50ms 重试，最多 {@link #MAX_RELOAD_ATTEMPTS} 次。
     */
    public final void refreshMealPrices() {
        ObCardBean bean = getOnboardingActivity() == null ? null : getOnboardingActivity().getCardBean();
        // Runs only on the Google Play channel with a loaded card list; otherwise the cards keep
        // their server prices.
        if (CommonUtils.isGooglePlayChannel() && bean != null && bean.getList() != null) {
            GooglePayManager googlePayManager = this.googlePayManager;
            if (googlePayManager != null) {
                // Example: if billing never becomes ready, 100 posts 50 ms apart (about 5 s) go
                // by, then loadMealPrices runs anyway.
                if (!googlePayManager.isBillingReady()) {
                    if (reloadAttempts < MAX_RELOAD_ATTEMPTS) {
                        reloadAttempts++;
                        mainHandler.postDelayed(this::refreshMealPrices, 50L);
                        return;
                    }
                }
                // The loaded list is not read here; the callback only re-renders on the main
                // thread while the fragment is attached.
                this.googlePayManager.loadMealPrices(bean.getList(), list -> {
                    if (isAdded()) {
                        mainHandler.post(() -> renderCards());
                    }
                });
            }
        }
    }

    /**
     * 渲染套餐卡片。重绘时保留 HorizontalScrollView 的滚动位置，以免跳回最左侧。
     */
    public final void renderCards() {
        if (optionContainer == null || getOnboardingActivity() == null) {
            return;
        }
        View root = getView();
        // The scroll offset is read before the children are removed, because rebuilding resets it.
        HorizontalScrollView hScroll = root == null ? null : root.findViewById(R.id.option_scroll);
        int scrollX = hScroll == null ? 0 : hScroll.getScrollX();
        optionContainer.removeAllViews();
        ObCardBean bean = getOnboardingActivity().getCardBean();
        // A missing bean or list is treated as empty, which shows the empty state instead of
        // cards.
        List<MealBean> meals = bean == null || bean.getList() == null
                ? new ArrayList<>() : bean.getList();
        if (meals.isEmpty()) {
            setCardsVisible(false);
            return;
        }
        setCardsVisible(true);
        // The default is applied once: the first recommended meal, or 0 if none is recommended.
        // Flags [0,1,1] give index 1. Later re-renders keep the user's choice.
        if (!defaultSelectionApplied) {
            selectedIndex = 0;
            for (int i = 0; i < meals.size(); i++) {
                if (meals.get(i).getIsRecommend() == 1) {
                    selectedIndex = i;
                    break;
                }
            }
            defaultSelectionApplied = true;
        }
        // A card style of 0 is treated as style 1.
        int cardStyle = bean.getCardStyle() == 0 ? 1 : bean.getCardStyle();
        for (int i = 0; i < meals.size(); i++) {
            optionContainer.addView(buildCard(meals.get(i), i, cardStyle));
        }
        updatePriceText();
        if (hScroll != null) {
            int sx = scrollX;
            int selected = selectedIndex;
            // Posted so the scroll happens after the new children are laid out: the old offset is
            // restored first, then scrollToSelected nudges a clipped card into view.
            hScroll.post(() -> {
                hScroll.scrollTo(sx, 0);
                scrollToSelected(selected);
            });
        }
    }

    /**
     * 确保选中的卡片完全可见：卡片超出可视区域时平滑滚动到可见位置。
     */
    public final void scrollToSelected(int position) {
        View root = getView();
        HorizontalScrollView hScroll = root == null ? null : root.findViewById(R.id.option_scroll);
        if (hScroll == null || optionContainer == null) {
            return;
        }
        // Posted again so child positions are read after layout.
        hScroll.post(() -> {
            View selected = optionContainer.getChildAt(position);
            if (selected == null) {
                return;
            }
            int visibleLeft = hScroll.getScrollX();
            // Example: scrollX 0, width 1000, padding 20 on each side gives visibleRight 960; a
            // card spanning 900 to 1100 scrolls by 140.
            int visibleRight = visibleLeft + hScroll.getWidth()
                    - hScroll.getPaddingStart() - hScroll.getPaddingEnd();
            int cardLeft = selected.getLeft();
            int cardRight = selected.getRight();
            // Only one direction is corrected; a card wider than the viewport gets its right edge
            // aligned.
            if (cardRight > visibleRight) {
                hScroll.smoothScrollBy(cardRight - visibleRight, 0);
            } else if (cardLeft < visibleLeft) {
                hScroll.smoothScrollBy(cardLeft - visibleLeft, 0);
            }
        });
    }

    /**
     * 返回当前选中的套餐，从宿主共享的 {@link ObCardBean} 读取；下标越界时重置为 0。
     */
    public final MealBean getSelectedMeal() {
        ObCardBean bean = getOnboardingActivity() == null ? null : getOnboardingActivity().getCardBean();
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            return null;
        }
        // Clamping writes back to selectedIndex: if the list shrinks from 4 to 2 while index 3 is
        // selected, the index becomes 0.
        if (selectedIndex < 0 || selectedIndex >= bean.getList().size()) {
            selectedIndex = 0;
        }
        return bean.getList().get(selectedIndex);
    }

    public static String messageOrDefault(Throwable throwable, String fallback) {
        // A null throwable or a blank message yields the fallback.
        return throwable == null || CommonUtils.isBlankOrNull(throwable.getMessage()) ? fallback : throwable.getMessage();
    }

    public static void setChildVisibility(View root, int id, int visibility) {
        // Missing views are skipped, so layouts without some ids still work.
        View child = root.findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }

    public static void logPayMethodDialogClosed() {
        OnboardingLog.logMessage("支付方式弹窗关闭，未下单");
    }

    public static void logConfirmSubscribeError(Throwable throwable) {
        OnboardingLog.logMessage("支付确认订阅失败 " + throwable);
    }

    public static void logPaymentResultSubscribeError(Throwable throwable) {
        OnboardingLog.logMessage("支付结果订阅失败 " + throwable);
    }

    @Override
    public void onDestroyView() {
        // Disposes both event subscriptions and any running order query so no callback reaches a
        // destroyed view.
        if (guestPayDisposable != null) {
            guestPayDisposable.dispose();
        }
        if (confirmDisposable != null) {
            confirmDisposable.dispose();
        }
        if (orderQuerySubscription != null) {
            orderQuerySubscription.dispose();
        }
        // The null token removes every pending runnable, including timeoutRunnable and the
        // billing-ready retries.
        mainHandler.removeCallbacksAndMessages(null);
        if (googlePayManager != null) {
            googlePayManager.disconnect();
        }
        if (inlineVideo != null) {
            inlineVideo.release();
            inlineVideo = null;
        }
        // Super runs last, after all teardown that still needs the fragment.
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (inlineVideo != null) {
            inlineVideo.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inlineVideo != null) {
            // Resumes playback that onPause paused.
            inlineVideo.resumePlayback();
        }
        if (googlePayManager != null) {
            // Re-queries in-app purchases on every resume so purchases completed outside the app
            // are picked up.
            googlePayManager.queryInAppPurchases();
        }
        // An OkClickAction trigger takes precedence: it forces the PAYPAL channel and asks for
        // confirmation. Otherwise a replay deferred by timeoutRunnable or showPayConfirm is
        // consumed.
        if (OkClickAction.isTriggered()) {
            selectedChannel = PayChannel.PAYPAL;
            showPayConfirm();
        } else if (pendingResume && isAdded()) {
            pendingResume = false;
            showPayConfirm();
        }
    }

    /**
     * Highlight the first line (before the first newline) in white at bold weight,
     * the remainder is shown in a dimmer grey.
     */
    public final void setHighlightedText(TextView view, String source) {
        if (view == null) return;
        String text = source == null ? "" : source;
        // Text without a newline is set plain. For "A\nB", "A" is bold white over 0..1 and "B"
        // grey over 2..3.
        int idx = text.indexOf('\n');
        if (idx < 0) {
            view.setText(text);
            return;
        }
        SpannableString ss = new SpannableString(text);
        // highlight the header line
        ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // dim the sub rule line
        if (idx + 1 < text.length()) {
            // A trailing newline leaves nothing after it, so the grey span is skipped.
            ss.setSpan(new ForegroundColorSpan(0xFF8791B8), idx + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ss);
    }

    public final void openActivationResult() {
        // Needs an attached fragment with an activity; otherwise the result screen is silently not
        // opened.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), ActivationResultDialog.class));
    }

    public final void showPayConfirm() {
        // The early return decides replay: if paying, pendingResume becomes false; if not added
        // but the activity is present, false; with no activity and not paying, true, so onResume
        // asks later.
        if (paying || !isAdded() || getActivity() == null) {
            pendingResume = !paying && getActivity() == null;
            return;
        }
        // At most one confirm dialog: nothing is started while one is on the ActivityStack.
        if (ActivityStack.Holder.getInstance().find(PayConfirmDialog.class) != null) {
            return;
        }
        OnboardingLog.logMessage("连包返回，询问是否完成支付");
        Intent dialogIntent = new Intent(getActivity(), PayConfirmDialog.class);
        // The intent carries this flag as true.
        dialogIntent.putExtra(OnboardingPayFragment.EXTRA_PAY_CONFIRM, true);
        startActivity(dialogIntent);
    }

    private static final String EXTRA_PAY_CONFIRM = "ob_pay_confirm";
    public final void showPayError(PaymentError error) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // A user cancellation is silent and leaves the footer state unchanged.
        if (error != null && error.getCode() == PaymentError.Code.USER_CANCELLED) {
            return;
        }
        String msg = error == null ? "" : error.getMessage();
        // Offline, or a message containing network disconnect, shows the no-network text; a blank
        // or prepay-unauthorized message shows the order-source text; any other message is shown
        // as is.
        if (!CommonUtils.isNetworkConnected()
                || (!CommonUtils.isBlankOrNull(msg) && msg.contains("network disconnect"))) {
            msg = getString(R.string.no_net_text);
        } else if (CommonUtils.isBlankOrNull(msg) || "prepay-unauthorized".equals(msg)) {
            msg = getString(R.string.order_source_fail_text);
        }
        CommonUtils.showToastOnUiThread(getActivity(), msg);

        // Re-enables the buy button so the user can retry.
        if (footerButton != null) {
            footerButton.setEnabled(true);
            footerButton.setClickable(true);
        }
    }

    // ===================== Buy button state =====================

    public final void setCardsVisible(boolean visible) {
        View root = getView();
        if (root == null) return;
        int vis = visible ? View.VISIBLE : View.GONE;
        setChildVisibility(root, R.id.option_label, vis);
        setChildVisibility(root, R.id.option_scroll, vis);
        setChildVisibility(root, R.id.legal_terms_link, vis);
        setChildVisibility(root, R.id.price_area, vis);
        // The empty-state link is always the opposite of the cards.
        setChildVisibility(root, R.id.empty_diagnose_link, visible ? View.GONE : View.VISIBLE);
        // The empty text is set only when hiding cards; the footer is forced visible only when
        // showing them.
        if (!visible) {
            TextView emptySecondary = root.findViewById(R.id.empty_secondary_text);
            if (emptySecondary != null) {
                emptySecondary.setText(getStepText("empty_secondary"));
            }
        } else if (footerButton != null) {
            footerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发起下单：校验 orderSource 与所选支付渠道，记录下单信息后交给支付编排器。
     * 连续包月的微信/支付宝在拉起后延时询问支付结果。
     */
    public final void startOrder(MealBean bean) {
        if (bean == null || getOnboardingActivity() == null || getActivity() == null) {
            return;
        }
        // orderSource is checked again because PurchaseCallback's retry reaches here after an
        // identity refresh, apart from submitOrder.
        ObCardBean cardBean = getOnboardingActivity().getCardBean();
        int orderSource = cardBean == null ? 0 : cardBean.getOrderSource();
        if (orderSource <= 0) {
            OnboardingLog.logMessage("下单取消 没有 orderSource");
            CommonUtils.showToastOnUiThread(getActivity(), getString(R.string.order_source_fail_text));
            return;
        }
        bean.setOrderSource(orderSource);
        ServiceLocator.register(MealBean.class, bean);
        PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
        // The channel comes from PaySelectBean's pay type, not the meal's payType; a null bean or
        // a type that resolves to null cancels the order.
        PayChannel channel = paySelectBean == null ? null : PayChannel.fromId(paySelectBean.getPayType());
        if (channel == null) {
            OnboardingLog.logMessage("下单取消 没有可用支付渠道 payType=" + bean.getPayType());
            CommonUtils.showToastOnUiThread(getActivity(), getString(R.string.no_pay_fail_text));
            return;
        }
        // PendingOrderInfo records the prepay uid and orderSource before the launch.
        PendingOrderInfo.uid = ObPrepayStore.getPrepayUid();
        PendingOrderInfo.orderSource = orderSource;
        // Clears any earlier trigger so a stale one cannot force PayPal confirmation on the next
        // resume.
        OkClickAction.clear();
        OnboardingLog.logMessage("下单发起 orderSource=" + orderSource + " channel=" + channel.getId()
                + " uid=" + ObPrepayStore.getPrepayUid() + " meal=" + bean.getName());
        SensorTracker.setOrderInProgress(true);
        // Only renewing WeChat or Alipay launches arm the 3.5 s timeout; removing it first makes a
        // relaunch restart the timer rather than queue a second one.
        payOrchestrator.startPayment(getActivity(), paymentManager, this, callbackManager, launchedChannel -> {
            if (bean.getIsRenewFee() != null && bean.getIsRenewFee().intValue() == 1
                    && (launchedChannel == PayChannel.WECHAT || launchedChannel == PayChannel.ALIPAY)) {
                selectedChannel = launchedChannel;
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, 3500L);
            }
        }, new PurchaseCallback(this, bean));
    }

    // ===================== Price text =====================

    /**
     * 按当前选中的套餐渲染购买按钮文本：价格 + 购买文案。
     */
    public final void updatePriceText() {
        MealBean bean = getSelectedMeal();
        if (bean == null) {
            return;
        }
        // The selected meal's first price, formatted with MealPriceFormatter, starts the label.
        String priceText = MealPriceFormatter.formatAmount(bean, MealPriceFormatter.getFirstPrice(bean));

        SpannableStringBuilder sb = new SpannableStringBuilder(priceText);
        // Only the price part gets the fixed color span; then two spaces and the step's buy text
        // follow, e.g. "9.99  " plus the buy text.
        sb.setSpan(new ForegroundColorSpan(0xFFFFEE2F), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("  ").append(getStepText("buy"));
        footerButton.setText(sb);
    }
}
