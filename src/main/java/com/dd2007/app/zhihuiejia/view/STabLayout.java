package com.dd2007.app.zhihuiejia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The shop category tab strip of the home and serve tabs.
 */
public class STabLayout extends SlidingTabLayout {

    public STabLayout(Context context) {
        super(context);
    }

    public STabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
