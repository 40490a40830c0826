package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.Map;

/**
 * Loads one page of the goods of a home goods group (appQueryItemsByGroupId).
 */
public class MainHomeShopsModel extends RequestBuilder implements MainHomeShopsContract.ShopsModel {

    public MainHomeShopsModel(String tag) {
        super(tag);
    }

    /**
     * params are sent as given: the fragment supplies groupId, pageSize and pageNum.
     */
    @Override
    public void loadShops(Map<String, String> params, BasePresenter.PresenterCallback callback) {
        GetBuilder builder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.appQueryItemsByGroupId);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build().execute(callback);
    }
}
