/*
 * Popup that invites the user to share a speed-up result and closes itself after a five-second
 * countdown. The two close buttons dismiss it. The share button dismisses it and starts
 * SpeedEffectShareActivity, passing along the effect bundle from the Intent given to the
 * constructor.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppGlideRequestManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectShareActivity;

import androidx.annotation.NonNull;

public class LikeEffectDialog extends BaseAlertDialog {
    /**
     * Seconds left before auto-dismiss; the posted runnable decrements it once per second.
     */
    private int countDown = 5;
    /**
     * May be null, in which case the share screen opens without the effect bundle.
     */
    Intent intent;
    public LikeEffectDialog(@NonNull Context context, Intent intent) {
        super(context, R.style.FullScreenAlertDialog);
        this.intent = intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_like_effect;
    }

    @Override
    public void initView(View view) {
        ImageView imageView = view.findViewById(R.id.img_like_effect_header);
        ((AppGlideRequestManager)(Glide.with(getContext())))
                .load(R.mipmap.pic_effect)
                .optionalFitCenter()
                .into(imageView);
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            //大数据埋点-点击关闭
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_go_share).setOnClickListener(v -> {
            dismiss();
            Intent intent1 = new Intent(getContext(), SpeedEffectShareActivity.class);
            // Copies only the EXTRA_GAME_EFFECT_BUNDLE bundle, not the rest of the caller's
            // extras.
            if (intent != null){
                intent1.putExtra(SpeedEffectActivity.EXTRA_GAME_EFFECT_BUNDLE,
                        intent.getBundleExtra(SpeedEffectActivity.EXTRA_GAME_EFFECT_BUNDLE));
            }
            getContext().startActivity(intent1);
            //大数据埋点-点击前往分享
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            //大数据埋点-点击关闭
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView textView = view.findViewById(R.id.tv_ready_close_count);
        textView.setText(countDown + "s后自动关闭");
        // The runnable reposts itself every second, so the label reads 5s, 4s, 3s, 2s, 1s. On the
        // fifth tick the count reaches 0 and the dialog is dismissed instead of reposting.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown--;
                if (countDown == 0){
                    dismiss();
                }else{
                    textView.setText(countDown + "s后自动关闭");
                    textView.postDelayed(this,1000);
                }
            }
        },1000);
    }
}
