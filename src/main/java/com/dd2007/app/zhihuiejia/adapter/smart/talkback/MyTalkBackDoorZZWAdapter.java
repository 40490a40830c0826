/*
 * Binds the device rows of the nested list inside MyTalkBackZZWAdapter, showing each device name
 * and a share button that appears for one intercom type only.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

public class MyTalkBackDoorZZWAdapter extends BaseQuickAdapter<MyTalkBackZZWResponse.DataBean, BaseViewHolder> {

    public MyTalkBackDoorZZWAdapter() {
        super(R.layout.listitem_talkback_list_zzw, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTalkBackZZWResponse.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyTalkBackZZWResponse.DataBean item) {
        helper.setText(R.id.tv_door_name, item.getDeviceName());
        LinearLayout btn_share_door = helper.getView(R.id.btn_share_door);
        // Only the exact string "intercomType9" shows the share button; null or any other type
        // hides it with GONE, so it takes no space. Putting the constant first keeps a null type
        // from throwing.
        if("intercomType9".equals(item.getIntercomType())){
            btn_share_door.setVisibility(View.VISIBLE);
        }else{
            btn_share_door.setVisibility(View.GONE);
        }
        // Registering both buttons lets the parent's child-click listener tell the taps apart by
        // view id.
        helper.addOnClickListener(R.id.btn_open_door)
                .addOnClickListener(R.id.btn_share_door);
    }
}
