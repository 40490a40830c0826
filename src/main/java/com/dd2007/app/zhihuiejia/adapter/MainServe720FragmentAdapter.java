/*
 * Binds service offer rows with a price, an image and an action button whose label is shared by
 * every row. The label also picks the layout: the group-buying text "去拼团" shows the im_pintuanjia
 * image and hides the original price, while any other label shows the original price struck
 * through. Taps on the button reach the adapter's child-click listener.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

/**
 * @description: 更多服务Adapter
 */
public class MainServe720FragmentAdapter extends BaseQuickAdapter<NewExclusiveBean.DataBean, BaseViewHolder> {

    public MainServe720FragmentAdapter() {
        super(R.layout.list_item_main_serve_720);
    }

    /**
     * Applies to all rows; setButtonText does not refresh the list, so it must be called before
     * rows bind or be followed by a notify call.
     */
    String buttonText = "";

    public void setButtonText(String ButtonText) {
        this.buttonText = ButtonText;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewExclusiveBean.DataBean item) {
        bindServe(helper, item);
    }

    protected void bindServe(BaseViewHolder helper, NewExclusiveBean.DataBean serve) {
        helper.setText(R.id.txt_serve_720_new, "¥"+serve.getPrice())
                .setText(R.id.txt_serve_720_goto,buttonText);

        ImageView imageView = helper.getView(R.id.img_serve_720_icon);
        Glide.with(imageView).load(serve.getImagePath()).into(imageView);

        helper.addOnClickListener(R.id.txt_serve_720_goto);
        if("去拼团".equals(buttonText)){
            helper.setVisible(R.id.im_pintuanjia,true);
            helper.getView(R.id.txt_serve_720_old).setVisibility(View.GONE);
        }else {
            helper.setVisible(R.id.im_pintuanjia,false);
            TextView oldView = helper.getView(R.id.txt_serve_720_old);
            oldView.setVisibility(View.VISIBLE);
            // Assigning both flags replaces the view's previous paint flags, adding the
            // strike-through while keeping anti-aliasing.
            oldView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldView.setText(serve.getOriPrice());
        }

    }

}
