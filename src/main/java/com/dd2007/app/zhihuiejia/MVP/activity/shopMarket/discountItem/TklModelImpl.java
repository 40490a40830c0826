/*
 * Sends the shopping-code request to the market endpoint with the item text and promote URL; the
 * response reaches the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class TklModelImpl extends RequestBuilder implements DiscountItemContract.TklModel {
    public TklModelImpl(String simpleName) {
        super(simpleName);
    }

    @Override
    public void requestTkl(String text, String url, BasePresenter<DiscountItemContract.TklView>.PresenterCallback callback) {
        // Results arrive only through the callback; nothing is returned to the caller.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getTbkTkl)
                .addParams("text", text)
                .addParams("url", url)
                .build()
                .execute(callback);
    }
}
