/*
 * Full-screen, non-cancelable home-page ad popup built from an AdInfo. initView sizes the image
 * from the display and the ad's width-to-height ratio, then loads the ad image with Glide. Tapping
 * the image logs analytics and jumps to the ad target. The checkbox toggles a "don't show again"
 * flag, and close records that flag in DataManager before dismissing. show() plays an entry
 * animation on the root view that initView stored.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.image.LocalePrefs;
import app.util.JumpHelper;
import app.util.SensorTracker;

import ad.animation.AdViewAnimator;

import screen.DensityUtil;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.uuch.adlibrary.bean.AdInfo;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import java.util.HashSet;

public class HomeAnimAdDialog extends BaseAlertDialog {
    private AdInfo advInfo;
    private Activity context;
    private boolean checkNoSeeAgain = false;
    /**
     * Id added to DataManager's set of ads to close when the user closes the popup with the
     * checkbox ticked.
     */
    private int needToCloseId;
    private View rootView;
    /**
     * Ad aspect ratio as width divided by height; every size computed in setRootContainerHeight
     * divides or multiplies by it.
     */
    private float widthPerHeight;
    public HomeAnimAdDialog(Activity context, AdInfo advInfo, int needToCloseId, float widthPerHeight) {
        super(context, R.style.FullScreenAlertDialog);
        this.context = context;
        this.advInfo = advInfo;
        this.needToCloseId = needToCloseId;
        this.widthPerHeight = widthPerHeight;
    }

    /**
     * Fits the image into the display while keeping widthPerHeight. Example: a 1080x2340 screen at
     * density 3 with ratio 0.75 starts at 1080-192=888 wide. Neither branch applies (1080 is under
     * 1872, and 0.46 is under 0.5625). Height is 888/0.75=1184, under 80% of 2340, so the view is
     * 888x1184.
     */
    private void setRootContainerHeight(ImageView v){
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        Log.d("AdManager","rotation = " + display.getRotation());
        Log.d("AdManager","widthPixels = " + displayMetrics.widthPixels);
        Log.d("AdManager","heightPixels = " + displayMetrics.heightPixels);
        int maxWidth = displayMetrics.widthPixels - DensityUtil.dpToPx(context,64.0F);

        // When the width is above 80% of the height, the width becomes half the screen height
        // times the ratio; e.g. 2000x1200 with ratio 0.75 gives 450 wide. Screens wider than 9:16
        // but below that threshold take 70% of the margin-reduced width.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels * 0.8) {
            maxWidth = (int) (displayMetrics.heightPixels * widthPerHeight * 0.5);
        }else if (displayMetrics.widthPixels * 1.0 / displayMetrics.heightPixels > 9/16.0){
            maxWidth = (int) (maxWidth * 0.7);
        }
        int maxHeight = (int) (maxWidth / widthPerHeight);
        // If the height would pass 80% of the screen, it is cut to 70% and the width is recomputed
        // from the ratio so the aspect stays the same.
        if (maxHeight > displayMetrics.heightPixels * 0.8){
            maxHeight = (int) (displayMetrics.heightPixels * 0.7);
            maxWidth = (int) (maxHeight * widthPerHeight);
        }
        ViewGroup.LayoutParams vp = v.getLayoutParams();
        vp.height = maxHeight;
        vp.width = maxWidth;
        v.setLayoutParams(vp);

    }

    @Override
    public void dealWindowsSize() {
        super.dealWindowsSize();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Sets the attribute height to the full display height after the base class has adjusted
        // the window.
        lp.height = displayMetrics.heightPixels;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_home_view;
    }

    @Override
    public void initView(View view) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        rootView = view;
        ImageView ivViewAd = view.findViewById(R.id.iv_ad);
        ImageView ivCheckNoAgain = view.findViewById(R.id.checkbox);
        // The view is sized before the Glide load, which then fits the image into these bounds.
        setRootContainerHeight(ivViewAd);
        Uri parse = Uri.parse(advInfo.getActivityImg());
        Glide.with(context).asDrawable().load(parse)
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivViewAd);
        ivViewAd.setOnClickListener(v -> {
            AnalyticsTracker adTracker = AnalyticsTracker.Holder.INSTANCE;
            adTracker.init(context, "APP_JiaSuPopUp_PopUp_Click", "首页弹窗广告，点击弹窗的事件");
            // The ad's click-tracking value is sent as both event name and description.
            adTracker.init(context, advInfo.getClickTracking(), advInfo.getClickTracking());
            SensorTracker.trackEventsPopupClick(advInfo.getAdId(), "首页活动弹窗", getCurrentPageName(), advInfo.getAdSign(), advInfo.getTitle(), "弹窗本体");
            // This one ad id also logs a second, dedicated click event.
            if ("99999".equals(advInfo.getAdId())) {
                adTracker.init(context, "APP_FuLiBindActivistposter_Click", "首页-活动海报弹窗，立即领取按钮点击");
            }
            // A negative ad type falls back to popup source type 1.
            SensorTracker.setPopupSourceByType(advInfo.getType() >= 0 ? advInfo.getType() : 1);
            JumpHelper.jumpWithPath(context, advInfo.getUrl(), advInfo.getJumpType(), advInfo.getOriginalId(), advInfo.getInnerLink(), advInfo.getIsWithUid(),"首页活动弹窗");
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivCheckNoAgain.setOnClickListener(v -> {
            // Only flips local state and the icon; nothing is stored until the close button is
            // tapped.
            checkNoSeeAgain = !checkNoSeeAgain;
            if (checkNoSeeAgain) {
                ivCheckNoAgain.setImageResource(R.mipmap.open);
            } else {
                ivCheckNoAgain.setImageResource(R.mipmap.not_open);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (checkNoSeeAgain) {
                AnalyticsTracker.Holder.INSTANCE.init(context,
                        "APP_JiaSuPopUp_Ignore_Event",
                        "首页弹窗广告，用户勾选“不再看到该条内容”后点击关闭的事件");
                DataManager manager = MelvaTecApplication.getDataManager();
                HashSet<Integer> needCloseAd = manager.getNeedCloseAd();
                // Starts a new set when none is stored; HashSet ignores an id already present.
                if (needCloseAd == null) {
                    needCloseAd = new HashSet<>();
                }
                needCloseAd.add(needToCloseId);
                manager.setNeedCloseAd(needCloseAd);
                // Stamps the current time as the last home animation time, but only when the box
                // is ticked.
                LocalePrefs.getInstance(context).setLastHomeAnimTime(System.currentTimeMillis());
            }
            // The close tap is tracked whether or not the box is ticked.
            SensorTracker.trackEventsPopupClick(advInfo.getAdId(), "首页活动弹窗", getCurrentPageName(), advInfo.getAdSign(), advInfo.getTitle(), "关闭按钮");
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private String getCurrentPageName() {
        // Falls back to the fixed home-page label when the context is not a MainActivity, which
        // includes a null context.
        if (context != null && context instanceof MainActivity) {
            return ((MainActivity) context).currentTabName();
        }
        return "加速首页";
    }

    @Override
    public void show() {
        super.show();
        // The entry animation runs only once initView has stored the root view.
        if (rootView != null){
            AdViewAnimator.getInstance().animateIn(-11, rootView, 8.0, 2.0);
        }

    }
}
