/*
 * Paints every indicator dot onto a canvas and turns taps into position callbacks. draw walks
 * positions 0 to count-1, asks IndicatorUtils for each dot's coordinates, and hands them to
 * drawIndicator. drawIndicator decides per dot whether the painter draws it plainly or through the
 * current animation. Touch handling is separate: an up event is mapped back to a dot index and
 * reported to the optional click listener. The config object is shared with the painter.
 */
package app.indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.rd.animation.type.AnimationType;

import app.indicator.layout.IndicatorUtils;
import components.AnimationHandler;
import support.NonNull;
import support.Nullable;
import model.IndicatorConfig;
import draw.IndicatorPainter;

/**
 * This class is used to draw page indicators one-by-one.
 */
public class IndicatorDrawer {

    public OnIndicatorClickListener clickListener;
    public IndicatorConfig config;
    public IndicatorPainter painter;

    /**
     * Current animation state. While it is null, every dot, including the selected one, is drawn
     * with drawBasic.
     */
    public AnimationHandler animation;

    public IndicatorDrawer(@NonNull IndicatorConfig config) {
        this.config = config;
        this.painter = new IndicatorPainter(config);
    }

    public void draw(@NonNull Canvas canvas) {
        int count = config.getCount();

        for (int index = 0; index < count; index++) {
            int x = IndicatorUtils.getHorizontalCoordinate(config, index);
            int y = IndicatorUtils.getVerticalCoordinate(config, index);

            drawIndicator(canvas, index, x, y);
        }
    }

    /**
     * Only dots taking part in a transition are animated. Without RTL these are the selected and
     * forward positions; with RTL they are the selected and backward positions. For example, left
     * to right with selected 1 and forward 2, dots 1 and 2 go to drawAnimated, while dot 0 is
     * drawn basic and unselected.
     */
    public final void drawIndicator(@NonNull Canvas canvas, int position, int x, int y) {
        boolean isRtl = config.isRtl();

        int selectedPosition = config.getSelectedPosition();

        int selectedBackwardPosition = config.getSelectedBackwardPosition();
        int selectedForwardPosition = config.getSelectedForwardPosition();

        boolean selectedBackward = !isRtl
                && (position == selectedPosition || position == selectedForwardPosition);

        boolean selectedForward = isRtl
                && (position == selectedPosition || position == selectedBackwardPosition);

        // The two flags cannot both be true, because they depend on opposite values of isRtl.
        boolean selectedBackwardOrForward = selectedBackward | selectedForward;

        painter.setCoordinates(position, x, y);

        if (animation == null || !selectedBackwardOrForward) {
            painter.drawBasic(canvas, selectedBackwardOrForward);
        } else {
            drawAnimated(canvas);
        }
    }

    /**
     * Dispatches on the configured type. NONE draws the dot as selected without using any
     * animation data.
     */
    public final void drawAnimated(@NonNull Canvas canvas) {
        AnimationType animType = config.getAnimationType();

        switch (animType) {
            case NONE: {
                painter.drawBasic(canvas, true);
                break;
            }
            case COLOR: {
                painter.drawColor(canvas, animation);
                break;
            }
            case SCALE: {
                painter.drawScale(canvas, animation);
                break;
            }
            case WORM: {
                painter.drawWorm(canvas, animation);
                break;
            }
            case SLIDE: {
                painter.drawSlide(canvas, animation);
                break;
            }
            case FILL: {
                painter.drawFill(canvas, animation);
                break;
            }
            case THIN_WORM: {
                painter.drawThinWorm(canvas, animation);
                break;
            }
            case DROP: {
                painter.drawDrop(canvas, animation);
                break;
            }
            case SWAP: {
                painter.drawSwap(canvas, animation);
                break;
            }
            case SCALE_DOWN: {
                painter.drawScaleDown(canvas, animation);
                break;
            }
        }
    }

    /**
     * Nothing is computed while no listener is set, and a negative index from the hit test is
     * dropped.
     */
    public final void dispatchClick(float x, float y) {
        if (clickListener != null) {
            int selectedPosition =
                    IndicatorUtils.findTouchedIndexByOrientation(config, x, y);

            if (selectedPosition >= 0) {
                clickListener.onIndicatorClick(selectedPosition);
            }
        }
    }

    public void setClickListener(@Nullable OnIndicatorClickListener listener) {
        this.clickListener = listener;
    }

    public void onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) {
            return;
        }

        // The raw action value is compared, so only a plain ACTION_UP triggers a click. Down, move
        // and pointer-up events are ignored.
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();

                dispatchClick(x, y);
                break;
            }
        }
    }

    public void setAnimation(@Nullable AnimationHandler animation) {
        this.animation = animation;
    }

    /**
     * Simple interface to pass click action.
     */
    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }
}
