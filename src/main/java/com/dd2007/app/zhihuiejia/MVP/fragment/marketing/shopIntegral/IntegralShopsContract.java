/*
 * Pairs the model that posts a request for one page of group items with the view that receives the
 * parsed page. Both interfaces are package-private, so only classes in this package can implement
 * them.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;

import java.util.Map;

public class IntegralShopsContract {

    interface ShopsModel {
        void loadShops(Map<String, String> params, BasePresenter<ShopsView>.PresenterCallback callback);
    }

    interface ShopsView extends BaseView {
        void showShops(IntegralAueryItemsPreferentialBean bean);

    }

}
