/*
 * Drives a two-level list where each group is a LivingExpandGroupBean with a parent
 * LivingRespBean, and its children are sub-live LivingRespBeans. Group rows use LiveItemHolder and
 * show the title, icon, a coloured platform tag, and either an expand marker or a live time. Child
 * rows use BannerHolder and show the cover, time and subscribe state. getGroupItem stamps a
 * palette index and the raw position on each group bean before binding, and onBindGroupViewHolder
 * reads them for the tag colours and the top margin. Button taps on both row types go to
 * clickCallback and then to SensorsDataAutoTrackHelper.
 */
package app.ui.adapter;

import com.zx.a2_melvatec.R;
import app.util.AppGlideRequestManager;
import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LivingExpandGroupBean;

import java.util.List;

public class LivingCarouselAdapter extends com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter<LivingExpandGroupBean, LivingRespBean, LivingCarouselAdapter.LiveItemHolder, LivingCarouselAdapter.BannerHolder> {
    public Context context;
    public List<LivingExpandGroupBean> items;
    /**
     * Gets the group's parent bean when a group button is tapped and the child bean when a child's
     * subscribe view is tapped.
     */
    public ValueCallback<LivingRespBean> clickCallback;
    public RotateAnimation spinAnimation;
    /**
     * Top margin in pixels for every group row except the first, set to 12dp in the constructor.
     */
    public int itemMarginTop = 0;
    /**
     * Parallel to platformBackgrounds: the same index selects a text colour and a background.
     * Their length of three is the modulus for the palette index here and in LivingListAdapter.
     */
    public static int[] platformTextColors = {2131099759, 2131099757, 2131099756};
    public static int[] platformBackgrounds = {2131231068, 2131231029, 2131231027};

    /**
     * Holder for child rows, filled from the view found under each id in the inflated child
     * layout.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView cover;
        public TextView titleText;
        public TextView timeText;
        public View subscribeButton;
        public ImageView arrowIcon;
        public TextView statusText;

        public BannerHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(2131296588);
            cover = itemView.findViewById(2131297032);
            titleText = itemView.findViewById(2131298233);
            timeText = itemView.findViewById(2131298232);
            subscribeButton = itemView.findViewById(2131297097);
            arrowIcon = itemView.findViewById(2131297051);
            statusText = itemView.findViewById(2131298231);
        }
    }

    /**
     * Holder for group rows. selected mirrors the group's expanded state.
     */
    public static class LiveItemHolder extends com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        public View container;
        public ImageView icon;
        public TextView title;
        public TextView platformTag;
        public ImageView checkIcon;
        public TextView description;
        public TextView actionButton;
        public TextView timeText;
        public boolean selected;

