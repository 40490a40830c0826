/*
 * Posts the meter id to the recharge-parameter endpoint and hands the raw reply to the presenter's
 * callback, which parses it; the id is sent unchanged, so callers should pass a non-empty one.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ChargeModel extends RequestBuilder implements ChargeContract.Model {

    public ChargeModel(String tag) {
        super(tag);
    }

    @Override
    public void queryRechargeParam(String meterId, BasePresenter<ChargeContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.MeterEndpoints.queryRechargeParam)
                .addParams("meterId", meterId)
                .build()
                .execute(callback);
    }
}
