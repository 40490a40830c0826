/*
 * Shows one or more pictures full screen in a ViewPager, with an "n/total" counter when there are
 * several. readImages fills imagePaths from the intent, and the pager adapter, the counter and the
 * starting page all read that list. Each page is a fresh ImageView loaded by Glide that closes the
 * screen when tapped.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.ImageShow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图. Extras: "imageUrl" (one picture, a URL or a local path), or "images" with "position":
 * a list of ShopDetailsBean.DataBean.PathsBean (flag "image_list") or of String (flag
 * "imageslist_tb"). Swipe between pictures; a tap closes the screen.
 */
public class ImageShowActivity extends BaseActivity {

    /**
     * Filled once in readImages and never changed afterwards, so the adapter count stays constant.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Index of the first page shown, kept within the list.
     */
    private int position;
    private TextView tvIndex;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readImages();
        setContentLayout(R.layout.activity_image_show);
    }

    private void readImages() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A single picture wins over any list, and position keeps its default of 0.
        if (!TextUtils.isEmpty(imageUrl)) {
            imagePaths.add(imageUrl);
            return;
        }
        Serializable images = getIntent().getSerializableExtra("images");
        if (images instanceof List) {
            // Both list kinds are read by their element type, so either flag works.
            for (Object image : (List<?>) images) {
                // Elements of any other type are skipped, so the shown list can be shorter than
                // the one passed in.
                if (image instanceof ShopDetailsBean.DataBean.PathsBean) {
                    imagePaths.add(((ShopDetailsBean.DataBean.PathsBean) image).getPath());
                } else if (image instanceof String) {
                    imagePaths.add((String) image);
                }
            }
        }
        position = getIntent().getIntExtra("position", 0);
        // An index outside the list falls back to the first picture, e.g. position 4 with three
        // pictures, or any position with none.
        if (position < 0 || position >= imagePaths.size()) {
            position = 0;
        }
    }

    @Override
    protected void initView() {
        setTopBarVisible(false);
        ViewPager viewPager = findViewById(R.id.vp_image_show);
        tvIndex = findViewById(R.id.tv_image_index);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        // Selecting the page already shown fires no selection event, so the counter is also set
        // directly.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int index) {
        // With one picture or none the counter is hidden; with three pictures, index 0 shows 1/3.
        if (imagePaths.size() > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText((index + 1) + "/" + imagePaths.size());
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            ImageView imageView = new ImageView(ImageShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The same image stands in while loading and when a path fails to load.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_is_none).error(R.mipmap.img_is_none);
            Glide.with(ImageShowActivity.this).load(imagePaths.get(index)).apply(options).into(imageView);
            // Added at full size; destroyItem removes it again when the pager lets the page go.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
