/*
 * Binds intercom call-record rows, showing the intercom name and a status label picked from
 * callState and placed in front of the creation time.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CallRecordsResponse;

public class CallRecordZZWAdapter extends BaseQuickAdapter<CallRecordsResponse.DataBean, BaseViewHolder> {

    public CallRecordZZWAdapter() {
        super(R.layout.listitem_talkback_callrecord, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordsResponse.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final CallRecordsResponse.DataBean item) {
        helper.setText(R.id.tv_home_name, item.getIntercomName());
        // callState 0 gives the unanswered label, 1 answered without opening, and 2 answered and
        // opened. Any other value writes nothing to tv_call_data on this bind.
        if (item.getCallState() == 0) {
            helper.setText(R.id.tv_call_data, "未接听 " + item.getCreateTime());
        } else if (item.getCallState() == 1) {
            helper.setText(R.id.tv_call_data, "接听未开门 " + item.getCreateTime());
        } else if (item.getCallState() == 2) {
            helper.setText(R.id.tv_call_data, "接听开门 " + item.getCreateTime());
        }
    }
}
