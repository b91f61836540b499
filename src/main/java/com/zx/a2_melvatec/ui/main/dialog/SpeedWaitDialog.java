/*
 * Shows a non-cancelable acceleration-wait dialog whose content and button actions depend on the
 * fromWait value of the shared SpeedWaitConfigBean. Value 1 shows the VIP line title and hides the
 * ad area. Value 2 shows a queue title and a throttled watch-ad button. Value 3 shows VIP info and
 * moves the stored VIP end time forward. initView reads the bean from ServiceLocator without a
 * null check, so one must be registered first, for example by prepareLineLimitMode. show places
 * the dialog in the second level of OrderDialogBean and re-shows any first-level dialog above it.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AdVideoLauncher;
import app.util.AppGlideRequestManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BitmapViewTarget;
import app.util.IntentNavigator;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.VipPrefs;
import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.core.bean.reset.VideoBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.IsCloseAD;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.VipPopupNotice;
import com.zx.a2_melvatec.ui.main.activity.AnalyticsVoidCallback;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.view.RoundCorner;

public class SpeedWaitDialog extends BaseAlertDialog {
    public static String AD_UNIT_ID = "";
    private static final String AD_ID = "YOUR_AD_ID";
    private boolean adIsFinish = false;
    private boolean goon = false;
    /**
     * The hosting activity, used for resources, Glide, analytics and ad playback.
     */
    private Activity context;
    public SpeedWaitDialog(Activity context) {
        super(context, R.style.styleDialog);
        this.context = context;
    }
    private void clipAdImageCorners(ImageView imageView) {
        // Converts 12 dp to pixels with a 0.5 offset; at density 2.0 the radius is 24.5 px, which
        // the float outline uses as is.
        final float radiusPx = 12f * imageView.getResources().getDisplayMetrics().density + 0.5f;
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        // Clipping to the outline makes the image itself draw with the rounded corners, not just
        // its shadow.
        imageView.setClipToOutline(true);
    }
    private void praparePlayVideo() {
        // Hands this dialog to the ad player with -1 as the third argument; the callback's result
        // is ignored here.
        ServiceLocator.resolve(AdVideoLauncher.class).playVideo(context, this, -1, new AnalyticsVoidCallback() {
            public void onCallBack(Boolean isOpen) {
            }
        });
    }

    private SpeedWaitConfigBean speed;

    /**
     * Readies the shared config for mode 1. It registers a new bean if none exists and sets
     * fromWait to 1. It fills the VIP line title from resources only when the title is blank and a
     * context is given, so an existing title is kept.
     */
    public static void prepareLineLimitMode(Context context) {
        SpeedWaitConfigBean bean = ServiceLocator.resolve(SpeedWaitConfigBean.class);
        if (bean == null) {
            bean = new SpeedWaitConfigBean();
            ServiceLocator.register(SpeedWaitConfigBean.class, bean);
        }
        bean.setFromWait(1);
        if (AppUtils.isBlankOrNull(bean.getVipLineTitle()) && context != null) {
            bean.setVipLineTitle(context.getString(R.string.key_st_int_01_08));
        }
    }

    /**
     * Static, so the two-second watch-ad throttle below is shared by every instance of this dialog
     * and is not reset when a new one opens.
     */
    private static long lastClickTime;
    @Override
    public void initView(View rootView) {
        speed = ServiceLocator.resolve(SpeedWaitConfigBean.class);
        AppLogger.log("60%->广告开启");
        // Mode 3 dismisses at once and skips the VideoBean registration, but initView does not
        // return, so the views below are still set up.
        if (3 == speed.getFromWait()){
            dismiss();
        }else {
            // Other modes record this dialog in the shared VideoBean, creating the bean if absent;
            // the button handlers below clear this reference.
            final VideoBean videoBean = ServiceLocator.resolveOrCreate(VideoBean.class, true);
            videoBean.setDialog(this);
        }
        AppLogger.log("60%->广告init");
        setCanceledOnTouchOutside(false);
        // Neither back nor taps outside close the dialog; only the button handlers below dismiss
        // it.
        setCancelable(false);
        ImageView ivAdTitle = rootView.findViewById(R.id.iv_ad_speed_wait);
        clipAdImageCorners(ivAdTitle);
        TextView speedWaitTitle = rootView.findViewById(R.id.tv_speed_wait_title);
        TextView speedQueneInfo = rootView.findViewById(R.id.tv_speed_wait_line_queue_info);
        TextView speedBuyVip = rootView.findViewById(R.id.tv_speed_wait_line_speed_limit);
        TextView confirmBt = rootView.findViewById(R.id.bt_speed_time);
        LinearLayout watchAdLayout = rootView.findViewById(R.id.layout_watch_ad);
        TextView watchAd = rootView.findViewById(R.id.tv_watch_ad);
        TextView vipInfotv = rootView.findViewById(R.id.tv_vip_info);
        TextView laterTv = rootView.findViewById(R.id.tv_later);
        ImageView dismissIv = rootView.findViewById(R.id.iv_vip_dismiss);
        LinearLayout layout_ad_layout = rootView.findViewById(R.id.layout_ad_layout);
        ImageView cancelImage= rootView.findViewById(R.id.cancel);
        TextView contactEmailTv = rootView.findViewById(R.id.contactEmail);
        contactEmailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openArticleWithLink(context, "", "taskDetailEmailV3");
            }
        });
        // The buy-VIP text stays in its layout state unless the user info flag equals 1.
        if (MelvaTecApplication.getDataManager().getUserInfo().getShowSpecialPop()==1){
            speedBuyVip.setVisibility(View.VISIBLE);
        }

        // Any value other than 1, 2 or 3 leaves every view in its layout state.
        switch (speed.getFromWait()) {
            case 1:
                speedWaitTitle.setText(speed.getVipLineTitle());
                confirmBt.setText(context.getResources().getString(R.string.key_hk_cy_01_01));
                laterTv.setVisibility(View.VISIBLE);
                laterTv.setText(context.getString(R.string.key_st_fail_01_06));
                laterTv.setTypeface(Typeface.DEFAULT_BOLD);

                layout_ad_layout.setVisibility(View.GONE);
                adIsFinish = true;
                break;
            case 2:
                AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuAD_PV","加速广告弹窗");
                cancelImage.setVisibility(View.VISIBLE);
                watchAdLayout.setVisibility(View.VISIBLE);
                // A blank queue title keeps the layout's text instead of clearing it.
                if (!AppUtils.isBlankOrNull(speed.getQueueTitle())) {
                    speedWaitTitle.setText(speed.getQueueTitle());
                }
                speedWaitTitle.setGravity(Gravity.START);
                int paddingStart=context.getResources().getDimensionPixelSize(R.dimen.dp15);
                int paddingEnd=context.getResources().getDimensionPixelSize(R.dimen.dp21);
                // Only the horizontal padding changes; top and bottom are carried over from the
                // current view.
                speedWaitTitle.setPadding(paddingStart, speedWaitTitle.getPaddingTop(), paddingEnd, speedWaitTitle.getPaddingBottom());
                if (speed.getFreeAdConfigExt() != null&&!AppUtils.isBlankOrNull(speed.getFreeAdConfigExt().getWatchAdButtonText())){
                    watchAd.setText(speed.getFreeAdConfigExt().getWatchAdButtonText());
                }
                final DialogSpeedWaitBean bean = ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true);
                // A goToWhree of "out" only swaps the later button's text here; the close handler
                // reads the same value to decide whether to stop acceleration.
                if ("out".equals(bean.getGoToWhree())) {
                    laterTv.setText(context.getString(R.string.key_sptip_04_02));
                }
                break;
            case 3:
                AnalyticsTracker.INSTANCE.init(context,"APP_SVIPOverTime_PV","超级VIP会员过期弹窗");
                // Sets the stored VIP end time to now plus 10*60*1000 = 600000 ms, ten minutes
                // ahead.
                VipPrefs.SingletonHolder.instance.setVipEndTime(System.currentTimeMillis()+10*60*1000);
                contactEmailTv.setVisibility(View.VISIBLE);
                EventBus.Holder.getInstance().post(new VipPopupNotice());
                dismissIv.setVisibility(View.VISIBLE);
                vipInfotv.setVisibility(View.VISIBLE);
                speedWaitTitle.setText(speed.getVipExInfo());
                confirmBt.setText(context.getString(R.string.key_st_task_01_08));
                laterTv.setText(context.getString(R.string.key_st_java_scr));
                // INVISIBLE rather than GONE hides the later button but keeps its space in the
                // layout.
                laterTv.setVisibility(View.INVISIBLE);
                break;
        }
        ((AppGlideRequestManager) Glide.with(context))
                .asBitmap()
                .load(speed.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.dialog_ad_loading_bg)
                .error(R.drawable.dialog_ad_loading_bg)
                .apply(RequestOptions.bitmapTransform(new RoundCorner(context,12,12,12,12)))
                .into(new BitmapViewTarget((View) ivAdTitle));

        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the member page event, the route-selection and mode-setting screens are
                // closed; mode-setting is skipped when not running.
                ActivityStack.Holder.getInstance().finishActivity(RouteSelectionActivity.class);
                EventBus.Holder.getInstance().post(new GotoMemberPage());
                Activity activity = ActivityStack.Holder.getInstance().getActivity(ModeSettingActivity.class);
                if (activity != null) {
                    activity.finish();
                }
                switch (speed.getFromWait()) {
                    case 1:
                        AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuLineBuySVIP_Buy_Click","加速页-线路选择页超级VIP弹窗，立即开通点击");
                        break;
                    case 2:
                        AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuAD_BuySVIP_Click","加速广告弹窗，购买超级VIP按钮的点击量");
                        trackAccelBenefitsPopupClick("成为vip免广告");
                        break;
                    case 3:
                        AnalyticsTracker.INSTANCE.init(context,"APP_SVIPOverTime_KaiTong_CLick","超级VIP会员过期弹窗，立即续费超级VIP按钮的点击");
                        EventBus.Holder.getInstance().post(new IsCloseAD());
                        break;
                }
                // The dialog is dismissed before VideoBean is cleared. The reference is cleared
                // only if it still points at this dialog, so a newer dialog stored there stays.
                dismiss();
                VideoBean videoBean = ServiceLocator.resolveOrCreate(VideoBean.class, true);
                if (videoBean.getDialog() == SpeedWaitDialog.this){
                    videoBean.setDialog(null);
                }
            }
        });
        View.OnClickListener dismiss = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses resolveOrCreate, so DialogSpeedWaitBean is registered if it is absent.
                final DialogSpeedWaitBean bean1 = ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true);
                // The destination flag is read and reset to empty, so it affects only this one
                // close. Because it is cleared first, the mode-2 tracking call below sees an empty
                // value and is not suppressed by "out".
                String goToWhree = bean1.getGoToWhree();
                bean1.setGoToWhree("");
                switch (speed.getFromWait()) {
                    case 1:
                        AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuLineBuySVIP_No_Click","加速页-线路选择页超级VIP弹窗，换条线路点击");
                        break;
                    case 2:
                        AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuAD_Cancel_Click","加速页-排队弹窗，取消排队点击");
                        trackAccelBenefitsPopupClick("关闭");
                        break;
                    case 3:
                        EventBus.Holder.getInstance().post(new IsCloseAD());
                        break;
                }
                dismiss();
                // Acceleration is stopped on close unless the flag read above was "out".
                if (!"out".equals(goToWhree)) {
                    EventBus.Holder.getInstance().post(StopSpeed.forGameAccel());
                }
                VideoBean videoBean = ServiceLocator.resolveOrCreate(VideoBean.class, true);
                // Unlike the confirm path, this clears whatever dialog VideoBean holds, even one
                // other than this.
                if (videoBean.getDialog() != null){
                    videoBean.setDialog(null);
                }
            }
        });
        // The later text, cancel image and dismiss icon share one close handler.
        laterTv.setOnClickListener(dismiss);
        cancelImage.setOnClickListener(dismiss);
        dismissIv.setOnClickListener(dismiss);
        watchAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime=System.currentTimeMillis();
                // Drops clicks within 2000 ms of the last accepted one. After an accepted click at
                // t=10000, a click at 11500 (gap 1500) is ignored and one at 12100 is accepted.
                // The first click passes because lastClickTime starts at 0.
                if (currentClickTime-lastClickTime<2000){
                    return ;
                }
                lastClickTime=currentClickTime;
                AnalyticsTracker.INSTANCE.init(context,"APP_JiaSuAD_WatchAD_Click","加速广告弹窗，观看广告按钮");
                trackAccelBenefitsPopupClick("观看广告继续加速");
                praparePlayVideo();
            }
        });
    }

    /**
     * True only in mode 2 when the DialogSpeedWaitBean is absent or its flag is not "out"; both
     * show and click tracking pass through this gate.
     */
    private boolean shouldTrackAccelBenefitsPopup() {
        if (speed != null && speed.getFromWait() == 2) {
            DialogSpeedWaitBean bean = ServiceLocator.resolve(DialogSpeedWaitBean.class);
            return bean == null || !"out".equals(bean.getGoToWhree());
        }
        return false;
    }

    private void trackAccelBenefitsPopupShow() {
        if (!shouldTrackAccelBenefitsPopup()) {
            return;
        }
        SensorTracker.trackAccelBenefitsPopupShow("speed_wait_vip_limit", "加速权益弹窗");
    }

    private void trackAccelBenefitsPopupClick(String clickBtn) {
        if (!shouldTrackAccelBenefitsPopup()) {
            return;
        }
        SensorTracker.trackAccelBenefitsPopupClick("speed_wait_vip_limit", "加速权益弹窗", clickBtn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_wait;
    }

    @Override
    public void show() {
        super.show();
        // Runs after the window is shown and uses the same mode-2 gate as click tracking.
        trackAccelBenefitsPopupShow();
        // OrderDialogBean is used without a null check, so it must be registered before show.
        OrderDialogBean bean = ServiceLocator.resolve(OrderDialogBean.class);
        Object secondDialog = bean.getSecondLevel();
        // 处于浮层等级
        if (secondDialog == null || secondDialog == this) {
            // The slot is claimed only when it is empty or already holds this dialog; if another
            // dialog holds it, neither the slot nor the first-level dialog is touched.
            bean.setSecondLevel(this);
            AlertDialog firstDialog = bean.getFirstLevel();
            // Dismissing and re-showing a first-level dialog other than UpdateNormalDialog brings
            // its window back on top of this one.
            if (firstDialog != null && !(firstDialog instanceof UpdateNormalDialog)) {
                // 将一级弹窗至于再上方
                firstDialog.dismiss();
                firstDialog.show();
            }
        }
    }
}
