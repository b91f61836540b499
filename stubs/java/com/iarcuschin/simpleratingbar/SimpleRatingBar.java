// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served): only the members the app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of five stars; a touch sets the rating to the touched star. */
public class SimpleRatingBar extends View {
    /**
     * Five gold stars of one colour are fixed in this stub; the constructors hand the attribute
     * set only to View and read none of the rating bar's own XML attributes, unlike
     * SimpleRatingBar, which takes the star count, sizes, colours and starting rating from them.
     */
    private static final int NUMBER_OF_STARS = 5;
    private float rating;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fill.setColor(Color.rgb(255, 188, 0));
        border.setColor(Color.rgb(255, 188, 0));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * NUMBER_OF_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float starWidth = getWidth() / (float) NUMBER_OF_STARS;
            setRating(starWidth <= 0 ? 0 : (float) Math.ceil(event.getX() / starWidth));
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() / (float) NUMBER_OF_STARS, getHeight());
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            Path star = star(size * i + size / 2f, getHeight() / 2f, size * 0.45f);
            float part = Math.max(0f, Math.min(1f, rating - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(size * i, 0, size * i + size * part, getHeight());
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path p = new Path();
        for (int k = 0; k < 10; k++) {
            double a = Math.toRadians(-90 + k * 36);
            float rr = k % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + rr * Math.cos(a));
            float y = (float) (cy + rr * Math.sin(a));
            if (k == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }
}
