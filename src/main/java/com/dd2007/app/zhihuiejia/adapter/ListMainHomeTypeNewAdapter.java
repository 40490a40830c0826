/*
 * Renders home module tiles from ChooseDataBean items. pageType 0 treats the icon string as a
 * numeric local resource id; any other pageType loads iconPath appended to
 * BaseApplication.getCompanyUrl(). The name text is set for every row.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WyTopModelResponse;

import java.util.List;

/**
 * @function 首页模块
 */
public class ListMainHomeTypeNewAdapter extends BaseQuickAdapter<WyTopModelResponse.DataBean.ChooseDataBean, BaseViewHolder> {
    private String defaultText = "";
    private int style = 0;

    public ListMainHomeTypeNewAdapter(@Nullable List<WyTopModelResponse.DataBean.ChooseDataBean> data) {
        super(R.layout.listitem_main_home_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WyTopModelResponse.DataBean.ChooseDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, WyTopModelResponse.DataBean.ChooseDataBean item) {
        ImageView iv_type = helper.getView(R.id.iv_type);

        if (item.getPageType() == 0) {
            // Glide loads an Integer as a resource id. An icon that is not a number makes
            // Integer.valueOf throw NumberFormatException.
            Glide.with(mContext).load(Integer.valueOf(item.getIcon())).into(iv_type);
        } else {
            // Plain concatenation adds no separator, so iconPath must already fit directly after
            // the company URL.
            Glide.with(mContext).load(BaseApplication.getCompanyUrl() + item.getIconPath()).into(iv_type);
        }
        helper.setText(R.id.tv_type, item.getName());
    }
}
