/*
 * Binds water-rate periods into a list, each row showing its date range, its amount and a
 * checkbox. Tapping the checkbox flips the row item's own choose flag and then calls the injected
 * listener. Selection state therefore lives in the data items rather than in the adapter, and each
 * bind reapplies it to the view.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.meter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.fragment.meterChargeWater.MeterChargeWaterContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterWaterRechargeResponse;

public class ListWaterRateAdapter extends BaseQuickAdapter<MeterWaterRechargeResponse.DataBeanX.DataBean, BaseViewHolder> {

    MeterChargeWaterContract.WaterRateListener listener;

    public ListWaterRateAdapter(MeterChargeWaterContract.WaterRateListener listener) {
        super(R.layout.listitem_meter_water_rate, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterWaterRechargeResponse.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final MeterWaterRechargeResponse.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_timesection, item.getStartDate() + "至" + item.getEndDate())
                .setText(R.id.tv_money, item.getWsAmount() + "元");
        CheckBox checkBox = helper.getView(R.id.cb_isChoose);
        // The stored flag is reapplied on every bind because a recycled row still shows the
        // previous item's checked state.
        checkBox.setChecked(item.isChoose());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoose(!item.isChoose());
                listener.onChooseChanged();
            }
        });
    }
}
