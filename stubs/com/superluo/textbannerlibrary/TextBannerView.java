// Stand-in for TextBannerView (com.superluo.textbannerlibrary): shows one text line at a time and turns to the next every few seconds.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Extends ViewFlipper directly and reads no XML attributes, unlike the library's view, whose
 * interval, animation and text style come from XML. Here the interval is fixed at 3 s, the slide
 * at 0.5 s, and the text at 14 sp dark grey.
 */
public class TextBannerView extends ViewFlipper {
    private boolean running;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /** Replaces the lines, starting again from the first one. */
    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        if (datas != null) {
            for (String data : datas) {
                TextView line = new TextView(getContext());
                line.setText(data);
                line.setTextColor(0xFF333333);
                line.setTextSize(14);
                line.setSingleLine(true);
                line.setEllipsize(TextUtils.TruncateAt.END);
                line.setGravity(Gravity.CENTER_VERTICAL);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (running) {
            startViewAnimator();
        }
    }

    public void startViewAnimator() {
        running = true;
        if (getChildCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopViewAnimator() {
        running = false;
        stopFlipping();
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
