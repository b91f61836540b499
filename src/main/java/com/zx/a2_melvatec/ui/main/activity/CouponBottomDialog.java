/*
 * Bottom sheet that lets the user pick at most one usable coupon from the shared CouponBean lists
 * and shows the resulting price. The dialog keeps no coupon data of its own: it reads and writes
 * singletons through ServiceLocator. CouponStatus holds the committed position, CouponSelectBean
 * the coupon in view, and PaySelectBean with MealBean decide the currency and the amount. initView
 * restores the committed pick, taps on the usable list toggle a single check flag, and confirm
 * commits that flag state into CouponStatus. dismiss then resets CouponSelectBean to the committed
 * coupon when there is one, and two tabs swap the one RecyclerView between the usable and unusable
 * adapters.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.IntentNavigator;
import app.util.ServiceLocator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseBottomDialog;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.hotHelp.CouponBean;
import com.zx.a2_melvatec.core.bean.payBean.CouponSelectBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponStatus;
import com.zx.a2_melvatec.core.bean.paymethod.IfUseCoupon;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.CouponAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class CouponBottomDialog extends BaseBottomDialog {



    @BindView(R.id.mCouponTitleTv)
    TextView mCouponTitleTv;
    @BindView(R.id.mCouponLineTv)
    TextView mCouponLineTv;
    @BindView(R.id.mCouponUsableTv)
    TextView mCouponUsableTv;
    @BindView(R.id.mCouponUsableIv)
    ImageView mCouponUsableIv;
    @BindView(R.id.mCouponUsableRl)
    RelativeLayout mCouponUsableRl;
    @BindView(R.id.mCouponUnavailableTv)
    TextView mCouponUnavailableTv;
    @BindView(R.id.mCouponUnavailableIv)
    ImageView mCouponUnavailableIv;
    @BindView(R.id.mCouponUnavailableRl)
    RelativeLayout mCouponUnavailableRl;
    @BindView(R.id.mCouponLineRl)
    RelativeLayout mCouponLineRl;
    @BindView(R.id.mCouponContentRl)
    RecyclerView mCouponContentRl;


    @BindView(R.id.couponLinkTv)
    TextView couponLinkTv;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.unitTv)
    TextView unitTv;
    @BindView(R.id.couponEmptyRl)
    RelativeLayout couponEmptyRl;

    /**
     * Both adapters are null until initView runs. The usable one is attached there, while the
     * unusable one is only placed in the RecyclerView when its tab is tapped.
     */
    public CouponAdapter usableAdapter,unusableAdapter;
    /**
     * Every digit is optional, so the output has no grouping separators, no trailing zeros and up
     * to eleven fraction digits. For example 10.1 - 2.2, which is 7.8999999999999995 in double
     * arithmetic, is shown as 7.9.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###################.###########");
    public Context context;

    // Stays true until a coupon in the list is tapped
    public boolean unchanged = true;
    /**
     * Index into the available list of the coupon last tapped or restored from CouponStatus, or -1
     * while neither has happened. Confirm reads it only when unchanged is false, and a tap always
     * sets it first.
     */
    public int selectedPosition = -1;



    public CouponBottomDialog(Context context) {
        super(context);
        this.context = context;

    }


    /**
     * Radio-style toggle: tapping the checked coupon clears every flag, and tapping any other
     * clears all of them and checks only that one. At most one usable coupon is therefore checked
     * after each tap, and usableAdapter is redrawn to show the new flags.
     */
    private void onCouponItemClicked(View v, int position, List<CouponListBean.ListBean> avilableCouponList) {
        unchanged = false;
        if (avilableCouponList.get(position).isClick()) {
            for (CouponListBean.ListBean listBean : avilableCouponList) {
                listBean.setClick(false);
            }
        } else {
            for (CouponListBean.ListBean listBean : avilableCouponList) {
                listBean.setClick(false);
            }
            avilableCouponList.get(position).setClick(true);
        }
        usableAdapter.notifyDataSetChanged();

        // CouponSelectBean receives the tapped coupon whether this tap checked it or unchecked it.
        CouponSelectBean couponSelectBean = ServiceLocator.resolve(CouponSelectBean.class);
        couponSelectBean.setListBean(avilableCouponList.get(position));

        // Recorded on deselect too, so confirm can read its flag and commit no coupon.
        selectedPosition = position;
        // Shows the plan price minus its discount first; the block below replaces it with a zero
        // amount when the tap left nothing checked.
        refreshAmount();

        // The unit follows the pay type as in refreshAmount: $ for paypal or googlepay, and ¥ for
        // anything else, including a null type.
        if (!avilableCouponList.get(position).isClick()) {
            PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
            if ("paypal".equals(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                unitTv.setText("$");
            }else {
                unitTv.setText("¥");
            }
            amountTv.setText("00.00");
        }
    }


    /**
     * Picks the price pair by PaySelectBean's pay type and shows price minus discount price
     * through amountFormat. For example, pay type googlepay with googlePrice 12.99 and
     * googleDiscountPrice 3 shows 9.99 with unit $. Any other type, null included, uses the local
     * price pair and switches the unit to ¥.
     */
    public final void refreshAmount() {
        PaySelectBean paySelectBean = ServiceLocator.resolve(PaySelectBean.class);
        MealBean mealBean = ServiceLocator.resolveOrCreate(MealBean.class, true);
        // The unit is set to $ up front, and only the fallback branch changes it.
        unitTv.setText("$");
        if ("paypal".equals(paySelectBean.getPayType())) {
            double rawAmount = (mealBean.getUsdPrice() - mealBean.getUsdDiscountPrice());
            amountTv.setText(String.valueOf(amountFormat.format(rawAmount)));

        }else if ("googlepay".equals(paySelectBean.getPayType())) {
            double rawAmount = (mealBean.getGooglePrice() - mealBean.getGoogleDiscountPrice());
            amountTv.setText(String.valueOf(amountFormat.format(rawAmount)));

        } else {
            double rawAmount = (mealBean.getPrice() - mealBean.getDiscountPrice());
            unitTv.setText("¥");
            amountTv.setText(String.valueOf(amountFormat.format(rawAmount)));

        }
    }

    /**
     * Runs both for cancel and after confirm. When CouponStatus holds a committed position,
     * CouponSelectBean is reset to that coupon, which discards a tap that was not confirmed. With
     * position -1, CouponSelectBean keeps whatever was last set, which may be an unconfirmed tap.
     */
    @Override
    public void dismiss() {

        CouponStatus couponStatus = ServiceLocator.resolve(CouponStatus.class);
        CouponBean couponBean = ServiceLocator.resolveOrCreate(CouponBean.class, true);
        CouponSelectBean couponSelectBean = ServiceLocator.resolveOrCreate(CouponSelectBean.class, true);

        // The committed position indexes the current available list, so it must still be in range;
        // otherwise List.get throws IndexOutOfBoundsException.
        if (couponStatus.getPositon() != -1) {
            CouponListBean.ListBean listBean = couponBean.getAvilableCouponList().get(couponStatus.getPositon());
            couponSelectBean.setListBean(listBean);
        }


        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_bottom_dialog_use_coupon;
    }

    /**
     * Builds a new ListBean carrying seven fields of the given one, so later flag changes on the
     * copy leave the source's flags untouched.
     */
    public final CouponListBean.ListBean copyCoupon(CouponListBean.ListBean listBean) {
        CouponListBean.ListBean copy = new CouponListBean.ListBean();
        copy.setClick(listBean.isClick());
        copy.setAvailable(listBean.isAvailable());
        copy.setExpireTime(listBean.getExpireTime());
        copy.setId(listBean.getId());
        copy.setLeftHours(listBean.getLeftHours());
        copy.setStatus(listBean.getStatus());
        copy.setTitle(listBean.getTitle());
        return copy;
    }


    @Override
    public void initView(View view) {

        CouponBean couponBean = ServiceLocator.resolve(CouponBean.class);
        CouponStatus couponStatus = ServiceLocator.resolveOrCreate(CouponStatus.class, true);
        CouponSelectBean couponSelectBean = ServiceLocator.resolveOrCreate(CouponSelectBean.class, true);

        // Flags are cleared first so that unconfirmed taps from an earlier opening do not show;
        // only the committed coupon, if there is one, is checked again below.
        for (CouponListBean.ListBean listBean : couponBean.getAvilableCouponList()) {
            listBean.setClick(false);
        }
        if(couponStatus.getPositon()!=-1){
            // Restoring selectedPosition keeps confirm consistent with the check shown when the
            // dialog reopens.
            selectedPosition = couponStatus.getPositon();
            CouponListBean.ListBean listBean = couponBean.getAvilableCouponList().get(couponStatus.getPositon());
            couponSelectBean.setListBean(listBean);
            listBean.setClick(true);

        }

        // The tab labels carry the list sizes, for example 3 usable and 0 unusable, filled into
        // the format strings.
        mCouponUsableTv.setText(String.format(context.getString(R.string.usable_coupons), String.valueOf(couponBean.getAvilableCouponList().size())));
        mCouponUnavailableTv.setText(String.format(context.getString(R.string.un_usable_coupons), String.valueOf(couponBean.getUnAvilableCouponList().size())));

        usableAdapter = new CouponAdapter(R.layout.view_coupon_item_recycler, couponBean.getAvilableCouponList(), context);
        mCouponContentRl.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mCouponContentRl.setAdapter(usableAdapter);

        // The clicked view is not forwarded; the handler works from the position and the available
        // list alone.
        usableAdapter.setOnItemClickListener((adapter, view1, position) -> onCouponItemClicked(null, position, couponBean.getAvilableCouponList()));
        if(couponBean.getAvilableCouponList().size()>0){
            couponLinkTv.setVisibility(View.VISIBLE);
        }


        // Built now but not attached; the unusable tab's click sets it on the RecyclerView.
        unusableAdapter = new CouponAdapter(R.layout.view_coupon_item_recycler, couponBean.getUnAvilableCouponList(), context);
        mCouponContentRl.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // With no usable coupons the empty layout shows on open, because the usable list is the
        // one displayed first.
        if(couponBean.getAvilableCouponList().size()<1){
            couponEmptyRl.setVisibility(View.VISIBLE);
            mCouponUnavailableIv.setVisibility(View.INVISIBLE);
        }


        // With a committed coupon the discounted price is shown. Otherwise the amount reads 00.00
        // in the pay type's unit, matching what a deselect shows in onCouponItemClicked.
        if(couponStatus.getPositon()!=-1){
            refreshAmount();
        }else {

            PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
            if ("paypal".equals(paySelectBean.getPayType()) || "googlepay".equals(paySelectBean.getPayType())) {
                unitTv.setText("$");
            }  else {
                unitTv.setText("¥");
            }
            amountTv.setText("00.00");
        }
    }


    /**
     * A single handler serves five views and dispatches on the view id.
     */
    @OnClick({R.id.mCouponUsableRl, R.id.mCouponUnavailableRl, R.id.cancelIv,R.id.confirmTv,R.id.couponLinkTv})
    public void onViewClicked(View view) {

        CouponBean couponBean = ServiceLocator.resolve(CouponBean.class);

        switch (view.getId()) {
            // Tab switch: the chosen label goes bold and its indicator shows. An empty list swaps
            // the RecyclerView for the empty layout and hides the agreement link.
            case R.id.mCouponUsableRl:
                mCouponUsableTv.setTypeface(Typeface.DEFAULT_BOLD);
                mCouponUnavailableTv.setTypeface(Typeface.DEFAULT);
                mCouponUsableIv.setVisibility(View.VISIBLE);
                mCouponUnavailableIv.setVisibility(View.INVISIBLE);
                if(couponBean.getAvilableCouponList().size()<1){
                    couponEmptyRl.setVisibility(View.VISIBLE);
                    couponLinkTv.setVisibility(View.INVISIBLE);
                    mCouponContentRl.setVisibility(View.INVISIBLE);
                }else {
                    mCouponContentRl.setVisibility(View.VISIBLE);
                    couponLinkTv.setVisibility(View.VISIBLE);
                    couponEmptyRl.setVisibility(View.GONE);
                    // Reattaching the adapter is what moves the shared RecyclerView back from the
                    // unusable list.
                    mCouponContentRl.setAdapter(usableAdapter);

                }
                break;
            case R.id.mCouponUnavailableRl:
                mCouponUnavailableTv.setTypeface(Typeface.DEFAULT_BOLD);
                mCouponUsableTv.setTypeface(Typeface.DEFAULT);
                mCouponUsableIv.setVisibility(View.INVISIBLE);
                mCouponUnavailableIv.setVisibility(View.VISIBLE);
                if(couponBean.getUnAvilableCouponList().size()<1){
                    couponEmptyRl.setVisibility(View.VISIBLE);
                    couponLinkTv.setVisibility(View.INVISIBLE);
                    mCouponContentRl.setVisibility(View.INVISIBLE);
                }else {
                    couponLinkTv.setVisibility(View.VISIBLE);
                    mCouponContentRl.setVisibility(View.VISIBLE);
                    couponEmptyRl.setVisibility(View.GONE);
                    mCouponContentRl.setAdapter(unusableAdapter);
                }
                break;
            case R.id.cancelIv:
                dismiss();
                break;
            case R.id.confirmTv:
                IfUseCoupon ifUseCoupon = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true);
                // Set on every confirm, even when no coupon ends up checked.
                ifUseCoupon.setIfUseCoupon(true);

                CouponStatus couponStatus = ServiceLocator.resolveOrCreate(CouponStatus.class, true);

                // Without a tap, CouponStatus keeps the position it had, so confirming a restored
                // selection leaves it as it is.
                if(!unchanged){
                    // A tapped coupon that ends unchecked leaves no selection
                    if(couponBean.getAvilableCouponList().get(selectedPosition).isClick()){
                        couponStatus.setPositon(selectedPosition);
                    }else {
                        couponStatus.setPositon(-1);
                    }
                }
                // dismiss then copies the committed coupon, if any, into CouponSelectBean.
                dismiss();

                break;

            case R.id.couponLinkTv:
                // Opens the coupon agreement page through IntentNavigator using the dialog's
                // context.
                IntentNavigator.openArticleUrl(context, "https://inside.service.example/agreements?code=coupon_agreement");


                break;
        }
    }



}
