/*
 * Binds game rows in one of two modes fixed at construction. Game mode shows acceleration controls
 * with region choice; the other mode shows an apply button for requesting a game. Rows with a
 * placeholder package name short-circuit into prompts. Game-mode clicks funnel into selectGame,
 * which runs a fixed order of gates (sort, dual app, real-name check, login, free-user tier)
 * before startSpeedGame stores the pick in shared SelectAPPs and launches the speed screen from
 * MainActivity. Free users on limited-free games go to the presenter's downloadPack instead,
 * behind a loading dialog that refreshItems and updateLimitedFree both dismiss.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import com.zx.a2_melvatec.R;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.BitmapUtils2;
import app.util.DialogHelper;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.TextSpanHelper;
import app.util.UserCacheHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.GameApp;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.event.AppCloneFlag;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.ui.main.activity.ApplyGameActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.dialog.GameAreaDialogBottom;
import com.zx.a2_melvatec.ui.main.dialog.GameInhibitDialog;
import app.ui.callback.RegionSelectListener;
import com.zx.a2_melvatec.ui.view.RoundCorner;
import com.zx.a2_melvatec.utils.VPNUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Game list adapter — supports game mode and the game application list.
 */
public class GameListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PackInfoList, GameListViewHolder> {

    public List<PackInfoList> packList;
    /**
     * Picks which half of convert runs, and whether icons are URLs or raw base64.
     */
    public boolean gameMode;
    public Context context;
    /**
     * Presenter that supplies the user info for the free-user gate and receives limited-free games
     * through downloadPack.
     */
    public app.presenter.GameLibraryPresenter callback;

    /** Debounce interval in ms for non-game mode apply clicks. */
    public long clickIntervalMs = 3000;
    /**
     * Time of the last accepted apply click, shared by every row, so the window covers the whole
     * list rather than one row. Starting at 0 lets the first click pass.
     */
    public long lastClickTime;

    public GameListAdapter(@Nullable List<PackInfoList> data, Context context,
                           boolean gameMode, app.presenter.GameLibraryPresenter callback) {
        super(R.layout.game_list_adapter_00ce, data);
        this.context = context;
        this.gameMode = gameMode;
        this.packList = data;
        this.callback = callback;
    }

