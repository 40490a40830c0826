/*
 * Renders home category tiles in one of three modes chosen by style. Style 0 uses a local image
 * resource and title. Style 1 splits the title at commas into a label and an optional image URL.
 * Other styles load imgGlide through Glide, except on the last data row, which becomes a fixed
 * all-categories tile.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;

import java.util.List;

public class ListMainHomeTypeAdapter extends BaseQuickAdapter {

    private String defaultText = "";
    private int style = 0;
    /**
     * Set only in the three-argument constructor, from the list size at that moment, and 0
     * otherwise. Later changes to the data do not update it, so the all-categories tile stays at
     * the original last position.
     */
    private int totalCount = 0;
    private int counter = 0;
    /**
     * Set only by the three-argument constructor; style 1 and the Glide branch for other styles
     * depend on it.
     */
    private Context context;

    public ListMainHomeTypeAdapter(@Nullable List data) {
        super(R.layout.listitem_main_home_type_40, data);
    }

    public ListMainHomeTypeAdapter(@Nullable List<MainHomeTypeBean> data, Context context, int style) {
        super(R.layout.listitem_main_home_type_40, data);
        totalCount = data.size();
        this.style = style;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MainHomeTypeBean) item);
    }

    protected void bindItem(BaseViewHolder helper, MainHomeTypeBean item) {
        // counter holds the 1-based data position of the row being bound. For styles other than 0
        // and 1, the row where it equals totalCount shows the all-categories tile.
        counter = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        if (style == 0) {
            helper.setImageResource(R.id.iv_type, item.image);
            helper.setText(R.id.tv_type, item.title);
        } else if (style == 1) {
            // Example: the title "Cleaning,img" shows "Cleaning" and loads "img". A title with no
            // comma or with more than one comma leaves the image view untouched.
            String[] strings = item.title.split(",");
            ImageView img = helper.getView(R.id.iv_type);
            helper.setText(R.id.tv_type, strings[0]);
            if (strings.length == 2) {
                Glide.with(context).load(strings[1]).into(img);
            }
        } else if (counter == totalCount) {
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_serve_quanbu);
            helper.setText(R.id.tv_type, "全部分类");
        } else {
            ImageView img = helper.getView(R.id.iv_type);
            Glide.with(context).load(item.imgGlide).into(img);
            helper.setText(R.id.tv_type, item.title);
        }
    }
}
