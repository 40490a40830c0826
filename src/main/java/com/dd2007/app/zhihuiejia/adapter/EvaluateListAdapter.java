/*
 * Binds one review per row: its text, user name, time, star score, a circular avatar, an optional
 * merchant reply and a grid of review photos. For the photos, each bind builds a fresh
 * AloneImgAdapter in its rounded mode inside the row's nested RecyclerView and gives it the
 * review's URL list. Tapping a photo starts ImageShowActivity with that photo's URL under the
 * "imageUrl" extra.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.EvaluateDataBean;
import com.kaelli.niceratingbar.NiceRatingBar;

public class EvaluateListAdapter extends BaseQuickAdapter<EvaluateDataBean.DataBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDataBean.DataBean.ListBean item) {
        bindEvaluate(helper, item);
    }

    /**
     * 评价列表数据绑定
     *
     * @param helper
     * @param bean
     */
    protected void bindEvaluate(BaseViewHolder helper, EvaluateDataBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_evaluate_text, bean.getContent())
                .setText(R.id.tv_user_title, bean.getName())
                .setText(R.id.tv_time, bean.getCreateTime());
        NiceRatingBar niceRatingBar = helper.getView(R.id.niceRatingBar_evaluate);
        niceRatingBar.setRating(bean.getScore());
        final ImageView userIcon = helper.getView(R.id.iv_user_icon);
        RequestOptions requestOptions = new RequestOptions();
        // The site image fills the avatar while it loads and replaces it if loading fails.
        requestOptions.placeholder(R.mipmap.site);
        requestOptions.error(R.mipmap.site);
        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .centerCrop()
                .load(bean.getHeadImgUrl())
                .into(new BitmapImageViewTarget(userIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // setCircular crops the drawable to a circle, here applied to the bitmap
                        // that centerCrop has already cropped.
                        circularBitmapDrawable.setCircular(true);
                        userIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
        //列表视图内容
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_evaluate_img);
        //商家回复
        ExpandableTextView expandableTextView = helper.getView(R.id.ExpandableTextView);

        //判断回复内容是否为空，不为空就显示回复
        expandableTextView.setText(bean.getReplyContent());
        // The reply text is set even when it is empty; only the tv_reply view is hidden for an
        // empty reply and shown otherwise.
        if (bean.getReplyContent().isEmpty()){
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
        }

        // Mode "1" selects the second image layout with rounded corners. A new adapter and a
        // three-column GridLayoutManager are attached on each bind, replacing those left from the
        // row's previous item.
        AloneImgAdapter adapter = new AloneImgAdapter("1");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(bean.getUrls());

        // The callback's adapter parameter is the photo adapter, so position indexes this review's
        // own URL list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putExtra("imageUrl", (String) adapter.getData().get(position));
                mContext.startActivity(intent);
            }
        });
    }

    public EvaluateListAdapter() {
        super(R.layout.listitem_evaluate_list);
    }
}
