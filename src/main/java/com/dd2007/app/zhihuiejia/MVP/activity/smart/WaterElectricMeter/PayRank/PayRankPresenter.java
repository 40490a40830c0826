/*
 * Fetches one page of a meter's recharge records through the model and parses the reply into
 * MeterRechargeRecordResponse before handing it to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeRecordResponse;

public class PayRankPresenter extends BasePresenter<PayRankContract.View> {

    private PayRankContract.Model model;

    public PayRankPresenter(String tag) {
        model = new PayRankModel(tag);
    }

    public void loadRecords(String meterId, int pageNum) {
        model.queryRechargeRecords(meterId, pageNum, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                MeterRechargeRecordResponse bean = JsonUtils.parseToT(response, MeterRechargeRecordResponse.class);
                // A parse failure and a false state both show an error and then pass null, so the
                // view can stop paging; a reply that arrives after the view is gone is dropped.
                if (bean == null || !bean.isState()) {
                    getView().showError(bean == null ? "数据解析错误" : bean.getMsg());
                    getView().showRecords(null);
                } else {
                    getView().showRecords(bean);
                }
            }
        });
    }
}
