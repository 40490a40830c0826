/*
 * Requests an order's parcels through the model and routes the parsed reply to one of three view
 * calls: a failure message, onDataEmpty, or showPackages with a non-empty list.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosLogisticsListResponse;

public class LogisticsInfoNewPresenter extends BasePresenter<LogisticsInfoNewContract.LogisticsInfoNewView> {

    private LogisticsInfoNewContract.LogisticsInfoNewModel model;

    public LogisticsInfoNewPresenter(String tag) {
        model = new LogisticsInfoNewModel(tag);
    }

    //查询订单物流
    public void loadLogistics(String orderNo) {
        model.requestLogistics(orderNo, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The screen may have been closed while the request ran. With no view attached,
                // the reply is dropped.
                if (getView() == null) return;
                getView().hideLoading();
                CosLogisticsListResponse bean = JsonUtils.parseToT(response, CosLogisticsListResponse.class);
                // An unparsable reply stops here after the loading indicator is hidden, so the
                // screen shows neither a message nor a list.
                if (bean == null) return;
                if (!bean.isState()) {
                    getView().showFailure(bean.getMsg());
                } else if (bean.getData() == null || bean.getData().isEmpty()) {
                    getView().onDataEmpty();
                } else {
                    getView().showPackages(bean.getData());
                }
            }
        });
    }
}
