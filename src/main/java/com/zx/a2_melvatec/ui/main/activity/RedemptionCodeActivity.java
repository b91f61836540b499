/*
 * Lets the user enter a redemption code, sends it through the presenter, and on success opens a
 * success screen and updates the stored membership data. The button handler rejects blank input
 * with a toast; otherwise it shows the loading dialog and calls presenter.redeem, which answers
 * through onRedeemResult. That callback formats the validity dates, builds a membership label from
 * grade and type, and starts ExchangeCodeSuccessDialog with those values. It then copies the VIP
 * and tag fields into the user info, posts a UserInfo event on RxBus and closes this screen.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.RedeemCodeContract;
import app.presenter.RedemptionCodePresenter;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import utils.VipTypeUtils;

import com.zx.a2_melvatec.component.RxBus;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.dialog.ExchangeCodeSuccessDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@AndroidEntryPoint
public class RedemptionCodeActivity extends Hilt_RedemptionCodeActivity<RedemptionCodePresenter> implements RedeemCodeContract.RedeemCodeView {
    @BindView(2131297641)
    EditText mRedemptionCodeInputEt;
    @BindView(2131297640)
    Button mRedemptionCodeActionBt;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;

    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    @Override
    public int getLayoutResId() {
        return R.layout.redemption_code_activity_0043;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mCommonToolbarTitleTv.setText(2131821761);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @OnClick(2131297640)
    public void onViewClicked() {
        Editable inputText = mRedemptionCodeInputEt.getText();
        // Blank or null input stops here with a toast, and no request is sent.
        if (AppUtils.isBlankOrNull(inputText)) {
            AppUtils.showToastOnUiThread(this, getResources().getString(2131821058));
            return;
        }

        LoadingDialogManager.getInstance().show(this);
        // 输入的兑换码
        presenter.redeem(inputText.toString());
    }

    @Override
    public void onRedeemResult(RedmptionCodeBean redmptionCodeBean) {
        // Records an analytics event for each successful redemption.
        AnalyticsTracker.SingletonHolder.instance.init(this, "RedemptionTime", "兑换码次数");

        String memberInfo;
        String startTime = null, endTime = null;

        // Server times come in the "yyyy-MM-dd HH:mm:ss" pattern and are shown again in a
        // year-month-day pattern with no time.
        DateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日");
        DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            startTime = displayFormat.format(serverFormat.parse(redmptionCodeBean.getStartTime()));
            endTime = displayFormat.format(serverFormat.parse(redmptionCodeBean.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            endTime = "";
        }

        String typeName = VipTypeUtils.getTypeName(redmptionCodeBean.getType());
        // Grade 1 picks the first label prefix, and any other grade picks the second; the type
        // name from VipTypeUtils goes between the prefix and the card suffix.
        if (redmptionCodeBean.getGrade() == 1) {
            memberInfo = "白银会员" + typeName + "卡";
        } else {
            memberInfo = "黄金会员" + typeName + "卡";
        }


        // The success dialog is an activity that receives the label, both dates and the raw grade
        // as extras; startTime may be null and endTime empty here.
        Intent intent = new Intent(this, ExchangeCodeSuccessDialog.class);
        intent.putExtra("memberinfo", memberInfo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("grade", redmptionCodeBean.getGrade());
        startActivity(intent);

        // 更新用户信息
        BaseUserInfo userInfo = presenter.getUserInfo();
        // Only VIP info, tag info and VIP days are overwritten; the other user fields keep their
        // values when the object is saved back through setUserInfo.
        userInfo.setVipInfo(redmptionCodeBean.getVipInfo());
        userInfo.setTagInfo(redmptionCodeBean.getTagInfo());
        userInfo.setVipDay(redmptionCodeBean.getVipDay());
        presenter.setUserInfo(userInfo);

        // Posted only after setUserInfo, so the saved user info already holds the new VIP fields
        // when subscribers get the event.
        RxBus.Holder.getInstance().post(new UserInfo());

        // Called after startActivity, so the success dialog opens on top of this screen as it
        // closes.
        finish();
    }

    @Override
    public void onRedeemFail() {
    }
}
