/*
 * Drives the refund-details screen: each public method starts one model request and supplies a
 * callback. The callback parses the JSON text into a bean, then calls the matching view method for
 * success or failure. Success depends on the bean's state flag. Three of the four callbacks return
 * without notice when parsing yields null; loadCustomerService shows a fixed message instead.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

import okhttp3.Call;

/**
 * Turns model responses into calls on the object returned by getView(). loadRefundInfo,
 * cancelRefund and loadCustomerService hide loading before parsing. submitRefund never calls hideLoading.
 */
public class RefundDetailsPresenter extends BasePresenter<RefundDetailsContract.RefundDetailsView> {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    RefundDetailsContract.RefundDetailsModel model;

    public RefundDetailsPresenter(String tag) {
        model = new RefundDetailsModelImpl(tag);
    }

    public void loadRefundInfo(String refundRecordId, String orderNo, String orderItemId) {
        model.loadRefundInfo(refundRecordId, orderNo, orderItemId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw result is cast to String, so the request must deliver text; every
                // callback funnels into handleResponse this way.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // Base handling runs first; getView() is then dereferenced without a check, so the
                // view must still be attached.
                super.handleResponse(response, id);
                getView().hideLoading();
                OrderRefundListBean orderRefundListBean = JsonUtils.parseToT(response, OrderRefundListBean.class);
                // An unparseable response ends here with loading already hidden and nothing shown
                // to the user.
                if (orderRefundListBean == null) {
                    return;
                }
                // For example, state true calls showRefundInfo with the whole bean; state false
                // passes only its msg to showFailure.
                if (orderRefundListBean.isState()) {
                    getView().showRefundInfo(orderRefundListBean);
                } else {
                    getView().showFailure(orderRefundListBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Unlike loadRefundInfo, a successful cancel goes to showRefundDetail. No onError is
     * overridden here, so errors get only the base handling.
     */
    public void cancelRefund(String refundId) {
        model.cancelRefund(refundId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                OrderRefundListBean orderRefundListBean = JsonUtils.parseToT(response, OrderRefundListBean.class);
                if (orderRefundListBean == null) {
                    return;
                }
                if (orderRefundListBean.isState()) {
                    getView().showRefundDetail(orderRefundListBean);
                } else {
                    getView().showFailure(orderRefundListBean.getMsg());
                }
            }
        });
    }

    public void loadCustomerService(String proprietorId) {
        model.loadCustomerService(proprietorId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // A null parse shows a fixed message instead of returning silently.
                ImAccountResponse io = ImAccountResponse.parseToT(response, ImAccountResponse.class);
                if (io == null) {
                    getView().showFailure("该店铺未设置客服");
                    return;
                }
                // Both conditions are needed: state true with null data is routed to showFailure
                // with the server's msg.
                if (io.isState() && io.getData() != null) {
                    getView().showCustomerService(io);
                } else {
                    getView().showFailure(io.getMsg());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void submitRefund(String refundId, String type, String refundReason) {
        model.submitRefund(refundId, type, refundReason, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Parsed as JsonUtils itself, so only the state flag and msg are read from the
                // reply.
                JsonUtils io = JsonUtils.parseToT(response, JsonUtils.class);
                if (io == null) {
                    return;
                }
                if (io.isState()) {
                    getView().onSubmitSuccess();
                } else {
                    // Failures here use showError, not showFailure as in the other three requests.
                    getView().showError(io.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Unlike the other callbacks, a transport error is also shown to the user, using
                // the exception's message.
                getView().showError(e.getMessage());
            }
        });
    }
}
