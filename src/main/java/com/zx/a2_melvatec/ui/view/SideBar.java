/*
 * Each entry gets an equal slice of the view's height. Drawing centres the text in its slice, and
 * a touch maps its y coordinate back to the same slice to pick the entry. addIndex inserts extra
 * entries and redraws, which makes every slice smaller.
 */
package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside the country list: the letters are drawn top to bottom, and touching
 * one reports it; lifting the finger reports a reset.
 */
public class SideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    /** The letters shown, top to bottom; A-Z to start with. */
    public final List<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            indexes.add(String.valueOf(c));
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12sp, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addIndex(String index, int position) {
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) return;
        float cell = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            // Subtracting half of ascent plus descent (ascent is negative) moves the baseline so
            // the glyph is centred in its cell. For example, height 520 with 26 letters gives 20
            // px cells, and the first letter is centred at y 10.
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries or no height there is no slice to map to, so the gesture is not taken.
        if (indexes.isEmpty() || getHeight() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, height 520, 26 letters and y 130 gives 130 / 520 * 26 = 6.5,
                // truncated to 6, which is G. A drag above or below the view yields an
                // out-of-range index, which the next line clamps to the first or last entry.
                int i = (int) (event.getY() / getHeight() * indexes.size());
                i = Math.max(0, Math.min(indexes.size() - 1, i));
                if (listener != null) listener.onLetterChange(indexes.get(i));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onReset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
