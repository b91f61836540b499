/*
 * Binds each Wallpaper in a list to a theme card, marks the card that matches the user's cached
 * theme as applied, and loads its preview image with Glide. The cached theme is read once in the
 * constructor, so a theme change made after the adapter is built appears only in a new adapter.
 * convert stores the holder in currentHolder before it calls showAppliedState or
 * showUnappliedState, which write through that field, so the holder must be assigned first.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.BitmapUtils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;

import androidx.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ThemeAdapter extends BaseQuickAdapter<Wallpaper, ThemeItemHolder> {

    /**
     * Holder of the row being bound; each convert call overwrites it, and the state methods read
     * it.
     */
    public ThemeItemHolder currentHolder;
    public final Wallpaper currentTheme;
    public Context context;

    public ThemeAdapter(int layoutResId, @Nullable List<Wallpaper> data, Context context) {
        super(layoutResId, data);
        this.context=context;
        currentTheme= MelvaTecApplication.getDataManager().getUserCacheConfig().getTheme();
    }

    @Override
    public void convert(ThemeItemHolder helper, Wallpaper item) {
        currentHolder = helper;
        // With no cached theme or a blank cached preview, only the entry whose preview is the
        // literal "default" counts as applied. For example, a user who has never picked a theme
        // sees the default card marked.
        if (currentTheme == null || AppUtils.isBlankOrNull(currentTheme.getPreviewImage())) {
            if ("default".equals(item.getPreviewImage())) {
                showAppliedState();
            } else {
                showUnappliedState();
            }
        } else {
            // Otherwise a card is applied when its preview string equals the cached one, so an
            // item with a null preview is never marked here.
            if (currentTheme.getPreviewImage().equals(item.getPreviewImage())) {
                showAppliedState();
            } else {
                showUnappliedState();
            }
        }

        // The "default" entry has no URL, so its bundled drawable is turned into a bitmap. GIF
        // URLs load as animated images without a crop, and others are center-cropped. No variant
        // is written to the disk cache.
        if ("default".equals(item.getPreviewImage())) {
                ((AppGlideRequestManager) Glide.with(context))
                        .asBitmap()
                        .load(BitmapUtils.drawableToBitmap(context.getDrawable(R.drawable.default_wallpaper_bg)))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(helper.themeBackIv);
        } else if (AppUtils.isGifUrl(item.getPreviewImage())) {
            ((AppGlideRequestManager) Glide.with(context))
                    .asGif()
                    .load(item.getPreviewImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(helper.themeBackIv);
        } else {
            ((AppGlideRequestManager) Glide.with(context))
                    .asBitmap()
                    .load(item.getPreviewImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(helper.themeBackIv);
        }
        helper.themeNameTv.setText(item.getName());
    }


    /**
     * Both state methods set the text, color, warning icon visibility and background, so a
     * recycled holder never keeps the look of the item it showed before.
     */
    public final void showUnappliedState() {
        currentHolder.thmemStartupTv.setText(context.getText(R.string.no_activated));
        currentHolder.thmemStartupTv.setTextColor(context.getColor(R.color.colorWhite));
        currentHolder.setVisible(R.id.theme_waring_iv, false);
        currentHolder.setBackgroundResource(R.id.theme_item_layout, R.drawable.theme_item_bg);
    }

    public final void showAppliedState() {
        currentHolder.thmemStartupTv.setText(context.getString(R.string.app_activaon_already));
        currentHolder.thmemStartupTv.setTextColor(context.getColor(R.color.colorWhite));
        currentHolder.setBackgroundResource(R.id.theme_item_layout, R.drawable.start_up_theme_bg);
        currentHolder.setVisible(R.id.theme_waring_iv, true);
    }
}
