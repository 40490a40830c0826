/*
 * Builds and sends the parking and advertising POST requests, and each one hands its callback to
 * the request's execute call so the reply goes straight to the presenter. Fee lookups use one
 * endpoint, either with data taken from a scanned QR code or with the stored house id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartCarQRCodeBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

public class TempPayNewModel extends RequestBuilder implements TempPayNewContract.Model {

    public TempPayNewModel(String tag) {
        super(tag);
    }

    @Override
    public void loadQrCode(String codeId, BasePresenter<TempPayNewContract.View>.PresenterCallback callback) {
        // Only the code id is sent; the SmartCarQRCodeBean parsed from this reply is the type that
        // queryParkingFee takes.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ParkingEndpoints.getQrcodeData)
                .addParams("codeId",codeId)
                .build()
                .execute(callback);
    }

    @Override
    public void queryParkingFee(String carNumber, SmartCarQRCodeBean qrCodeBean,BasePresenter<TempPayNewContract.View>.PresenterCallback callback){
        // qrCodeBean and its getData() must be non-null, because areaId, out_channel_id and type
        // are read from it without checks; a null throws before any request is built.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ParkingEndpoints.getCarLtFeeNew)
                .addParams("car_number", carNumber)
                .addParams("areaId", qrCodeBean.getData().getAreaId())
                .addParams("out_channel_id", qrCodeBean.getData().getOut_channel_id())
                .addParams("type", qrCodeBean.getData().getType())
                .build()
                .execute(callback);
    }

    @Override
    public void queryTempPayFee(String carNumber, BasePresenter<TempPayNewContract.View>.PresenterCallback callback) {
        // This uses the same endpoint as queryParkingFee. Instead of QR code data, it identifies
        // the place by the house id from AppPrefs and a fixed type of "0".
        String houseId = AppPrefs.getHouseId();
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ParkingEndpoints.getCarLtFeeNew)
                .addParams("car_number", carNumber)
                .addParams("houseId", houseId)
                .addParams("type", "0")
                .build()
                .execute(callback);
    }

    @Override
    public void reportAdRecord(String recordId, String type, BasePresenter<TempPayNewContract.View>.PresenterCallback callback) {
        // Reads the home data on every call; it must be non-null, because its house id is read
        // without a check.
        UserHomeBean.DataBean bean = BaseApplication.getHomeData();
        // This request uses the app-type builder, unlike the parking requests above.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId", bean.getHouseId())
                .addParams("putOfRecordId", recordId)
                .addParams("type", type)
                .build()
                .execute(callback);
    }
}
