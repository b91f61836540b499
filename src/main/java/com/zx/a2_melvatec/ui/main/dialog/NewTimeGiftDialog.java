/*
 * Shows a popup telling the user that free VIP time has been added, using the image, title and
 * free-day data of a ReceiveVipBean taken from the service locator. initView fills the
 * ButterKnife-bound views. It also builds a styled, clickable prefix inside the message.
 * onViewClicked handles the three bound buttons: the close and cancel ids only finish the dialog,
 * while goto_buy records analytics, posts a GotoMemberPage event and then finishes.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import event.EventBus;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.channel.ReceiveVipBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

public class NewTimeGiftDialog extends BaseDialog {
    @BindView(R.id.free_time)
    protected TextView freeTime;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.img)
    protected ImageView mImageView;
    @BindView(R.id.goto_buy)
    protected TextView gotoBuy;


    @Override
    public int getLayoutId() {
        return R.layout.new_time_gift_dialog;
    }

    @Override
    public void initView(View view) {
        // The bean is read from the service locator rather than from the intent, so it must be
        // stored there before this dialog starts. Glide caches the image on disk and shows the
        // splash mipmap until the load completes.
        ReceiveVipBean bean = ServiceLocator.resolve(ReceiveVipBean.class);
        ((AppGlideRequestManager) Glide.with(this)).load(bean.getGiveExImage())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.ic_splash_new)
                .into(mImageView);
        title.setText(bean.getPopupTitle());

        // TextView.setTextSize(float) takes scaled pixels, so the title drops to 12sp only when
        // the device language is not the preferred one. Otherwise it keeps the layout's size.
        if (!AppUtils.isPreferredLanguageCode()) {
            title.setTextSize(12);
        }

        // The name is the free day count followed by the tab title for the free type. For example,
        // a count of 7 and a title of "X" give "7X". The format places the name at index 0, which
        // is why the span below can run from 0 to name.length(), here 0 to 2.
        String name = bean.getFreeDay() + AppUtils.getTabTitle(this, bean.getFreeType());
        String s = String.format("%s VIP会员体验时长已充值到您的账户，快去享受极速的回国加速之旅吧~", name);
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // TextPaint.setTextSize expects raw pixels, so 16dp is converted first. The
                // highlighted name is drawn pink and larger than the rest of the message.
                ds.setColor(ContextCompat.getColor(NewTimeGiftDialog.this, R.color.main_pink_color));
                ds.setTextSize(AppUtils.dpToPx(16));
            }
        }, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        freeTime.setText(ss);
        // LinkMovementMethod is what lets a ClickableSpan receive taps. The transparent highlight
        // stops the tapped span from being painted with a selection colour.
        freeTime.setHighlightColor(getResources().getColor(android.R.color.transparent));
        freeTime.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * R.id.cancel closes the dialog the same way as R.id.iv_close.
     */
    @OnClick({R.id.iv_close, R.id.cancel, R.id.goto_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.cancel:
                finish();
                break;
            // The analytics event and the popup source are recorded before the member page event
            // is posted, and the dialog closes only after posting.
            case R.id.goto_buy:
                AnalyticsTracker.Holder.INSTANCE.init(this,
                        "APP_FristSendSVIP_BuySVIP_Click",
                        "赠送会员弹窗，“获得更多会员时长”按钮的点击");
          SensorTracker.setPopupSource("弹窗-赠送会员");

                EventBus.Holder.get().post(new GotoMemberPage());
                finish();
                break;
        }
    }
}
