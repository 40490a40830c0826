package com.dd2007.app.zhihuiejia.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dd2007.app.zhihuiejia.R;

/**
 * The app's load-more row: a spinner with "加载中..." while the next page loads, "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
