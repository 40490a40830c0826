/*
 * Builds and sends three flash-sale POST requests, each from createPostBuilderWithAppType with the
 * tag given at construction, and hands the raw reply to the presenter's callback. The session and
 * reminder requests add the mobile token read from BaseApplication.getCurrentUser(), so they need
 * a signed-in user. The item request sends paging and filters only.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class VieBuyingModel extends RequestBuilder implements VieBuyingContract.VieBuyingModel {

    public VieBuyingModel(String tag) {
        super(tag);
    }

    @Override
    public void requestSessions(BasePresenter<VieBuyingContract.VieBuyingView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryLimitedTimeRush)
                .addParams("token", BaseApplication.getCurrentUser().getMobileToken())
                .build()
                .execute(callback);
    }

    @Override
    public void requestItems(String startTime, String endTime, String keyWord, int pageNum, int pageSize, BasePresenter<VieBuyingContract.VieBuyingView>.PresenterCallback callback) {
        // pageNum and pageSize go out as decimal strings; the search screen sends pageNum counting
        // from 1 and a pageSize of 10.
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryFlashSaleItems)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "");
        // Each filter is sent only when given.
        if (!TextUtils.isEmpty(startTime)) {
            builder.addParams("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            builder.addParams("endTime", endTime);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            builder.addParams("keyWord", keyWord);
        }
        builder.build().execute(callback);
    }

    @Override
    public void requestRemind(String itemId, String isRemind, BasePresenter<VieBuyingContract.VieBuyingView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.saveFlashSaleIsRemind)
                .addParams("token", BaseApplication.getCurrentUser().getMobileToken())
                .addParams("spuId", itemId)
                .addParams("isRemind", isRemind)
                .build()
                .execute(callback);
    }
}
