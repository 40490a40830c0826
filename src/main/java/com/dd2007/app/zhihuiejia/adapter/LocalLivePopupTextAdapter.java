/*
 * Renders each shop category in a popup list as a name plus a check image, driven by the bean's
 * selected flag: a selected category shows green text and the check, any other shows black text
 * with the check removed. Selection lives in the bean, so callers change isSelected and rebind to
 * move the highlight.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;

public class LocalLivePopupTextAdapter extends BaseQuickAdapter<ShopCategoryBean.DataBean, BaseViewHolder> {

    public LocalLivePopupTextAdapter() {
        super(R.layout.popup_local_live_list_item);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, ShopCategoryBean.DataBean item) {
        bindCategory(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindCategory(BaseViewHolder helper, ShopCategoryBean.DataBean shopCategoryBean) {
        helper.setText(R.id.tv_name, shopCategoryBean.getCategory_name());
        ImageView imageView = helper.getView(R.id.img_select);
        TextView textView = helper.getView(R.id.tv_name);
        if (shopCategoryBean.isSelected()) {
            // Both branches set colour and visibility, so a recycled row never keeps the previous
            // category's highlight.
            textView.setTextColor(Color.parseColor("#00be00"));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.black));
            imageView.setVisibility(View.GONE);
        }
    }
}
