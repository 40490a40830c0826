/*
 * Builds and sends the HTTP requests behind the main serve screen, one method per contract call,
 * using form builders inherited from RequestBuilder. Each method sets an endpoint and form
 * parameters, then executes with the presenter's callback, which receives the raw response.
 * Nothing is cached or returned here. Some parameters are read from application state (current
 * user id, mobile token, selected home) rather than passed in.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServeContract.MainServeModel;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_new.MainServeContract.MainServeView;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Inherits the request builders and the tag handling from RequestBuilder.
 */
public class MainServeModelImpl extends RequestBuilder implements MainServeModel {
    /**
     * The tag goes to RequestBuilder and is the only state this class holds.
     */
    public MainServeModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void getPlaceholder(String houseId, String cosId, final BasePresenter<MainServeView>.PresenterCallback callback) {

    }

    @Override
    public void getNewExclusive(String startTime, String endTime, int page, BasePresenter<MainServeView>.PresenterCallback callback) {
        // page becomes a string through concatenation. pageSize is fixed at 14.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.queryFlashSaleItems)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("pageNum", page + "")
                .addParams("pageSize", 14 + "")
                .build().execute(callback);
    }

    @Override
    public void checkNewUser(BasePresenter<MainServeView>.PresenterCallback callback) {
        // The only request built with createAppPostBuilder. The user id comes from
        // BaseApplication, not from the caller.
        createAppPostBuilder().url(ApiEndpoints.UserEndpoints.checkIsNewUser)
                .addParams("userId", BaseApplication.getCurrentUserId())
                .build()
                .execute(callback);
    }

    @Override
    public void getVieBuyingSession(BasePresenter<MainServeView>.PresenterCallback callback) {
        // The chained call throws NullPointerException if getCurrentUser returns null, so a
        // current user must exist before this is called.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.queryLimitedTimeRush)
                .addParams("token", BaseApplication.getCurrentUser().getMobileToken())
                .build()
                .execute(callback);
    }

    @Override
    public void getActivityExclusive(String activityType, int page, String keyword, BasePresenter<MainServeView>.PresenterCallback callback) {
        // The page size is 10.
        PostFormBuilder postFormBuilder = createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.queryItemsByActivity)
                .addParams("activityType", activityType)
                .addParams("pageNum", page + "")
                .addParams("pageSize", 10 + "");
        // keyWord is added only when keyword is neither null nor empty. Otherwise the field is left
        // out completely.
        if (!TextUtils.isEmpty(keyword)) {
            postFormBuilder.addParams("keyWord", keyword);
        }
        postFormBuilder.build().execute(callback);
    }

    @Override
    public void searchNewExclusive(String houseId, int page, String searchKeyword, BasePresenter<MainServeView>.PresenterCallback callback) {
        // Same endpoint as getActivityExclusive but without activityType. The keyword follows the
        // same rule: it is sent only when non-empty.
        PostFormBuilder postFormBuilder = createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.queryItemsByActivity)
                .addParams("pageNum", page + "")
                .addParams("pageSize", 10 + "");
        if (!TextUtils.isEmpty(searchKeyword)) {
            postFormBuilder.addParams("keyWord", searchKeyword);
        }
        postFormBuilder.build().execute(callback);
    }

    @Override
    public void getAdList(BasePresenter<MainServeView>.PresenterCallback callback) {
        // The house id comes from the selected home data, not from a parameter.
        UserHomeBean.DataBean homeSelect = BaseApplication.getHomeData();
        // Stays null when no home is selected. The presenter avoids that case by checking home
        // data before it calls this.
        String houseId = null;
        if (homeSelect != null) {
            houseId = homeSelect.getHouseId();
        }
        // One of two GET requests; the rest are POST.
        createAppGetBuilder().url(ApiEndpoints.AdEndpoints.queryAppAdPicture)
                .addParams("houseId", houseId)
                .build()
                .execute(callback);
    }

    @Override
    public void getMainItems(String houseId, BasePresenter.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryItemsGroupList)
                .addParams("houseId", houseId)
                .build()
                .execute(callback);
    }

    @Override
    public void getIntegralOverview(BasePresenter.PresenterCallback callback) {
        // Sends only what the builder adds itself, with no request-specific parameters.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.getUserIntegral)
                .build()
                .execute(callback);
    }

    @Override
    public void getShopCategory(String houseId, int level, BasePresenter<MainServeView>.PresenterCallback callback) {
        // The houseId argument is sent as categoryId, level is sent as a decimal string (2 becomes
        // "2"), and shopType is always "1".
        createAppGetBuilder().url(ApiEndpoints.ShopOrderEndpoints.getCategory)
                .addParams("categoryId", houseId)
                .addParams("level", level + "")
                .addParams("shopType", "1")
                .build()
                .execute(callback);
    }


}
