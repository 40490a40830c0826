/*
 * Declares both sides of the return-shipment screen: the model sends the submit and delivery-type
 * requests, and the presenter passes results to the view through onRefundSubmitted or
 * showDeliveryTypes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryAllDeliveryBean;

public class RefundContract {

    public interface RefundView extends BaseView {

        void onRefundSubmitted(JsonUtils jsonUtils);

        void showDeliveryTypes(QueryAllDeliveryBean queryAllDeliveryBean);
    }

    public interface RefundModel {

        /**
         * applyMainId is sent as the server's "refundId" parameter, and the callback parses the
         * reply.
         */
        void submitRefund(String applyMainId, String refundExpressNo,String deliveryTypeId,String deliveryTypeName, BasePresenter<RefundView>.PresenterCallback callback);

        void loadDeliveryTypes(BasePresenter<RefundView>.PresenterCallback callback);
    }
}
