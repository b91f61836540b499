/*
 * Shows a pop-up whose text, image and button label come from the SpeedWaitConfigBean in
 * ServiceLocator. Each of these keeps the layout's own value when the config field is blank. The
 * native ad template stays hidden and the placeholder image is shown instead. Tapping the ad
 * button posts GotoMemberPage on the event bus and closes the dialog; the close button only closes
 * it.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.ServiceLocator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

import app.analytics.AnalyticsTracker;
import event.EventBus;

public class AdDialog extends BaseDialog {
    @BindView(R.id.template_view)
    TemplateView templateView;
    @BindView(R.id.placeholder)
    ImageView placeholder;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btnAd)
    Button btnAd;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad;
    }

    @Override
    public void initView(View view) {
        // The config is read when the view is built, so the dialog reflects whatever is registered
        // at that moment.
        SpeedWaitConfigBean speedWaitConfigBean = ServiceLocator.resolve(SpeedWaitConfigBean.class);
        if (!AppUtils.isBlankOrNull(speedWaitConfigBean.getContent())) {
            content.setText(speedWaitConfigBean.getContent());
        }
        // Records a display of this pop-up under the given event name.
        AnalyticsTracker.INSTANCE.init(this,"APP_JiaSuAD_PopUp_Event","免费用户观看广告后，提示弹窗内admob贴片广告展示成功次数");
        templateView.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
        if (speedWaitConfigBean.getFreeAdConfigExt() != null) {
            // While loading and on failure, the empty ad drawable is shown; the image is fitted
            // inside the view without animation and is not disk cached.
            if (!AppUtils.isBlankOrNull(speedWaitConfigBean.getFreeAdConfigExt().getImageUrl())) {
                ((AppGlideRequestManager) Glide.with(this))
                        .asBitmap()
                        .load(speedWaitConfigBean.getFreeAdConfigExt().getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.mipmap_empty_ad)
                        .error(R.drawable.mipmap_empty_ad)
                        .dontAnimate()
                        .fitCenter()
                        .into(placeholder);
            }
            if (!AppUtils.isBlankOrNull(speedWaitConfigBean.getFreeAdConfigExt().getButtonText())) {
                btnAd.setText(speedWaitConfigBean.getFreeAdConfigExt().getButtonText());
            }
        }
    }

    @OnClick({R.id.btnAd, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break, so after posting GotoMemberPage control falls into default and
            // this button also closes the dialog.
            case R.id.btnAd:
                EventBus.getInstance().post(new GotoMemberPage());
            default:
                finish();
                break;
        }
    }
}
