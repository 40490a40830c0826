/*
 * Binds a household member to a row with name, phone, a face picture and a button whose label
 * depends on whether a face file path exists. The picture URL is built by prefixing a fixed server
 * address to the stored path. Glide shows the no-collect image if that load fails. Button clicks
 * go to the adapter's child click listener.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.widget.ImageView;

import com.ali.auth.third.core.util.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

/**
 * 成员列表适配器，显示人脸采集状态
 */
public class ListMemberAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {

    public ListMemberAdapter() {
        // Null data starts the adapter with an empty list; rows are supplied later.
        super(R.layout.listitem_member, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, FaceCollectHomeBean data) {
        bindMemberItem(helper, data);
    }

    protected void bindMemberItem(BaseViewHolder holder, FaceCollectHomeBean data) {
        ImageView iv_face = holder.getView(R.id.img_face);

        //图片加载
        String path = "http://user.platform.example/userplat/" + data.getFilepath();
        RequestOptions options = new RequestOptions();
        //无人脸时显示的图片
        options.error(R.mipmap.ic_no_collect);
        //加载人脸图片
        Glide.with(holder.itemView.getContext())
                .load(path)
                .apply(options)
                .into(iv_face);

        // The image request above is made whatever the path is. This empty check only chooses the
        // button label.
        if (StringUtil.isEmpty(data.getFilepath())){
            holder.setText(R.id.tv_collect_face, "采集人脸");
        }else {
            holder.setText(R.id.tv_collect_face, "查看详情");
        }



        holder.setText(R.id.tv_name, data.getName())
                .setText(R.id.tv_phone, data.getMobile());


        holder.addOnClickListener(R.id.tv_collect_face);
    }
}
