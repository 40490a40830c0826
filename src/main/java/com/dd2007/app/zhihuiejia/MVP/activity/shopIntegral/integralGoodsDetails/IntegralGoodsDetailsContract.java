/*
 * Declares the view callbacks the presenter calls: showGoodsDetail or showError after the detail
 * request, showAddressList after the address request, and showResult with the parsed freight
 * response whatever its state.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

public class IntegralGoodsDetailsContract {

    interface IntegralGoodsDetailsView extends BaseView {
        void showGoodsDetail(ShopDetailsBean.DataBean data);

        void showResult(JsonUtils object);

        void showAddressList(List<UserAddressResponse.DataBean> addressBeans);

        void showError();
    }
}
