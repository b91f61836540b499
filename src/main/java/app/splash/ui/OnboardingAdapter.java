/*
 * Feeds a ViewPager2 one onboarding page per entry of PAGE_VIDEO_RES. Each bind fills the icon,
 * title, body and styled description, and sets the content's top margin. It then reports the
 * holder through Listener.onPageBound, so the listener can attach a video player to the holder's
 * TextureView. The next button shows only on the last page, and only after showButtonText has run.
 * activeHolder remembers the last page's holder so a later showButtonText can update a page that
 * is already on screen.
 */
package app.splash.ui;

import com.zx.a2_melvatec.R;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.annotation.NonNull;

public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.PageViewHolder> {

    /**
     * The four PAGE_* arrays are indexed by adapter position and must stay the same length:
     * getItemCount uses PAGE_VIDEO_RES, so a shorter array would throw
     * ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    public static final int[] PAGE_BODY_RES = new int[]{2131821963, 2131821620};
    public static final int[] PAGE_ICON_RES = new int[]{2131231531, 2131231532};
    public static final int[] PAGE_TITLE_RES = new int[]{2131821962, 2131821621};
    public static final int[] PAGE_VIDEO_RES = new int[]{R.raw.onboarding_page_1, R.raw.onboarding_page_2};
    /**
     * Receives every page bind and every tap on the last page's button.
     */
    public final Listener listener;
    /**
     * Applied to every page's content view on each bind; OnboardingPagerController passes the
     * status bar height plus 30 dp.
     */
    public final int topMarginPx;
    /**
     * Stays false until showButtonText runs; while false, the last page's button stays INVISIBLE.
     */
    public boolean showButton;
    /**
     * Set whenever the last page is bound, so showButtonText can update the button without a
     * rebind.
     */
    public PageViewHolder activeHolder;
    /**
     * Default button text; showButtonText replaces it, and each later bind of the last page
     * applies the new value.
     */
    public int buttonTextRes = 2131821462;

    public OnboardingAdapter(Listener listener, int topMarginPx) {
        this.listener = listener;
        this.topMarginPx = topMarginPx;
    }

    /**
     * Joins three strings, with the middle one colored and bold. Example: a 10-character first
     * string and a 5-character second string put both spans over characters 10 to 15.
     */
    public static CharSequence buildDescriptionText(Context context) {
        SpannableStringBuilder description =
                new SpannableStringBuilder();
        description.append(context.getString(2131821617));
        // Records the start before the second append, so the spans begin exactly where that string
        // begins.
        int hlStart = description.length();
        description.append(context.getString(2131821616));
        description.setSpan(
                new ForegroundColorSpan(-2636900),
                hlStart,
                description.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        description.setSpan(
                new StyleSpan(Typeface.BOLD),
                hlStart,
                description.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Appended after the spans are set: because their end is exclusive, this text stays
        // unstyled.
        description.append(context.getString(2131821618));
        return description;
    }

    @Override
    @NonNull
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself; passing the parent
        // still gives the root proper layout params.
        View inflateView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.onboarding_adapter_00f6, parent, false);
        return new PageViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        Context ctx = holder.itemView.getContext();
        // Assumes contentView's parent gives it MarginLayoutParams; any other params type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) holder.contentView.getLayoutParams();
        // Set on every bind because holders are recycled between positions.
        lp.topMargin = topMarginPx;
        holder.contentView.setLayoutParams(lp);
        holder.iconView.setImageResource(PAGE_ICON_RES[position]);
        // The icon is the video placeholder, and VideoTextureController hides it once rendering
        // starts, so a reused holder must show it again.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.titleView.setText(PAGE_TITLE_RES[position]);
        holder.bodyView.setText(PAGE_BODY_RES[position]);
        holder.descriptionView.setText(buildDescriptionText(ctx));
        // With two entries in PAGE_VIDEO_RES, only position 1 counts as the last page.
        boolean lastPage = (position == PAGE_VIDEO_RES.length - 1);
        // The button shows only on the last page, once it has been enabled.
        holder.buttonView.setVisibility(lastPage && showButton
                ? View.VISIBLE
                : View.INVISIBLE);
        if (lastPage) {
            // Overwritten on every bind of the last page, so it tracks the newest holder for that
            // position.
            activeHolder = holder;
            holder.buttonTextView.setText(buttonTextRes);
            // The tap goes to the listener first and is then handed to the analytics click
            // tracker.
            holder.buttonView.setOnClickListener(v -> {
                listener.onNextClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // Clears any listener a recycled holder kept from the last page, so the button on
            // other pages does nothing.
            holder.buttonView.setOnClickListener(null);
        }
        // Called after the views are filled, on every bind; the controller decides whether this
        // holder needs a new player.
        listener.onPageBound(position, holder);
    }

    @Override
    public int getItemCount() {
        return PAGE_VIDEO_RES.length;
    }

    /**
     * Stores the text and the flag for future binds. It also updates the last page's button at
     * once when that page has already been bound.
     */
    public void showButtonText(int strRes) {
        buttonTextRes = strRes;
        showButton = true;
        // Show the button right away if the last page is already bound.
        PageViewHolder holder = activeHolder;
        if (holder != null) {
            holder.buttonTextView.setText(strRes);
            holder.buttonView.setVisibility(View.VISIBLE);
        }
    }

    public interface Listener {
        void onNextClicked();

        void onPageBound(int position, PageViewHolder holder);
    }

    /**
     * Looks up the page's child views once, when the item is inflated, so binds reuse the
     * references.
     */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        public final TextureView textureView;
        public final TextView bodyView;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final View buttonView;
        public final TextView buttonTextView;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            textureView = itemView.findViewById(2131297934);
            iconView = itemView.findViewById(2131297931);
            contentView = itemView.findViewById(2131297928);
            titleView = itemView.findViewById(2131297932);
            bodyView = itemView.findViewById(2131297935);
            descriptionView = itemView.findViewById(2131297927);
            buttonView = itemView.findViewById(2131297929);
            buttonTextView = itemView.findViewById(2131297930);
        }
    }
}
