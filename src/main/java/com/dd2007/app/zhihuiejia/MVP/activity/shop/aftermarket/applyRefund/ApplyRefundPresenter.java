/*
 * Turns the refund screen's requests into view updates. Each public method hands the model an
 * anonymous callback that casts the raw response to a String and parses it into the matching bean.
 * A true state flag routes the bean to the view's success method; a false one sends its message to
 * showFailure. Every response path hides the loading indicator first, and a response that parses
 * to null ends silently after that. Only the upload callback also overrides onError to hide
 * loading.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCauseBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCountMoneyBean;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.Call;

/**
 * class:   申请退款 PRESENTER类
 */
public class ApplyRefundPresenter extends BasePresenter<ApplyRefundContract.ApplyRefundView> {

    /**
     * Created once in the constructor and shared by all four requests; it carries the tag given to
     * the presenter.
     */
    ApplyRefundContract.ApplyRefundModel model;

    public ApplyRefundPresenter(String tag) {
        this.model = new ApplyRefundModelImpl(tag);
    }

    /**
     * On success the parsed PutImageBean goes to onUploadImageSuccess; both the response and the
     * error path hide loading.
     */
    public void uploadImage(LocalMedia path, String type) {
        model.uploadImage(path, type, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Routes the raw body into handleResponse, which does the parsing. A non-String
                // response would throw ClassCastException at this cast.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing, so it is cleared even when the body does not
                // parse.
                getView().hideLoading();
                PutImageBean bean = JsonUtils.parseToT(response, PutImageBean.class);
                // When parseToT returns null the method stops here, so the view gets neither a
                // success nor a failure call.
                if (bean == null) {
                    return;
                }
                // A false state flag sends the bean's message to showFailure instead of the
                // success method.
                if(bean.isState()){
                    getView().onUploadImageSuccess(bean);
                }else{
                    getView().showFailure(bean.getMsg());
                }
            }

            // After the base error handling, this only hides loading; no failure message is shown
            // from here.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }

    /**
     * Follows the same parse-and-dispatch steps as the upload. This callback does not override
     * onError, so an error gets only the base handling and loading is not hidden by it.
     */
    public void fetchRefundCauses(String orderState) {
        model.fetchRefundCauses(orderState, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                RefundCauseBean bean = JsonUtils.parseToT(response, RefundCauseBean.class);
                if (bean == null) {
                    return;
                }
                if(bean.isState()){
                    getView().onRefundCausesLoaded(bean);
                }else{
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    /**
     * Delivers the computed amount as a RefundCountMoneyBean to onRefundCountMoneyLoaded. As with
     * the cause request, errors get only the base handling.
     */
    public void fetchRefundCountMoney(String orderNo, String itemIds) {
        model.fetchRefundCountMoney(orderNo, itemIds, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                RefundCountMoneyBean bean = JsonUtils.parseToT(response, RefundCountMoneyBean.class);
                if (bean == null) {
                    return;
                }
                if(bean.isState()){
                    getView().onRefundCountMoneyLoaded(bean);
                }else{
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    /**
     * The seven values reach the model unchanged and in the same order.
     */
    public void submitRefund(String orderNo, String itemIds, String refundType, String refundReason, String refundAmount, String refundInstructions, String refundCredentials) {
        model.submitRefund(orderNo, itemIds, refundType, refundReason, refundAmount, refundInstructions, refundCredentials, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // Parsing into the plain JsonUtils type is enough here, because only the state
                // flag and message are read before the result is handed on.
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) {
                    return;
                }
                if(result.isState()){
                    getView().onSubmitRefundSuccess(result);
                }else{
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }
}
