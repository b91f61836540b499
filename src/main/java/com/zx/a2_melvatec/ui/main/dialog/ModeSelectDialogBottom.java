/*
 * Bottom sheet offering movie, game and global network modes. initView decides row visibility from
 * login state, user flags and the app channel. onClick records analytics, then either sends the
 * user to login, closes quietly, or stores the chosen mode code, posts a ClickSpeedButton event
 * and opens ModeChangeToast. The mode must be stored before the toast starts, because the toast
 * reads it back to build its label.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseBottomDialog;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.info.GameApp;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.SupportSpeed;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import event.EventBus;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModeSelectDialogBottom extends BaseBottomDialog
{
    @BindView(R.id.bot_movie_ll)
    RelativeLayout bottomMovieLl;
    @BindView(R.id.bot_game_ll)
    RelativeLayout bottomGameLl;
    @BindView(R.id.bot_global_ll)
    RelativeLayout bottomGlobalLl;

    @BindView(R.id.movie_logo_tv)
    TextView movieLogoTv;
    public DataManager dataManager = MelvaTecApplication.getDataManager();
    /**
     * Used to start activities, show toasts and feed analytics on the sheet's behalf.
     */
    public Activity activity;

    public ModeSelectDialogBottom(Activity context)
    {
        super(context);
        activity = context;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_mode_select_bot;
    }

    /**
     * Logs why the global row is hidden, checking causes in the same order as initView: not logged
     * in, then the global-support flag, otherwise the channel name.
     */
    public final void logGlobalModeHiddenReason()
    {
        String logText;
        if (LoginState.isNotLoggedIn())
        {
            logText = "不显示全球模式原因用户未登录";
        }
        else if (dataManager.getUserInfo().getIsSupportGlobal() != 1)
        {
            logText = "不显示全球模式原因getIsSupportGlobal != 1";
        }
        else
        {
            logText = "不显示全球模式原因应用渠道名 = ".concat(AppUtils.getChannelName());
        }

        AppLogger.log(logText);
    }

    /**
     * Returns false, after a toast shown on the UI thread, only when SupportSpeed says no and
     * FromCN, created with true if absent, says yes. Every other combination allows speeding.
     */
    public boolean checkSpeedAllowed()
    {
        if (!ServiceLocator.resolve(SupportSpeed.class).is() && ServiceLocator.resolveOrCreate(FromCN.class, true).isFromCN())
        {
            AppUtils.showToastOnUiThread(activity, activity.getResources().getString(R.string.speed_deny_cn));
            return false;
        }

        return true;
    }


    @Override
    public void initView(View rootView)
    {
        IsDeleteLine isDeleteLine = new IsDeleteLine();
        // Posted each time the sheet is set up, before any visibility is decided.
        EventBus.Holder.getInstance().post(isDeleteLine);

        // The global row appears only for a logged-in user whose global-support flag is exactly 1
        // and whose channel is not one of three excluded names. Otherwise it keeps the layout's
        // default visibility.
        if (!LoginState.isNotLoggedIn() && dataManager.getUserInfo().getIsSupportGlobal() == 1
                && !AppUtils.getChannelName().equals("xiaomi")
                && !AppUtils.getChannelName().equals("baidu")
                && !AppUtils.getChannelName().equals("oppo")
        )
        {
            bottomGlobalLl.setVisibility(View.VISIBLE);
        }

        // The movie logo text is hidden for free users and shown for everyone else.
        if (dataManager.getUserInfo().isFreeUser())
        {
            movieLogoTv.setVisibility(View.GONE);
        }
        else
        {
            movieLogoTv.setVisibility(View.VISIBLE);
        }


    }


    @OnClick({R.id.bot_movie_ll, R.id.bot_game_ll, R.id.bot_global_ll})
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        String sourceMode = SensorTracker.getSourceMode();
        String eventTitle = "";
        // Analytics run for every tap, before any login or permission check; an unknown id leaves
        // the title empty.
        switch (view.getId())
        {
            case R.id.bot_movie_ll:


                AnalyticsTracker.SingletonHolder.instance
                        .init(activity, "APP_JiaSuSelelctModel_Movie_Click", "加速页，模式选择面板，影音模式模式点击");

                eventTitle = SensorTracker.getModeTitle("2");
                break;
            case R.id.bot_game_ll:
                AnalyticsTracker.SingletonHolder.instance
                        .init(activity, "APP_JiaSuSelelctModel_Game_Click", "加速页，模式选择面板，回国游戏模式点击");
                eventTitle = SensorTracker.getModeTitle("1");
                break;
            case R.id.bot_global_ll:
                AnalyticsTracker.SingletonHolder.instance
                        .init(activity, "APP_JiaSuSelelctModel_World_Click", "加速页，模式选择面板，全球模式模式点击");
                eventTitle = SensorTracker.getModeTitle("3");
                break;
            default:
                break;
        }
        SensorTracker.trackModeClick(eventTitle, sourceMode);

        // Clears the chosen game ID on every tap, even one that ends up changing nothing.
        ServiceLocator.resolve(GameApp.class).setID(null);

        // Logged-out users go to the login screen, started with argument 1, and no mode is stored.
        if (LoginState.isNotLoggedIn())
        {
            LoginActivity.start(activity, 1);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Free users may only pick movie mode. A game or global tap just closes the sheet and
        // leaves the stored mode unchanged.
        if ((view.getId() == R.id.bot_game_ll || view.getId() == R.id.bot_global_ll)
                && dataManager.getUserInfo().isFreeUser())
        {

            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!checkSpeedAllowed())
        {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Codes written here are "2" movie, "1" game and "3" global; ModeChangeToast shows "3"
        // through its fallback global label.
        switch (view.getId())
        {
            case R.id.bot_movie_ll:
                dataManager.setNetMode("2");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
            case R.id.bot_game_ll:
                dataManager.setNetMode("1");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
            case R.id.bot_global_ll:
                MelvaTecApplication.getDataManager().setNetMode("3");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;


        }
        // Started only after the mode is stored, since the toast reads it in its own initView.
        Intent inter = new Intent(activity, ModeChangeToast.class);
        activity.startActivity(inter);
        dismiss();
        // Each of the four exit paths ends with this tracking call, so the instrumented click is
        // always reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}
