/*
 * Turns off the list's own vertical scrolling so an enclosing scroll container handles it, and
 * leaves measuring to LinearLayoutManager.
 */
package com.dd2007.app.zhihuiejia.tools.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌在 ScrollView 里的列表用：列表高度为 wrap_content 时按全部条目测量，由外层负责滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
