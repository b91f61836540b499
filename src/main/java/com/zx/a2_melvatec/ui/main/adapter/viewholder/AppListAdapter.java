/*
 * Binds each AppInfo to one row of an app list. A sort value of 1001 marks a placeholder row that
 * shows only the empty view. Other rows get a rounded icon and a name, plus either a move-up or a
 * remove button chosen by sort; both buttons call back into the hosting AppLibraryActivity. A
 * user-verified flag, read once when the adapter is built, combines with each app's own verified
 * state to pick the badge. When the user is unverified and the app is verified, the buttons are
 * hidden and the row opens SocialSettingDialog instead.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.util.AppGlideRequestManager;
import app.util.BitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity;
import com.zx.a2_melvatec.ui.main.dialog.SocialSettingDialog;
import com.zx.a2_melvatec.ui.view.RoundCorner;

import androidx.annotation.Nullable;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter<AppInfo, GameListViewHolder> {

    public Context context;
    public List<AppInfo> appList;

    /**
     * Set in the constructor from the current user; it is not re-read on later binds, so rows use
     * the value from when the adapter was created.
     */
    public boolean verified = false;

    public AppListAdapter(int layoutResId, @Nullable List<AppInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.appList = data;
        // Only a value of exactly 1 counts as verified; any other value leaves the flag false.
        if(MelvaTecApplication.getDataManager().getUserInfo().getVerified() == 1){
            verified = true;
        }
    }

    @Override
    public void convert(GameListViewHolder gameListViewHolder, AppInfo appInfo) {
        RelativeLayout layout = (RelativeLayout)gameListViewHolder.getView(R.id.app_list_container);

        // Sort 1001 is a placeholder: the early return skips the icon, buttons and badge. Rows are
        // recycled, so the else branch must show the container again and hide the empty view.
        if(appInfo.getSort() == 1001){
            layout.setVisibility(View.GONE);
            gameListViewHolder.setVisible(R.id.empty, true);
            return;
        }else{
            // Reset here because the verify branch below can make a recycled row clickable.
            layout.setClickable(false);
            gameListViewHolder.setVisible(R.id.empty, false);
            gameListViewHolder.setVisible(R.id.app_list_container, true);
        }

        ((AppGlideRequestManager) Glide.with(context)).asDrawable()
                .load(BitmapUtils.toBitmap(appInfo.getIcon()))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate()
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundCorner(context, 15f,15f,15f,15f)))
                .into((ImageView)gameListViewHolder.getView(R.id.app_list_icon));
        gameListViewHolder.setText(R.id.app_list_text, appInfo.getAppName());
        ImageView toUp = (ImageView)gameListViewHolder.getView(R.id.app_list_to_up);
        ImageView remove = (ImageView) gameListViewHolder.getView(R.id.app_list_remove);
        // Sort below 1000 shows remove, and 1000 or above shows move-up. For example, sort 5 gives
        // remove and sort 1000 gives move-up; 1001 never gets here.
        if(appInfo.getSort() < 1000){
            toUp.setVisibility(View.GONE);
            remove.setVisibility(View.VISIBLE);
        }else{
            toUp.setVisibility(View.VISIBLE);
            remove.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so they capture this row's appInfo, not a recycled
        // row's. With any other context the click is only tracked.
        toUp.setOnClickListener(v -> {
            if(context instanceof AppLibraryActivity) {
                ((AppLibraryActivity) context).addAppToTop(appInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        remove.setOnClickListener(v -> {
            if(context instanceof AppLibraryActivity) {
                ((AppLibraryActivity) context).removeApp(appInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Shown by default, then the three cases below style it or hide it again.
        TextView verify = (TextView)gameListViewHolder.getView(R.id.verify);
        verify.setVisibility(View.VISIBLE);
        // Unverified user with a verified app hides both action buttons, overriding the sort-based
        // choice, and makes the whole row open the dialog.
        if (!verified && appInfo.isVerified()) {
            verify.setText(context.getString(R.string.iverify));
            verify.setTextColor(context.getColor(R.color.voda_white));
            verify.setBackground(context.getDrawable(R.drawable.verify_blue_round_item_bg));
            remove.setVisibility(View.GONE);
            toUp.setVisibility(View.GONE);
            layout.setClickable(true);
            layout.setOnClickListener(v -> {
                AppListAdapter.this.context.startActivity(new Intent(AppListAdapter.this.context, SocialSettingDialog.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else if (verified && appInfo.isVerified()) {
            verify.setText(context.getText(R.string.verify));
            verify.setTextColor(context.getColor(R.color.voda_green));
            verify.setBackground(context.getDrawable(R.drawable.verified_green_round_item_bg));
        }else{
            verify.setVisibility(View.GONE);
        }

    }
}
