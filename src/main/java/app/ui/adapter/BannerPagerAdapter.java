/*
 * Builds the comment pages in code instead of inflating a layout. setData throws away the old
 * views, builds a vertical LinearLayout for each comment, then calls notifyDataSetChanged so the
 * pager asks getItemPosition about each page it holds. The pages are kept views, not recycled
 * ones. instantiateItem only attaches the stored view, and destroyItem detaches the object it is
 * given, so a page keeps its content after it scrolls off.
 */
package app.ui.adapter;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * User comments of the member page, one page per CommentBean: the avatar, the name, the star
 * level and the comment text. All pages are built in setData and kept in pageViews, so the page
 * can measure them (getPageView) before the pager lays them out.
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Index in the list is the page position, and getPageView and instantiateItem rely on that.
     */
    public ArrayList<View> pageViews = new ArrayList<>();
    public Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the pages with one per comment.
     */
    public void setData(List<PrivilegeBean.CommentBean> comments) {
        // Views from the old list are no longer in pageViews, so getItemPosition reports
        // POSITION_NONE for them and the pager drops them.
        pageViews.clear();
        for (PrivilegeBean.CommentBean comment : comments) {
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            int padding = AppUtils.dpToPx(12);
            page.setPadding(padding, padding, padding, padding);
            // The height is WRAP_CONTENT so that a measured page is as tall as its comment text.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(context);
            int size = AppUtils.dpToPx(32);
            // The avatar is a fixed 32dp square, and CircleCrop turns the loaded image into a
            // circle inside it.
            header.addView(avatar, new LinearLayout.LayoutParams(size, size));
            ((AppGlideRequestManager) Glide.with(context))
                    .load(comment.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(avatar);
            TextView name = new TextView(context);
            name.setText(comment.getName());
            name.setPadding(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
            // A zero width with weight 1 gives the name all the space left over, so the stars stay
            // at the right edge.
            header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            RatingBar stars = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
            stars.setNumStars(5);
            stars.setIsIndicator(true);
            // With no star level the bar is left at its initial rating. setIsIndicator above keeps
            // the user from changing it.
            if (comment.getStarLevel() != null) {
                stars.setRating(comment.getStarLevel().floatValue());
            }
            header.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView text = new TextView(context);
            text.setText(comment.getComment());
            text.setPadding(0, AppUtils.dpToPx(8), 0, 0);
            page.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageViews.add(page);
        }
        // Needed after the list is rebuilt. Without it the pager keeps showing the views it
        // already has.
        notifyDataSetChanged();
    }

    public View getPageView(int position) {
        // Throws IndexOutOfBoundsException when position is outside the current pages.
        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares with View.equals, which is identity, so a kept page reports its current
        // index. Example: after setData, every old view gives -1 and so POSITION_NONE.
        int index = pageViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view must have no parent when it is added. destroyItem detaching it is what
        // makes that hold when a page is shown again.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
