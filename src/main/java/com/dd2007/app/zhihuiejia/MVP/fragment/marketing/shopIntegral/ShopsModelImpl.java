/*
 * Posts the caller's parameters as form fields to the group-item endpoint and hands the reply to
 * the given callback. The call returns before the reply arrives.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class ShopsModelImpl extends RequestBuilder implements IntegralShopsContract.ShopsModel {

    public ShopsModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadShops(Map<String, String> params, BasePresenter<IntegralShopsContract.ShopsView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryAppIntegralGroupItem);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are copied as given, with no signing and no defaults, so paging
            // depends entirely on the caller's map, such as the fragment's groupId, pageSize and
            // pageNum.
            builder.addParams(entry.getKey(), entry.getValue());
        }

        builder.build().execute(callback);
    }
}
