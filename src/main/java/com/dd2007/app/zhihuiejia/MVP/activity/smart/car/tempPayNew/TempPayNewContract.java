/*
 * Declares the two sides the presenter sits between: the view, which it fills with a parking QR
 * code or a parking fee result, and the model, whose four requests each report back through a
 * presenter callback rather than returning a value.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartCarQRCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;

public class TempPayNewContract {

    public interface View extends BaseView{

        void showQrCode(SmartCarQRCodeBean qrCodeBean);

        void showParkingFee(CarLTFeeNewResponse response);

    }

    public interface Model{

        void loadQrCode(String codeId, BasePresenter<View>.PresenterCallback callback);

        void queryParkingFee(String carNumber, SmartCarQRCodeBean qrCodeBean, BasePresenter<View>.PresenterCallback callback);

        void reportAdRecord(String recordId, String type, BasePresenter<View>.PresenterCallback callback);

        void queryTempPayFee(String carNumber, BasePresenter<View>.PresenterCallback callback);
    }
}
