/*
 * Posts one order number to the order-logistics endpoint, using a builder from
 * createPostBuilderWithAppType. The raw response goes to the presenter's callback, which does the
 * parsing.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class LogisticsInfoNewModel extends RequestBuilder implements LogisticsInfoNewContract.LogisticsInfoNewModel {

    public LogisticsInfoNewModel(String tag) {
        super(tag);
    }

    @Override
    public void requestLogistics(String orderNo, BasePresenter<LogisticsInfoNewContract.LogisticsInfoNewView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryOrderLogisticsInfo)
                .addParams("orderNo", orderNo)
                .build()
                .execute(callback);
    }
}