    @Override
    public void convert(GameListViewHolder holder, PackInfoList packInfoList) {
        // Handle special "noFundInfo" placeholder item
        if ("noFundInfo".equals(packInfoList.getAndroidPackageName())) {
            // Id 0 selects the apply prompt; any other id selects the not-found prompt.
            if (packInfoList.getId() == 0) {
                // "Apply for game" prompt
                holder.getView(2131296839).setVisibility(View.GONE);
                holder.setGone(2131298023, false);
                TextView tv = holder.getView(2131298024);

                String prefix = context.getString(2131821395);
                String link = context.getString(2131820675);
                // The span covers only the link text: with a 10-character prefix and a 4-character
                // link it runs from index 10 to 14, so tapping the prefix does nothing.
                TextSpanHelper.setClickableSpan(
                        prefix + link, context, 2131100294, 12, prefix.length(), (prefix + link).length(),
                        tv, new TextSpanHelper.OnSpanClickListener() {
                            @Override
                            public void onSpanClick() {
                                context.startActivity(new Intent(context, ApplyGameActivity.class));
                            }
                        }
                );
            } else {
                // "Not found" prompt with customer service link
                holder.getView(2131296839).setVisibility(View.GONE);
                holder.setGone(2131296401, false);
                holder.getView(2131298006).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View it) {
                        // Posts a CustomerService event that carries a fixed label string; nothing
                        // here opens a screen directly.
                        event.EventBus.Holder.getDefault().post(new CustomerService("游戏列表"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
            }
            // Returning here skips the normal bind, so placeholder rows get no icon, name or click
            // wiring.
            return;
        }

        // Normal rows hide the placeholder views again because holders are recycled; without this,
        // a row reused from a placeholder would keep showing the prompt.
        holder.setGone(2131296839, false);
        holder.setGone(2131298023, true);
        holder.setGone(2131296401, true);
        holder.setText(2131296392, packInfoList.getName());

        // Load icon
        if (packInfoList.getAndroidPackageName().equals("defaultpackinfo")) {
            // The default package shows a bundled image and an extra label instead of a loaded
            // icon.
            holder.setGone(2131296391, false);
            ((AppGlideRequestManager) Glide.with(context)).load(2131624047).into((ImageView) holder.getView(2131296424));
        } else {
            ((TextView) holder.getView(2131296391)).setVisibility(View.GONE);
            // Game-mode data holds a loadable URL. The other mode holds raw base64, so it is
            // wrapped as a JPEG data URI for Glide to decode.
            String iconUrl = gameMode
                    ? packInfoList.getIconImage()
                    : "data:image/jpg;base64," + packInfoList.getIconImage();
            AppGlideRequestManager requestManager = (AppGlideRequestManager) Glide.with(context);
            // Loaded as a bitmap so RoundCorner can round all four corners by 15 before display;
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            requestManager.asBitmap().load(iconUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(
                            new RoundCorner(context, 15.0f, 15.0f, 15.0f, 15.0f)
                    ))
                    .into((ImageView) holder.getView(2131296424));
        }

        RelativeLayout rlApply = holder.getView(2131296850);

        if (gameMode) {
            // Reused, first as the label count and then as the region count.
            int gameCntVal = 0;
            // The limited-free badge shows only when isLimitedFree equals 1.
            holder.setGone(2131298146, packInfoList.getIsLimitedFree() != 1);
            TextView gameName = holder.getView(2131296834);
            ImageView arrow = holder.getView(2131296832);
            View labelLayout = holder.getView(2131296406);

            // A sort of at most 1000 marks a game that can be accelerated and shows the apply
            // button. Above 1000 the other view shows instead, and selectGame refuses such items.
            if (packInfoList.getSort() <= 1000) {
                holder.setVisible(2131296850, true);
                holder.setVisible(2131297353, false);
            } else {
                holder.setVisible(2131297353, true);
                holder.setVisible(2131296850, false);
            }

            // Labels
            if (!AppUtils.isBlankOrNull(packInfoList.getLabel())) {
                holder.setGone(2131296406, false);
                holder.setGone(2131296405, true);
                holder.setGone(2131296404, true);
                // Labels are comma-separated. "1,2" counts 2 and shows both tags; "1" or "2" alone
                // shows its one tag; any other single value, such as "3", leaves both tags hidden
                // by the two calls above.
                gameCntVal = packInfoList.getLabel().split(",").length;

                if (gameCntVal > 1) {
                    holder.setGone(2131296405, false);
                    holder.setGone(2131296404, false);
                } else if ("1".equals(packInfoList.getLabel())) {
                    holder.setGone(2131296405, false);
                    holder.getView(2131296404).setVisibility(View.GONE);
                } else if ("2".equals(packInfoList.getLabel())) {
                    holder.setGone(2131296404, false);
                    holder.getView(2131296405).setVisibility(View.GONE);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }

            // Region selection
            holder.setVisible(2131296833, false);
            if (packInfoList.getSort() <= 1000
                    && packInfoList.getRegionList() != null
                    && !packInfoList.getRegionList().isEmpty()) {
                // A single region is selected automatically and written into the item, so later
                // clicks go straight to selectGame. With several regions, the popup replaces the
                // apply button until the user picks one.
                gameCntVal = packInfoList.getRegionList().size();
                if (gameCntVal == 1) {
                    packInfoList.setSelectArea(packInfoList.getRegionList().get(0));
                    rlApply.setVisibility(View.VISIBLE);
                } else {
                    holder.setVisible(2131296833, true);
                    rlApply.setVisibility(View.GONE);
                }
                // Shows the chosen region's name, or a fallback string while nothing is chosen.
                if (packInfoList.getSelectArea() != null) {
                    holder.setText(2131296834, packInfoList.getSelectArea().getRegionName());
                } else {
                    holder.setText(2131296834, context.getString(2131820677));
                }
            }

            // Default package gets a single default region
            if (packInfoList.getAndroidPackageName().equals("defaultpackinfo")) {
                // Runs after the region block, so it overrides any visibility set there. On every
                // bind the item's region list is replaced by a fresh one-entry list, which also
                // becomes the selection.
                rlApply.setVisibility(View.VISIBLE);
                holder.setVisible(2131296833, false);
                PackInfoList.RegionListDTO areaList = new PackInfoList.RegionListDTO();
                areaList.setRegionName(context.getString(2131820754));
                areaList.setIsNationalService(1);
                areaList.setId(1);
                ArrayList<PackInfoList.RegionListDTO> areaData = new ArrayList<>();
                areaData.add(areaList);
                packInfoList.setRegionList(areaData);
                packInfoList.setSelectArea(areaList);
            }

            // Click listeners
            View.OnClickListener areaClickListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Rows that can't be accelerated still report the click to analytics but do
                    // nothing else.
                    if (packInfoList.getSort() > 1000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // With no region chosen the picker opens; otherwise the game starts with
                    // autoSpeed true.
                    if (packInfoList.getSelectArea() == null) {
                        showAreaPicker(holder, packInfoList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        selectGame(true, packInfoList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            };

            rlApply.setOnClickListener(areaClickListener);

            // Makes the same choice as areaClickListener but without its sort check; selectGame
            // still rejects a sort above 1000.
            gameName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View it) {
                    if (packInfoList.getSelectArea() == null) {
                        showAreaPicker(holder, packInfoList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    } else {
                        selectGame(true, packInfoList);
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                }
            });

            // The arrow always opens the picker, even after a region is chosen, so the user can
            // change it.
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    showAreaPicker(holder, packInfoList);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            ((ImageView) holder.getView(2131296424)).setOnClickListener(areaClickListener);
            // The icon and the row container share the apply button's listener, so a tap on any of
            // them acts the same.
            holder.getView(2131296839).setOnClickListener(areaClickListener);

        } else {
            // Non-game mode: apply for game
            ((ImageView) holder.getView(2131296841)).setVisibility(View.GONE);

            // Maps a package name to a non-blank value for games already applied for. It is read
            // once per bind and captured by the click listener below.
            Map applyApp = MelvaTecApplication.getDataManager().getApplyApp();
            // Defaults are set on every bind, so a recycled row doesn't keep another row's applied
            // state.
            holder.setText(2131296851, context.getString(2131820673));
            rlApply.setBackground(context.getDrawable(2131230966));
            rlApply.setClickable(true);

            // An applied game shows a fixed applied label and a flat color, and stops taking
            // clicks.
            if (applyApp != null && !AppUtils.isBlankOrNull((String) applyApp.get(packInfoList.getAndroidPackageName()))) {
                holder.setText(2131296851, "已申请");
                rlApply.setBackgroundColor(context.getColor(2131100244));
                rlApply.setClickable(false);
            }

            rlApply.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View it) {
                    // Example: an accepted click at 10000 ms sets lastClickTime. A click at 12000
                    // gives 2000 < 3000 and is dropped without updating the time, so a click at
                    // 13000 passes.
                    if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    // An already-applied game is ignored here, though the debounce window has
                    // already restarted.
                    if (applyApp != null && !AppUtils.isBlankOrNull((String) applyApp.get(packInfoList.getAndroidPackageName()))) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                        return;
                    }

                    // Every apply reuses this one cache path, so the old file is deleted first and
                    // each apply starts without it.
                    File tempFile = new File(Constants.cacheBaseDir, "gameApply");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    // Decodes the base64 icon into the file, then hands it to the host. Context is
                    // cast to ApplyGameActivity, so any other host throws ClassCastException.
                    BitmapUtils2.decodeBase64ToFile(packInfoList.getIconImage(), tempFile);
                    ((ApplyGameActivity) context).onFileResult(
                            tempFile, packInfoList.getName(), packInfoList.getAndroidPackageName()
                    );
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }
    }

    /**
     * The limited-free check found the game no longer free: drops the loading dialog and redraws
     * the rows, so its badge goes away.
     */
    public void refreshItems() {
        LoadingDialogManager.getInstance().dismiss();
        notifyDataSetChanged();
    }

    /**
     * The limited-free check confirmed the game: drops the loading dialog and starts it.
     */
    public void updateLimitedFree(boolean autoSpeed, PackInfoList packInfoList) {
        LoadingDialogManager.getInstance().dismiss();
        startSpeedGame(autoSpeed, packInfoList);
    }

    /**
     * Shows the inhibit dialog for a game that free users cannot accelerate.
     */
    public void launchInhibitDialog() {
        VPNUtils.getInstance().getSessionIdOrNew();
        context.startActivity(new Intent(context, GameInhibitDialog.class));
    }

    /**
     * Area picker dialog; picking an area starts the game.
     */
    public final void showAreaPicker(GameListViewHolder holder, PackInfoList packInfoList) {
        RelativeLayout rlApply = holder.getView(2131296850);
        LinearLayout llPopupGame = holder.getView(2131296833);
        TextView gameName = holder.getView(2131296834);

        GameAreaDialogBottom dialog = new GameAreaDialogBottom(
                context,
                packInfoList,
                new RegionSelectListener() {
                    @Override
                    public void onRegionSelected(PackInfoList.RegionListDTO area) {
                        // After a pick, the apply button is hidden, the popup shows the chosen
                        // region name, and the game starts with autoSpeed true.
                        rlApply.setVisibility(View.GONE);
                        llPopupGame.setVisibility(View.VISIBLE);
                        gameName.setText(area.getRegionName());
                        selectGame(true, packInfoList);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Returns true if dual-app is detected (blocks operation).
     */
    public final boolean checkDualApp() {
        // Resolved on each call, so the flag is always read fresh.
        if (ServiceLocator.resolve(AppCloneFlag.class).isDualApp()) {
            AppUtils.showToastOnUiThread(context, context.getString(2131820661));
            return true;
        }
        return false;
    }

    /**
     * Core game acceleration flow.
     */
    public final void selectGame(boolean autoSpeed, PackInfoList packInfoList) {
        // Items with sort above 1000 cannot be accelerated
        if (packInfoList.getSort() > 1000) return;

        // The click is tracked only after the dual-app check passes, but before the real-name
        // check.
        if (checkDualApp()) return;

        SensorTracker.trackAccelerateNowClick();

        // A true result ends the flow here.
        if (DialogHelper.checkRealNameVerify(context)) return;

        if (autoSpeed) {
            app.analytics.AnalyticsTracker.Holder.INSTANCE.track(context,
                    "AGa_" + packInfoList.getAppId() + "_JS_Click",
                    "游戏模式首页：游戏模式按钮点击"
            );
            // Stores the app id on a GameApp created on demand. This happens before the login
            // gate, so the id is set even when the user is sent to log in.
            ServiceLocator.resolveOrCreate(GameApp.class, true)
                    .setID(packInfoList.getAppId());
        }

        if (LoginState.needsLogin()) {
            // The flow stops here; nothing in this class resumes acceleration after login.
            LoginActivity.start(context, 1);
            return;
        }

        // Free users never reach startSpeedGame from here: games that aren't limited-free show the
        // inhibit dialog, and limited-free games go to the presenter.
        if (callback.getUserInfo().isFreeUser()) {
            if (packInfoList.getIsLimitedFree() != 1) {
                launchInhibitDialog();
            } else {
                // Limited-free game: show loading and hand the game to the presenter
                LoadingDialogManager.getInstance().show(context);
                callback.downloadPack(packInfoList);
            }
            return;
        }

        startSpeedGame(autoSpeed, packInfoList);
    }

    /**
     * Sets the selected game info and launches SpeedGameV2Activity.
     */
    public void startSpeedGame(boolean autoSpeed, PackInfoList packInfoList) {
        // Checked again because updateLimitedFree calls this method directly and skips
        // selectGame's gates.
        if (checkDualApp()) return;

        // The pick goes to both the user cache and the shared SelectAPPs instance, together with
        // the autoSpeed flag, so all of it is set before the screen opens.
        UserCacheHelper.setNeedSpeedPack(packInfoList);
        SelectAPPs selectApps = ServiceLocator.resolveOrCreate(SelectAPPs.class, true);
        selectApps.setSelectApp(packInfoList);
        selectApps.setAutoSpeed(autoSpeed);
        // Launched from MainActivity, so request code REQUEST_CODE_SETTINGS returns its result there. If
        // findActivity returns null, this throws.
        Activity mainActivity = event.ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
        mainActivity.startActivityForResult(
                new Intent(mainActivity, SpeedGameV2Activity.class), MainActivity.REQUEST_CODE_SETTINGS
        );
    }
}
