/*
 * Drives the order-list view from network results. Each public method hands the model a fresh
 * anonymous PresenterCallback. Its onResponse casts the reply to String and routes it into
 * handleResponse. That method first runs the base handling, in most flows hides the loading
 * indicator, parses the JSON into a bean, and then calls the view according to the bean's state
 * flag. A reply that parses to null ends without any view call, except in the customer-service
 * lookup. Failures use showFailure in the list, cancel and confirm flows, and showError in the
 * others.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.order_list_new;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderCouponOrderListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.JudgeGroupFinishBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

import okhttp3.Call;

/**
 * The RequestCallback methods below have empty bodies; every request here is answered through its
 * own PresenterCallback instead.
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> implements BasePresenter.RequestCallback {

    /**
     * Created once in the constructor and shared by every request this presenter sends.
     */
    private OrderListContract.OrderListModel model;
    public OrderListPresenter( String tag ) {
        // The tag is handed to the model, which passes it on to its request builder.
        this.model = new OrderListModelImpl(tag);
    }

    /**
     * 获取订单信息
     * @param pageIndex
     * @param orderState
     */
    public void loadOrderList( int pageIndex, String orderState ) {
        // Each call requests one page, and the view receives each page separately through
        // showOrderList.
        model.loadOrderList(pageIndex, orderState, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                // A response that is not a String would fail this cast with ClassCastException;
                // the same cast appears in every callback below.
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                // The base handling runs first in every handleResponse here; this one then hides
                // the loading indicator before parsing.
                super.handleResponse( response, id );
                getView().hideLoading();

                /** 解析数据 */
                CosOrderListResponse responseResult = JsonUtils.parseToT( response, CosOrderListResponse.class );
                // An unparseable reply leaves the screen with the indicator hidden but with no
                // message and no list update.
                if(responseResult == null){
                    return;
                }
                // isState decides the branch. True sends the whole response, not just its data, to
                // showOrderList; false shows the server msg through showFailure.
                if( responseResult.isState()){
                    getView().showOrderList( responseResult );
                }else{
                    getView().showFailure( responseResult.getMsg() );
                }
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                // This only delegates to the base handler. deleteOrder, loadCouponOrderList and
                // cancelOrders also show e.toString() on error.
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 取消订单
     * @param orderNo
     * @param cancelCause
     */
    public void cancelOrder( String orderNo, String cancelCause ) {
        // Cancelling has no dedicated view callback; success calls onHomeDataLoaded, the view's
        // refresh hook.
        model.cancelOrder(orderNo, cancelCause, new PresenterCallback() {
                    @Override
                    public void onResponse( Object response, int id ) {
                        handleResponse( (String) response, id );
                    }

                    @Override
                    public void onError( Call call, Exception e, int id ) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void handleResponse( String response, int id ) {
                        super.handleResponse( response, id );
                        getView().hideLoading();

                        /** 解析数据 */
                        JsonUtils responseResult = JsonUtils.parseToT( response, JsonUtils.class );
                        if(responseResult == null){
                            return;
                        }
                        if( responseResult.isState()){
                            getView().onHomeDataLoaded();
                        }else{
                            getView().showFailure( responseResult.getMsg() );
                        }
                    }
                });
    }

    /**
     * 确认收货
     * @param orderNo
     */
    public void confirmOrder( String orderNo ) {
        // Confirming receipt reuses the same refresh path as cancelOrder, after a message is
        // shown.
        model.confirmOrder( orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                getView().hideLoading();

                /** 解析数据 */
                JsonUtils responseResult = JsonUtils.parseToT( response, JsonUtils.class );
                if(responseResult == null){
                    return;
                }
                // On success the fixed text is shown through showFailure first, and
                // onHomeDataLoaded runs after it.
                if( responseResult.isState()){
                    getView().showFailure( "操作成功" );
                    getView().onHomeDataLoaded();
                }else{
                    getView().showFailure( responseResult.getMsg() );
                }
            }
        });
    }

    @Override
    public void onSuccess( String response, int id ) {

    }

    @Override
    public void onFailure( String response, int errorMsg, int id ) {

    }

    /**
     * 获取客服信息
     */
    public void queryCustomerService( String shopId ) {
        model.queryCustomerService( shopId, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                getView().hideLoading();
                /** 解析数据 */
                ImAccountResponse responseResult = ImAccountResponse.parseToT( response, ImAccountResponse.class );
                // This is the only flow where a null parse result shows a message, the fixed
                // no-customer-service text, instead of returning silently.
                if(responseResult == null){
                    getView().showFailure( "该店铺未设置客服" );
                    return;
                }
                // Both conditions must hold. A reply with state true but null data still goes to
                // showNoCustomerService, as does any reply with state false.
                if( responseResult.isState() && responseResult.getData() != null){
                    getView().showCustomerService( responseResult );
                }else{
                    getView().showNoCustomerService();
                }
            }
        });
    }

    /**
     * 判断拼购是否完成
     * @param assembleId
     * @param orderNo
     */
    public void judgeGroupFinish( String assembleId, String orderNo) {
        // No onError override is given here, so network errors get only the base handling.
        model.judgeGroupFinish(assembleId, orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                // Unlike the other flows, hideLoading is not called and the bean's state is not
                // checked; any non-null result goes straight to showJudgeGroupFinish.
                super.handleResponse( response, id );

                /** 解析数据 */
                JudgeGroupFinishBean responseResult = JsonUtils.parseToT( response, JudgeGroupFinishBean.class );
                // A null result here also ends without any view call.
                if(responseResult == null){
                    return;
                }
                getView().showJudgeGroupFinish( responseResult );
            }
        });
    }

    /**
     * 再来一单
     * @param orderNo
     */
    public void againBuy(String orderNo ) {
        // Failure messages here go through showError rather than showFailure, and network errors
        // get only the base handling.
        model.againBuy(orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                getView().hideLoading();

                /** 解析数据 */
                JsonUtils responseResult = JsonUtils.parseToT( response, JsonUtils.class );
                if(responseResult == null){
                    return;
                }
                if( responseResult.isState()){
                    getView().onAgainBuySuccess();
                }else{
                    getView().showError( responseResult.getMsg() );
                }
            }
        });
    }

    /**
     * 删除订单
     * @param orderNo
     */
    public void deleteOrder(String orderNo ) {
        // A failed delete shows the server msg through showError; success only calls
        // onDeleteSuccess.
        model.deleteOrder(orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                getView().hideLoading();

                /** 解析数据 */
                JsonUtils responseResult = JsonUtils.parseToT( response, JsonUtils.class );
                if(responseResult == null){
                    return;
                }
                if( responseResult.isState()){
                    getView().onDeleteSuccess();
                }else{
                    getView().showError( responseResult.getMsg() );
                }
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                // The base handler runs before the exception text is shown.
                super.onError(call, e, id);
                getView().showError( e.toString() );
            }
        });
    }

    /**
     * 获取优惠券订单列表
     *
     * @param orderType
     * @param userId
     */
    public void loadCouponOrderList(String orderNo, String action ) {
        // Only orderNo goes into the request.
        model.loadCouponOrderList( orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                getView().hideLoading();
                /** 解析数据 */
                CosOrderCouponOrderListBean responseResult = JsonUtils.parseToT( response, CosOrderCouponOrderListBean.class );
                if(responseResult == null){
                    return;
                }
                if( responseResult.isState()){
                    // action is never sent to the server. It is carried in the closure and handed
                    // back to the view along with the data.
                    getView().showCouponOrders( responseResult.getData(), action );
                }else{
                    getView().showError( responseResult.getMsg() );
                }
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                super.onError(call, e, id);
                getView().showError( e.toString() );
            }
        } );
    }

    /**
     * 取消关联订单
     * @param orderNo
     */
    public void cancelOrders( String orderNo ) {
        // Failure shows the server msg through showError, and success calls onCancelOrdersSuccess
        // rather than the onHomeDataLoaded used by cancelOrder.
        model.cancelOrders( orderNo, new PresenterCallback() {
            @Override
            public void onResponse( Object response, int id ) {
                handleResponse( (String) response, id );
            }

            @Override
            public void handleResponse( String response, int id ) {
                super.handleResponse( response, id );
                // Loading is hidden before parsing, so it is cleared even when the reply cannot be
                // parsed.
                getView().hideLoading();

                /** 解析数据 */
                JsonUtils responseResult = JsonUtils.parseToT( response, JsonUtils.class );
                if(responseResult == null){
                    return;
                }
                if( responseResult.isState()){
                    getView().onCancelOrdersSuccess();
                }else{
                    getView().showError( responseResult.getMsg() );
                }
            }

            @Override
            public void onError( Call call, Exception e, int id ) {
                super.onError(call, e, id);
                // Network errors reach the user as the raw exception text, the same as in
                // deleteOrder and loadCouponOrderList.
                getView().showError( e.toString() );
            }
        });

    }
}
