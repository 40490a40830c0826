/*
 * Lists tenants with a masked name and phone number and a radio-style image per row. checkedStates
 * holds one flag per data position: setNewData resets every flag to false, bindTenant reads the
 * flag at the row's layout position to pick the selected or normal image, and selectPosition
 * writes flags and redraws.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class TenantAddItemAdapter extends BaseQuickAdapter<HomeBean,BaseViewHolder> {

    /**
     * Parallel to the data by position; filled only by setNewData and selectPosition.
     */
    private List<Boolean> checkedStates = new ArrayList<>();

    private Context context;

    public TenantAddItemAdapter(Context context) {
        super(R.layout.item_tenant, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean item) {
        bindTenant(holder,item);
    }

    protected void bindTenant(BaseViewHolder holder, HomeBean bean){
        int layoutPosition = holder.getLayoutPosition();
        String userName = bean.getName();
        String userNameStr = userName;
        // Only the first character is kept, plus "**", so a three-character name shows as its
        // first character followed by "**"; null or empty names are shown as they are.
        if (!TextUtils.isEmpty(userName) && userName.length()>0){
            userNameStr = userName.charAt(0) + "**";
        }
        String userMobile = bean.getMobile();
        // Only 11-character numbers are masked, giving 12 characters. The digits at index 3–5
        // are swapped for "****".
        if (userMobile.length() == 11){
            userMobile = userMobile.substring(0,3) + "****" + userMobile.substring(6);
        }

        holder.setText(R.id.tenantName,userNameStr);
        holder.setText(R.id.tenantNumber,userMobile);

        //根据位置获取相应的选中状态
        boolean checked = checkedStates.get(layoutPosition);
        // The layout position indexes checkedStates, so setNewData must have run for the current
        // list or get throws IndexOutOfBoundsException.
        if (checked) {
            holder.setBackgroundRes(R.id.selectBg,R.mipmap.radiobtn_selected_green);
        } else {
            holder.setBackgroundRes(R.id.selectBg,R.mipmap.face_detail_normal);
        }
    }

    @Override
    public void setNewData(@Nullable List<HomeBean> data) {
        super.setNewData(data);

        // Every flag starts false, so no row is selected until selectPosition; null data leaves
        // the list empty.
        checkedStates.clear();
        if (data != null) {
            int size = data.size();
            for (int i=0;i<size;i++) {
                checkedStates.add(false);
            }
        }
    }

    public void selectPosition(int position) {
        //表示当前点击的项被点击过，其他都没被click过
        for (int i=0;i<getData().size();i++) {
            if (position == i) {
                //当前项标识
                checkedStates.add(i,true);
            } else {
                checkedStates.add(i,false);
            }
        }

        // A full redraw lets both the previous and the new selection show their images.
        notifyDataSetChanged();
    }
}
