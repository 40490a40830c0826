/*
 * Links the parcel-list screen and the request for one order's logistics. The presenter passes a
 * callback into requestLogistics and hands the parsed parcels to showPackages.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosLogisticsListResponse;

import java.util.List;

public class LogisticsInfoNewContract {

    public interface LogisticsInfoNewView extends BaseView {

        /**
         * 订单的物流包裹，至少一个
         */
        void showPackages(List<CosLogisticsListResponse.DataBean> packages);
    }

    public interface LogisticsInfoNewModel {

        void requestLogistics(String orderNo, BasePresenter<LogisticsInfoNewView>.PresenterCallback callback);
    }
}
