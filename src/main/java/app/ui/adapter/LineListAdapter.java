/*
 * Binds a two-level list of line groups and their lines to a RecyclerView through an expandable
 * adapter base. Each line shows its name, fee badge, signal or measured delay and load state, plus
 * markers for the current, clicked and recent line. Group binds set the expand styling and wire
 * either an ad dialog or an expand-and-notify action that reports the group's sort value to the
 * LineSelectListener, and the first group bind also posts a one-time expand or index report. Child
 * binds read the default-selection mode and the default line from ServiceLocator each time, while
 * the recent line and the delay scaling values are fixed in the constructor.
 */
package app.ui.adapter;

import app.util.AppGlideRequestManager;
import app.util.AppUtils;
import app.util.ParamMatcher;
import app.util.ServiceLocator;
import app.util.SyncLock;

import app.ui.callback.LineSelectListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconnect.ServiceListUnfold;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.vercode.ModeStatus;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;
import com.zx.a2_melvatec.ui.main.dialog.CustomAdDialog;

import java.util.List;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

public class LineListAdapter extends app.expandable.ExpandableListAdapter<LineExpandGroupBean, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean, LineListAdapter.ItemViewHolder, LineListAdapter.LineViewHolder> {


    public List<LineExpandGroupBean> items;
    /**
     * Static, so it is shared by every instance. It defers the first-bind action until the current
     * binding pass has returned.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * When true, the first bound group is clicked open. When false, the first item's sort is
     * reported instead, and the click depends on the first-show names.
     */
    public boolean selectFirst;
    public Context context;
    public LineSelectListener lineListener;
    public RotateAnimation spinAnimation;

    /**
     * Guards the one-time posted action in onBindGroupViewHolder. It is cleared on the first group
     * bind and is not set back anywhere in this class.
     */
    public boolean isFirst = true;
    /**
     * Delay scaling defaults, replaced in the constructor when a config is given. Measured delays
     * above delayThreshold ms are multiplied by maxPercent, and all others by minPercent.
     */
    public int delayThreshold = 150;
    public double minPercent = 0.8;
    public double maxPercent = 0.9;

    public void setRouteSelectable(boolean routeSelectable) {
        this.routeSelectable = routeSelectable;
    }

    /**
     * When false and the context is a RouteSelectionActivity, child rows hide their select and
     * click-status icons.
     */
    public boolean routeSelectable = true;

    /**
     * When true, the first-bind action performs no clicks. With selectFirst false, it still
     * reports the first item's sort.
     */
    public boolean autoSelect = false;


    public SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean recentLine;

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public LineListAdapter(List<LineExpandGroupBean> items, Context context, boolean selectFirst, ConfigVersionBean configVersionEntity) {
        this.context = context;
        this.items = items;
        this.selectFirst = selectFirst;

        // A single animation object, started on every loading icon: a full turn about the view's
        // centre each second, at constant speed, repeating without end.
        spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());//不停顿
        spinAnimation.setDuration(1000);//设置动画持续时间
        spinAnimation.setRepeatCount(Animation.INFINITE);

        // The recent line is chosen by the current network mode and read only once here, so later
        // changes show only in a new adapter. A stored value of another type fails here.
        recentLine = MelvaTecApplication.getDataManager().getUserCacheConfig().getRecentLines().get(AppUtils.getNetModeCode());

