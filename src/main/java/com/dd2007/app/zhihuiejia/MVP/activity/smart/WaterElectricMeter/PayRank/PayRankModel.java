/*
 * Posts a request for one page of recharge records for a meter of the current house, with a fixed
 * page size of ten. A null meter id or missing home data is sent as an empty string rather than
 * left out, and the raw reply goes straight to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

public class PayRankModel extends RequestBuilder implements PayRankContract.Model {

    public PayRankModel(String tag) {
        super(tag);
    }

    @Override
    public void queryRechargeRecords(String meterId, int pageNum, BasePresenter<PayRankContract.View>.PresenterCallback callback) {
        // Read on every request, so the house that is current at that moment is the one used.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.MeterEndpoints.queryRechargeRecordData)
                .addParams("meterId", meterId == null ? "" : meterId)
                .addParams("houseId", home == null ? "" : home.getHouseId())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }
}
