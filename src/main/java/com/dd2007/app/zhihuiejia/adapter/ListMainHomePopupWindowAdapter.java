/*
 * Lists the user's houses in a popup. Each row joins the house, building, unit and property names
 * with no separators and appends a bracketed role label. A check mark shows only on the row whose
 * id equals BaseApplication.getUid(); INVISIBLE rather than GONE keeps the mark's space on every
 * other row.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

public class ListMainHomePopupWindowAdapter extends BaseQuickAdapter {

    public ListMainHomePopupWindowAdapter() {
        super(R.layout.listitem_main_home_popup_house, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (UserHomeBean.DataBean) item);
    }

    protected void bindItem(BaseViewHolder helper, UserHomeBean.DataBean item) {
        String relationTag;
        // Maps the four known sign values to role labels; any other value appends nothing.
        switch (item.getSign()) {
            case "owner"://业主
                relationTag = "（业主）";
                break;
            case "ownerMember"://业主成员
                relationTag = "（家庭成员）";
                break;
            case "tenantMember"://租户成员
                relationTag = "（租户家庭成员）";
                break;
            case "tenant"://租户
                relationTag = "（租户）";
                break;
            default:
                relationTag = "";
                break;
        }
        helper.setText(R.id.tv_house_detail, item.getHouseName() + item.getBuildingName() + item.getUnitName() + item.getPropertyName() + relationTag);
        ImageView iv_house_select = helper.getView(R.id.iv_house_select);
        // Both branches set visibility, so a recycled row does not keep a stale check mark.
        if (BaseApplication.getUid().equals(item.getId())) {
            iv_house_select.setVisibility(View.VISIBLE);
        } else {
            iv_house_select.setVisibility(View.INVISIBLE);
        }
    }
}
