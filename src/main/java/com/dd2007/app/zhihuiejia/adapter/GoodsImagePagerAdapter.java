/*
 * Feeds a ViewPager with one full-size ImageView per image path, each loaded by Glide with the
 * same placeholder for loading and for errors. setImages swaps the list, and because
 * getItemPosition returns POSITION_NONE, the pager rebuilds every page. A tap reports the current
 * list and the page's index to the listener set by setOnImageClickListener.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片轮播，一页一张图，点击回调整组图片和当前位置
 */
public class GoodsImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Never null: the constructor and setImages both replace null with an empty list, so getCount
     * gives 0 instead of failing.
     */
    private List<ShopDetailsBean.DataBean.PathsBean> images;
    private OnImageClickListener listener;

    public GoodsImagePagerAdapter(Context context, List<ShopDetailsBean.DataBean.PathsBean> images) {
        this.context = context;
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setImages(List<ShopDetailsBean.DataBean.PathsBean> images) {
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(List<ShopDetailsBean.DataBean.PathsBean> images, int position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.site)
                .error(R.mipmap.site);
        Glide.with(context).load(images.get(position).getPath()).apply(options).into(imageView);
        // position is captured when the page is built; since every page is rebuilt after
        // setImages, it matches the list passed to the listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(images, position);
                }
            }
        });
        // Added at MATCH_PARENT size; the ImageView is also the key object that isViewFromObject
        // compares by identity and destroyItem removes.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt after setImages, because any image may have changed. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
