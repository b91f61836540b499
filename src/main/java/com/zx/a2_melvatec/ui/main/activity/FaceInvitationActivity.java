/*
 * Screen that shows the user's invitation QR code, fetched as an image from the API host together
 * with the saved token. initEventAndData builds the request URL and loads it into mQRCodeIv
 * through Glide. initToolbar wires the back arrow, sets the title and hides the reset text.
 * Presenter wiring comes from the Hilt-generated base class.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.EmptyContract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import app.presenter.SettingsPresenter;

import app.util.AppGlideRequestManager;
import app.util.TokenStore;

@AndroidEntryPoint
public class FaceInvitationActivity extends Hilt_FaceInvitationActivity<SettingsPresenter> implements EmptyContract.EmptyView {
    @BindView(R.id.mCommonToolbarTitleTv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.mCommonToolbarResetTv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.mArticleDetailToolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.mQRCodeIv)
    ImageView mQRCodeIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_invitation;
    }

    @Override
    public void initEventAndData() {
        // The token sits in the URL and so becomes part of Glide's cache key, which means a
        // different token fetches a different image.
        String value = TokenStore.Holder.INSTANCE.getToken();
        // DiskCacheStrategy.ALL keeps both the downloaded data and the center-cropped result on
        // disk, and dontAnimate shows the image without a fade.
        String url = GeeksApis.HOST + "/qrcode/getQrCode?token=" + value;
        ((AppGlideRequestManager) Glide.with(this))
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .into(mQRCodeIv);

    }

    @Override
    public void initToolbar() {
        // The back arrow closes the screen and then reports the click to Sensors analytics.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FaceInvitationActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.icon_back);
        mCommonToolbarTitleTv.setText(R.string.f2_invite_friend);
        // This screen offers no reset action, so that toolbar text stays hidden.
        mCommonToolbarResetTv.setVisibility(View.GONE);


    }
}
