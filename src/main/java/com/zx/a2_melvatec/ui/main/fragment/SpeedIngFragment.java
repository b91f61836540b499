/*
 * Drives the screen shown while acceleration runs: it labels the mode and current line, colours
 * the signal indicator, runs an elapsed-time clock, and handles stop and line-switch taps. The
 * clock is anchored to the presenter's stored start time, so it keeps counting across pause,
 * resume and recreation; stopSpeedAndReset zeroes that time and elapsedBaseTime, which ends the
 * ticking. Stopping goes through VPNUtils, either by waiting for disconnect on a user tap or by
 * policy in stopSpeedInternal, and both paths end in notifyStopAndReturn, which posts StopSpeed
 * and puts SpeedModeFragment back in MainActivity. Shared state lives in ServiceLocator beans such
 * as SatusSpeed, OtherAlive and LineSelectStatusBean.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import dagger.hilt.android.AndroidEntryPoint;
import event.ActivityStack;
import event.EventBus;
import app.presenter2.LinePresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BuyDialogManager;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.util.SyncLock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import contract.SpeedIngContract.SpeedView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.alive.OtherAlive;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.DissNetError;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmStopLineDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReconnectionDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

@AndroidEntryPoint
public class SpeedIngFragment extends HiltSpeedingBaseFragment<LinePresenter> implements SpeedView {
    @BindView(R.id.speed_ing_title_tv)
    TextView mSpeedIngTitleTv;
    @BindView(R.id.speed_ing_suc_tv)
    TextView mSpeedIngSucTv;
    @BindView(R.id.speed_ing_speed_words_tv)
    TextView mSpeedIngSpeedWordsTv;
    @BindView(R.id.speed_sucingview_speed_words_link_tv)
    TextView mSpeedIngSpeedWordsLinkTv; 
    @BindView(R.id.speed_success_bottom_tip_rl)
    View mSpeedSucBottomTipRl;
    @BindView(R.id.speed_success_bottom_tip_tv)
    TextView mSpeedSucBottomTipTv;
    @BindView(R.id.speed_success_bottom_tip_btn)
    TextView mSpeedSucBottomTipBtn;
    @BindView(R.id.speed_ing_vip_tip_ll)
    LinearLayout mSpeedIngVipTipLl;
    @BindView(R.id.speed_ing_line_tv)
    TextView mSpeedIngLineTv;
    @BindView(R.id.speed_ing_mode_tv)
    TextView mSpeedIngModeTv;
    @BindView(R.id.speed_ing_elapsed_tv)
    TextView mSpeedIngElapsedTv;
    @BindView(R.id.speed_ing_signal_iv)
    ImageView mSpeedIngSignalIv;
    @BindView(R.id.stop_speed_iv)
    ImageView stopExternalIv;
    @BindView(R.id.speed_ing_stop_iv)
    ImageView mSpeedIngStopIv;
    @BindView(R.id.speed_ing_stoptv)
    TextView mSpeedIngStoptv;
    @BindView(R.id.rootView)
    View rl;
    /**
     * Main-thread handler that carries both the clock ticks and the delayed connectLine call;
     * onDestroy clears all of its messages, and onResume and startTimer recreate it if it is null.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * SystemClock.elapsedRealtime value used as the clock's zero; 0 means no run is active, and
     * timerRunnable then stops rescheduling itself.
     */
    public long elapsedBaseTime = 0L;
    /**
     * Set when the user closes the bottom tip; it survives onResume so the tip stays hidden, and
     * only stopSpeedAndReset clears it.
     */
    public boolean bottomTipDismissed = false;
    /**
     * Reposts itself every second while the elapsed view exists and a base time is set, so
     * stopTimer or zeroing elapsedBaseTime ends the loop.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSpeedIngElapsedTv != null && elapsedBaseTime > 0) {
                long elapsed = SystemClock.elapsedRealtime() - elapsedBaseTime;
                mSpeedIngElapsedTv.setText(formatDuration(elapsed));
                uiHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Kept apart from uiHandler, so onDestroy's removeCallbacksAndMessages does not cancel the
     * delayed post queued by notifyStopAndReturn.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    
    public static SpeedIngFragment newInstance() {
        SpeedIngFragment fragment = new SpeedIngFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Formats a duration in milliseconds as HH:mm:ss.
     */
    public static String formatDuration(long millis) {
        // Negative input clamps to zero. For example, 3725000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, printed as 01:02:05. Hours do not wrap, so 100 hours prints as 100:00:00.
        long totalSeconds = Math.max(0L, millis / 1000L);
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Ends the session on a user tap and waits for VPNUtils to report the disconnect; a call made
     * while a wait is still pending is only logged.
     */
    private void stopVpnAwaitDisconnect() {
        if (activity != null && !VPNUtils.getInstance().isAwaitingDisconnect()) {
            // The loading dialog is shown before the stop is requested, and every callback path
            // dismisses it.
            LoadingDialogManager.getInstance().show(activity, 5000L);
            VPNUtils.InstanceHolder.INSTANCE.stopAndAwaitDisconnect(VPNUtils.StopTrackPolicy.USER, 2000L,
                    new VPNUtils.StopCallback() {
                        @Override
                        public void onDisconnected() {
                            // The fragment may have been detached during the wait; in that case
                            // only the dialog is dismissed, with no reset or page switch.
                            if (activity != null && isAdded()) {
                                LoadingDialogManager.getInstance().dismiss();
                                stopSpeedAndReset();
                            } else {
                                LoadingDialogManager.getInstance().dismiss();
                            }
                        }

                        @Override
                        public void onTimeout() {
                            LoadingDialogManager.getInstance().dismiss();
                            AppLogger.log("影音 stopVPN 等待 VPN 断开超时");
                            // A timeout counts as a disconnect, so the screen still resets after
                            // 2000 ms even if VPNUtils never confirmed it.
                            onDisconnected();
                        }
                    });
            return;
        }
        AppLogger.log("影音 stopVPN ignored: activity null or stop await in flight");
    }

    /**
     * Broadcasts an empty BannerListBean on the event bus.
     */
    public static void postBannerEvent() {
        EventBus.Holder.getInstance().post(new BannerListBean());
    }

    @Override
    public void initData() {
        // Any unfinished ReconnectionDialog activity found on the activity stack is closed when
        // this screen starts.
        final Activity dialog = ActivityStack.Holder.getInstance().findActivity(ReconnectionDialog.class);
        if (null != dialog && !dialog.isFinishing()) {
            dialog.finish();
        }
        
        EventBus.Holder.getInstance().post(new VipBottomNoticeBean());

        // Acquires and releases the lock, waiting for any current holder.
        synchronized (SyncLock.class) {
        }
        // Marks this screen as alive; onDestroy sets the flag back to false.
        ServiceLocator.resolve(OtherAlive.class).set(true);
        // connectLine runs once, 30 s after start, on uiHandler; if the fragment is destroyed
        // first, onDestroy's removeCallbacksAndMessages drops the call.
        uiHandler.postDelayed(() -> mPresenter.connectLine(), 30 * 1000L);
        // The presenter's seen-ad flag is cleared at every successful start.
        mPresenter.setHaveSeenTheAd(false); 
        AppLogger.log("加速成功，清除 HaveSeenTheAd"); 

        updateTitle();
        // The title is the hidden way to the line debug screen.
        mSpeedIngTitleTv.setOnClickListener(new LineDebugClickListener(this));
        
        // Mode "3" gets the global success and stop texts, mode "13" its own success text, and
        // every other mode the game success text; all modes except "3" share one stop hint.
        if ("3".equals(mPresenter.getNetMode())) {
            mSpeedIngSucTv.setText(getString(R.string.global_suc_speed_text));
            mSpeedIngStoptv.setText(getString(R.string.speed_stop_global_mode_tip_text));
            
        } else {
            if ("13".equals(mPresenter.getNetMode())) {
                mSpeedIngSucTv.setText(R.string.bypass_suc_speed_text);
            } else { 
                mSpeedIngSucTv.setText(getString(R.string.game_suc_speed_text));
            }
            mSpeedIngStoptv.setText(getString(R.string.speed_stop_model_tip_text));
        }

        if (mSpeedIngVipTipLl != null) {
            mSpeedIngVipTipLl.setVisibility(View.GONE);
        }
        showBottomTip();
        // startTimer reads the presenter's start time, so a re-created fragment continues the
        // earlier count.
        startTimer();
        Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");

        // The first-accelerate event is sent only while isSpeed is 0; setting it to 1 on the same
        // config object keeps later calls on it from sending the event again.
        final BaseUserInfo.UserParamBean userParamBean = mPresenter.getUserConfig();
        if (userParamBean.getIsSpeed() == 0) {
            AnalyticsTracker.Holder.INSTANCE.init(activity, "eventFirstAccelerate", "首次加速");
            userParamBean.setIsSpeed(1);
        }


        // On screens denser than 2.75, both stop icons shrink by 30 dp in width and height, taken
        // off whatever size their layout params hold at this moment.
        float density = MelvaTecApplication.instance.getResources().getDisplayMetrics().density;
        if (density > 2.75){
            ViewGroup.LayoutParams layoutParams = stopExternalIv.getLayoutParams();
            layoutParams.width -= AppUtils.dpToPx(30);
            layoutParams.height -= AppUtils.dpToPx(30);
            stopExternalIv.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = mSpeedIngStopIv.getLayoutParams();
            layoutParams2.width -= AppUtils.dpToPx(30);
            layoutParams2.height -= AppUtils.dpToPx(30);
            mSpeedIngStopIv.setLayoutParams(layoutParams2);

        }
        
        updateLineInfo();
    }
    
    /**
     * Hides the band in mode "13" or once it has been dismissed; otherwise it refreshes the text,
     * shows the band and attaches the close handler. It runs from initData and onResume, so the
     * listener is set again each time.
     */
    public final void showBottomTip() {
        if (mSpeedSucBottomTipRl == null) {
            return;
        }
        
        if (mPresenter != null && "13".equals(mPresenter.getNetMode())) {
            mSpeedSucBottomTipRl.setVisibility(View.GONE);
            return;
        }
        
        if (bottomTipDismissed) {
            mSpeedSucBottomTipRl.setVisibility(View.GONE);
            return;
        }
        
        updateBottomTipText();
        mSpeedSucBottomTipRl.setVisibility(View.VISIBLE);
        
        if (mSpeedSucBottomTipBtn != null) {
            // Closing only sets the flag and hides the band; the flag keeps the band hidden in
            // later showBottomTip calls until stopSpeedAndReset clears it.
            mSpeedSucBottomTipBtn.setOnClickListener(v -> {
                bottomTipDismissed = true;
                mSpeedSucBottomTipRl.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public final void updateBottomTipText() {
        if (mSpeedSucBottomTipTv == null) {
            return;
        }
        // Two strings joined by a space; the length of the first string is the point where the
        // colours split.
        String fullText = getString(R.string.game_suc_speed_text) + " " + getString(R.string.game_speed_success_bottom_tip_btn_text);
        android.text.SpannableString spannableString = new android.text.SpannableString(fullText);
        int whiteColor = getResources().getColor(R.color.c_D3D3D3);
        int greenColor = getResources().getColor(R.color.c_07C160);
        // For example, if the first string is 4 characters long, [0,4) is grey and [4,end) is
        // green, and the green part includes the joining space.
        spannableString.setSpan(new android.text.style.ForegroundColorSpan(whiteColor), 0, getString(R.string.game_suc_speed_text).length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new android.text.style.ForegroundColorSpan(greenColor), getString(R.string.game_suc_speed_text).length(), fullText.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpeedSucBottomTipTv.setText(spannableString);

        if (mSpeedSucBottomTipBtn != null) {
            mSpeedSucBottomTipBtn.setTextColor(getResources().getColor(R.color.c_00D889));
            // The OR keeps the existing paint flags and only adds the underline.
            mSpeedSucBottomTipBtn.setPaintFlags(mSpeedSucBottomTipBtn.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }
    
    public void hideSucText() {
        if (mSpeedIngSucTv != null) {
            mSpeedIngSucTv.setVisibility(View.GONE);
        }
    }

    public void showSucText() {
        if (mSpeedIngSucTv != null) {
            mSpeedIngSucTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values 1 to 3 map to their own coloured icon; any other value, including 0 or 5, gets the
     * four-bar icon.
     */
    public final int getSignalIconActive(int bars) {
        if (bars == 1) {
            return R.mipmap.signal_xhzs1;
        }
        if (bars == 2) {
            return R.mipmap.signal_xhzs2;
        }
        if (bars == 3) {
            return R.mipmap.signal_xhzs3;
        }
        return R.mipmap.signal_xhzs4;
    }

    /**
     * Same mapping as getSignalIconActive, but to the grey _un icons.
     */
    public final int getSignalIconInactive(int bars) {
        if (bars == 1) {
            return R.mipmap.signal_xhzs1_un;
        }
        if (bars == 2) {
            return R.mipmap.signal_xhzs2_un;
        }
        if (bars == 3) {
            return R.mipmap.signal_xhzs3_un;
        }
        return R.mipmap.signal_xhzs4_un;
    }

    /**
     * Colours the mode text, line text and status strip by fee type and chooses active or grey
     * signal icons; it does nothing unless all three views are bound.
     */
    public final void updateSignal(int feeType, int lineGrade, int signalGrade) {
        if (mSpeedIngSignalIv == null || mSpeedIngModeTv == null || mSpeedIngLineTv == null) {
            return;
        }
        // Grades above 4 are capped at 4, and zero or negative grades mean full bars: 7 gives 4, 2
        // gives 2, and 0 gives 4.
        int bars = signalGrade > 0 ? Math.min(signalGrade, 4) : 4;
        int type = feeType;
        // Fee types outside 0 to 3 fall back on line grade, where grade 1 becomes type 0 and any
        // other grade type 2. For example, feeType 9 with lineGrade 1 becomes 0 and shows grey
        // icons.
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            type = lineGrade == 1 ? 0 : 2;
        }
        // Only type 0 uses the grey icons and the c_42485C colour; types 1, 2 and 3 each have
        // their own colour resource and use active icons.
        boolean smartActive = type != 0;
        int color;
        if (type == 1) {
            color = getResources().getColor(R.color.c_FFA120);
        } else if (type == 2) {
            color = getResources().getColor(R.color.C_00D889);
        } else if (type == 3) {
            color = getResources().getColor(R.color.c_FF4444);
        } else {
            color = getResources().getColor(R.color.c_42485C);
        }
        int iconRes = smartActive ? getSignalIconActive(bars) : getSignalIconInactive(bars);
        mSpeedIngSignalIv.setImageResource(iconRes);
        mSpeedIngModeTv.setTextColor(color);
        mSpeedIngLineTv.setTextColor(color);
        // The free line's grey reads on a light band, the other types' colours on the page's dark fill.
        ((View) mSpeedIngLineTv.getParent()).setBackgroundResource(smartActive ? 0 : R.color.white);
        // The status strip is looked up under the root view on each call and is skipped if not
        // found.
        if (rl != null) {
            View vNetworkStatus = rl.findViewById(R.id.v_network_status);
            if (vNetworkStatus != null) {
                vNetworkStatus.setBackgroundColor(color);
            }
        }
    }

    /**
     * Anchors the clock to the presenter's stored start time and stores the current time there if
     * none is set, so the count survives pause and recreation.
     */
    public final void startTimer() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        long startMs = mPresenter != null ? mPresenter.getStartSpeedTime() : 0L;
        if (startMs <= 0) {
            startMs = System.currentTimeMillis();
            if (mPresenter != null) {
                mPresenter.setStartSpeedTime(startMs);
            }
        }
        // The wall-clock age becomes an elapsedRealtime base. For example, a start 90 s ago moves
        // the base back 90000 ms, so the first tick shows 00:01:30. A start time in the future
        // clamps to 0.
        long elapsedFromExisting = Math.max(0, System.currentTimeMillis() - startMs);
        elapsedBaseTime = SystemClock.elapsedRealtime() - elapsedFromExisting;
        // Removing before posting keeps a single tick loop, even though both initData and onResume
        // call startTimer.
        uiHandler.removeCallbacks(timerRunnable);
        uiHandler.post(timerRunnable);
    }
    
    /**
     * Stops the ticks but leaves elapsedBaseTime alone, so the next startTimer resumes the count.
     */
    public final void stopTimer() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(timerRunnable);
        }
    }
    
    /**
     * While the screen is shown, a USER stop always calls VPNUtils; any other policy stops only if
     * SatusSpeed reports speeding or a session id exists, and otherwise just clears both flags.
     * The method then returns to the mode page.
     */
    public final void stopSpeedInternal(VPNUtils.StopTrackPolicy policy) {
        AppLogger.log("接收到停止加速信息 policy=" + policy);
        if (isAdded() && !isHidden()) {
            if (policy == VPNUtils.StopTrackPolicy.USER) {
                VPNUtils.getInstance().stopWithPolicy(policy);
            } else {
                SatusSpeed satus = ServiceLocator.resolve(SatusSpeed.class);
                if (!satus.isSpeedStatus() && AppUtils.isBlankOrNull(VPNUtils.getInstance().getSessionId())) {
                    ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(false);
                    ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
                } else {
                    VPNUtils.getInstance().stopWithPolicy(policy);
                }
            }
            notifyStopAndReturn();
        } else {
            // When hidden or detached, it stops under the same conditions and always clears the
            // speed flags, but does not switch pages.
            if (policy == VPNUtils.StopTrackPolicy.USER
                    || ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()
                    || !AppUtils.isBlankOrNull(VPNUtils.getInstance().getSessionId())) {
                VPNUtils.getInstance().stopWithPolicy(policy);
            }
            ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(false);
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
            AppLogger.log("成功页未在前台，已停止 VPN，不切换页面");
        }
    }

    /**
     * Posts the game-acceleration StopSpeed event, puts SpeedModeFragment back if the host is
     * MainActivity, and 300 ms later posts a PostBannerEventRunnable built with 0 on delayHandler.
     */
    public final void notifyStopAndReturn() {
        EventBus.Holder.getInstance().post(StopSpeed.forGameAccel());
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchHomeFragment(SpeedModeFragment.newInstance(false));
        }
        delayHandler.postDelayed(new PostBannerEventRunnable(0), 300);
    }

    /**
     * Only net modes "1", "2", "12" and "13" have their own title; every other mode, "3" included,
     * shows the normal title.
     */
    public final void updateTitle() {
        if (mSpeedIngTitleTv != null && mPresenter != null) {
            if ("2".equals(mPresenter.getNetMode())) {
                mSpeedIngTitleTv.setText(getString(R.string.new_speed_game_title));
            } else if ("1".equals(mPresenter.getNetMode())) {
                mSpeedIngTitleTv.setText(getString(R.string.new_speed_video_title));
            } else if ("12".equals(mPresenter.getNetMode())) {
                 mSpeedIngTitleTv.setText(getString(R.string.tmcow_exhibition_title_text));
            } else if ("13".equals(mPresenter.getNetMode())) {
                mSpeedIngTitleTv.setText(getString(R.string.bypass_speed_title_text));
            } else {
                mSpeedIngTitleTv.setText(getString(R.string.normal_speed_title));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the alive flag set in initData and drops every pending uiHandler message,
        // including the clock and the 30 s connectLine call.
        ServiceLocator.resolve(OtherAlive.class).set(false);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() { 
        super.onStop(); 
        // The line text is hidden on stop and shown again by updateLineInfo on the next resume.
        if (mSpeedIngLineTv != null) {
            mSpeedIngLineTv.setVisibility(View.GONE);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_speeding;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        // Acquires and releases the lock, waiting for any current holder.
        synchronized (SyncLock.class) {
        }
        // On return the screen refreshes in this order: line info, title, clock from the stored
        // start time, then the bottom tip.
        updateLineInfo();
        updateTitle();
        startTimer();
        showBottomTip();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Only the ticks stop here; onResume recomputes the base from the presenter's start time.
        stopTimer();
    }


    @Override
    public void onLineFail() {
        // A line failure stops with SILENT, so stopSpeedInternal applies its non-USER checks.
        stopSpeedInternal(VPNUtils.StopTrackPolicy.SILENT);
    }

    public TextView getSpeedWordsTv() {
        return mSpeedIngSpeedWordsTv;
    }

    public void hideVipTip() {
        if (mSpeedIngVipTipLl == null) {
            return;
        }
        mSpeedIngVipTipLl.setVisibility(View.GONE);
    }

    /**
     * For index 3, 5 or 6 this rewrites the success text with the configured keep words, or an
     * empty string, in modes "2" and "13", or with the fixed words in mode "12". It then hides the
     * success text in every case and returns the words view, or null if that view or the VIP tip
     * layout is unbound.
     */
    public TextView updateSpeedWords(int index) {
        if (mSpeedIngSpeedWordsTv == null) {
            return null;
        }
        if (mSpeedIngVipTipLl == null) {
            return null;
        }
        
        if (index == 3 || index == 5 || index == 6) {
            String keep = "";
            if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getKeepConfig() != null) {
                keep = mPresenter.getAppConfig().getKeepConfig().getSpeedWords();
                if (AppUtils.isBlankOrNull(keep)) {
                    keep = "";
                }
            }
            if ("2".equals(mPresenter.getNetMode())) {
                mSpeedIngSucTv.setText(getString(R.string.game_suc_speed_text) + "  " + keep);
                mSpeedIngSucTv.setTextSize(12);
            }
            if ("13".equals(mPresenter.getNetMode())) {
                mSpeedIngSucTv.setText(getString(R.string.bypass_suc_speed_text) + "  " + keep);
                mSpeedIngSucTv.setTextSize(12);
            } else if ("12".equals(mPresenter.getNetMode())) {
                mSpeedIngSucTv.setText(getString(R.string.game_suc_speed_text) + "  " + getString(R.string.speed_mode_tmcow_words_text));
                mSpeedIngSucTv.setTextSize(12);
            }
        }
        if (mSpeedIngSucTv != null) {
            mSpeedIngSucTv.setVisibility(View.GONE);
        }
        return mSpeedIngSpeedWordsTv;
    }
    
    public View getVipTipLayout() {
        return mSpeedIngVipTipLl;
    }
    
    public TextView getSpeedWordsLinkTv() {
        return mSpeedIngSpeedWordsLinkTv;
    }

    /**
     * Holds the last non-blank line name or error detail shown; a blank name leaves the previous
     * text in place.
     */
    public String lastLineName = "";

    /**
     * Shows the line text, labels the mode, and sets the signal from the default line bean with
     * the grade forced to 4; in mode "1" the stored video line, if present, then replaces that
     * signal with its own grade.
     */
    public void updateLineInfo() {
        DefaultlineBean bean = mPresenter.getDefaultlineBean();
        
        if (mSpeedIngLineTv != null && mSpeedIngLineTv.getVisibility() != View.VISIBLE) { 
            mSpeedIngLineTv.setVisibility(View.VISIBLE);
        }

        String errorInfo = "";
        VPNUtils vpnUtils = VPNUtils.getInstance();
        // When VPNUtils holds an error, its detail replaces the line name in the line text.
        if (vpnUtils.hasErrorInfo()) {
            errorInfo = VPNUtils.InstanceHolder.INSTANCE.getErrorDetail();
        }
        
        int feeType = 0;
        if (bean != null) {
            feeType = bean.getFeeType();
            int lineGrade = bean.getLineGrade();
            String lineName = TextUtils.isEmpty(errorInfo) ? bean.getLineName() : errorInfo;
            if (!AppUtils.isBlankOrNull(lineName)) {
                lastLineName = lineName;
                if ("2".equals(mPresenter.getNetMode())) {
                    mSpeedIngModeTv.setText(getString(R.string.speedType_1));
                } else if ("1".equals(mPresenter.getNetMode())) {
                    mSpeedIngModeTv.setText(getString(R.string.speedType_0));
                } else if ("12".equals(mPresenter.getNetMode())) {
                    mSpeedIngModeTv.setText(getString(R.string.tmcow_exhibition_title_text));
                } else if ("13".equals(mPresenter.getNetMode())) {
                    mSpeedIngModeTv.setText(getString(R.string.bypass_speed_title_text));
                } else {
                    mSpeedIngModeTv.setText(getString(R.string.normal_speed_title));
                }
                mSpeedIngLineTv.setText(lastLineName);
            }

            updateSignal(feeType, lineGrade, 4);
        }

        // The entry under key 1 of LineSelectStatusBean is used only in mode "1".
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean videoLine = ServiceLocator.resolve(LineSelectStatusBean.class)
                .getMapValue(Integer.parseInt("1"));
        if ("1".equals(mPresenter.getNetMode()) && videoLine != null) {
            int videoSignalGrade = videoLine.getSignalGrade();
            if (videoSignalGrade > 0) {
                videoSignalGrade = Math.min(videoSignalGrade, 4);
            } else {
                videoSignalGrade = 4;
            }
            int videoFeeType = videoLine.getFeeType();
            int videoLineGrade = videoLine.getLineGrade();
            // The video line's fee type wins unless it is 0. For example, videoFeeType 0 with bean
            // fee type 2 gives 2, and a video grade of 6 is capped to 4 bars.
            updateSignal(videoFeeType != 0 ? videoFeeType : feeType, videoLineGrade, videoSignalGrade);
        }
    }

    @OnClick({R.id.speed_ing_stop_iv, R.id.speed_sucing_line_tv, R.id.speed_ing_stop_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speed_ing_stop_iv:
            case R.id.speed_ing_stop_bg:  
                AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_JiaSu_StopJiaSu_Click", "结束加速按钮");
                // Within 10 s of the start, a confirm dialog asks first: a start 4 s ago shows the
                // dialog, one 15 s ago stops at once. A start time of 0 counts as long ago.
                if (System.currentTimeMillis() - mPresenter.getStartSpeedTime() > 10 * 1000) {
                    AppLogger.log("影音模式点击停止加速"); 
                    stopVpnAwaitDisconnect();
                } else {
                    AppLogger.log("影音模式点击停止加速-10内秒弹窗");
                    new ConfirmStopLineDialog(activity,
                            () -> stopVpnAwaitDisconnect()).show();

                }
                break;
            case R.id.speed_sucing_line_tv:
                AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_JiaSu_SwitchLine_Click", "切换线路点击");
                final LinePresenter presenter = mPresenter;
                if (presenter == null) {
                    AppLogger.log("null == mPresenter");
                    return;
                }
                // Both default-select flags are cleared before the picker opens.
                DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
                defaultSelectLine.set(false);
                defaultSelectLine.setSelectLine(false);
                final Manual manual = ServiceLocator.resolveOrCreate(Manual.class, true);
                DefaultlineBean defaultlineBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
                DefaultlineBean bean = presenter.getDefaultlineBean();
                
                // The located default bean is kept unless it has neither a positive pool id nor a
                // positive line id, in which case the presenter's bean replaces it.
                if (defaultlineBean == null || (defaultlineBean.getLinePoolId() <= 0 && defaultlineBean.getLineId() <= 0)) {
                    defaultlineBean = bean;
                }
                boolean smartLine = false;
                
                // Manual mode always means hand selection. Otherwise smart mode is chosen if
                // either smart flag is set, or if the cached default line for the current mode is
                // missing, offline, has typeId 0 or has a blank name.
                if (!manual.isManual()) {
                    if (!manual.isSmartLine() && !manual.isSessionSmartLine()) {
                        LineSelectStatusBean lineSelectStatusBean = MelvaTecApplication.getDataManager()
                                .getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());

                        if (lineSelectStatusBean == null || lineSelectStatusBean.isOffline() || lineSelectStatusBean.getTypeId() == 0 || AppUtils.isBlankOrNull(lineSelectStatusBean.getLineName())) {
                            smartLine = true;
                        }
                    } else {
                        smartLine = true;
                    }
                }

                // Mode "3" opens the global picker with the flag inverted as is_hand_mode; other
                // modes open the route picker with is_smart. Line ids are passed only in hand
                // mode.
                if ("3".equals(mPresenter.getNetMode())) {
                    Intent intent = new Intent(activity, GlobalSelectionActivity.class);
                    intent.putExtra("is_hand_mode", !smartLine);
                    if (!smartLine && defaultlineBean != null) {
                        intent.putExtra("line_id", defaultlineBean.getLineId());
                        intent.putExtra("line_pool_id", defaultlineBean.getLinePoolId());
                        intent.putExtra("line_region_id", defaultlineBean.getLineRegionId());
                    }
                    activity.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(activity, RouteSelectionActivity.class);
                intent.putExtra("is_smart", smartLine);
                if (!smartLine && defaultlineBean != null) {
                    intent.putExtra("line_id", defaultlineBean.getLineId());
                    intent.putExtra("line_pool_id", defaultlineBean.getLinePoolId());
                    intent.putExtra("line_region_id", defaultlineBean.getLineRegionId());
                }
                activity.startActivity(intent);
                break;
        }
    }



    /**
     * Full teardown after a user stop: posts DissNetError, hides the base loading view, zeroes the
     * clock and presenter times so the next start counts from zero, resets the tip flag, clears
     * the line selection map, and returns through notifyStopAndReturn.
     */
    public final void stopSpeedAndReset() {
        EventBus.Holder.getInstance().post(new DissNetError());
        if (activity != null) {
            View vBaseLoading = activity.findViewById(R.id.v_base_loading);
            if (vBaseLoading != null) vBaseLoading.setVisibility(View.GONE);
        }
        stopTimer();
        // Zero here also ends timerRunnable's loop if a tick is already queued.
        elapsedBaseTime = 0L;
        if (mPresenter != null) {
            mPresenter.setStartSpeedTime(0L);
            mPresenter.setBaseTime(0L);
        }
        bottomTipDismissed = false;
        if (mSpeedSucBottomTipRl != null) {
            mSpeedSucBottomTipRl.setVisibility(View.GONE);
        }
        hideVipTip();
        BuyDialogManager.checkStopVpnDialog();
        ServiceLocator.resolve(LineSelectStatusBean.class).clean();
        notifyStopAndReturn();
    }

}
