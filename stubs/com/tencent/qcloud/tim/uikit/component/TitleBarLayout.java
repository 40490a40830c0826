// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): a plain title bar showing the chat name.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub has only a centred title, while the real TUIKit title bar also carries left and right
 * groups, including a back button.
 */
public class TitleBarLayout extends LinearLayout {

    private final TextView title;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(17);
        title.setPadding(0, 24, 0, 24);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
