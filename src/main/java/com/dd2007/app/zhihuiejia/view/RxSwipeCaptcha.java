package com.dd2007.app.zhihuiejia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Swipe captcha: a puzzle piece is cut from the image at a random place, which is left as a dark
 * hole. A SeekBar moves the piece from the left edge along the hole's row
 * ({@link #setCurrentSwipeValue}); it matches when the piece covers the hole.
 */
public class RxSwipeCaptcha extends AppCompatImageView {
    private static final int HOLE_COLOR = 0x99000000;
    private static final int EMPTY_IMAGE_COLOR = 0xFFCCCCCC;

    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();
    private final float tolerance;
    private SwipeCaptchaListener listener;
    private boolean created;
    private int pieceWidth;
    private int pieceHeight;
    private int targetX;
    private int targetY;
    private int swipeValue;
    private Bitmap piece;

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(HOLE_COLOR);
        tolerance = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setSwipeCaptchaListener(SwipeCaptchaListener listener) {
        this.listener = listener;
    }

    /** Places the hole at a random spot and puts the piece back at the start; waits for layout when the view has no size yet. */
    public void createCaptcha() {
        created = true;
        if (getWidth() > 0 && getHeight() > 0) {
            placePuzzle(getWidth(), getHeight());
        }
        invalidate();
    }

    /** Puts the piece back at the start; the hole stays where it is. */
    public void reset() {
        swipeValue = 0;
        invalidate();
    }

    /** Moves the piece to this many pixels from the left edge. */
    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** How far the piece can travel, in pixels: the width less the piece. */
    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceWidth);
    }

    /** Tells the listener whether the piece now covers the hole. */
    public void matchCaptcha() {
        if (listener == null || !created) {
            return;
        }
        if (Math.abs(swipeValue - targetX) <= tolerance) {
            listener.onMatchSuccess(this);
        } else {
            listener.onMatchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (created && w > 0 && h > 0) {
            placePuzzle(w, h);
        }
    }

    private void placePuzzle(int width, int height) {
        int size = Math.max(1, Math.min(width, height) / 4);
        int knob = Math.max(1, size / 4);
        pieceWidth = size + knob;
        pieceHeight = size + knob;
        // A square with a round knob on its top and on its right side.
        shape.reset();
        shape.setFillType(Path.FillType.WINDING);
        shape.addRect(0, knob, size, knob + size, Path.Direction.CW);
        shape.addCircle(size / 2f, knob, knob, Path.Direction.CW);
        shape.addCircle(size, knob + size / 2f, knob, Path.Direction.CW);
        // The hole lies at least one piece away from where the piece starts.
        int minX = Math.min(pieceWidth, Math.max(0, width - pieceWidth));
        int maxX = Math.max(minX, width - pieceWidth);
        targetX = minX + random.nextInt(maxX - minX + 1);
        targetY = random.nextInt(Math.max(1, height - pieceHeight + 1));
        swipeValue = 0;
        piece = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!created || pieceWidth == 0) {
            return;
        }
        if (piece == null) {
            piece = cutPiece();
        }
        canvas.save();
        canvas.translate(targetX, targetY);
        canvas.drawPath(shape, holePaint);
        canvas.restore();
        canvas.drawBitmap(piece, swipeValue, targetY, null);
    }

    /** The image as drawn, cut to the puzzle shape at the hole. */
    private Bitmap cutPiece() {
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas wholeCanvas = new Canvas(whole);
        if (getDrawable() == null) {
            wholeCanvas.drawColor(EMPTY_IMAGE_COLOR);
        } else {
            super.onDraw(wholeCanvas);
        }
        Bitmap cut = Bitmap.createBitmap(pieceWidth, pieceHeight, Bitmap.Config.ARGB_8888);
        Canvas cutCanvas = new Canvas(cut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cutCanvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        cutCanvas.drawBitmap(whole, -targetX, -targetY, paint);
        whole.recycle();
        return cut;
    }

    public interface SwipeCaptchaListener {
        void onMatchSuccess(RxSwipeCaptcha captcha);

        void onMatchFailed(RxSwipeCaptcha captcha);
    }
}
