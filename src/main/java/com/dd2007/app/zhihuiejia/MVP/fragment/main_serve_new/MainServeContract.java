/*
 * Pairs a view interface of display callbacks with a model interface of network requests for the
 * main serve screen. Every model method takes a PresenterCallback typed on the view, so a response
 * comes back through the presenter and ends in one of the view's show methods. The model interface
 * has no return values: all results arrive asynchronously through that callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;

import java.util.List;

public class MainServeContract {
    /**
     * Display side: the presenter calls these after it has parsed a response and, for most of
     * them, after checking its state flag.
     */
    public interface MainServeView extends BaseView {

        void showAdsenseItems(List<AdListResponse.DataBean.AdsenseItemBean> adsenseItems);

        void showMainItems(List<CosMainItemsGroupResponse.DataBean> data);

        void showNewExclusive(NewExclusiveBean data);

        void showVieBuyingSession(VieBuyingSessionBean data);

        void showActivityExclusive(NewExclusiveBean data);

        void showSearchResult(NewExclusiveBean data);

        void showAdList(AdListResponse.DataBean data);

        void showIntegralOverview(IntegralOverviewBean data);

        /**
         * level is the same value the presenter passed to the request, handed back so the view can
         * tell which category tier the data belongs to.
         */
        void showShopCategory(ShopCategoryBean data, int level);

        void showNewUser(CheckIsNewUserBean data);
    }

    /**
     * Request side: each method starts one HTTP call and reports its raw outcome to the given
     * callback rather than returning data.
     */
    public interface MainServeModel {

        void getPlaceholder(String houseId, String cosId, BasePresenter<MainServeView>.PresenterCallback callback);

        /**
         * page is a page number sent to the server; startTime and endTime bound the time window of
         * the items.
         */
        void getNewExclusive(String startTime, String endTime, int page, BasePresenter<MainServeView>.PresenterCallback callback);

        void checkNewUser(BasePresenter<MainServeView>.PresenterCallback callback);

        void getVieBuyingSession(BasePresenter<MainServeView>.PresenterCallback callback);

        /**
         * keyword may be null or empty, in which case no keyword is sent.
         */
        void getActivityExclusive(String activityType, int page, String keyword, BasePresenter<MainServeView>.PresenterCallback callback);

        void searchNewExclusive(String houseId, int page, String keyword, BasePresenter<MainServeView>.PresenterCallback callback);

        void getAdList(BasePresenter<MainServeView>.PresenterCallback callback);

        void getIntegralOverview(BasePresenter<MainServeView>.PresenterCallback callback);

        void getMainItems(String houseId, BasePresenter<MainServeView>.PresenterCallback callback);

        /**
         * level selects the category tier to fetch.
         */
        void getShopCategory(String houseId, int level, BasePresenter<MainServeView>.PresenterCallback callback);
    }
}
