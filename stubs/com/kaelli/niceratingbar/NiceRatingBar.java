// Stand-in for NiceRatingBar (com.kaelli.niceratingbar): five drawn stars filled up to the rating; with a listener set, a tap picks the rating.
package com.kaelli.niceratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five stars as filled paths in fixed grey and amber and reads no custom XML attributes,
 * unlike the library, which takes star count, images and size from XML.
 */
public class NiceRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float spacing;
    private float rating;
    private OnRatingChangedListener listener;

    public NiceRatingBar(Context context) {
        this(context, null);
    }

    public NiceRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFDDDDDD);
        fullPaint.setColor(0xFFFFB400);
        spacing = 4 * getResources().getDisplayMetrics().density;
    }

    /** Shows the rating (0 to 5, fractions partly fill a star) without telling the listener. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        int width = STAR_COUNT * size + Math.round((STAR_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps set a rating only while a listener is set and the view is enabled; otherwise
        // touches fall through to View.
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = starSize() + spacing;
            // With 20 px stars and 4 px spacing the step is 24, so a tap 50 px in gives ceil(50 /
            // 24) = 3 stars.
            int picked = (int) Math.ceil((event.getX() - getPaddingLeft()) / step);
            setRating(Math.max(1, Math.min(STAR_COUNT, picked)));
            listener.onRatingChanged(rating);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + fill * size, top + size);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * spacing) / STAR_COUNT;
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    /** Five-pointed star inside the square at (left, top). */
    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
