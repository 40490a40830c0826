/*
 * Drives the order-details screen by turning each view action into a request on OrderDetailsModel
 * and each reply into calls on the view from getView(). Every public method passes an anonymous
 * PresenterCallback. Its onResponse casts the body to String and forwards it to handleResponse,
 * which calls the base handler, hides loading, parses the JSON with parseToT and branches on
 * isState(). A reply that fails to parse is dropped silently in every method except loadImAccount.
 * Actions that change the order, such as cancelOrder, confirmOrder and cancelOrders, reload
 * nothing themselves; they ask the view through refreshOrderDetail.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

import okhttp3.Call;

/**
 * The type parameter fixes getView() to OrderDetailsContract.OrderDetailsView, so every callback
 * below can call that view's screen methods directly.
 */
public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.OrderDetailsView> {
    /**
     * One model is built per presenter with the constructor's tag, and every request in this class
     * goes through it.
     */
    private OrderDetailsModel model;

    public OrderDetailsPresenter(String tag) {
        model = new OrderDetailsModel(tag);
    }

    //加载订单详情
    public void loadOrderDetail(String orderNo) {
        // The cast in onResponse assumes the model delivers the body as a String. Network errors
        // go only to the base onError, so no screen message is shown for them here.
        model.requestOrderDetail(orderNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                // CosOrderListResponse carries the state flag, the message and a list of orders. A
                // null result means the body could not be parsed, and the screen is left as it is
                // with loading already hidden.
                CosOrderListResponse cosOrderListResponse = JsonUtils.parseToT(responseInfo, CosOrderListResponse.class);
                if (cosOrderListResponse == null) return;
                if (cosOrderListResponse.isState()) {
                    // Only the first element of the returned list is shown. An empty list means
                    // the order no longer exists, so a message is shown and the page is closed.
                    if (cosOrderListResponse.getData().isEmpty()) {
                        getView().showError("订单已被删除");
                        getView().finishPage();
                    } else {
                        getView().showOrderDetail(cosOrderListResponse.getData().get(0));
                    }
                } else {
                    getView().showFailure(cosOrderListResponse.getMsg());
                }
            }
        });
    }

    //加载订单列表
    public void loadOrderList(String orderNo) {
        // Replies are handled exactly as in loadOrderDetail, with the same response type, the same
        // close on an empty list and the same first-element display; only the model request
        // differs.
        model.requestOrderList(orderNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                CosOrderListResponse cosOrderListResponse = JsonUtils.parseToT(responseInfo, CosOrderListResponse.class);
                if (cosOrderListResponse == null) return;
                if (cosOrderListResponse.isState()) {
                    if (cosOrderListResponse.getData().isEmpty()) {
                        getView().showError("订单已被删除");
                        getView().finishPage();

                    } else {
                        getView().showOrderDetail(cosOrderListResponse.getData().get(0));
                    }
                } else {
                    getView().showFailure(cosOrderListResponse.getMsg());
                }
            }
        });
    }

    //取消订单
    public void cancelOrder(String orderNo, String cancelCause) {
        // The order number and the free-text cancel reason both go to the model unchanged. The
        // reply is parsed into the generic JsonUtils shape and used only for its state flag and
        // message.
        model.requestCancelOrder(orderNo, cancelCause, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(responseInfo, JsonUtils.class);
                if (jsonUtils == null) return;
                if (jsonUtils.isState()) {
                    // The order is not updated locally; the view is asked to reload it so the new
                    // status comes from the server.
                    getView().refreshOrderDetail();
                } else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    //订单确认
    public void confirmOrder(String orderNo) {
        model.requestConfirmOrder(orderNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(responseInfo, JsonUtils.class);
                if (jsonUtils == null) return;

                // On success a fixed message is shown and the view is then asked to reload the
                // order. On failure only the server message is shown.
                if (jsonUtils.isState()) {
                    getView().showFailure("操作成功");
                    getView().refreshOrderDetail();
                } else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }

        });
    }

    //获取店铺客服账号
    public void loadImAccount(String storeId) {
        // Unlike the other callbacks, this one reports an unparseable reply to the user with a
        // fixed message instead of ignoring it.
        model.requestImAccount(storeId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                ImAccountResponse imAccountResponse = ImAccountResponse.parseToT(responseInfo, ImAccountResponse.class);
                if (imAccountResponse == null) {
                    getView().showFailure("该店铺未设置客服");
                    return;
                }
                // Both the state flag and a non-null data object are required. A successful reply
                // without data falls into the else branch, so the view gets the server message and
                // onImAccountUnavailable.
                if (imAccountResponse.isState() && imAccountResponse.getData() != null) {
                    getView().showImAccount(imAccountResponse);
                } else {
                    getView().showFailure(imAccountResponse.getMsg());
                    getView().onImAccountUnavailable();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    //删除订单
    public void deleteOrder(String orderNo) {
        // This method and the two after it also report network errors to the view, passing
        // e.toString() to showError after the base handler has run.
        model.requestDeleteOrder(orderNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().showError(e.toString());
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(responseInfo, JsonUtils.class);
                if (jsonUtils == null) return;
                // Success goes to onOrderCancelled with no refresh. Failures use showError rather
                // than showFailure.
                if (jsonUtils.isState()) {
                    getView().onOrderCancelled();
                } else {
                    getView().showError(jsonUtils.getMsg());
                }
            }

        });
    }

    //优惠券
    public void loadCouponOrders(String orderNo, String action) {
        // The action argument is not sent with the request. It is only handed back unchanged to
        // showCouponOrders together with the result.
        model.requestCouponOrders(orderNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().showError(e.toString());
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                // The getData() result goes straight to showCouponOrders without an emptiness
                // check, so an empty coupon list also reaches the view.
                CosOrderCouponOrderListBean cosOrderCouponOrderListBean = JsonUtils.parseToT(responseInfo, CosOrderCouponOrderListBean.class);
                if (cosOrderCouponOrderListBean == null) return;
                if (cosOrderCouponOrderListBean.isState()) {
                    getView().showCouponOrders(cosOrderCouponOrderListBean.getData(),action);
                } else {
                    getView().showError(cosOrderCouponOrderListBean.getMsg());
                }
            }
        });
    }
    //取消关联订单
    public void cancelOrders(String orderNos){
        // orderNos is a single string passed unchanged to the model; this presenter neither splits
        // nor joins it.
        model.requestCancelOrders(orderNos, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().showError(e.toString());
            }
            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(responseInfo, JsonUtils.class);
                if (jsonUtils == null) return;
                if (jsonUtils.isState()) {
                    // onOrderFinished runs before refreshOrderDetail, so the view handles the
                    // finished state first and then reloads the order.
                    getView().onOrderFinished();
                    getView().refreshOrderDetail();
                } else {
                    getView().showError(jsonUtils.getMsg());
                }
            }
        });
    }
}
