/*
 * Drives the parking payment screen: each public method starts one model request and turns its
 * reply into calls on the view. Every callback first passes the reply to the base callback and
 * then hides the loading indicator, on success and on error alike, before it parses the JSON. A
 * reply that cannot be parsed is dropped with no message, and a reply whose state is false shows
 * its own message as an error.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartCarQRCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;

import okhttp3.Call;

public class TempPayNewPresenter extends BasePresenter<TempPayNewContract.View> {

    /**
     * Created in the constructor with the tag, which the model passes on to its request builder.
     */
    private TempPayNewContract.Model model;

    public TempPayNewPresenter(String tag) {
        model = new TempPayNewModel(tag);
    }

    public void loadQrCode(String codeId) {
        model.loadQrCode(codeId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
                SmartCarQRCodeBean smartCarQRCodeBean = JsonUtils.parseToT(response, SmartCarQRCodeBean.class);
                if (smartCarQRCodeBean == null) return;
                if (smartCarQRCodeBean.isState()) {
                    // A successful state with no data is treated as a wrong QR code, so showQrCode
                    // is only ever called with non-null data.
                    if (smartCarQRCodeBean.getData() != null) {
                        getView().showQrCode(smartCarQRCodeBean);
                    }else {
                        getView().showError("请选择正确的停车场二维码");
                    }
                }else {
                    getView().showError(smartCarQRCodeBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }

    public void queryParkingFee(String carNumber, SmartCarQRCodeBean qrCodeBean) {
        model.queryParkingFee(carNumber,qrCodeBean, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
                CarLTFeeNewResponse carLTFeeNewResponse = JsonUtils.parseToT(response, CarLTFeeNewResponse.class);
                if (carLTFeeNewResponse == null) return;
                if (carLTFeeNewResponse.isState()) {
                    // A null list and an empty list both end with a fixed "no parking fee" error
                    // and no call to showParkingFee.
                    if (carLTFeeNewResponse.getData() == null || carLTFeeNewResponse.getData().isEmpty()){
                        getView().showError("暂无停车费用");
                        return;
                    }
                    // Only the first entry is checked; any further entries reach the view
                    // unchecked inside the full response.
                    CarLTFeeNewResponse.DataBean bean = carLTFeeNewResponse.getData().get(0);
                    // A stateX of 0 shows that entry's errmsg but does not return, so the view
                    // still gets showParkingFee right after the error.
                    if (bean.getStateX() == 0) {
                        getView().showError(bean.getErrmsg());
                    }
                    getView().showParkingFee(carLTFeeNewResponse);
                }else {
                    getView().showError(carLTFeeNewResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }

    public void queryTempPayFee(String carNumber) {
        // Handles the reply exactly as queryParkingFee does; only the request differs, since it
        // uses the stored house id instead of QR code data.
        model.queryTempPayFee(carNumber, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
                CarLTFeeNewResponse carLTFeeNewResponse = JsonUtils.parseToT(response, CarLTFeeNewResponse.class);
                if (carLTFeeNewResponse == null) return;
                if (carLTFeeNewResponse.isState()) {
                    if (carLTFeeNewResponse.getData() == null || carLTFeeNewResponse.getData().isEmpty()){
                        getView().showError("暂无停车费用");
                        return;
                    }
                    CarLTFeeNewResponse.DataBean bean = carLTFeeNewResponse.getData().get(0);
                    if (bean.getStateX() == 0) {
                        getView().showError(bean.getErrmsg());
                    }
                    getView().showParkingFee(carLTFeeNewResponse);
                }else {
                    getView().showError(carLTFeeNewResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }

    public void reportAdRecord(String recordId, String type){
        // The reply body is not read; the callback only hides loading, so this method itself shows
        // nothing when a report fails.
        model.reportAdRecord(recordId, type, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }
}