        public LiveItemHolder(View view) {
            super(view);
            container = view.findViewById(2131296586);
            icon = view.findViewById(2131297028);
            title = view.findViewById(2131298158);
            platformTag = view.findViewById(2131298156);
            checkIcon = view.findViewById(2131297049);
            description = view.findViewById(2131298152);
            actionButton = view.findViewById(2131298234);
            timeText = view.findViewById(2131298157);
        }

        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter e, boolean selected) {
            checkIcon.setImageResource(selected ? 2131231172 : 2131231184);
            this.selected = selected;
            if (selected) {
                container.setBackgroundResource(2131230958);
            } else {
                container.setBackgroundResource(2131230955);
            }
        }
    }

    public LivingCarouselAdapter(Context context, List<LivingExpandGroupBean> items, ValueCallback<LivingRespBean> clickCallback) {
        this.context = context;
        // Held by reference, so the groups come from the caller's list itself.
        this.items = items;
        this.clickCallback = clickCallback;
        // A pivot relative to the view at 0.5f on both axes turns it about its own centre. The linear
        // interpolator and the 1000 ms duration give an even spin of one turn per second.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(1000);
        // Together with the comment above, this spins until the animation is cancelled.
        spinAnimation.setRepeatCount(Animation.INFINITE);
        itemMarginTop = AppUtils.dpToPx(12);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public LivingExpandGroupBean getGroupItem(int index) {
        // Mutates the bean before returning it: position 4 gets index 4 % 3 = 1 and count 4. The
        // count is later tested for zero to spot the first group.
        LivingExpandGroupBean item = items.get(index);
        item.setIndex(index % platformTextColors.length);
        item.setCount(index);
        return item;
    }

    @Override
    public void onBindChildViewHolder(BannerHolder holder, LivingExpandGroupBean items, LivingRespBean item) {
        ((AppGlideRequestManager) Glide.with(context)).asDrawable().load(item.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.cover);
        holder.titleText.setText(item.getSubLiveName());
        holder.timeText.setText(item.getLiveTime());
        // Subscribed children show one background and status with the arrow hidden. Others show
        // the arrow, because recycled holders may carry either state.
        if (item.isSubscribed()) {
            holder.subscribeButton.setBackgroundResource(2131230952);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.statusText.setText(2131820736);
        } else {

            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.subscribeButton.setBackgroundResource(2131231093);
            holder.statusText.setText(2131822208);
        }

        // the last sub live of a group gets the rounded bottom background
        if (items.getChild(items.getChildCount() - 1) == item) {
            holder.container.setBackgroundResource(2131230957);
        } else {
            holder.container.setBackgroundResource(2131099791);
        }
        // The listener is replaced on every bind and captures this bind's item, so a recycled
        // holder reports its current child.
        holder.subscribeButton.setOnClickListener(v -> {
            clickCallback.onReceiveValue(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void onBindGroupViewHolder(LiveItemHolder holder, LivingExpandGroupBean items, boolean isExpand) {
        // Here items is again the group bean, and selected is synced from it because
        // onExpandStatusChanged only runs when a group toggles.
        holder.selected = items.isExpanded();
        LivingRespBean item = items.getParent();
        holder.title.setText(item.getActivityTitle());
        ((AppGlideRequestManager) Glide.with(context)).asDrawable().load(item.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.icon);
        // The modulus repeats the one in getGroupItem and keeps the index in range even if the
        // stored value was set elsewhere.
        int index = items.getIndex() % platformTextColors.length;
        holder.platformTag.setTextColor(getContext().getColor(platformTextColors[index]));
        holder.platformTag.setBackgroundResource(platformBackgrounds[index]);
        holder.platformTag.setText(item.getLivePlatformName());
        // Assumes the row's parent gives MarginLayoutParams; the cast throws ClassCastException
        // otherwise.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        // The first group (count 0) sits flush at the top. Every other group gets itemMarginTop
        // above it, and the bottom margin is always 0.
        if (items.getCount() == 0) {
            params.topMargin = 0;
            params.bottomMargin = 0;
            holder.container.setLayoutParams(params);
        } else {
            params.topMargin = itemMarginTop;
            params.bottomMargin = 0;
            holder.container.setLayoutParams(params);
        }
        // Expandable groups show the expand marker and hide the time. The action button reflects
        // whether every sub-live is already subscribed.
        if (items.isExpandable()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.GONE);
            if (isExpand) {
                holder.container.setBackgroundResource(2131230880);
                holder.checkIcon.setImageResource(2131231172);
            } else {
                holder.container.setBackgroundResource(2131230878);
                holder.checkIcon.setImageResource(2131231184);
            }
            holder.actionButton.setTextColor(getContext().getColor(2131100294));
            if (item.isAllSubLivesSubscribed()) {
                holder.actionButton.setBackgroundResource(2131230952);
                holder.actionButton.setText(2131820737);
            } else {
                holder.actionButton.setBackgroundResource(2131230910);
                holder.actionButton.setText(2131822222);
            }
            if (!AppUtils.isBlankOrNull(item.getDescription())) {
                holder.description.setText(item.getDescription());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        } else {
            // Groups that cannot expand show the live time in its own view. The description line
            // carries only the description text.
            holder.checkIcon.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
            if (item.isSubscribed()) {
                holder.actionButton.setTextColor(getContext().getColor(2131100294));
                holder.actionButton.setBackgroundResource(2131230952);
                holder.actionButton.setText(2131820736);
            } else {
                holder.actionButton.setTextColor(getContext().getColor(2131099728));
                holder.actionButton.setBackgroundResource(2131231013);
                holder.actionButton.setText(2131822223);
            }

            holder.description.setVisibility(View.VISIBLE);
            String text = "";
            if (!AppUtils.isBlankOrNull(item.getDescription())) {
                text += item.getDescription();
            }
            if (!AppUtils.isBlankOrNull(item.getLiveTime())) {
                holder.timeText.setText(item.getLiveTime());
            } else {
                // Cleared explicitly so a recycled holder does not keep another group's time.
                holder.timeText.setText("");
            }
            // Hides the description when it is blank, overriding the VISIBLE set a few lines
            // above.
            if (AppUtils.isBlankOrNull(text)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(text);
            }
        }


        // Group button taps always send the parent bean, whether or not the group can expand.
        holder.actionButton.setOnClickListener(v -> {
            clickCallback.onReceiveValue(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public BannerHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.living_carousel_adapter_00e3, parent, false));
    }

    @Override
    public LiveItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Group rows use the same layout that LivingListAdapter inflates.
        return new LiveItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.living_carousel_adapter_00e4, parent, false));
    }
}
