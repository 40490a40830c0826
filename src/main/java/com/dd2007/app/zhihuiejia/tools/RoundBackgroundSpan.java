/*
 * Draws a span of text as a colored rounded badge. getSize reserves the text width plus 40 pixels,
 * and draw paints an inset rounded rectangle in the background color, then the text in the text
 * color.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;

    public RoundBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + 40;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // The background runs from x+6 to x+width+34, leaving 6 pixels outside it on each side and
        // 14 pixels between it and text drawn at x+20.
        float bgLeft = 3 * 2 + x;
        float bgRight = (int) paint.measureText(text, start, end) + 17 * 2 + x;
        float bgTop = top + 5f;
        float bgBottom = bottom - 5f;
        /**
         * 在画布上画出圆角背景
         * rx 是角的横向半径，ry 是角的纵向半径，单位为像素
         */
        canvas.drawRoundRect(new RectF(bgLeft, bgTop, bgRight, bgBottom), 4f, 4f, paint);

        paint.setColor(textColor);
        // The baseline is moved so the text's middle, baseline plus (ascent+descent)/2, meets
        // (top+bottom)/2. With top 0, bottom 60, ascent -30 and descent 8, the baseline becomes 41
        // and the text middle 30.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        /**
         * 绘制文本，使其在背景中垂直居中
         */
        canvas.drawText(text, start, end, x + 10f * 2, y - ((y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2f - (bottom + top) / 2f), paint);
        paint.setColor(color);
    }
}
