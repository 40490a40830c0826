/*
 * Contract between the meter recharge screen and its data: the model queries one meter's recharge
 * parameters, and the view receives the parsed data to display.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeParamResponse;

/**
 * Recharging a water or electricity meter.
 */
public class ChargeContract {

    public interface View extends BaseView {
        void showRechargeParam(MeterRechargeParamResponse.DataBean param);
    }

    public interface Model {
        void queryRechargeParam(String meterId, BasePresenter<View>.PresenterCallback callback);
    }
}
