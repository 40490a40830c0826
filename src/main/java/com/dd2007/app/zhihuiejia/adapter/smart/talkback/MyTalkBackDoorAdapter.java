/*
 * Door rows for the nested list inside MyTalkBackAdapter. It binds no text itself; it only
 * registers the open-door and call buttons so their taps reach the parent's child-click listener.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackResponse;

public class MyTalkBackDoorAdapter extends BaseQuickAdapter<MyTalkBackResponse, BaseViewHolder> {

    public MyTalkBackDoorAdapter() {
        super(R.layout.listitem_talkback_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTalkBackResponse item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyTalkBackResponse item) {
        // Without these registrations, onItemChildClick in the outer adapter would never fire for
        // either button.
        helper.addOnClickListener(R.id.btn_open_door)
                .addOnClickListener(R.id.btn_make_call);

    }
}
