/*
 * Sits between SendBackGoodsActivity and RefundModelImpl. Each public method starts a model
 * request with a callback that takes the raw body as a string, hides the view's loading indicator
 * and parses the JSON. A true state goes to the matching view method; otherwise the server message
 * goes to showFailure. A body that fails to parse is dropped after the loading indicator is
 * hidden, so the view gets neither callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryAllDeliveryBean;

public class RefundPresenter extends BasePresenter<RefundContract.RefundView> {

    /**
     * Created in the constructor with the request tag supplied by the activity.
     */
    RefundContract.RefundModel model;


    public RefundPresenter(String requestTag) {
        model = new RefundModelImpl(requestTag);
    }

    public void submitRefund(String applyMainId, String refundExpressNo,String deliveryTypeId,String deliveryTypeName) {
        model.submitRefund(applyMainId, refundExpressNo,deliveryTypeId,deliveryTypeName, new PresenterCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to the raw body string, and handleResponse does all the
                // parsing.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The base handling runs first, before the view is touched.
                super.handleResponse(response, id);
                getView().hideLoading();
                // Parsed into the generic JsonUtils envelope, because only the state and message
                // are used.
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) {
                    return;
                }
                if (jsonUtils.isState()) {
                    getView().onRefundSubmitted(jsonUtils);
                } else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }
        });
    }


    /**
     * Called when the user taps the courier field; a success makes the view show the selection
     * popup.
     */
    public void loadDeliveryTypes() {
        model.loadDeliveryTypes(new PresenterCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // Same flow as submitRefund, but parsed into QueryAllDeliveryBean so the list of
                // couriers reaches the view.
                QueryAllDeliveryBean queryAllDeliveryBean = JsonUtils.parseToT(response, QueryAllDeliveryBean.class);
                if (queryAllDeliveryBean == null) {
                    return;
                }
                if (queryAllDeliveryBean.isState()) {
                    getView().showDeliveryTypes(queryAllDeliveryBean);
                } else {
                    getView().showFailure(queryAllDeliveryBean.getMsg());
                }
            }
        });
    }


}
