/*
 * Declares what the order-confirmation screen needs from its model and its view. The model submits
 * cart or direct orders, loads the user's addresses and prices an order. The view receives the
 * chosen address, the amount breakdown and the payment data of a new order.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CountOrderAmountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

public class ConfirmOrdersContract {

    /**
     * This interface is package-private, so only classes in this package can implement or call it.
     */
    interface ConfirmOrdersModel {
        void submitOrder(String cartId, String message, String couponsId, String addressId, String contractItem, String articleId, BasePresenter<ConfirmOrdersView>.PresenterCallback callback);


        void requestDefaultAddress(BasePresenter<ConfirmOrdersView>.PresenterCallback callback);
        void requestOrderAmount(String contractItem, String couponsId, String addressId, BasePresenter<ConfirmOrdersView>.PresenterCallback callback);

        void submitOrderDirect(String items, String messages, String couponsId, String addressId, String articleId, BasePresenter<ConfirmOrdersView>.PresenterCallback callback);
    }

    public interface ConfirmOrdersView extends BaseView {
        void showDefaultAddress(UserAddressResponse.DataBean data);

        void showPayInfo(String payPrice, String orderId);

        void showOrderAmount(CountOrderAmountResponse body);
    }

}
