/*
 * Loads one image URL string per row into img_image, with the layout and look picked by the
 * constructor. With no argument the mode stays empty and images load plainly through the
 * application context. With a mode string the second layout is used and each image gets rounded
 * corners.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

public class AloneImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Only emptiness is checked, so any non-empty value, such as "1", selects the rounded branch.
     */
    private String mode = "";

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    public AloneImgAdapter() {
        super(R.layout.item_image);
    }

    public AloneImgAdapter(String mode) {
        super(R.layout.item_image2);
        this.mode = mode;
    }

    /**
     * 单独的图片显示适配器绑定数据
     */
    protected void bindImage(BaseViewHolder helper, String bean) {
        // Both layouts must hold a view with the ID img_image, because both branches look it up.
        if (mode.isEmpty()) {
            ImageView imageView = helper.getView(R.id.img_image);
            Glide.with(BaseApplication.getAppContext())
                    .load(bean)
                    .into(imageView);
        }else {
            ImageView evaluateImg = helper.getView(R.id.img_image);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(50));
            Glide.with(mContext)
                    .load(bean)
                    .apply(requestOptions)
                    .into(evaluateImg);
        }
    }
}
