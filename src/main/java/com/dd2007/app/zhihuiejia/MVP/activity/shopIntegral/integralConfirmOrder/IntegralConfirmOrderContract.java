/*
 * Declares the calls the confirm-order presenter makes on its screen: a request to recalculate,
 * the submit result with pay price and main id, the chosen address and the computed order info.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConfirmOrder;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

public class IntegralConfirmOrderContract {
    public interface ConfirmOrderView extends BaseView {
        void recalculateOrder();
        void showSubmitResult(String payPrice, String mainId);
        void showAddress(UserAddressResponse.DataBean bean);
        void showOrderInfo(CosOrderInfoResponse orderInfo);
    }
}
