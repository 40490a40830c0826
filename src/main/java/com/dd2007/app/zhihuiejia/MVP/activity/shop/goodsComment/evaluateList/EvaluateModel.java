/*
 * Sends the product-review list request for EvaluatePresenter, adding the product id, filter type
 * and paging values as string parameters and executing it with the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * 功能：评价Model
 */
public class EvaluateModel extends RequestBuilder {
    public EvaluateModel(String tag) {
        super(tag);
    }

    public void requestEvaluates(String spuId, String type, String score, String hasImage, String pageNum, String pageSize, BasePresenter<EvaluateContract.EvaluateView>.PresenterCallback baseCallBack) {
        // The URL comes from ApiEndpoints, and execute hands the reply to baseCallBack, whose
        // onResponse does the parsing.
        this.createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.EvaluateEndpoints.queryEvaluateData)
                .addParams("spuId", spuId)
                .addParams("type", type)
                .addParams("pageNum", pageNum)
                .addParams("pageSize", pageSize)
                .build()
                .execute(baseCallBack);

    }

}
