/*
 * Shows a poster preview made by laying the user's QR code over a poster image, with a horizontal
 * strip of posters to choose from, and shares that preview. initData starts a QR bitmap load
 * unless one is already held, then asks the presenter for the poster list. The list comes back
 * through showPosters, which builds the strip and previews the first entry. showPoster loads the
 * chosen poster's large image and overlays the QR bitmap, and the QR callback also overlays once a
 * poster is present, so whichever load finishes second draws the combined image.
 */
package com.zx.a2_melvatec.ui.main.activity;

import adapters.PosterListAdapter;
import app.contract.PosterContract;
import app.presenter.PosterPresenter;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.TokenStore;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import java.util.List;

@AndroidEntryPoint
public class PosterActivity extends Hilt_PosterActivity<PosterPresenter> implements PosterContract.PosterView {
    @BindView(2131297567)
    ImageView mPosterImage;
    @BindView(2131297568)
    RecyclerView mPosterListRecyclerView;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;

    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    /**
     * Latest QR and poster bitmaps from Glide; each load callback stores its own bitmap here so
     * the other callback can combine the two.
     */
    public Bitmap qrCodeBitmap;
    public Bitmap posterBitmap;

    /**
     * Poster last chosen in the strip; an empty PosterBean until showPoster replaces it.
     */
    public PosterBean currentPoster = new PosterBean();

    @Override
    public int getLayoutResId() {
        return R.layout.poster_activity_0041;
    }

    @Override
    public void initData() {
        // The QR image is fetched from the server with the stored token as a query parameter and
        // decoded by Glide into a Bitmap for the SimpleTarget.
        if (qrCodeBitmap == null) {
            ((AppGlideRequestManager) Glide.with(this))
                    .asBitmap()
                    .load(GeeksApis.HOST + "/qrcode/getQrCode?token=" + TokenStore.SingletonHolder.instance.getToken())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            qrCodeBitmap = bitmap;
                            // If no poster has loaded yet, nothing is drawn here; showPoster's
                            // callback does the overlay when its image arrives.
                            if (posterBitmap != null) {
                                mPosterImage.setImageBitmap(BitmapUtils.overlayBitmap(posterBitmap, qrCodeBitmap));
                            }
                        }
                    });
        }

        // The reply comes back through showPosters.
        presenter.getPosterList();
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);

        mCommonToolbarTitleTv.setText(2131821701);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void showPosters(List<PosterBean> posterBeans) {
        // A new adapter is built each time a list arrives. Taps on an item and on its child views
        // both go to showPoster with the tapped position, and the call at the end expects at least
        // one poster because it reads position 0.
        BaseQuickAdapter adapter = new PosterListAdapter(R.layout.i_al_poster, posterBeans, this);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> showPoster(adapter1, position));
        adapter.setOnItemClickListener((adapter1, view, position) -> showPoster(adapter1, position));

        // Horizontal strip, not reversed; fixed size lets RecyclerView skip re-measuring the strip
        // itself when its items change.
        mPosterListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPosterListRecyclerView.setHasFixedSize(true);
        mPosterListRecyclerView.setAdapter(adapter);

        // 预览第一个
        showPoster(adapter, 0);
    }

    /**
     * Switches the preview to the poster at position, which must lie inside the adapter's data.
     * The large image is loaded as a Bitmap with full disk caching, no fade-in and center
     * cropping, and then the QR bitmap is laid over it.
     */
    public final void showPoster(BaseQuickAdapter adapter, int position) {
        currentPoster = ((PosterBean) adapter.getData().get(position));

        ((AppGlideRequestManager) Glide.with(this)).asBitmap().load(currentPoster.getBigImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Stored so that a QR bitmap arriving later can be overlaid on it.
                        posterBitmap = bitmap;

                        mPosterImage.setImageBitmap(BitmapUtils.overlayBitmap(posterBitmap, qrCodeBitmap));
                    }
                });
    }

    /**
     * Shares whatever the ImageView shows right now, which is the combined image once both loads
     * have finished, turned back into a Bitmap.
     */
    @OnClick(2131297566)
    public void onViewClicked() {
        AppUtils.showShareBoard("BrightLane", "分享给好友", null, BitmapUtils.drawableToBitmap(mPosterImage.getDrawable()), this);
    }
}
