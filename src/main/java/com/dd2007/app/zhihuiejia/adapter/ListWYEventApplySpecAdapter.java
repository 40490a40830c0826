/*
 * Shows each sign-up spec of an event with its price and the number of people chosen, reading
 * counts from a list kept parallel to the specs. Plus and minus taps are only forwarded through
 * the item-child click listener; this adapter never changes a count, so a new number appears only
 * after nums is updated and the row is bound again.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventSpecResponse;

import java.util.List;

/**
 * 活动报名的项目规格：名称、单价和报名人数加减；nums 与规格按位置对应
 */
public class ListWYEventApplySpecAdapter extends BaseQuickAdapter<WYEventSpecResponse, BaseViewHolder> {

    private final List<Integer> nums;

    public ListWYEventApplySpecAdapter(List<WYEventSpecResponse> specs, List<Integer> nums) {
        super(R.layout.listitem_wyevent_spec, specs);
        this.nums = nums;
    }

    @Override
    protected void convert(BaseViewHolder helper, WYEventSpecResponse item) {
        int position = helper.getAdapterPosition();
        // A missing count from a null list, a short list or a holder without a position shows as
        // 0.
        int num = nums != null && position >= 0 && position < nums.size() ? nums.get(position) : 0;
        helper.setText(R.id.tv_spec_name, item.getName())
                .setText(R.id.tv_spec_price, "¥" + item.getPrice())
                .setText(R.id.tv_applynum, String.valueOf(num));
        helper.addOnClickListener(R.id.tv_applynum_add);
        helper.addOnClickListener(R.id.tv_applynum_minus);
    }
}
