/*
 * Binds a household member to a row with name, phone, an optional face picture and an action
 * button. A non-empty file path is loaded directly as the image source, with the default head
 * image on failure, and the button then offers details. Without a path the button offers face
 * collection. Clicks on the button reach the adapter's child click listener.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

/**
 * 成员列表适配器，显示人脸采集状态
 */
public class ListMemberNewAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {

    public ListMemberNewAdapter() {
        super(R.layout.listitem_member_new, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceCollectHomeBean data) {
        bindMemberNewItem(helper, data);
    }

    protected void bindMemberNewItem(BaseViewHolder holder, FaceCollectHomeBean data) {
        ImageView iv_member = holder.getView(R.id.iv_member);
        holder.setText(R.id.tv_member_name, data.getName())
                .setText(R.id.tv_member_phone, data.getMobile());
        // With an empty path no image request is made; any earlier load is cleared, so the row shows no face.
        if (TextUtils.isEmpty(data.getFilepath())) {
            holder.setText(R.id.tv_member_btn, "采集人脸");
            Glide.with(holder.itemView.getContext()).clear(iv_member);
        } else {
            holder.setText(R.id.tv_member_btn, "查看详情");
            //图片加载选项
            RequestOptions mOptions = new RequestOptions();
            // The error drawable appears only when a load with a non-empty path fails. It is not a
            // placeholder shown while loading.
            mOptions.error(R.mipmap.main_user_head);
            //加载人脸图片
            Glide.with(holder.itemView.getContext())
                    .load(data.getFilepath())
                    .apply(mOptions)
                    .into(iv_member);
        }
        holder.addOnClickListener(R.id.tv_member_btn);
    }

}
