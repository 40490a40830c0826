/*
 * Lists the user's houses for switching: each label joins the house, building, unit and property
 * names, flags a pending certification in color, and a mark shows the selected house. selectedId
 * is set from outside and checked on every bind.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

public class SwitchHouseListAdapter extends BaseQuickAdapter<UserHomeBean.DataBean,BaseViewHolder> {

    /**
     * Compared ignoring case with each row's getId().
     */
    private String selectedId;

    public SwitchHouseListAdapter() {
        super(R.layout.switch_house_item, null);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeBean.DataBean item) {
        bindHouse(helper,item);
    }

    protected void bindHouse(BaseViewHolder holder, UserHomeBean.DataBean bean){
        int auditState = bean.getAuditState();
        // Names are joined with no separator, and empty ones are skipped.
        StringBuilder houseSb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getHouseName())){
            houseSb.append(bean.getHouseName());
        }
        if (!TextUtils.isEmpty(bean.getBuildingName())){
            houseSb.append(bean.getBuildingName());
        }
        if (!TextUtils.isEmpty(bean.getUnitName())){
            houseSb.append(bean.getUnitName());
        }
        if (!TextUtils.isEmpty(bean.getPropertyName())){
            houseSb.append(bean.getPropertyName());
        }
        // textPlace is where the status suffix starts; audit state 1 appends a 7-character suffix,
        // and any other state adds nothing.
        int textPlace = houseSb.length();
        switch (auditState){
            case 0:
                break;
            case 1:
                houseSb.append("(认证审核中)");
                break;
        }

        SpannableString houseStr = new SpannableString(houseSb);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8600"));

        // The span runs from textPlace to the end, so it colors only the suffix: a 2-character
        // label plus the suffix gives span 2 to 9, and with no suffix the span is empty.
        houseStr.setSpan(colorSpan, textPlace, houseStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.houseName,houseStr);

        // The mark shows only when selectedId and the house id are non-empty and selectedId equals
        // the row id ignoring case; otherwise it is hidden, which also clears it on recycled rows.
        if (!TextUtils.isEmpty(selectedId) &&
                !TextUtils.isEmpty(bean.getHouseId()) &&
                selectedId.equalsIgnoreCase(bean.getId())){
            holder.setVisible(R.id.switchMark, true);
        } else {
            holder.setVisible(R.id.switchMark, false);
        }

    }
}
