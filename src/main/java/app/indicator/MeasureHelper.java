/*
 * Computes the indicator view's measured size from the config and the parent's measure specs,
 * stores it back into the config, and returns it as a width and height pair. The content size
 * comes from dot count, radius, stroke and gap, and is swapped for vertical orientation. It is
 * then widened by the view padding and finally fitted to the spec modes.
 */
package app.indicator;

import android.util.Pair;
import android.view.View;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import support.NonNull;
import model.IndicatorConfig;

public class MeasureHelper {

    public Pair<Integer, Integer> measure(
            @NonNull
                    IndicatorConfig config,
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        int widthMode =
                View.MeasureSpec.getMode(widthMeasureSpec);

        int widthSize =
                View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode =
                View.MeasureSpec.getMode(heightMeasureSpec);

        int heightSize =
                View.MeasureSpec.getSize(heightMeasureSpec);

        int count = config.getCount();

        int radius = config.getRadius();
        int stroke = config.getStroke();
        int padding = config.getPadding();

        int paddingLeft = config.getPaddingLeft();
        int paddingTop = config.getPaddingTop();

        int paddingRight = config.getPaddingRight();
        int paddingBottom = config.getPaddingBottom();

        // Length along the dot axis. For 3 dots with radius 6, stroke 0 and padding 8, it is 36 +
        // 0 + 16 = 52, and the cross size is 12.
        int length = (2 * radius * count)
                + (2 * stroke * count)
                + ((count - 1) * padding);

        int height = 2 * radius + stroke;
        Orientation orientation = config.getOrientation();

        int measuredWidth = 0;
        int measuredHeight = 0;

        // With zero dots both dimensions stay 0, and only the view padding is added later.
        if (count != 0) {
            measuredWidth = length;
            measuredHeight = height;

            if (orientation != Orientation.HORIZONTAL) {
                measuredWidth = height;
                measuredHeight = length;
            }
        }

        AnimationType animationType = config.getAnimationType();

        // DROP doubles the cross axis, so the horizontal example above becomes 24 tall.
        if (animationType == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                measuredHeight *= 2;
            } else {
                measuredWidth *= 2;
            }
        }

        int paddingHorizontal = paddingLeft + paddingRight;
        int paddingVertical = paddingTop + paddingBottom;

        measuredWidth += paddingHorizontal;

        measuredHeight += paddingVertical;

        int width = measuredWidth;
        int heightValue = measuredHeight;

        // EXACTLY takes the parent size, AT_MOST caps the computed size at it, and UNSPECIFIED
        // keeps the computed size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            if (widthMode == View.MeasureSpec.AT_MOST) {
                width = Math.min(measuredWidth, widthSize);
            }
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            heightValue = heightSize;
        } else {
            if (heightMode == View.MeasureSpec.AT_MOST) {
                heightValue = Math.min(measuredHeight, heightSize);
            }
        }

        if (width < 0) {
            width = 0;
        }

        if (heightValue < 0) {
            heightValue = 0;
        }

        // The final size is written to the config as well as returned.
        config.setWidth(width);
        config.setHeight(heightValue);

        return new Pair<>(width, heightValue);
    }
}
