/*
 * Links the logistics screen to its model. getLogistics starts the request, and its callback
 * parses the reply into RefundLogisticsListBean. The callback then either hands the bean to the
 * view or shows the server's message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundLogisticsListBean;

public class RefundLogisticsPresenter extends BasePresenter<RefundLogisticsContract.RefundLogisticsView> {


    RefundLogisticsContract.RefundLogisticsModel model;

    public RefundLogisticsPresenter(String tag) {
        model = new RefundLogisticsModelImpl(tag);
    }


    public void getLogistics(String refundId){
        model.requestLogistics(refundId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The body is expected to be a String; any other type throws ClassCastException
                // here.
                String response1 = (String) response;
                handleResponse(response1, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                RefundLogisticsListBean bean = JsonUtils.parseToT(response, RefundLogisticsListBean.class);
                // A reply that does not parse ends here, after the loading indicator is hidden,
                // without calling the view again.
                if (bean == null)return;
                if (bean.isState()) {
                    getView().showLogistics(bean);
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

}
