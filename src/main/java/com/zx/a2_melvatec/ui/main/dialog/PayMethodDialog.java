/*
 * Lets the user pick a payment method in a bottom sheet and confirm it. The constructor calls
 * initPayMethods once to build the list: only "googlepay" on the Google channel, otherwise
 * "alipay" and "wxpay", plus "paypal" and "googlepay" unless domesticOnly is set. show then
 * preselects an entry based on the MealBean's first pay type. Each selection runs through
 * selectPayMethod, which checks the id against PayMethodBean, tracks the choice and hands off to
 * highlightPayMethod. highlightPayMethod moves the selection flag, stores the id in the shared
 * PaySelectBean and sets the price text. The pay button sets payClicked before dismissing, and
 * that flag decides whether the dismiss listener is told.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import event.EventBus;

import order.PayOrderUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.paymethod.PayMethod;
import com.zx.a2_melvatec.core.event.HuaweiPay;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.PayMethodNewAdapter;
import com.zx.a2_melvatec.ui.onboarding.MealPriceFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayMethodDialog {

    public Context context;
    /**
     * Every digit in the pattern is optional, so it prints no grouping and no trailing zeros, with
     * up to eleven fraction digits: 30.0 shows as "30" and 12.50 as "12.5".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("###################.###########");

    public BottomSheetDialog sheetDialog;
    public PayMethodNewAdapter payMethodAdapter;
    public PayDismissListener dismissListener;
    public PayListener payListener;

    public RecyclerView payMethodList;
    public ImageView closeButton;
    public TextView payButton;
    public TextView amountText;
    public TextView currencyText;

    /**
     * Set by onPayButtonClick just before dismissing, and read and cleared by the dismiss handler.
     * This keeps a dismissal caused by paying from being reported as a cancel.
     */
    public boolean payClicked;
    /**
     * Fixed at construction. When true, the list holds only the first two methods and show never
     * tries the "paypal" or "googlepay" preselection.
     */
    public boolean domesticOnly;

    /**
     * Position in payMethods of the entry currently flagged as selected. It starts at 0, so the
     * first selection clears entry 0's flag before setting the new one.
     */
    public int selectedIndex;
    /**
     * Id last reported to SensorTracker. show resets it to null, so the first selection after each
     * opening is tracked again.
     */
    public String selectedPayId;
    public List<PayMethod> payMethods;

    public PayMethodDialog(Context context) {
        // Uses the full method list.
        this(context, false);
    }

    public PayMethodDialog(Context context, boolean domesticOnly) {
        this.context = context;
        this.domesticOnly = domesticOnly;
        sheetDialog = new BottomSheetDialog(context, 0);

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.pay_method_dialog_0085, null, false);
        sheetDialog.setContentView(contentView);

        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        payMethodList = contentView.findViewById(2131297516);
        closeButton = contentView.findViewById(2131296996);
        payButton = contentView.findViewById(2131298240);
        amountText = contentView.findViewById(2131298181);
        currencyText = contentView.findViewById(2131298182);

        closeButton.setOnClickListener(v -> {
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The dismiss listener is only told when the sheet closes without a pay tap
        sheetDialog.setOnDismissListener(dismissEvent -> {
            if (!payClicked && dismissListener != null) {
                dismissListener.onDismiss();
            }
            // Cleared after every dismissal, so cancelling a reopened sheet still reaches the
            // listener.
            payClicked = false;
        });

        payButton.setOnClickListener(v -> onPayButtonClick(this, v));

        // Must run after the views are bound, because it attaches the adapter to payMethodList.
        initPayMethods();
    }

    public void setDismissListener(PayDismissListener listener) {
        dismissListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void show() {
        if (sheetDialog == null) return;

        payClicked = false;
        selectedPayId = null;

        MealBean meal = ServiceLocator.resolve(MealBean.class);

        // On the Google channel the list holds only "googlepay", at index 0. In the other branches
        // the index is tied to the order initPayMethods uses; for example, a first pay type
        // containing "wxpay" selects index 1.
        if (AppUtils.isGoogleChannel()) {
            if (payMethods != null && !payMethods.isEmpty()) {
                selectPayMethod(null, 0, payMethods);
            }
        } else if (meal.getPayTypes().get(0).contains("alipay")) {
            selectPayMethod(null, 0, payMethods);
        } else if (meal.getPayTypes().get(0).contains("wxpay")) {
            selectPayMethod(null, 1, payMethods);
        } else if (!domesticOnly) {
            if (meal.getPayTypes().get(0).contains("paypal")) {
                selectPayMethod(null, 2, payMethods);
            } else if (meal.getPayTypes().get(0).contains("googlepay")) {
                selectPayMethod(null, 3, payMethods);
            }
        }

        sheetDialog.show();
    }

    public final void initPayMethods() {
        payMethods = new ArrayList<>();

        PayMethod alipay = new PayMethod();
        alipay.setPayLogo(2131624346);
        alipay.setPayType(context.getResources().getString(2131820547));
        alipay.setId("alipay");

        PayMethod wechat = new PayMethod();
        wechat.setPayLogo(2131624340);
        wechat.setPayType(context.getResources().getString(2131820584));
        wechat.setId("wxpay");

        PayMethod paypal = new PayMethod();
        paypal.setPayLogo(2131624241);
        paypal.setPayType(context.getResources().getString(2131820567));
        paypal.setId("paypal");

        PayMethod googlePay = new PayMethod();
        googlePay.setPayLogo(2131624114);
        googlePay.setPayType(context.getResources().getString(2131821025));
        googlePay.setId("googlepay");
        // Flags googlePay as the last entry, which matches its place at the end of the list in
        // both channel branches.
        googlePay.setLastIndex(true);

        if (AppUtils.isGoogleChannel()) {
            payMethods.add(googlePay);
        } else {
            payMethods.add(alipay);
            payMethods.add(wechat);
            if (!domesticOnly) {
                payMethods.add(paypal);
                payMethods.add(googlePay);
            }
        }

        payMethodAdapter = new PayMethodNewAdapter(payMethods, context);
        // Reports that it cannot scroll vertically, so the list itself never scrolls.
        payMethodList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Taps pass the row view. A non-null view is how selectPayMethod tells a user tap, which
        // is tracked, from show's preselection, which passes null.
        payMethodAdapter.setOnItemClickListener((adapter, view, position) ->
                selectPayMethod(view, position, payMethods));

        payMethodList.setAdapter(payMethodAdapter);

        ((SimpleItemAnimator) payMethodList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public final void selectPayMethod(View view, int index, List<PayMethod> methods) {
        // An out-of-range index is ignored. So is a method whose id is not among PayMethodBean's
        // pay types. In both cases the previous selection and price stay as they were.
        if (methods.size() <= index) {
            return;
        }

        PayMethodBean payMethodBean = ServiceLocator.resolve(PayMethodBean.class);
        PayMethod payMethod = methods.get(index);

        if (!payMethodBean.getPayType().contains(payMethod.getId())) {
            return;
        }

        // Click analytics are sent only for user taps. On the Google channel every tap sends the
        // Google Play event, because that is the only entry; otherwise the index picks the event.
        if (view != null && AppUtils.isGoogleChannel()) {
            AnalyticsTracker.SingletonHolder.instance.init(context, "APP_SVIP_GooglePlay_Click", "会员页：Google Play支付点击");
        } else if (view != null) {
            if (index == 0) {
                AnalyticsTracker.SingletonHolder.instance.init(context, "APP_SVIP_Alipay_Click", "会员页：支付宝支付点击");
            } else if (index == 1) {
                AnalyticsTracker.SingletonHolder.instance.init(context, "APP_SVIP_WeixinPay_Click", "会员页：微信支付点击");
            } else if (index == 2) {
                AnalyticsTracker.SingletonHolder.instance.init(context, "APP_SVIP_PayPal_Click", "会员页：PayPal支付点击");
            } else if (index == 3) {
                AnalyticsTracker.SingletonHolder.instance.init(context, "APP_SVIP_GooglePlay_Click", "会员页：Google Play支付点击");
            }
        }

        String payId = payMethod.getId();
        // Sent only when the id changes, so tapping the row that is already selected sends
        // nothing.
        if (!TextUtils.equals(selectedPayId, payId)) {
            MealBean meal = ServiceLocator.resolveOrCreate(MealBean.class, true);
            SensorTracker.trackPaymentMethodSelect(
                    meal.getType(),
                    meal.getName(),
                    SensorTracker.resolvePayAmount(meal, payId),
                    SensorTracker.resolveCurrency(payId),
                    PayOrderUtils.resolveOrderInfo(meal),
                    payId
            );
            selectedPayId = payId;
        }

        // The old flag is cleared before the new one is set. When index equals selectedIndex, the
        // flag is cleared and then set again by highlightPayMethod.
        methods.get(selectedIndex).setSelected(false);
        payMethodAdapter.notifyItemChanged(selectedIndex);
        highlightPayMethod(methods, index);
    }

    /**
     * Flags the row, records its index and stores its id in the shared PaySelectBean, where
     * onPayButtonClick later reads it. It then shows the price that matches that id.
     */
    public final void highlightPayMethod(List<PayMethod> methods, int index) {
        PayMethod selected = methods.get(index);
        selected.setSelected(true);
        payMethodAdapter.notifyItemChanged(index);
        selectedIndex = index;

        PaySelectBean paySelect = ServiceLocator.resolve(PaySelectBean.class);
        paySelect.setPayType(selected.getId());

        MealBean meal = ServiceLocator.resolveOrCreate(MealBean.class, true);

        // Renewal plans show the first-period fee, others the regular price
        if (meal.getIsRenewFee().intValue() == 1) {
            // "paypal" shows "$" with the USD amount, and a null amount becomes an empty string.
            // "googlepay" shows the meal's own Google unit and amount. Any other id shows "￥" with
            // the amount formatted by priceFormat.
            if (AppUtils.isEmpty(paySelect.getPayType()) || "paypal".equals(paySelect.getPayType())) {
                currencyText.setText("$");
                amountText.setText(formatPrice(meal.getUsdFirstFee()));
            } else if (AppUtils.isEmpty(paySelect.getPayType()) || "googlepay".equals(paySelect.getPayType())) {
                currencyText.setText(meal.getGooglePriceUnit());
                amountText.setText(MealPriceFormatter.formatNumber(meal.getGoogleFirstFee()));
            } else {
                currencyText.setText("￥");
                amountText.setText(String.valueOf(priceFormat.format(meal.getFirstFee())));
            }
        } else {
            if (AppUtils.isEmpty(paySelect.getPayType()) || "paypal".equals(paySelect.getPayType())) {
                currencyText.setText("$");
                amountText.setText(formatPrice(meal.getUsdPrice()));
            } else if (AppUtils.isEmpty(paySelect.getPayType()) || "googlepay".equals(paySelect.getPayType())) {
                currencyText.setText(meal.getGooglePriceUnit());
                amountText.setText(MealPriceFormatter.formatNumber(meal.getGooglePrice()));
            } else {
                currencyText.setText("￥");
                amountText.setText(String.valueOf(priceFormat.format(meal.getPrice())));
            }
        }
    }

    /**
     * Turns null into an empty string instead of passing it to the formatter.
     */
    public static String formatPrice(Double price) {
        return price == null ? "" : MealPriceFormatter.formatNumber(price);
    }

    public static void onPayButtonClick(PayMethodDialog dialog, View view) {
        // Set before dismissing, so that when the dismiss handler runs it skips the dismiss
        // listener.
        dialog.payClicked = true;

        if (dialog.sheetDialog != null) {
            dialog.sheetDialog.dismiss();
        }

        MealBean meal = ServiceLocator.resolve(MealBean.class);
        // Reads the pay type that highlightPayMethod stored for the current selection.
        PaySelectBean paySelect = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);

        SensorTracker.trackPaymentButtonClick(
                meal.getType(),
                meal.getName(),
                SensorTracker.resolvePayAmount(meal, paySelect.getPayType()),
                SensorTracker.resolveCurrency(paySelect.getPayType()),
                PayOrderUtils.resolveOrderInfo(meal)
        );

        // This extra event is sent only for free users.
        if (MelvaTecApplication.getDataManager().getUserInfo().isFreeUser()) {
            AnalyticsTracker.SingletonHolder.instance.init(dialog.context, "APP_SVIP_KaiTong_Click", "会员页：底部开通按钮点击");
        }

        // A registered PayListener takes over the payment step. Without one, a HuaweiPay event is
        // posted on the EventBus instead.
        if (dialog.payListener != null) {
            dialog.payListener.onPay();
        } else {
            EventBus.SingletonHolder.instance().post(new HuaweiPay());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Goes through the same dismiss handler, so the dismiss listener is told unless the pay button
     * was tapped.
     */
    public final void dismissSheet() {
        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
    }

    /**
     * Told when the sheet closes without the pay button being tapped.
     */
    public interface PayDismissListener {
        void onDismiss();
    }

    /**
     * Called by the pay button when set; it replaces posting the HuaweiPay event.
     */
    public interface PayListener {
        void onPay();
    }
}
