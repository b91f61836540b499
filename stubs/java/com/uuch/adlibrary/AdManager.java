// Stand-in for android-adDialog (com.uuch.adlibrary, JitPack-only, not served): only the members the app calls. An ad library: it shows the ads it is given and nothing more.
package com.uuch.adlibrary;

import android.app.Activity;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * The ad dialog: the given ads' images in a pager, sized by the width-to-height ratio; a click on an
 * image goes to the image click listener. The app's build adds a "don't show again" check box.
 */
public class AdManager {
    private final Activity context;
    private final List<AdInfo> advInfoListList;
    private AnimDialogUtils animDialogUtils;
    private int padding = 44;
    private float widthPerHeight = 0.75f;
    private double bounciness = 8;
    private double speed = 2;
    private OnImageClickListener onImageClickListener;
    private OnNoMoreCheckedListener onNoMoreCheckedListener;

    public AdManager(Activity context, List<AdInfo> advInfoListList) {
        this.context = context;
        this.advInfoListList = advInfoListList;
    }

    /** Shows the dialog, coming in as the animation type (AdConstant.ANIM_*) says. */
    public void showAdDialog(final int animType) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new AdAdapter());
        int width = context.getResources().getDisplayMetrics().widthPixels - 2 * dp(padding);
        content.addView(viewPager, new LinearLayout.LayoutParams(-1, (int) (width / widthPerHeight)));
        if (onNoMoreCheckedListener != null) {
            CheckBox noMore = new CheckBox(context);
            noMore.setText("Don't show again");
            noMore.setOnCheckedChangeListener((b, checked) -> onNoMoreCheckedListener.onChecked(checked));
            content.addView(noMore, new LinearLayout.LayoutParams(-2, -2));
        }
        content.setPadding(dp(padding), 0, dp(padding), 0);
        animDialogUtils = AnimDialogUtils.getInstance(context).initView(content);
        animDialogUtils.show(animType, bounciness, speed);
    }

    /** Closes the dialog if it is showing. */
    public void dismissAdDialog() {
        if (animDialogUtils != null) {
            animDialogUtils.dismiss(AdConstant.ANIM_STOP_DEFAULT);
        }
    }

    public AdManager setPadding(int paddingDp) {
        padding = paddingDp;
        return this;
    }

    public AdManager setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
        return this;
    }

    /** Listener of the "don't show again" check box; without one the box is not shown. */
    public AdManager setOnNoMoreCheckedListener(OnNoMoreCheckedListener listener) {
        onNoMoreCheckedListener = listener;
        return this;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private final class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return advInfoListList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdInfo advInfo = advInfoListList.get(position);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(-1, -1));
            image.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, advInfo);
                }
            });
            if (advInfo.getActivityImg() != null) {
                Glide.with(context).load(Uri.parse(advInfo.getActivityImg())).into(image);
            }
            return image;
        }
    }

    /** A click on an ad's image. */
    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    /** The "don't show again" box was checked or unchecked. */
    public interface OnNoMoreCheckedListener {
        void onChecked(boolean isChecked);
    }
}
