/*
 * Layout math for a row or column of round indicator items described by an IndicatorConfig.
 * getItemOffset places item centres along the main axis and getDropSpace gives their position
 * across it. getHorizontalCoordinate, getVerticalCoordinate and getCoordinate add the config's
 * padding to these and return 0 for a null config. findTouchedIndex maps a touch back to an item
 * index. calculateSelection turns a pager position and offset into a target index and a progress
 * value, and it can update the config's selected position as a side effect.
 */
package app.indicator.layout;

import android.util.Pair;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import nullness.NonNull;
import nullness.Nullable;

public class IndicatorUtils {

    /**
     * Walks the items with a fixed step of 2*radius + 2*(stroke/2) + padding and returns the
     * centre of the item at position. Example with radius 6, stroke 4 and padding 8: item 0 is at
     * 8, item 1 at 32 and item 2 at 56. A position outside 0..count-1 falls through to count full
     * steps, plus 2*radius for DROP.
     */
    public static int getItemOffset(@NonNull indicator.IndicatorConfig config, int position) {
        int count = config.getCount();
        int radius = config.getRadius();
        int selectedItemWidth = config.getStrokeWidth();
        int padding = config.getPadding();
        int offset = 0;
        for(int i = 0; i < count; ++i) {
            int indicatorWidth = radius + selectedItemWidth / 2 + offset;
            if(position == i) {
                return indicatorWidth;
            }
            offset = indicatorWidth + padding + radius + selectedItemWidth / 2;
        }
        return config.getAnimationType() == AnimationType.DROP ?(radius * 2 + offset) :offset;
    }

    public static int findTouchedIndex(@NonNull indicator.IndicatorConfig config, float touchCoordinate, float orthogonalCoordinate) {
        int radius = config.getRadius();
        int padding = config.getPadding();
        int count = config.getCount();
        int selectedItemWidth = config.getStrokeWidth();
        boolean isHorizontalOrientation = config.getOrientation() == Orientation.HORIZONTAL;
        int extraSpace = isHorizontalOrientation ? config.getHeight() : config.getWidth();
        int offset = 0;
        // Item 0 reaches half a padding past its diameter and later items reach a full padding.
        // Both ends are inclusive, so a touch on a boundary picks the lower index. Example with
        // radius 6, stroke 4 and padding 8: item 0 covers 0..18 and item 1 covers 18..40. The
        // cross-axis test does not depend on i, so a touch outside 0..extraSpace gives -1.
        for(int i = 0; i < count; ++i) {
            boolean isNotFirst = i > 0;
            int indicatorWidth = isNotFirst ? radius * 2 + selectedItemWidth / 2 + padding + offset :radius * 2 + selectedItemWidth / 2 + padding / 2 + offset;
            if(touchCoordinate >= offset && touchCoordinate <= indicatorWidth && orthogonalCoordinate >= 0.0F && orthogonalCoordinate <= extraSpace) {
                return i;
            }
            offset = indicatorWidth;
        }
        return -1;
    }

    public static int findTouchedIndexByOrientation(@Nullable indicator.IndicatorConfig config, float x, float y) {
        if(config == null) {
            return -1;
        }
        boolean horizontalOrientation = config.getOrientation() == Orientation.HORIZONTAL;
        float touchCoordinate = horizontalOrientation ? x :y;
        float orthogonalCoordinate = horizontalOrientation ? y :x;
        return findTouchedIndex(config, touchCoordinate, orthogonalCoordinate);
    }

    public static Pair<Integer, Float> calculateSelection(@NonNull indicator.IndicatorConfig config, int rawPosition, float positionOffset, boolean isRtl) {
        int count = config.getCount();
        int lastSelectedPosition = config.getSelectedPosition();
        // In RTL the raw index is mirrored, and the result is then clamped into 0..count-1.
        int position = isRtl ?(count - 1 - rawPosition) :rawPosition;
        position = position < 0 ? 0 :(position > count - 1 ? count - 1 :position);
        boolean isFromLeft = position > lastSelectedPosition;
        boolean isFromRight = isRtl ? position - 1 < lastSelectedPosition : position + 1 < lastSelectedPosition;
        // When position has moved past the stored selection in either direction, it becomes the
        // new selection before the offset is applied.
        if(isFromLeft || isFromRight) {
            config.setSelectedPosition(position);
            lastSelectedPosition = position;
        }
        // Example, not RTL, with selection 2: raw 2 with offset 0.3 gives (3, 0.3), raw 1 with
        // offset 0.7 gives (1, 0.3), and raw 2 with offset 0 gives (2, 1.0).
        if(lastSelectedPosition == position && positionOffset != 0.0F) {
            position = isRtl ?(position - 1) :(position + 1);

        } else {
            positionOffset = 1.0F - positionOffset;
        }
        positionOffset = positionOffset > 1.0F ? 1.0F :(positionOffset < 0.0F ? 0.0F :positionOffset);
        return new Pair<>(position, positionOffset);
    }

    /**
     * Position of item centres across the axis: three radii for DROP and one radius otherwise.
     */
    public static int getDropSpace(@NonNull indicator.IndicatorConfig config) {
        int radius = config.getRadius();
        return config.getAnimationType() == AnimationType.DROP ?radius * 3 :radius;
    }

    public static int getHorizontalCoordinate(@Nullable indicator.IndicatorConfig config, int position) {
        if(config == null) {
            return 0;
        }
        // In a horizontal layout x follows the item offset and y stays at the drop space; a
        // vertical layout swaps the two roles.
        boolean isNotDefaultOrientation = config.getOrientation() == Orientation.HORIZONTAL;
        int offset = isNotDefaultOrientation ? getItemOffset(config, position) :getDropSpace(config);
        return config.getPaddingLeft() + offset;
    }

    public static int getVerticalCoordinate(@Nullable indicator.IndicatorConfig config, int position) {
        if(config == null) {
            return 0;
        }
        boolean isDefaultOrientation = config.getOrientation() != Orientation.HORIZONTAL;
        int offset = isDefaultOrientation ? getItemOffset(config, position) :getDropSpace(config);
        return config.getPaddingTop() + offset;
    }

    public static int getCoordinate(@Nullable indicator.IndicatorConfig config, int position) {
        if(config == null) {
            return 0;
        }
        boolean isHorizontalOrientation = config.getOrientation() == Orientation.HORIZONTAL;
        return isHorizontalOrientation ? getHorizontalCoordinate(config, position) :getVerticalCoordinate(config, position);
    }
}