        // Without a config, the field defaults of 150, 0.8 and 0.9 stay in force.
        if (configVersionEntity != null) {
            delayThreshold = configVersionEntity.getSpeedDelayValue();
            minPercent = configVersionEntity.getSpeedMinPercent();
            maxPercent = configVersionEntity.getSpeedMaxPercent();
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public LineExpandGroupBean getGroupItem(int position) {
        return items.get(position);
    }

    @Override
    public LineViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new LineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_second, parent, false));
    }

    @Override
    public ItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new app.ui.adapter.LineListAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(ItemViewHolder holder, final LineExpandGroupBean mGroup, boolean mExpanded) {
        // Keeps the holder's checked flag equal to the group's current expanded state, so the
        // action click knows whether it still has to expand.
        holder.checked = mExpanded;
        holder.nameText.setText(mGroup.getGroupName());
        ((AppGlideRequestManager) Glide.with(context))
                .asDrawable()
                .load(mGroup.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .into(holder.logo);

        if (mGroup.isExpandable()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(mExpanded ? R.drawable.r097_icon_line_select_fold : R.drawable.r097_icon_line_select_open);
            if (mExpanded) {
                holder.background.setBackgroundResource(R.drawable.linear_second_bg);
            } else {
                holder.background.setBackgroundResource(R.drawable.linear_bg);
            }
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // Clears any listener left from an earlier bind of this reused holder, since only the
        // ad-group branch below sets one on the background.
        holder.background.setOnClickListener(null);
        holder.background.setClickable(false);
        // In global mode the action view is hidden, and no click listener is attached in this
        // bind.
        if (ServiceLocator.resolve(ModeStatus.class).isGlobal()) {
            holder.actionView.setVisibility(View.GONE);
        } else {
            // A type 1 group with no children is treated as an ad entry: its action view is hidden
            // and its background opens the ad dialog instead.
            if (mGroup.getChildCount() == 0 && mGroup.getType() == 1) {
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
            }

            if (mGroup.getChildCount() == 0 && mGroup.getType() == 1) {

                holder.background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAdDialog customAdDialog = new CustomAdDialog(context, mGroup.getAdCustomizeBean(),true);
                        customAdDialog.show();

                    }
                });
            } else {
                holder.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If checked is false the group is collapsed, so the row's own click is
                        // performed and the group is marked expanded before its sort is reported.
                        // An already open group is only reported.
                        if (!holder.checked) {
                            holder.itemView.performClick();
                            mGroup.setExpanded(true);
                        }
                        if (lineListener != null) {
                            lineListener.onIndexChanged(mGroup.getSort());
                        }
                    }
                });
            }
        }

        // Runs for the first group bound in this adapter's life, after the current pass. The
        // holder captured is that first-bound group's holder.
        if (isFirst) {
            isFirst = false;
            MAIN_HANDLER.post(() -> {

                if (selectFirst) {
                    if (!autoSelect) {
                        holder.itemView.performClick();
                    }
                } else {
                    if (lineListener != null) {
                        lineListener.onIndexChanged(items.get(0).getSort());
                    }

                    if (!autoSelect) {
                        // A non-empty first-show list leads to exactly one click on this holder
                        // whether or not its name is in the list. hasName only decides which of
                        // the two calls runs.
                        if (ServiceListUnfold.getInstance() != null && ServiceListUnfold.getInstance().getFirstShow() != null && !ServiceListUnfold.getInstance().getFirstShow().isEmpty()) {
                            boolean hasName = false;
                            for (String name : ServiceListUnfold.getInstance().getFirstShow()) {
                                if (mGroup.getGroupName().equals(name)) {
                                    hasName = true;
                                    holder.itemView.performClick();
                                    break;
                                }
                            }
                            if (!hasName) {
                                holder.itemView.performClick();
                            }
                        } else {
                            // With no first-show names, this holder is clicked only when its group
                            // name equals the first item's name.
                            LineExpandGroupBean groupBean = items.get(0);
                            if (mGroup.getGroupName().equals(groupBean.getGroupName())) {
                                holder.itemView.performClick();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindChildViewHolder(LineViewHolder holder, LineExpandGroupBean parentRegionBean, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean childItem) {

        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);

        // Names shorter than this many characters are shown as plain text, and longer ones scroll
        // in the marquee. In default-select mode the marquee width is set to 140dp and the limit
        // rises to 17, so a 16-character name is plain there but scrolls otherwise.
        int length = 15;

        if(defaultSelectLine.is()){
            ViewGroup.LayoutParams layoutParams = holder.marqueeName.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(140.0F);
            holder.marqueeName.setLayoutParams(layoutParams);
            length = 17;
        }

        if (childItem.getLineName().length() < length) {
            holder.lineName.setVisibility(View.VISIBLE);
            holder.marqueeName.setVisibility(View.GONE);
            holder.lineName.setText(childItem.getLineName());
            holder.lineName.setTextColor(getLineColor(childItem));
        } else {
            holder.lineName.setVisibility(View.INVISIBLE);
            holder.marqueeName.setVisibility(View.VISIBLE);
            holder.marqueeName.setContent(childItem.getLineName());
            holder.marqueeName.setTextColor(getLineColorRes(childItem));
        }

        bindFeeBadge(holder.feeBadge, childItem);

        // Hides all three indicators first, since the holder may come from another line and each
        // branch below turns on only what it needs.
        holder.delayText.setVisibility(View.INVISIBLE);
        holder.loadingIcon.setVisibility(View.INVISIBLE);

        holder.signalIcon.setVisibility(View.INVISIBLE);

        // Types 2, 12 and 13 show a signal icon for grades 1 to 4. A line grade of 1 picks the
        // first icon variant, and any other line grade picks the _g variant.
        if (childItem.getTypeId() == 2 || childItem.getTypeId() == 12 || childItem.getTypeId() == 13) {
            holder.signalIcon.setVisibility(View.VISIBLE);
            if (childItem.getSignalGrade() == 1) {
                if (childItem.getLineGrade() == 1) {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi01);
                } else {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi01_g);
                }
            } else if (childItem.getSignalGrade() == 2) {
                if (childItem.getLineGrade() == 1) {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi02);
                } else {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi02_g);
                }
            } else if (childItem.getSignalGrade() == 3) {
                if (childItem.getLineGrade() == 1) {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi03);
                } else {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi03_g);
                }
            } else if (childItem.getSignalGrade() == 4) {
                if (childItem.getLineGrade() == 1) {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi04);
                } else {
                    holder.signalIcon.setImageResource(R.drawable.r097_icon_wifi04_g);
                }
            } else if (childItem.getSignalGrade() == 0) {
                // Grade 0 shows a dash in the default colour instead of an icon.
                holder.delayText.setVisibility(View.VISIBLE);
                holder.delayText.setText("-");
                holder.delayText.setTextColor(context.getColor(R.color.default_color));
                holder.signalIcon.setVisibility(View.INVISIBLE);
            }

            // Loading overrides any grade: only the spinning icon stays visible.
            if (childItem.isChildIsLoading()) {
                holder.delayText.setVisibility(View.INVISIBLE);
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.signalIcon.setVisibility(View.INVISIBLE);
                holder.loadingIcon.startAnimation(spinAnimation);
            }
        } else if (childItem.getTypeId() == 1) {
            // Type 1 shows a delay text rather than a signal icon.
            holder.delayText.setVisibility(View.VISIBLE);
            if (childItem.isChildIsLoading()) {
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.delayText.setVisibility(View.INVISIBLE);
                holder.loadingIcon.startAnimation(spinAnimation);
            } else {
                if (childItem.getSignalGrade() == 0) {
                    holder.delayText.setText("-");
                    holder.delayText.setTextColor(context.getColor(R.color.default_color));
                } else {
                    // Second element of the local delay array, unboxed for the comparisons. A
                    // value of 0, or an unavailable line, shows the offline text; 1 or more shows
                    // a scaled delay; anything below 0 shows the outline string.
                    Integer state = childItem.getLocaldelay()[1];
                    holder.delayText.setTextColor(context.getColor(R.color.default_delay));
                    if (childItem.isUnavailable() || state ==0) {
                        holder.delayText.setText(context.getText(R.string.client_server_line_delay_outline));
                    } else {
                        if (state >=1){
                            // The link time is preferred when it is positive; otherwise the test
                            // speed is used.
                            double link = 0;
                            if (childItem.getLinkMs() > 0) {
                                link = childItem.getLinkMs();
                            } else {
                                link = childItem.getTestSpeedMs();
                            }
                            // With the defaults, 200ms is above 150, so it becomes 200 × 0.9 =
                            // 180. A reading of 100ms becomes 100 × 0.8 = 80.
                            if (link > delayThreshold) {
                                link = link * maxPercent;
                            } else {
                                link = link * minPercent;
                            }
                            // The scaled value is rounded to a whole number. Results of 500 or
                            // more, such as 600 × 0.9 = 540, show the offline text instead of a
                            // millisecond figure.
                            int count = Integer.parseInt(String.format("%.0f", link));
                            if (count >= 500) {
                                holder.delayText.setText(context.getText(R.string.client_server_line_delay_outline));
                            } else {
                                holder.delayText.setText(count + "ms");
                                holder.delayText.setTextColor(context.getColor(R.color.colorPrimary));
                            }
                        }else {
                            holder.delayText.setText(context.getString(R.string.outline));
                        }
                    }
                }
            }
        } else {
            holder.signalIcon.setVisibility(View.INVISIBLE);
        }

        double hardware = childItem.getHardwareLoad();
        double bandWidthRate = childItem.getBandwidthLoad();

        // Both loads under 90 give the first label, and either load over 95 gives the hot label.
        // Anything between, such as 92 and 50, gives the crowded label.
        boolean isBlue = (hardware < 90) & (bandWidthRate < 90);
        boolean isBurst = (hardware > 95) || (bandWidthRate > 95);

        if (isBlue) {
            holder.stateText.setText(context.getText(R.string.client_linelist_state_y));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (isBurst) {
            holder.stateText.setText("火爆");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.default_delay));
        } else {
            holder.stateText.setText("拥挤");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.wait_color));
        }

        // Line grade 2 always shows the first label, whatever the load.
        if (childItem.getLineGrade() == 2) {
            holder.stateText.setText(context.getText(R.string.client_linelist_state_y));
            holder.stateText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // Only type 3 shows the state text; every other type shows the delay block instead.
        if (childItem.getTypeId() == 3) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.delayLayout.setVisibility(View.GONE);
        } else {
            holder.stateText.setVisibility(View.GONE);
            holder.delayLayout.setVisibility(View.VISIBLE);
        }


        // Marks the line the user has clicked. The block below may hide this mark again when the
        // line is also the default.
        if (childItem.isClickStatus()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setImageResource(R.drawable.r097_icon_success);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }

        // Reads the default line on every child bind, so a change made elsewhere shows at the next
        // rebind.
        DefaultlineBean defaultlineBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);

        boolean selectStatus = false;

        // In default-select mode the click-status icon is always shown, the current-use icon is
        // hidden and selectStatus stays false.
        if (defaultSelectLine.is()) {
            holder.clickStatusIcon.setVisibility(View.VISIBLE);
            holder.currentUseIcon.setVisibility(View.GONE);
            synchronized (SyncLock.class) {
            }
        } else {
            defaultlineBean.getTypeId();
            childItem.getTypeId();
            defaultlineBean.getLinePoolId();
            childItem.getLinePoolId();
            defaultlineBean.getLineRegionId();
            childItem.getLineRegionId();
            synchronized (SyncLock.class) {
            }
            // Passes the default line's type, pool, line and region ids together with the child's
            // to ParamMatcher.matches. A match shows the current-use icon in place of the select
            // and click-status icons.
            selectStatus = ParamMatcher.matches(defaultlineBean.getTypeId(), defaultlineBean.getLinePoolId(),
                    defaultlineBean.getLineId(), defaultlineBean.getLineRegionId(), childItem.getTypeId(),
                    childItem.getLinePoolId(), childItem.getLineId(), childItem.getLineRegionId());
            if (selectStatus) {
                holder.currentUseIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(android.view.View.INVISIBLE);
                holder.clickStatusIcon.setVisibility(View.GONE);
            } else {
                holder.clickStatusIcon.setVisibility(View.VISIBLE);
                holder.currentUseIcon.setVisibility(View.GONE);
            }
            synchronized (SyncLock.class) {
            }
        }

        // Background priority is clicked first, then current default, then plain.
        if (childItem.isClickStatus()) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_select_sub_light));
        } else if (selectStatus) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_recommend_sub_light));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_item_sub_light));
        }

        // Runs after the selection logic, so it wins over any visibility set above.
        if (context instanceof RouteSelectionActivity&&!routeSelectable) {
            holder.selectIcon.setVisibility(View.GONE);
            holder.clickStatusIcon.setVisibility(View.GONE);
        }

        if (defaultSelectLine.is()) {
            holder.recentText.setVisibility(View.INVISIBLE);
        } else {
            // Matches on type, pool and region id but not line id, so every line of that type in
            // the same pool and region gets the recent marker.
            if (recentLine != null && recentLine.getTypeId() == childItem.getTypeId() && recentLine.getLinePoolId() == childItem.getLinePoolId() && recentLine.getLineRegionId() == childItem.getLineRegionId()) {
                holder.recentText.setVisibility(View.VISIBLE);
            } else {
                holder.recentText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resolves the colour resource from getLineColorRes into a colour int for the plain TextView.
     * The marquee takes the resource id directly.
     */
    public final int getLineColor(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean childItem) {
        return context.getResources().getColor(getLineColorRes(childItem));
    }

    /**
     * Fee type 2, 3 and 1 each get their own colour, and any other value keeps the general colour.
     */
    public final int getLineColorRes(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean childItem) {
        int colorId = R.color.color_general;

        switch (childItem.getFeeType()) {
            case 2:
                colorId = R.color.free_delay_user;
                break;
            case 3:
                colorId = R.color.vip_delay;
                break;
            case 1:
                colorId = R.color.day_delay_user;
                break;
        }

        return colorId;
    }

    /**
     * Sets a background and size in dp by fee type. The default case is the only one that writes
     * text.
     */
    public final void bindFeeBadge(TextView tv, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean childItem) {

        // Cleared first so a reused badge does not keep the Free text on a paid line.
        tv.setText("");

        int resId = R.drawable.r097_free_use;
        int dp = 21;
        int h = 10;

        switch (childItem.getFeeType()) {
            case 2:
                resId = R.drawable.period_use;
                dp = 23;
                h = dp;
                break;
            case 3:
                resId = R.drawable.year_use;
                dp = 26;
                h = dp;
                break;
            case 1:
                resId = R.mipmap.time_user;
                h = 18;
                break;
            default:
                tv.setText("Free");
                break;
        }

        tv.setBackgroundResource(resId);

        // For example, fee type 3 gives a 26 × 26 dp badge, type 1 gives 21 × 18, and the default
        // gives 21 × 10.
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = AppUtils.dpToPx(dp);
        layoutParams.height = AppUtils.dpToPx(h);
        tv.setLayoutParams(layoutParams);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Group row holder. It keeps checked in step with expansion from both bind and expand-status
     * callbacks.
     */
    public static class ItemViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

        public TextView nameText;
        public ImageView checkIcon;
        public ImageView logo;

        public View background;
        public View actionView;

        /**
         * True while the group is expanded, and read by the action click to decide whether to open
         * it first.
         */
        public boolean checked;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.background);

            checkIcon = itemView.findViewById(R.id.check_icon);
            nameText = itemView.findViewById(R.id.name);
            logo = itemView.findViewById(R.id.logo);
            actionView = itemView.findViewById(R.id.actionView);
        }

        /**
         * Repeats the expanded styling done in onBindGroupViewHolder, so a toggle updates the row
         * without a rebind.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter owner, boolean selected) {
            checkIcon.setImageResource(selected ? R.drawable.r097_icon_line_select_fold : R.drawable.r097_icon_line_select_open);
            checked = selected;
            if (selected) {
                background.setBackgroundResource(R.drawable.linear_second_bg);
            } else {
                background.setBackgroundResource(R.drawable.linear_bg);
            }
        }
    }

    /**
     * Child row holder, which looks up each view once per inflated row.
     */
    public static class LineViewHolder extends RecyclerView.ViewHolder {

        public TextView lineName;
        public MarqueeView marqueeName;
        public RelativeLayout rootLayout;
        public ImageView currentUseIcon;
        public TextView feeBadge;
        public TextView stateText;
        public ImageView signalIcon;
        public ImageView selectIcon;
        public ImageView loadingIcon;
        public TextView delayText;
        public TextView recentText;
        public ImageView clickStatusIcon;
        public View delayLayout;

        public LineViewHolder(@NonNull View itemView) {
            super(itemView);

            lineName = itemView.findViewById(R.id.item_scroll_text);
            marqueeName = itemView.findViewById(R.id.marqueeName);
            rootLayout = itemView.findViewById(R.id.layout_child_item);
            currentUseIcon = itemView.findViewById(R.id.currentUseLine);
            feeBadge = itemView.findViewById(R.id.line_state_tv);
            stateText = itemView.findViewById(R.id.item_state_text);
            signalIcon = itemView.findViewById(R.id.signal_level);
            selectIcon = itemView.findViewById(R.id.select_line);
            loadingIcon = itemView.findViewById(R.id.signal_connect);
            delayText = itemView.findViewById(R.id.signal_delay);
            recentText = itemView.findViewById(R.id.recent_icon);
            clickStatusIcon = itemView.findViewById(R.id.clickStatus);
            delayLayout = itemView.findViewById(R.id.linear_item_delay);
        }
    }

    /**
     * May stay null; both places that use the listener check for null first.
     */
    public void setLineListener(LineSelectListener lineListener) {
        this.lineListener = lineListener;
    }

}
