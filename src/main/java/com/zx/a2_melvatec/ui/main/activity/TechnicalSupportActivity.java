/*
 * Shows a support contact account taken from the app config and copies it to the clipboard when a
 * button is tapped. onCreate sets the layout, binds views with ButterKnife, sets up the status bar
 * and toolbar, records a page view, and then fills the account text. The copy handler places the
 * same config value on the clipboard and opens CopyPasteDialog. onDestroy removes the activity
 * from ActivityStack and releases the bindings.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.image.LocaleHelper;
import app.analytics.AnalyticsTracker;
import app.util.StatusBarUtils;

import event.ActivityStack;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.ui.main.dialog.CopyPasteDialog;

/**
 * description：故障诊断：技术支持页面
 */

public class TechnicalSupportActivity extends AppCompatActivity {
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
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.copy_wechat_account_bt)
    Button mCopyWechatAccountBt;
    /**
     * Returned by ButterKnife.bind in onCreate, and set to null once onDestroy has unbound it.
     */
    public Unbinder unbinder;


    /**
     * Called through the generated binding's debouncing listener on the copy button, not through
     * XML.
     */
    @OnClick(R.id.copy_wechat_account_bt)
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("text", MelvaTecApplication.getDataManager().getAppConfig().getSupportWechat());
        cm.setPrimaryClip(clipData);
        // CopyPasteDialog is started as an activity with an Intent, after the clip has been set.
        startActivity(new Intent(TechnicalSupportActivity.this, CopyPasteDialog.class));

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before super, so every resource lookup in
        // this activity goes through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.technical_support_activity_0050);
        // Binding must follow setContentView, because the views are looked up under the decor view
        // and a missing one throws. The toolbar and text calls below rely on these fields.
        unbinder = ButterKnife.bind(this);
        //统一处理状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes the activity first. The tracker call afterwards only records the click.
                TechnicalSupportActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mCommonToolbarTitleTv.setText(2131822266);
        mCommonToolbarResetTv.setVisibility(View.GONE);

        // 统计页面浏览量
        AnalyticsTracker.Holder.INSTANCE.track(this, "APP_MyFaultSupport_PV",
                "\u6211\u7684-\u6545\u969c\u8bca\u65ad\uff1a\u6280\u672f\u652f\u6301\u9875\u6d4f\u89c8");
        showWechatNumber();
    }

    private void showWechatNumber(){
        // The display text is a string resource followed by the config's support account.
        String wechat = getString(2131820585) + MelvaTecApplication.getDataManager().getAppConfig().getSupportWechat();
        mWechatNum.setText(wechat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared ActivityStack before releasing the view bindings.
        ActivityStack.Holder.getInstance().removeActivity(this);
        // This skips a null unbinder and Unbinder.EMPTY. Setting the field to null means a
        // repeated path skips unbind(), which would otherwise throw "Bindings already cleared."
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
