/*
 * Shows a user's tags as a grid of labels, drawing each item's hobby name in one of two styles
 * chosen by its isHave flag. convert forwards each bound item to bindHobbyTag, which takes its
 * context from the row view.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;

//用户个人标签列表数据填充适配器
public class AddressTagAdapter extends BaseQuickAdapter<UserHobbyBean, BaseViewHolder> {

    public AddressTagAdapter() {
        super(R.layout.griditem_user_hobby);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHobbyBean item) {
        bindHobbyTag(helper, item);
    }

    protected void bindHobbyTag(BaseViewHolder helper, UserHobbyBean bean) {
        Context mContext=helper.itemView.getContext();
        TextView tv_hobby = helper.getView(R.id.tv_hobby);
        tv_hobby.setText(bean.getHobbyName());
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // other state's look. A true flag gives a solid green shape with white text; false gives a
        // green-outlined white shape with green text.
        if (bean.isHave()) {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_solid_green_radius4);
            tv_hobby.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_soild_white_storkecolor_green);
            tv_hobby.setTextColor(mContext.getResources().getColor(R.color.themeGreen));
        }
    }

}
