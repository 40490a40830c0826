/*
 * Turns each order-list operation into a request built by the inherited
 * createPostBuilderWithAppType. Each method sets the endpoint from ApiEndpoints, adds its string
 * parameters, builds the request and executes it with the caller's callback. Every method follows
 * that same order and returns nothing, so success or failure reaches the presenter only through
 * the callback. The class keeps no state of its own beyond the tag handed to RequestBuilder. Only
 * queryCustomerService reads anything else: the current user from BaseApplication.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class OrderListModelImpl extends RequestBuilder implements OrderListContract.OrderListModel {

    /**
     * The tag is forwarded unchanged to RequestBuilder; OrderListPresenter passes the tag it was
     * constructed with.
     */
    public OrderListModelImpl( String tag ) {
        super(tag);
    }

    @Override
    public void loadOrderList(int pageIndex, String orderState, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        // All parameters are strings, so pageIndex is converted with +"". For pageIndex 2 the
        // request carries pageNum "2" and pageSize "3", so each page asks for three orders.
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.appQueryOrderData )
                .addParams( "pageNum", pageIndex+"" )
                .addParams( "pageSize", "3" )
                .addParams( "orderState", orderState )
                .build()
                .execute( callback );
    }

    @Override
    public void confirmOrder(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.confirmServiceOrder )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

    @Override
    public void cancelOrder( String orderNo, String cancelCause, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        // cancelCause is passed through as given; neither this class nor the presenter checks or
        // trims it.
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.cancelOrder )
                .addParams( "orderNo", orderNo )
                .addParams( "cancelCause", cancelCause )
                .build()
                .execute( callback );
    }

    /**
     * 获取自己店铺的客服
     * @param shopId
     * @param callback
     */
    @Override
    public void queryCustomerService( String shopId, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        // The user is read at call time, so the userId and mobile that are sent belong to whoever
        // is current when the request is built, not when the model was created.
        UserBean userBean = BaseApplication.getCurrentUser();
        // userType and source are fixed literal values; only shopId varies with the caller.
        createPostBuilderWithAppType()
            .url( ApiEndpoints.UserEndpoints.queryUserRelation )
            .addParams( "userType", "0" )
            .addParams( "userId", userBean.getUserId() )
            .addParams("mobile", userBean.getPhone() )
            .addParams( "source", "ZHYJ" )
            .addParams( "shopId", shopId ) // 店铺id
            .build()
            .execute( callback );
    }

    /**
     * 再来一单
     * @param orderNo
     * @param callback
     */
    @Override
    public void againBuy( String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.againBuy )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

    /**
     * 删除订单
     * @param orderNo
     * @param callback
     */
    @Override
    public void deleteOrder( String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.appDeleteCompletedOrder )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

    /**
     * 判断拼购是否完成
     * @param assembleId
     * @param orderNo
     * @param callback
     */
    @Override
    public void judgeGroupFinish( String assembleId, String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        // Both identifiers go into the same request, and the server reply is handed back unchanged
        // through the callback.
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.queryAssembleIsSuccess )
                .addParams( "assembleId", assembleId )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

    /**
     * 优惠券订单列表
     * @param orderNo
     * @param callback
     */
    @Override
    public void loadCouponOrderList( String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.queryCouponOrder )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

    /**
     * 取消关联订单
     * @param orderNo
     * @param callback
     */
    @Override
    public void cancelOrders( String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback ) {
        // Unlike cancelOrder, this request carries only orderNo and no cancel reason.
        createPostBuilderWithAppType()
                .url( ApiEndpoints.ShopOrderEndpoints.cancelOrders )
                .addParams( "orderNo", orderNo )
                .build()
                .execute( callback );
    }

}
