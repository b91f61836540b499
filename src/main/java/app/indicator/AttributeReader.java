/*
 * Reads the PageIndicatorView styleable attributes and writes cleaned-up values into the shared
 * IndicatorConfig. readAttributes obtains one TypedArray, passes it through four readers and then
 * recycles it. Each reader reads its attributes with defaults, then clamps or maps them, and calls
 * the config setters together at the end. Reader order matters: readOrientation decides the stroke
 * width from the animation type that readAnimation has already stored in the config.
 */
package app.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;
import com.rd.pageindicatorview.R;

import app.indicator.layout.DensityUtils;
import support.NonNull;
import support.Nullable;
import model.IndicatorConfig;

/**
 * Reader object to read all custom attributes define in XML.
 */
public class AttributeReader {

    /**
     * Fallback for piv_idleDuration when the attribute is absent. Unlike the animation duration,
     * the value read for it is not clamped.
     */
    public static final int DEFAULT_IDLE_DURATION = 3000;

    public IndicatorConfig config;

    public AttributeReader(@NonNull IndicatorConfig config) {
        this.config = config;
    }

    public void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);

        readCountAndSelection(attributes);
        readColors(attributes);
        // Must run before readOrientation, which reads the animation type back from the config to
        // decide whether a stroke is kept.
        readAnimation(attributes);
        readOrientation(attributes);

        // Returns the array to the framework, and it must not be read afterwards. That is why
        // every reader has to finish before this call.
        attributes.recycle();
    }

    public final void readAnimation(@NonNull TypedArray attributes) {
        boolean isInteractive = attributes.getBoolean(
                R.styleable.PageIndicatorView_piv_interactiveAnimation, false
        );

        long animationDuration = attributes.getInt(
                R.styleable.PageIndicatorView_piv_animationDuration, 350
        );

        // A negative duration from XML is raised to 0. For example, -100 becomes 0, while the
        // default 350 passes unchanged.
        if (animationDuration < 0) {
            animationDuration = 0;
        }

        int animationTypeValue = attributes.getInt(
                R.styleable.PageIndicatorView_piv_animationType,
                AnimationType.NONE.ordinal()
        );

        // The raw integer is mapped value by value, so an out-of-range value such as 12 yields
        // NONE instead of failing.
        AnimationType animationType = parseAnimationType(animationTypeValue);

        int rtlModeValue = attributes.getInt(
                R.styleable.PageIndicatorView_piv_rtl_mode,
                RtlMode.Off.ordinal()
        );

        RtlMode rtlMode = parseRtlMode(rtlModeValue);

        boolean fadeOnIdle = attributes.getBoolean(
                R.styleable.PageIndicatorView_piv_fadeOnIdle,
                false
        );

        long idleDuration = attributes.getInt(
                R.styleable.PageIndicatorView_piv_idleDuration,
                DEFAULT_IDLE_DURATION
        );

        config.setAnimationDuration(animationDuration);
        config.setInteractiveAnimation(isInteractive);
        config.setAnimationType(animationType);
        config.setRtlMode(rtlMode);
        config.setFadeOnIdle(fadeOnIdle);
        config.setIdleDuration(idleDuration);
    }

    /**
     * Maps XML values 0 to 9 onto animation types in a fixed order. Any other value, including
     * negatives, returns NONE.
     */
    public final AnimationType parseAnimationType(int animationTypeValue) {
        switch (animationTypeValue) {
            case 0: return AnimationType.NONE;
            case 1: return AnimationType.COLOR;
            case 2: return AnimationType.SCALE;
            case 3: return AnimationType.WORM;
            case 4: return AnimationType.SLIDE;
            case 5: return AnimationType.FILL;
            case 6: return AnimationType.THIN_WORM;
            case 7: return AnimationType.DROP;
            case 8: return AnimationType.SWAP;
            case 9: return AnimationType.SCALE_DOWN;
            default: return AnimationType.NONE;
        }
    }

    public final RtlMode parseRtlMode(int rtlModeValue) {
        switch (rtlModeValue) {
            case 0: return RtlMode.On;                // 0 -> On
            case 1: return RtlMode.Off;               // 1 -> Off
            case 2: return RtlMode.Auto;              // 2 -> Auto
            default: return RtlMode.Auto;// 默认Auto
        }
    }

    /**
     * When the attributes are absent, unselected dots default to translucent white with alpha 0x33
     * and the selected dot defaults to opaque white.
     */
    public final void readColors(@NonNull TypedArray attributes) {
        int unselectedColor = attributes.getColor(
                R.styleable.PageIndicatorView_piv_unselectedColor, Color.parseColor("#33ffffff"));

        int selectedColor = attributes.getColor(
                R.styleable.PageIndicatorView_piv_selectedColor, Color.parseColor("#ffffff"));

        config.setUnselectedColor(unselectedColor);
        config.setSelectedColor(selectedColor);
    }

    /**
     * Reads the linked pager id, the visibility and dynamic-count flags, the dot count and the
     * initial selection. All three selection positions in the config are then seeded with the same
     * index.
     */
    public final void readCountAndSelection(@NonNull TypedArray attributes) {
        int viewPagerId = attributes.getResourceId(
                R.styleable.PageIndicatorView_piv_viewPager,
                View.NO_ID
        );

        boolean isAutoVisibility = attributes.getBoolean(
                R.styleable.PageIndicatorView_piv_autoVisibility,
                true
        );

        boolean dynamicCount = attributes.getBoolean(
                R.styleable.PageIndicatorView_piv_dynamicCount,
                false
        );

        int count = attributes.getInt(
                R.styleable.PageIndicatorView_piv_count,
                -1
        );

        // The -1 default marks an absent count and becomes 3. An explicit -1 in XML is treated the
        // same way; other values, including 0, are kept.
        if (count == -1) {
            count = 3;
        }

        int selectedPosition = attributes.getInt(
                R.styleable.PageIndicatorView_piv_select,
                0
        );

        boolean selectedValid = selectedPosition >= 0;

        int selectingPosition = selectedPosition;
        int lastSelectedPosition = selectedPosition;

        if (selectedValid) {
            // The upper clamp applies only when count is positive. With count 3 and piv_select 5,
            // maxSelectValue is 2 and the selection becomes 2. With count 0 the position is left
            // as read.
            if (count > 0) {
                int maxSelectValue = count - 1;

                if (selectedPosition > maxSelectValue) {
                    selectedPosition = maxSelectValue;
                }
            }

            selectingPosition = selectedPosition;
            lastSelectedPosition = selectedPosition;
        } else {
            // A negative piv_select resets all three positions to 0.
            selectedPosition = 0;
            selectingPosition = 0;
            lastSelectedPosition = 0;
        }

        config.setViewPagerId(viewPagerId);
        config.setAutoVisibility(isAutoVisibility);
        config.setDynamicCount(dynamicCount);
        config.setCount(count);
        config.setSelectedPosition(selectedPosition);
        config.setSelectingPosition(selectingPosition);
        config.setLastSelectedPosition(lastSelectedPosition);
    }

    public final void readOrientation(@NonNull TypedArray attributes) {
        int orientationValue = attributes.getInt(
                R.styleable.PageIndicatorView_piv_orientation,
                Orientation.HORIZONTAL.ordinal()
        );

        // Only 0 means horizontal; any other integer selects vertical.
        Orientation orientation = (orientationValue == 0)
                ? Orientation.HORIZONTAL
                : Orientation.VERTICAL;

        // getDimension returns pixels as a float, and the cast truncates it. The default is 6 dp
        // converted by DensityUtils.dpToPx.
        int radius = (int) attributes.getDimension(
                R.styleable.PageIndicatorView_piv_radius,
                DensityUtils.dpToPx(6)
        );

        // A negative radius is raised to 0, and the padding below gets the same floor.
        if (radius < 0) {
            radius = 0;
        }

        int padding = (int) attributes.getDimension(
                R.styleable.PageIndicatorView_piv_padding,
                DensityUtils.dpToPx(8)
        );

        if (padding < 0) {
            padding = 0;
        }

        float scaleFactor = attributes.getFloat(
                R.styleable.PageIndicatorView_piv_scaleFactor,
                0.7f
        );

        // The scale factor is kept within 0.3 to 1. For example, 0.1 becomes 0.3, 1.5 becomes 1,
        // and the default 0.7 is unchanged.
        float minScaleFactor = 0.3f;
        float maxScaleFactor = 1f;

        if (scaleFactor < minScaleFactor) {
            scaleFactor = minScaleFactor;
        } else if (scaleFactor > maxScaleFactor) {
            scaleFactor = maxScaleFactor;
        }

        int strokeWidth = (int) attributes.getDimension(
                R.styleable.PageIndicatorView_piv_strokeWidth,
                DensityUtils.dpToPx(1)
        );

        // The stroke may not exceed the radius: with radius 6 px and stroke 10 px, the stroke
        // becomes 6 px. This clamp runs before the animation check, which may still set it to
        // zero.
        if (strokeWidth > radius) {
            strokeWidth = radius;
        }

        boolean isFillAnimation = config.getAnimationType() == AnimationType.FILL;

        // 只有 FILL 动画使用边框
        if (!isFillAnimation) {
            strokeWidth = 0;
        }

        config.setRadius(radius);
        config.setOrientation(orientation);
        config.setPadding(padding);
        config.setScaleFactor(scaleFactor);
        config.setStroke(strokeWidth);
    }
}
