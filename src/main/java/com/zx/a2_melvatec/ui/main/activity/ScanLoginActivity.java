/*
 * Confirmation screen for a scan login, opened by ScanActivity after it fills ScanLoginBean. On
 * load it sets the bean's confirm flag to "0" and calls the presenter's checkReady; the confirm
 * button sets "1" and calls checkReady again. onReady, the ReadyView callback, closes the screen,
 * while cancel and the toolbar navigation close it directly. Each visit and button press is
 * reported to AnalyticsTracker.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.ReadyContract;
import app.presenter.ScanLoginPresenter;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.info.ScanLoginBean;

/**
 * 扫码登录页
 */
@AndroidEntryPoint
public class ScanLoginActivity extends Hilt_ScanLoginActivity<ScanLoginPresenter> implements ReadyContract.ReadyView {

    /**
     * Filled by ButterKnife from the layout; each id must exist in activity_scan_login_layout.
     */
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.scan_cancel)
    TextView mScanCancel;
    @BindView(R.id.scan_confirm)
    TextView mScanConfirm;
    @BindView(R.id.no_have_network_close_page_for_webview)
    ImageView mClosePageForWebview;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_login_layout;
    }

    @Override
    public void initViews() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mCommonToolbarTitleTv.setText(R.string.tv_scan_title);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        ScanLoginBean scanLoginBean = ServiceLocator.resolve(ScanLoginBean.class);
        // The flag is written before checkReady so the first check runs with the unconfirmed
        // value.
        scanLoginBean.setIsConfirm("0");
        presenter.checkReady();
        AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "APP_MyScanSuccess_PV", "扫描二维码成功，登录确认页浏览");
    }

    @Override
    public void onReady() {
        finish();
    }

    /**
     * common_toolbar_reset_iv is routed here too but falls to default, so it is only tracked; the
     * tracking call at the end runs for every id.
     */
    @OnClick({R.id.scan_confirm, R.id.scan_cancel, R.id.common_toolbar_reset_iv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_confirm:
                ScanLoginBean scanLoginBean = ServiceLocator.resolve(ScanLoginBean.class);
                // Confirmation is recorded in the shared bean before the presenter checks again.
                scanLoginBean.setIsConfirm("1");
                presenter.checkReady();
                AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "APP_MyScanSuccess_Confirm_Click", "扫描二维码,登录确认页，确认登录按钮点击");
                break;
            case R.id.scan_cancel:
                AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "APP_MyScanSuccess_No_Click", "扫描二维码,登录确认页，取消按钮点击");
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
