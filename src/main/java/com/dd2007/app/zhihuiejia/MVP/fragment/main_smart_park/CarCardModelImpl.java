/*
 * Builds POST requests for the parking cloud-card endpoints and hands each raw response to the
 * presenter's callback without parsing it.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_park;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class CarCardModelImpl extends RequestBuilder implements CarCardContract.CarCardModel {
    public CarCardModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestCarCards(BasePresenter<CarCardContract.CarCardView>.PresenterCallback callback) {
        // No parameters are added here, so the list request carries only what the app-level
        // builder includes.
        createAppPostBuilder().url(ApiEndpoints.SmartEndpoints.ParkingEndpoints.queryCloudCardMains).build().execute(callback);
    }

    @Override
    public void applyCard(String vehicleNo, String months, String houseId, BasePresenter<CarCardContract.CarCardView>.PresenterCallback callback) {
        // All three values are sent as request parameters exactly as given; months is a string, so
        // the caller supplies the count already formatted, e.g. "3".
        createAppPostBuilder().url(ApiEndpoints.SmartEndpoints.ParkingEndpoints.applyCloudCard)
                .addParams("vehicleNo", vehicleNo)
                .addParams("months", months)
                .addParams("houseId", houseId)
                .build().execute(callback);
    }
}
