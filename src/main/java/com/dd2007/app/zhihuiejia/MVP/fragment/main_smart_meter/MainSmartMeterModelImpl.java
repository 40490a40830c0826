/*
 * Posts the house's propertyIds key to the meter view-data endpoint using RequestBuilder's app
 * POST builder. The raw reply goes unparsed to the presenter's callback, and the constructor's tag
 * is passed on to RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_meter;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class MainSmartMeterModelImpl extends RequestBuilder implements MainSmartMeterContract.MeterModel {

    public MainSmartMeterModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadMeters(String propertyIds, BasePresenter<MainSmartMeterContract.MeterView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.MeterEndpoints.queryMeterViewData)
                .addParams("propertyIds", propertyIds)
                .build().execute(callback);
    }
}
