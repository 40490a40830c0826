/*
 * Builds a Toast whose view is a centred TextView on a rounded, semi-transparent dark
 * GradientDrawable, and centres the toast on screen. Sizes given in dp are turned into pixels with
 * the display density.
 */
package com.dd2007.app.zhihuiejia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast shown in the middle of the screen as white text on a dark rounded box.
 */
public class ToastUtils2 {

    /**
     * Private constructor, because the class only offers a static factory.
     */
    private ToastUtils2() {
    }

    /** Like {@link Toast#makeText(Context, CharSequence, int)}; the caller shows it. */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // Padding is 20 dp at the sides and 12 dp at top and bottom; with density 2 that is 40 px
        // and 24 px.
        int horizontal = Math.round(20 * density);
        int vertical = Math.round(12 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);

        // The toast uses a custom view instead of the default layout, so its duration and gravity
        // are set here before returning.
        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
