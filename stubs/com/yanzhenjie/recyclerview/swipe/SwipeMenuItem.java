// Stand-in for SwipeRecyclerView 1 (com.yanzhenjie.recyclerview.swipe): one menu button (background, text, size).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    Drawable background;
    String text;
    int textColor = Color.BLACK;
    /** Pixels; not above 0 means as wide as the text. */
    int width;
    /** Pixels; not above 0 (MATCH_PARENT) means the row's height. */
    int height = -1;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** A drawable or color resource. */
    public SwipeMenuItem setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
