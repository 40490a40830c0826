/*
 * Posts one search request per call to the material search endpoint with the keyword as q, a fixed
 * page size of 10 and the page number, and hands the reply to the given callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * 类说明：超级搜索
 */
public class DiscountSearchModel extends RequestBuilder implements DiscountSearchContract.Model {
    public DiscountSearchModel(String url) {
        super(url);
    }

    @Override
    public void loadItems(int page ,String keyword , BasePresenter<DiscountSearchContract.View>.PresenterCallback callback) {
        // The page number is sent as text; the screen counts pages from 1.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.getTbkMaterialOptional)
                .addParams("q", keyword)
                .addParams("pageSize", "10")
                .addParams("pageNo", page + "").build().execute(callback);
    }
}
