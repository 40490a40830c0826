/*
 * Declares the two sides the presenter connects: the model, which loads data and reports back
 * through a presenter callback, and the view, which DiscountHomeActivity implements to show the
 * results. The presenter receives raw responses from the model and hands parsed objects to the
 * view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

import java.util.List;

public class DiscountHomeContract {

    interface DiscountHomeModel {

        void loadFavorites(BasePresenter<DiscountHomeView>.PresenterCallback callback);

        /**
         * pageNo is 1-based, as the activity's page counters start at 1.
         */
        void loadTemaiItems(String favoritesId, int pageNo, BasePresenter<DiscountHomeView>.PresenterCallback callback);

        void loadCainiItems(String favoritesId, int pageNo, BasePresenter<DiscountHomeView>.PresenterCallback callback);
    }

    interface DiscountHomeView extends BaseView {
        void showFavorites(List<TbItemGroupResponse.DataBean> dataBeans);

        /**
         * Receives the whole response rather than just its items, because the view needs the page
         * count to stop paging.
         */
        void showTemaiItems(TbItemResponse response);

        void showCainiItems(TbItemResponse response);
    }

}
