/*
 * Defines the two interfaces of an order-list screen: OrderListView receives finished results and
 * OrderListModel issues the requests. A presenter calls a model method and passes it a
 * PresenterCallback bound to this view type. That callback then drives one of the view methods,
 * such as showOrderList for a page of orders or onDeleteSuccess after a deletion. No model method
 * returns data; each result comes back only through the callback it was given.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

public class OrderListContract {
    /**
     * Loading and message display (hideLoading, showFailure and showError, as the presenter uses
     * them) are not declared here, so they must come from BaseView.
     */
    public interface OrderListView extends BaseView {

        /**
         * 显示订单列表
         * @param data
         */
        void showOrderList( CosOrderListResponse data );

        /**
         * 显示客服信息
         */
        void showCustomerService( ImAccountResponse response );

        /**
         * 显示无客服
         */
        void showNoCustomerService();

        /**
         * 再来一单成功回调
         */
        void onAgainBuySuccess();

        /**
         * 删除订单成功回调
         */
        void onDeleteSuccess();

        /**
         * 取消关联订单成功回调
         */
        void onCancelOrdersSuccess();

        /**
         * 刷新数据
         */
        void onHomeDataLoaded();

        /**
         * 显示拼购完成的结果
         */
        void showJudgeGroupFinish(JudgeGroupFinishBean response );

        /**
         * 显示优惠券订单列表
         */
        void showCouponOrders(CosOrderCouponOrderListBean.DataBean dataBean,String action );
    }

    /**
     * PresenterCallback is written as an inner type of BasePresenter<OrderListView>, so each
     * callback passed here must be created with an enclosing presenter instance of that view type.
     */
    public interface OrderListModel {
        /**
         * pageIndex is the page number sent to the server; the page size is fixed by the
         * implementation, not chosen by the caller.
         */
        void loadOrderList(int pageIndex, String orderState, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        void confirmOrder(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        void cancelOrder(String orderNo, String cancelCause, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        /**
         * 获取店铺客服
         */
        void queryCustomerService( String shopId, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback );

        /**
         * 再来一单
         */
        void againBuy(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);


        /**
         * 删除订单
         * @param orderNo
         * @param callback
         */
        void deleteOrder(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        void judgeGroupFinish(String assembleId, String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        void loadCouponOrderList(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);

        void cancelOrders(String orderNo, BasePresenter<OrderListContract.OrderListView>.PresenterCallback callback);
    }
}
