/*
 * Shows a VIP-gift popup whose text and button actions both come from the ReceiveVipPlanBean
 * resolved through ServiceLocator. initView and onViewClicked branch on the same two values, so
 * there are three matching states: modeType 0, nonzero without success, and nonzero with success.
 * The layout views are bound by VIPMemberDialog_ViewBinding through the annotations. Every click
 * on yes or no ends in dismiss.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.JumpHelper;
import app.util.ServiceLocator;

import app.image.LocalePrefs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.ad.ReceiveVipPlanBean;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import event.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class VIPMemberDialog extends BaseAlertDialog {


    /**
     * These fields are protected rather than private because the binding class in the same package
     * assigns them directly.
     */
    @BindView(R.id.vip_first_tv)
    protected TextView vipFirstTv;
    @BindView(R.id.vip_second_tv)
    protected TextView vipSecondTv;
    @BindView(R.id.vip_third_tv)
    protected TextView vipThirdTv;
    @BindView(R.id.yes)
    protected TextView yes;
    @BindView(R.id.no)
    protected TextView no;
    @BindView(R.id.vip_time_tv)
    protected TextView vipTimeTv;

    public VIPMemberDialog(@NonNull Context context) {
        super(context, R.style.BaseAlert);
    }

    /**
     * Holds the three headline views, in display order, that the newline-separated parts of the
     * title fill.
     */
    List<TextView> list = new ArrayList<>();

    @Override
    public void initView(View root) {

        // The bean is resolved again in onViewClicked, so the views and the click actions follow
        // whatever the bean holds at each moment.
        ReceiveVipPlanBean bean = ServiceLocator.resolve(ReceiveVipPlanBean.class);

        // Mode 0 makes the dialog non-cancellable, so only yes or no can close it, and relabels no
        // as personal center.
        if (bean.getModeType() == 0) {
            int languageSelect = LocalePrefs.getInstance(getContext()).getLanguageSelect();
            if (languageSelect == 1 || languageSelect == 2) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) yes.getLayoutParams();
                // The 50dp top margin is converted to pixels and applies only for language
                // selections 1 and 2.
                layoutParams.setMargins(0, AppUtils.dpToPx(50.0F), 0, 0);
            }

            no.setVisibility(View.VISIBLE);
            no.setText(R.string.btn_personal_center);
            AppUtils.setTextIfPresent(bean.getVipGiveBottom(), vipTimeTv, getContext());
            setCancelable(false);
            VIPMemberDialog.this.setCanceledOnTouchOutside(false);
        } else {
            no.setVisibility(View.VISIBLE);

            // INVISIBLE hides the time view but keeps its space. The success branch uses GONE,
            // which also removes the space.
            if (!bean.getSuccess()) {
                // With no countdown text the time view stays hidden
                if (AppUtils.isBlankOrNull(bean.getVipGiveBottom())) {
                    vipTimeTv.setVisibility(View.INVISIBLE);
                } else {
                    AppUtils.setTextIfPresent(bean.getVipGiveBottom(), vipTimeTv, getContext());
                }

                yes.setText(R.string.text_receive_subscription);
                // The server-supplied button text goes on the no button here and on the yes button
                // in the success branch.
                no.setText(bean.getVipGiveButtonText());

            } else {

                int languageSelect = LocalePrefs.getInstance(getContext()).getLanguageSelect();
                // The no button gets an 18dp top margin in both cases. Its bottom margin is 50dp
                // for language selections 1 and 2, and 20dp otherwise.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) no.getLayoutParams();
                if (languageSelect == 1 || languageSelect == 2) {
                    layoutParams.setMargins(0, AppUtils.dpToPx(18.0F), 0, AppUtils.dpToPx(50.0F));
                } else {
                    layoutParams.setMargins(0, AppUtils.dpToPx(18.0F), 0, AppUtils.dpToPx(20.0F));
                }


                vipTimeTv.setVisibility(View.GONE);

                yes.setText(bean.getVipGiveButtonText());

                no.setText(R.string.btn_later);
            }
        }
        // The views are added before the blank-title check, so the list is filled even when the
        // early return is taken.
        list.add(vipFirstTv);
        list.add(vipSecondTv);
        list.add(vipThirdTv);

        String vipGiveTitle = bean.getVipGiveTitle();
        // With a blank or null title, all three headline views keep their layout text.
        if (AppUtils.isBlankOrNull(vipGiveTitle)) {
            return;
        }
        // Each of the first three newline-separated parts goes to one of the three views, in order.
        String[] split = vipGiveTitle.split("\\n");
        // For example, "A\nB\nC\nD" sets A, B and C and ignores D. A plain "A" sets only
        // vipFirstTv.
        for (int i = 0; i < split.length && i < list.size(); i++) {
            TextView textView = list.get(i);
            AppUtils.setTextIfPresent(split[i], textView, getContext());
        }
    }


    /**
     * Mode 0: yes refreshes user info on MainActivity if it is on the stack, logging only then,
     * and no does nothing more. Without success, yes opens the welfare link and no jumps to the
     * bean's target. With success, yes jumps and no only logs.
     */
    @OnClick({R.id.yes, R.id.no})
    public void onViewClicked(View view) {

        ReceiveVipPlanBean bean = ServiceLocator.resolve(ReceiveVipPlanBean.class);
        switch (view.getId()) {
            case R.id.yes:
                if (bean.getModeType() == 0) {
                    MainActivity mainActivity = ActivityStack.Manager.getInstance().getActivity(MainActivity.class);
                    if (mainActivity != null) {
                        mainActivity.refreshUserInfo();
                        AnalyticsTracker.Holder.INSTANCE.init(getContext(), "APP_DelayedSendVIP_CollectVIP_Click", "定时送会员弹窗，“立即领取”按钮的点击量");
                    }
                } else {
                    if (!bean.getSuccess()) {
                        IntentNavigator.openArticleWithLink(getContext()
                                , getContext().getResources().getString(R.string.withdraw_vip_center), "welfare");
                        AnalyticsTracker.Holder.INSTANCE.init(getContext(), "APP_DelayedSendVIP_LQRW_Click", "定时送会员弹窗，“积攒功德”按钮的点击量");
                    } else {
                        AnalyticsTracker.Holder.INSTANCE.init(getContext(), "APP_DelayedSendVIP_CG_BuyVIP_Click", "定时送会员弹窗，成功领取时，购买会员按钮的点击量");
                        // The jump uses the bean's URL, type, original id and inner link, with 0
                        // and a source label passed as the last two arguments.
                        JumpHelper.jumpWithPath(getContext(), bean.getJumpUrl(), bean.getJumpType(), bean.getOriginalId(), bean.getInnerLink(), 0, "定时送会员弹窗");
                    }

                }
                break;
            case R.id.no:
                if (bean.getModeType() != 0) {
                    if (!bean.getSuccess()) {
                        JumpHelper.jumpWithPath(getContext(), bean.getJumpUrl(), bean.getJumpType(), bean.getOriginalId(), bean.getInnerLink(), 0, "定时送会员弹窗");
                        AnalyticsTracker.Holder.INSTANCE.init(getContext(), "APP_DelayedSendVIP_BKL_BuyVIP_Click", "定时送会员弹窗，不可领取时，购买会员按钮的点击量");
                    } else {
                        AnalyticsTracker.Holder.INSTANCE.init(getContext(), "APP_DelayedSendVIP_HD_Click", "定时送会员弹窗，“好的”按钮的点击量");
                        //好的
                    }
                }
                break;
            default:
                break;
        }
        // Reached after every branch, including the default, so each click closes the dialog.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_member_layout;
    }
}
