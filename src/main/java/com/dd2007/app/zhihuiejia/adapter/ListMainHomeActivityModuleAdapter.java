/*
 * Shows a list of drawable resource ids, each set as the background of the row's image view; items
 * must be Integer ids, or the cast or drawable lookup fails.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * @function 首页活动模块
 */
public class ListMainHomeActivityModuleAdapter extends BaseQuickAdapter {

    private Context context;

    public ListMainHomeActivityModuleAdapter(Context context) {
        super(R.layout.activity_module_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Integer) item);
    }

    protected void bindItem(BaseViewHolder helper, Integer resource) {
        ImageView view = helper.getView(R.id.image);
        // Sets the drawable as the background, not the image source, so it is drawn to fill the
        // view's bounds.
        view.setBackground(context.getDrawable(resource));
    }
}
