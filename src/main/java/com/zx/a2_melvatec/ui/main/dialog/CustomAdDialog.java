/*
 * Shows an image ad that Glide loads from the bean's image URL. Tapping the image follows the
 * bean's link through JumpHelper and then closes the dialog. Tapping the close icon or outside the
 * dialog closes it without a jump. initView wires both views to onClick and starts the image load.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.SyncLock;
import app.util.AppGlideRequestManager;
import app.util.JumpHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.banner.AdCustomizeBean;

public class CustomAdDialog extends BaseAlertDialog implements View.OnClickListener {

    private Context context;
    private AdCustomizeBean adCustomizeBean;
    private boolean isLineBuy;
    public CustomAdDialog(Context context, AdCustomizeBean adCustomizeBean, boolean isLineBuy) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
        this.adCustomizeBean = adCustomizeBean;
        this.isLineBuy = isLineBuy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_ad_dialog_0070;
    }

    @Override
    public void initView(View view) {
        // Unlike the confirm dialogs, this one closes on the back key and on outside taps.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ImageView imageView = view.findViewById(R.id.image);
        ImageView imageClose = view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);
        imageView.setOnClickListener(this);


        // The load below caches both the source and the transformed images on disk
        // (DiskCacheStrategy.ALL), scales the image to fit inside the view without a fade, and
        // rounds its corners with a 15px radius.
        adCustomizeBean.getImageUrl();
        // 等待其他持有 SyncLock 的操作结束
        synchronized (SyncLock.class) {
        }
        ((AppGlideRequestManager) Glide.with(context)).load(adCustomizeBean.getImageUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .dontAnimate()
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(imageView);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.image){
            // getJumpType must hold a decimal integer string, or Integer.parseInt throws
            // NumberFormatException before dismiss is reached. The last two arguments pass 0 and a
            // fixed label for this dialog.
            JumpHelper.jumpWithPath(context,adCustomizeBean.getLinkUrl(), Integer.parseInt(adCustomizeBean.getJumpType()),
                    adCustomizeBean.getOriginalId(),adCustomizeBean.getInnerLink(),0,"自定义广告弹窗");
        }
        // Dismisses for both the image and the close icon, after any jump has been started.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
