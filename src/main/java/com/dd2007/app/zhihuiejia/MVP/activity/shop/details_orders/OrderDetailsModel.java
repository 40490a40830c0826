/*
 * Builds and sends the order details requests. Each method posts its parameters to one endpoint
 * through the app-typed POST builder from RequestBuilder and hands the reply to the presenter's
 * callback. Two lookups share one endpoint and differ only in the key they send. Cancelling one
 * order and cancelling several linked orders use separate endpoints.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

/**
 * Requests of the order details screen. Each reply goes to the callback the presenter passes.
 */
public class OrderDetailsModel extends RequestBuilder {

    /**
     * The tag is handed to RequestBuilder unchanged.
     */
    public OrderDetailsModel(String tag) {
        super(tag);
    }

    /**
     * 按订单记录 id 查询（支付结果页、推送带来的 recordId）
     */
    public void requestOrderDetail(String recordId, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // Same endpoint as requestOrderList but keyed by recordId; pageNum 1 with pageSize 1 asks
        // for only the first matching record.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryOrderData)
                .addParams("recordId", recordId)
                .addParams("pageNum", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(callback);
    }

    /**
     * 按订单号查询；订单已删除时返回空列表
     */
    public void requestOrderList(String orderNo, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // Keyed by orderNo instead of recordId, with the same one-record page.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryOrderData)
                .addParams("orderNo", orderNo)
                .addParams("pageNum", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(callback);
    }

    /**
     * 取消订单；the screen passes the reason picked in CancelReasonDialog.
     */
    public void requestCancelOrder(String orderNo, String cancelCause, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // cancelCause is sent as given, so the reason text chosen on screen reaches the request
        // unchanged.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.cancelOrder)
                .addParams("orderNo", orderNo)
                .addParams("cancelCause", cancelCause)
                .build()
                .execute(callback);
    }

    /**
     * 确认收货 / 确认完成
     */
    public void requestConfirmOrder(String orderNo, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // One confirm endpoint serves both goods receipt and service completion; only the order
        // number is sent.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.confirmServiceOrder)
                .addParams("orderNo", orderNo)
                .build()
                .execute(callback);
    }

    /**
     * 店铺客服（1v1 聊天人员）
     */
    public void requestImAccount(String shopId, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // The current user is read at call time, so the user id and phone number sent are those of
        // whoever is signed in when the chat is requested.
        UserBean userBean = BaseApplication.getCurrentUser();
        // userType and source are fixed values sent with every lookup; only shopId varies per
        // order.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserRelation)
                .addParams("userType", "0")
                .addParams("userId", userBean.getUserId())
                .addParams("mobile", userBean.getPhone())
                .addParams("source", "ZHYJ")
                .addParams("shopId", shopId)
                .build()
                .execute(callback);
    }

    /**
     * 删除已完成的订单
     */
    public void requestDeleteOrder(String orderNo, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appDeleteCompletedOrder)
                .addParams("orderNo", orderNo)
                .build()
                .execute(callback);
    }

    /**
     * 同一优惠券下单的关联订单
     */
    public void requestCouponOrders(String orderNo, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // Only the order number is sent; the reply lists the orders tied to it through the same
        // coupon.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryCouponOrder)
                .addParams("orderNo", orderNo)
                .build()
                .execute(callback);
    }

    /**
     * 取消关联的多个订单，orderNos 为逗号分隔的订单号
     */
    public void requestCancelOrders(String orderNos, BasePresenter<OrderDetailsContract.OrderDetailsView>.PresenterCallback callback) {
        // Several orders go in one parameter named orderNo, joined by commas, e.g. "A1,A2", so the
        // caller must build that string.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.cancelOrders)
                .addParams("orderNo", orderNos)
                .build()
                .execute(callback);
    }
}
