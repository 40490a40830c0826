/*
 * Fetches a meter's recharge parameters through the model, parses the reply, and either shows the
 * parameters or shows an error, after first ending the loading state. A reply that arrives once
 * the view is gone is ignored.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.charge;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeParamResponse;

public class ChargePresenter extends BasePresenter<ChargeContract.View> {

    private ChargeContract.Model model;

    public ChargePresenter(String tag) {
        model = new ChargeModel(tag);
    }

    public void queryRechargeParam(String meterId) {
        model.queryRechargeParam(meterId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                MeterRechargeParamResponse bean = JsonUtils.parseToT(response, MeterRechargeParamResponse.class);
                if (bean == null) {
                    getView().showError("数据解析错误");
                } else if (!bean.isState() || bean.getData() == null) {
                    getView().showError(bean.getMsg());
                } else {
                    getView().showRechargeParam(bean.getData());
                }
            }
        });
    }
}
