/*
 * Builds the network requests for the points shop screen. Each method starts from
 * createPostBuilderWithAppType, sets one MarketEndpoints URL, and hands the presenter's callback
 * to execute. completeTask is the only method that adds a form parameter. The tag passed to the
 * constructor goes straight to RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integral;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class IntegralShopApi extends RequestBuilder {

    public IntegralShopApi(String Tag) {
        super(Tag);
    }

    public void loadOverview(BasePresenter<IntegralShopContract.IntegralShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getUserIntegral)
                .build()
                .execute(callback);
    }

    public void loadSignInfo(BasePresenter<IntegralShopContract.IntegralShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getUserSignInDataV2)
                .build()
                .execute(callback);
    }

    public void loadTaskList(BasePresenter<IntegralShopContract.IntegralShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getUserIntegralTask)
                .build()
                .execute(callback);
    }

    /**
     * The id is sent under the form key ruleType. The activity's values are rule numbers as text,
     * such as "5" for signing in.
     */
    public void completeTask(String id, BasePresenter<IntegralShopContract.IntegralShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.addMarketIntegralDetail)
                .addParams("ruleType", id)
                .build()
                .execute(callback);
    }

    /**
     * The response goes to the callback, which renders the goods group tabs.
     */
    public void loadShopGroups(BasePresenter<IntegralShopContract.IntegralShopView>.PresenterCallback callback) {

        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryAppIntegralGroup)
                .build()
                .execute(callback);
    }
}
