/*
 * Binds a house to a selectable row, joining house, building, unit and property names into one
 * label and adding an audit hint.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

/**
 * 房屋选择适配器
 */

public class ListSelectHomeAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {

    public ListSelectHomeAdapter() {
        super(R.layout.listitem_select_home, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceCollectHomeBean item) {
        bindSelectHomeItem(helper, item);
    }

    protected void bindSelectHomeItem(BaseViewHolder holder, FaceCollectHomeBean item) {
        // The four names are joined in the order house, building, unit, property with no
        // separator. A null part shows as the text "null" through Java string concatenation.
        holder.setText(R.id.tv_home_name, item.getHouseName() + item.getBuildingName() + item.getUnitName() + item.getPropertyName());

        // Audit state 1 shows a red rejected hint, 2 a black pending hint, and any other value
        // clears the text while leaving the color as it was.
        TextView tv_hint = holder.getView(R.id.tv_hint);
        //改变提示文本
        if (item.getPhotoAuditState() == 1) {
            tv_hint.setText("(已拒绝，点击查看)");
            tv_hint.setTextColor(mContext.getResources().getColor(R.color.themeRed));
        } else if (item.getPhotoAuditState() == 2) {
            tv_hint.setText("(审核中)");
            tv_hint.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            tv_hint.setText("");
        }
    }
}
