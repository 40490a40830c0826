package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

/**
 * 添加成员时选择租住的房屋
 */
public class SelectTenantWhileAddMemberAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public SelectTenantWhileAddMemberAdapter() {
        super(R.layout.listitem_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // Null parts drop out instead of printing null, e.g. house 101, no building, unit U2 and
        // property A give 101U2A.
        helper.setText(R.id.tv_content, text(item.getHouseName()) + text(item.getBuildingName())
                + text(item.getUnitName()) + text(item.getPropertyName()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
