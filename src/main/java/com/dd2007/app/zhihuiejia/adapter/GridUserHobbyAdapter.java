/*
 * Shows hobby tags in a grid, styled by each item's isHave flag. An extra unselected style applies
 * when the adapter is built with the source "地址". convert forwards to bindHobby, which takes its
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
public class GridUserHobbyAdapter extends BaseQuickAdapter<UserHobbyBean, BaseViewHolder> {

    public GridUserHobbyAdapter() {
        super(R.layout.griditem_user_hobby, null);
    }
    public GridUserHobbyAdapter(String source) {
        super(R.layout.griditem_user_hobby, null);
        // The field initializer for source runs before this constructor body, so the value passed
        // in replaces the default "".
        this.source=source;
    }

    /**
     * The no-argument constructor leaves this empty, so only the two green styles apply.
     */
    private String source="";

    @Override
    protected void convert(BaseViewHolder helper, UserHobbyBean item) {
        bindHobby(helper, item);
    }

    protected void bindHobby(BaseViewHolder helper, UserHobbyBean bean) {
        Context mContext=helper.itemView.getContext();
        TextView tv_hobby = helper.getView(R.id.tv_hobby);
        tv_hobby.setText(bean.getHobbyName());
        if (bean.isHave()) {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_solid_green_radius4);
            tv_hobby.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_soild_white_storkecolor_green);
            tv_hobby.setTextColor(mContext.getResources().getColor(R.color.themeGreen));
            // For "地址", the green-outlined look set just above is overridden with a gray dotted
            // stroke and gray text; the selected style does not change.
            if (source.equals("地址")){
                helper.setBackgroundRes(R.id.rl_item_bg, R.drawable.shape_dot_text_stroke_gray);
                tv_hobby.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
    }

}
