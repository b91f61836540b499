/*
 * Pager adapter for the guide screen that makes one image view per page from a fixed resource
 * array and removes it when the pager lets the page go.
 */
package app.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.zx.a2_melvatec.R;

import androidx.annotation.NonNull;

public final class GuidePagerAdapter extends PagerAdapter {
    /**
     * The page count comes from this array's length. Currently all three entries use the same
     * image.
     */
    public static final int[] GUIDE_IMAGES = new int[]{
            R.mipmap.bg_login,
            R.mipmap.bg_login,
            R.mipmap.bg_login,
    };
    @Override
    public int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AppCompatImageView tv = new AppCompatImageView(container.getContext(), null);
        // Bottom padding of 50dp converted to pixels, for example 150 pixels at density 3, leaves
        // a strip below each image.
        tv.setPaddingRelative(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, container.getContext().getResources().getDisplayMetrics()));
        tv.setImageResource(GUIDE_IMAGES[position]);
        container.addView(tv);
        // The view itself is the page key, which is what isViewFromObject compares against.
        return tv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
