/*
 * Pairs a model that loads shop pages from a parameter map and reports through a presenter
 * callback with a view that receives the parsed ShopsBean.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.Map;

public class MainHomeShopsContract {

    interface ShopsModel {
        void loadShops(Map<String, String> params1, BasePresenter.PresenterCallback handleResponse);
    }

    interface ShopsView extends BaseView {
        void showShops(ShopsBean response);
    }
}
