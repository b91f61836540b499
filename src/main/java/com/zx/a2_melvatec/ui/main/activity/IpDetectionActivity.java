/*
 * Requests up to two IP lookups from the presenter, prints each result and shows a normal panel
 * when the two addresses differ. initEventAndData shows the warning panel, issues the first
 * lookup, and adds the second only when SatusSpeed reports speed on. It then starts ipCheckThread.
 * onIpDetected and onIpDetectFail each store an address in ipAddresses and raise a volatile flag,
 * which the thread polls. The copy button puts the support WeChat account on the clipboard and
 * opens CopyPasteDialog.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.contract.IpDetectionContract;
import app.presenter.IpDetectionPresenter;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.ui.main.dialog.CopyPasteDialog;

@AndroidEntryPoint
public class IpDetectionActivity extends Hilt_IpDetectionActivity<IpDetectionPresenter> implements IpDetectionContract.IpDetectionView {
    @BindView(R.id.close_page_for_webview)
    ImageView mClosePageForWebview;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.local_ip_tv)
    TextView mLocalIpTv;
    @BindView(R.id.back_ip_tv)
    TextView mBackIpTv;
    @BindView(R.id.copy_wechat_account_bt)
    Button mCopyWechatAccountBt;
    @BindView(R.id.ip_detail_warning_ll)
    LinearLayout mIpDetailWarningLl;
    @BindView(R.id.ip_detail_normal_ll)
    LinearLayout mIpDetailNormalLl;
    @BindView(R.id.ip_detail_title_tv)
    TextView mIpDetailTitleTv;
    @BindView(R.id.ip_detail_content_tv)
    TextView mIpDetailContentTv;
    /**
     * Each flag is written after its ipAddresses slot. Once the poller reads a flag as true, the
     * volatile write guarantees it also sees that address.
     */
    public volatile boolean localIpLoaded = false;
    public volatile boolean backIpLoaded = false;
    /**
     * Slot 0 holds the address from onIpDetected and slot 1 the address from onIpDetectFail. Both
     * slots start null.
     */
    public String[] ipAddresses = new String[2];
    /**
     * A Thread can be started only once, so initEventAndData must run at most once per instance.
     * The loop ends on its own after both addresses arrive, or through the interrupt in onDestroy.
     */
    public Thread ipCheckThread = new Thread() {
        @Override
        public void run() {
            // Polls until both lookups have answered, then compares the local and the return address
            while (!isInterrupted()) {
                // Using & on two booleans means both flags are read on every pass. While either
                // flag is false, the loop retries at once with no pause.
                if (localIpLoaded & backIpLoaded) {
                    // Different addresses show the normal panel and end the thread. Equal
                    // addresses set the warning texts and stop polling. The views are changed on
                    // the main thread, as this poller may not touch them.
                    if (!ipAddresses[0].equals(ipAddresses[1])) {
                        runOnUiThread(() -> {
                            mIpDetailWarningLl.setVisibility(View.GONE);
                            mIpDetailNormalLl.setVisibility(View.VISIBLE);
                        });
                        return;
                    } else {
                        runOnUiThread(() -> {
                            mIpDetailTitleTv.setText(getResources().getString(2131821915));
                            mIpDetailContentTv.setText(getResources().getString(2131820849));
                        });
                        break;
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ip_detection_activity_002e;
    }

    @Override
    public void initToolbar() {
        // The toolbar's navigation icon closes the page, and the click is then reported to
        // SensorsData.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                IpDetectionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mCommonToolbarTitleTv.setText(2131821072);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void onIpDetected(IPDetectionBean bean) {
        // The label is the fixed prefix, the address, a space and the country name. Slot 1 and the
        // second label are filled the same way below.
        mLocalIpTv.setText("本地ip: " + bean.getIp() + " " + bean.getCountryName());
        ipAddresses[0] = bean.getIp();
        localIpLoaded = true;
    }

    @Override
    public void onIpDetectFail(IPDetectionBean bean) {
        mBackIpTv.setText("回国ip: " + bean.getIp() + " " + bean.getCountryName());
        ipAddresses[1] = bean.getIp();
        backIpLoaded = true;
    }

    @Override
    public void initEventAndData() {
        mIpDetailWarningLl.setVisibility(View.VISIBLE);
        mIpDetailTitleTv.setText("暂未开启加速");
        mIpDetailContentTv.setText("无法开启加速请联系客服");
        presenter.detectIp(GeeksApis.HOST + "sys/config/getIp", true);
        // With speed off, only one lookup is issued here. Unless onIpDetectFail is reached some
        // other way, the poller keeps looping until onDestroy interrupts it, and the warning panel
        // stays shown.
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            presenter.detectIp(presenter.getAppConfig().getWhiteDomain() + "/sys/config/getIp", false);
        }
        ipCheckThread.start();
    }

    @OnClick({R.id.copy_wechat_account_bt})
    public void onViewClicked() {
        ClipboardManager myClipboard;
        // Copies the support WeChat value from the presenter's app config as plain text, replacing
        // the clipboard's current contents. It then launches CopyPasteDialog as an activity.
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", presenter.getAppConfig().getSupportWechat());
        myClipboard.setPrimaryClip(myClip);
        Intent intent = new Intent(this, CopyPasteDialog.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting sets the flag the loop checks on each pass, so a thread still polling ends
        // once the activity is gone.
        ipCheckThread.interrupt();
    }
}
