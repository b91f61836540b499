/*
 * Shows a promotional popup whose image, button text and countdown depend on the bean's popup type
 * (2, 3 or any other). initView loads a local drawable when the popup image is blank and a remote
 * bitmap otherwise, and stores its width/height ratio in mImageRatio so applyDialogSize can narrow
 * the window until the whole image fits. One click handler serves both the button and the image.
 * Depending on type and login state it opens a mini program, the registration screen or an in-app
 * URL. Type 3 with a day or less left starts a one-second CountDownTimer, which dismiss cancels so
 * no tick or auto-dismiss runs after close.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.LoginState;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPendingJump;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class ForeignPopupDialog extends BaseAlertDialog {
    /**
     * Seconds per day, used to split remaining seconds into days and hours; e.g. 200000 s gives 2
     * days with 27200 s left, which is 7 whole hours.
     */
    private static final long DAY_SECONDS = 86400L;
    /**
     * Compile-time switch for the chained sample popups in mockChainClick; while false the image
     * keeps the normal click handler.
     */
    public static final boolean MOCK_CHAIN = false;
    private final Activity mActivity;
    private final ForeignPopupBean mBean;
    /**
     * Set only by startCountDown (type 3 with at most one day left) and cleared again in dismiss.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Stays 0 until an image's size is known, and 0 makes applyDialogSize use the plain 80% width.
     */
    private float mImageRatio = 0f; // width/height of the popup image

    public ForeignPopupDialog(Activity activity, ForeignPopupBean bean) {
        super(activity, R.style.customDialogStyle);
        this.mActivity = activity;
        this.mBean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_foreign_popup;
    }

    /**
     * Sized to 80% of screen width and kept within screen height so the whole image fits.
     */
    @Override
    public void dealWindowsSize() {
        applyDialogSize();
    }

    // Recalculates and applies the window size from the current mImageRatio.
    private void applyDialogSize() {
        Window window = getWindow();
        // Without a window there is nothing to size, so the call does nothing.
        if (window == null) return;
        android.util.DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        float density = dm.density;
        // The width starts at 80% of the screen, 108 dp of height is kept free, and the width is
        // cut to what the remaining height allows. On a 1080x2340 screen at density 3, w = 864 and
        // maxH = 2340 - 324 = 2016; a ratio of 0.4 gives fitW 806, so the window becomes 806 wide,
        // while 0.5 gives 1008 and 864 stays.
        int w = (int) (dm.widthPixels * 0.8f);
        if (mImageRatio > 0) {
            int maxH = (int) (dm.heightPixels - 108 * density);
            int fitW = (int) (maxH * mImageRatio);
            if (fitW < w) w = fitW;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = w;
        // Only the width is computed; the height follows the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void initView(View view) {
        // Back presses and outside taps cannot close the popup; only the close icon, the action
        // handler or a finished countdown call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView ivPopup = view.findViewById(R.id.iv_popup);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        TextView tvCountdownDay = view.findViewById(R.id.tv_countdown_day);
        TextView tvCountdownHour = view.findViewById(R.id.tv_countdown_hour);
        TextView tvExpire = view.findViewById(R.id.tv_expire);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // Load popup image to match its real proportions and resize the dialog width
        // from the image's width/height.
        if(AppUtils.isBlankOrNull( mBean.getPopupImage())){//本地展示
            int resId ;
            // Types 2 and 3 have their own local artwork; any other type uses the default popup
            // drawable.
            if (mBean.getPopupType() == 2) {
                resId =   R.drawable.bg_popup_first;

            } else if (mBean.getPopupType() == 3) {
                resId =   R.drawable.bg_popup_second;

            } else {
                resId =   R.drawable.bg_popup;

            }
            // Read real proportions (bounds only) so the dialog size adjusts to the image.
            android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
            // With inJustDecodeBounds no bitmap is returned and only outWidth/outHeight are
            // filled, so the ratio is read without loading pixels.
            bounds.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeResource(mActivity.getResources(), resId, bounds);
            // If the resource cannot be measured, the ratio stays 0 and the default width applies.
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                mImageRatio = bounds.outWidth * 1f / bounds.outHeight;
            }
            ivPopup.setImageResource(resId);
        }else {
            ((AppGlideRequestManager) Glide.with(mActivity)).asBitmap().load(mBean.getPopupImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivPopup.setImageBitmap(resource);
                            // Use the real proportions to resize the dialog so the image is not cropped.
                            if (resource.getHeight() > 0) {
                                mImageRatio = resource.getWidth() * 1f / resource.getHeight();
                            }
                            // Re-applies the window size now that the loaded bitmap's ratio is
                            // known; before this the width is the plain 80%.
                            applyDialogSize();
                        }

                        // Left empty, so the ImageView keeps whatever bitmap was last set on it.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        // Held as a final local so the click lambdas below can read it.
        final int popupType = mBean.getPopupType();
        long remainSeconds = mBean.getRemainSeconds();

        if (popupType == 2) {
            tvBtn.setText("去添加");
            // Position and size the button relative to the dialog (0.53 / 0.926),
            // keeping its aspect ratio at 412:121.
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) tvBtn.getLayoutParams();
            lp.matchConstraintPercentWidth = 0.53f;
            lp.dimensionRatio = "412:121";
            lp.verticalBias = 0.926f;
            tvBtn.setLayoutParams(lp);
            // Negative remaining time is clamped to 0, so an expired lock shows 0 days and 0 hours
            // rather than negative numbers.
            long r = Math.max(remainSeconds, 0);
            long days = r / DAY_SECONDS;
            long hours = (r % DAY_SECONDS) / 3600;
            tvCountdownDay.setVisibility(View.VISIBLE);
            tvCountdownHour.setVisibility(View.VISIBLE);
            tvCountdownDay.setText(buildCountdownBlock(String.valueOf(days), "天"));
            tvCountdownHour.setText(buildCountdownBlock(String.valueOf(hours), "时"));
        } else if (popupType == 3) {
            tvBtn.setText("去认证激活");
            tvExpire.setVisibility(View.VISIBLE);
            // More than a day shows a static days-and-hours text; e.g. 90000 s gives 1 day 1 hour.
            // Exactly 86400 s or less goes to the live countdown.
            if (remainSeconds > DAY_SECONDS) {
                long days = remainSeconds / DAY_SECONDS;
                long hours = (remainSeconds % DAY_SECONDS) / 3600;
                tvExpire.setText(buildExpireText(days + "天" + hours + "小时"));
            } else {
                // within 24h: show live countdown refreshed every second
                startCountDown(tvExpire, remainSeconds);
            }
        } else {
            tvBtn.setText("我是留学生，立即锁定");
        }

        // Every path dismisses the dialog and records the click with the analytics helper before
        // returning.
        View.OnClickListener goListener = v -> {
            // Type 2: jump to the WeChat mini program (qwConfig), falling back to the popup
            // URL when qwConfig is absent.
            if (popupType == 2) {
                ForeignPopupBean.QwConfig qw = mBean.getQwConfig();
                // A type 2 popup without a config, or with a blank originalId, falls through to
                // the URL handling below.
                if (qw != null &&!  AppUtils.isBlankOrNull(qw.getOriginalId())) {
                    String link = qw.getInnerLink() == null ? "" : qw.getInnerLink();
                    // withUid == 1 → append the user's uid so the mini program can identify them.
                    if (qw.getWithUid() == 1) {
                        String uid = MelvaTecApplication.getDataManager().getUserConfig() != null
                                ? MelvaTecApplication.getDataManager().getUserConfig().getUid() : "";
                        if (!TextUtils.isEmpty(uid)) {
                            // The uid is appended with '&' when the link already has a query and
                            // with '?' otherwise, e.g. 'pages/a?x=1' becomes 'pages/a?x=1&uid=42'.
                            // A blank uid leaves the link unchanged.
                            link = link.contains("?") ? link + "&uid=" + uid : link + "?uid=" + uid;
                        }
                    }
                    AppUtils.openWeChatMiniProgram(qw.getOriginalId(), link);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            // Type 3: not logged-in → open the Registered activity directly;
            // logged-in → fall through to the fallback below.
            if (popupType == 3 && !LoginState.isLoggedIn()) {
                String url = mBean.getPopupUrl();
                // With no URL to carry over, the popup just closes and registration is not opened.
                if ( AppUtils.isBlankOrNull(url)) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The URL is parked in ForeignPendingJump because this dialog is dismissed right
                // after the activity starts.
                ForeignPendingJump.setUrl(url);
                mActivity.startActivity(new Intent(mActivity, RegisteredActivity.class));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String url = mBean.getPopupUrl();
            // With a blank URL the click only closes the dialog.
            if (! AppUtils.isBlankOrNull(url)) {
                // Open the popup URL in-app.
                IntentNavigator.openArticleUrl(mActivity, url);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        // The button is hidden when there is no popup URL and no usable mini-program config (type
        // 2 with a non-blank originalId). In that case the image gets no click handler either,
        // which leaves the close icon or the end of the countdown as the only ways out.
        if ( AppUtils.isBlankOrNull(
                mBean.getPopupUrl())&&(popupType != 2 || mBean.getQwConfig() == null
                || AppUtils.isBlankOrNull(mBean.getQwConfig().getOriginalId()))) {
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setOnClickListener(goListener);
            ivPopup.setOnClickListener(goListener);
        }
        ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Test-only: tapping the popup image runs the mock popup chain (off while MOCK_CHAIN is false).
        if (MOCK_CHAIN && (popupType == 1 || popupType == 2)) {
            // Replaces the image listener set above, so with the switch on, tapping the image
            // opens the next sample popup instead of running the action.
            ivPopup.setOnClickListener(v -> mockChainClick());
        }
    }

    // Shows the next popup type of the chain with sample remaining seconds.
    private void mockChainClick() {
        // Dismissing first also cancels any running countdown before the next popup is shown.
        dismiss();
        final int popupType = mBean.getPopupType();
        // Only types 1 and 2 have a next step in the chain.
        if (popupType != 1 && popupType != 2) {
            return;
        }

        ForeignPopupBean mock = new ForeignPopupBean();
        mock.setPopupType(popupType + 1);
        mock.setLockId(999);

        // Type 1 leads to type 2 with 123 h = 442800 s, shown as 5 days 3 hours. Type 2 leads to
        // type 3 with 23520 s, which is under a day, so the live countdown starts at 06:32:00.
        if (popupType == 1) {
            mock.setRemainSeconds(123 * 3600L);
        } else {
            mock.setRemainSeconds(23520L);
        }

        new ForeignPopupDialog(mActivity, mock).show();
    }

    // Builds "<num> <unit>" with larger colored number and smaller white unit.
    private CharSequence buildCountdownBlock(String num, String unit) {
        // The spans split at num.length(): the digits get the colored bold 24 dp style, and the
        // space plus unit get white 14 dp. For num "2" that is index 0 for the number and " 天"
        // from index 1 on.
        SpannableString ss = new SpannableString(num + " " + unit);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FDFF94")), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(24, true), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), num.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), num.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // Builds "<value>后福利失效" with a bold orange value and a black rest (used for type 3).
    private CharSequence buildExpireText(String value) {
        // Only the value part, up to value.length(), is bold orange; the fixed suffix is black.
        SpannableString ss = new SpannableString(value + "后福利失效");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F37042")), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), value.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void startCountDown(TextView tv, long seconds) {
        // Ticks every 1000 ms over seconds*1000 ms. A non-positive duration makes the timer finish
        // at once, which dismisses the dialog.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick formats the remaining whole seconds as HH:MM:SS, e.g. 23520 s gives
                // 06:32:00; hours are not wrapped at 24.
                long s = millisUntilFinished / 1000;
                tv.setText(buildExpireText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        s / 3600, (s % 3600) / 60, s % 60)));
            }

            @Override
            public void onFinish() {
                // When time runs out the popup closes itself, and dismiss also clears
                // mCountDownTimer.
                dismiss();
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling first keeps a live timer from updating the view or calling dismiss again
        // after the dialog is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.dismiss();
    }
}
