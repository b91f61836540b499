/*
 * Shows a vertical list of network-mode choices, builds it from user, app-config and network
 * state, and marks the entry whose code equals the current mode code. A tap first passes the
 * isNeedToSpeed gate. It then stores the picked code through DataManager, posts ClickSpeedButton,
 * records analytics, rebuilds the list, refreshes MainActivity and starts ModeChangeToast. Closing
 * goes through CallDismissListener when one is set; otherwise the view hides itself.
 */
package com.zx.a2_melvatec.ui.view;

import app.util.AppUtils;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.info.GameApp;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.SupportSpeed;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ModeChangeToast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.MenuAdapter;

public class ModeSelectVIew extends LinearLayout {
    private RecyclerView rcv_select_mode;
    /**
     * Set by the enclosing container; while it is null, dismiss falls back to hiding this view
     * directly.
     */
    private CallDismissListener callDismissListener;
    private MenuAdapter selectViewAdapter;

    public ModeSelectVIew(Context context) {
        this(context, null);
    }

    public ModeSelectVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's children become children of this
        // LinearLayout; the RecyclerView lookup below depends on that.
        LayoutInflater.from(context).inflate(R.layout.layout_select_view_content, this, true);
        rcv_select_mode = (RecyclerView) findViewById(R.id.rcv_select_mode);
        initView();
    }

    private void initView() {
        // Posted only once, at construction, before the first list build; later refreshes through
        // show do not repeat it.
        EventBus.Holder.getInstance().post(new IsDeleteLine());
        refreshUI();
    }

    /**
     * Rebuilds the whole list on every opening, so the selection mark and conditional entries
     * reflect state at that moment.
     */
    public void show() {
        refreshUI();
    }

    private void refreshUI() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Each item's selected flag compares this code with its own tag value; for example, a code
        // of 2 marks only the first item, and a code matching no added item marks none.
        int tabSelect = AppUtils.getNetModeCode();
        boolean isCn = ServiceLocator.resolve(DetectIPCN.class).isCN();
        int selectIconColor;
        int selectImg;
        String tag;
        // The label, colour and icon picked here are shared by the second and global entries; the
        // first entry always gets an empty label.
        if (dataManager.getUserInfo().isSvip()) {
            tag = getContext().getString(R.string.quick_svip_tab_center);
            selectIconColor = R.color.color_PPT_VIP;
            selectImg = R.drawable.main_svip_open;
        } else {
            tag = getContext().getString(R.string.vip_updata);
            selectIconColor = R.color.colo_verygood;
            selectImg = R.drawable.main_vip_open;
        }

        // The order of the adds fixes each item's list position, and the click listener maps a
        // position back to this same list.
        List<MenuAdapter.MenuItem> items = new ArrayList<>();
        //影音
        items.add(new MenuAdapter.MenuItem(
                R.drawable.view_select_video,
                R.string.select_video,
                R.string.select_video_discreption,
                "",
                tabSelect == 2,
                "2",
                selectIconColor,
                selectImg
        ));

        //游戏
        items.add(new MenuAdapter.MenuItem(
                R.drawable.view_select_china,
                R.string.select_china,
                R.string.select_china_discreption,
                tag,
                tabSelect == 1,
                "1",
                selectIconColor,
                selectImg
        ));

        // Added only when connected, when a live config exists, and when its switch equals 1; this
        // entry always uses the SVIP label, colour and icon, whatever the user's status.
        if (AppUtils.isNetworkConnected() &&
                dataManager.getAppConfig().getLiveConfig() != null &&
                dataManager.getAppConfig().getLiveConfig().getLiveModeSwitch() == 1) {
            items.add(new MenuAdapter.MenuItem(
                    R.drawable.view_select_live,
                    R.string.select_live,
                    R.string.select_live_discreption,
                    getContext().getString(R.string.quick_svip_tab_center),
                    tabSelect == 13,
                    "13",
                    R.color.color_PPT_VIP,
                    R.drawable.main_svip_open
            ));
        }

        //全球模式
        if (AppUtils.isNetworkConnected() &&
                !isCn && !LoginState.isLimited() &&
                dataManager.getUserInfo().getIsSupportGlobal() == 1 &&
                !AppUtils.getChannelName().equals("xiaomi") &&
                !AppUtils.getChannelName().equals("baidu") &&
                !AppUtils.getChannelName().equals("oppo")) {
            // Added only when connected, when DetectIPCN reports not CN, when login is not
            // limited, when the user's global flag equals 1, and when the channel name is none of
            // the three excluded values.
            items.add(new MenuAdapter.MenuItem(
                    R.drawable.view_select_abroad,
                    R.string.select_abroad,
                    R.string.select_abroad_discreption,
                    tag,
                    tabSelect == 3,
                    "3",
                    selectIconColor,
                    selectImg
            ));
        }


        // A new adapter and layout manager replace the previous ones on each refresh, so the
        // listener below refers to this call's items list.
        selectViewAdapter = new MenuAdapter(getContext(), items);
        rcv_select_mode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcv_select_mode.setAdapter(selectViewAdapter);

        selectViewAdapter.setOnItemClickListener((adapter, view, position) -> click(items.get(position)));
    }

    private void click(MenuAdapter.MenuItem item) {
        // Cleared before the gate, so even a refused tap resets the GameApp id.
        ServiceLocator.resolve(GameApp.class).setID(null);
        // When the gate refuses, the panel just closes and no mode is stored.
        if (!isNeedToSpeed()) {
            dismiss();
            return;
        }
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Read before setNetMode runs, so the tracking call below receives the mode that was
        // current before this tap.
        String mode = SensorTracker.currentAccelMode();
        // Every tag built in refreshUI has a case here; only the case for 13 records no
        // AnalyticsTracker event.
        switch (item.getTag()) {
            case "1":
                AnalyticsTracker.Holder.INSTANCE.trackEvent(getContext(), "APP_JiaSuSelelctModel_Game_Click", "加速页，模式选择面板，回国游戏模式点击");
                dataManager.setNetMode("1");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
            case "2":
                AnalyticsTracker.Holder.INSTANCE.trackEvent(getContext(), "APP_JiaSuSelelctModel_Movie_Click", "加速页，模式选择面板，影音模式模式点击");
                dataManager.setNetMode("2");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
            case "3":
                AnalyticsTracker.Holder.INSTANCE.trackEvent(getContext(), "APP_JiaSuSelelctModel_World_Click", "加速页，模式选择面板，全球模式模式点击");
                dataManager.setNetMode("3");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
            case "13":
                dataManager.setNetMode("13");
                EventBus.Holder.getInstance().post(new ClickSpeedButton());
                break;
        }
        SensorTracker.trackAccelModeClick(SensorTracker.mapAccelModeLabel(item.getTag()), mode);
        // Rebuilds the list from the current mode code before the panel closes.
        show();

        // MainActivity may be absent from the activity stack; in that case the refresh is skipped.
        MainActivity mainActivity = ActivityStack.Manager.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.refreshCurrentMode();
        }
        getContext().startActivity(new Intent(getContext(), ModeChangeToast.class));
        dismiss();
    }

    private void dismiss() {
        if (callDismissListener != null) {
            callDismissListener.callDismiss();
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void setCallDismissListener(CallDismissListener callDismissListener) {
        this.callDismissListener = callDismissListener;
    }

    /**
     * Returns false only when SupportSpeed reports false and FromCN reports true; the toast
     * appears only if the context is an Activity. Any other combination returns true.
     */
    public boolean isNeedToSpeed() {
        if (!ServiceLocator.resolve(SupportSpeed.class).is()) {
            if (ServiceLocator.resolveOrCreate(FromCN.class, true).isFromCN()) {
                if (getContext() instanceof Activity) {
                    AppUtils.showToastOnUiThread((Activity)getContext(), getContext().getResources().getString(R.string.rule_cn));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Lets a container take over closing, for example to animate it, instead of a plain hide.
     */
    public interface CallDismissListener {
        void callDismiss();
    }

}
