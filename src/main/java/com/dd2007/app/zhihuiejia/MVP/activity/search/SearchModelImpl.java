/*
 * Sends the hot-term request for the search screen as a POST built by the inherited
 * RequestBuilder, and hands the raw response to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.search;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class SearchModelImpl extends RequestBuilder implements SearchContract.SearchModel{

    public SearchModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadHotSearch(int searchType, BasePresenter<SearchContract.SearchView>.PresenterCallback callback) {
        // The search type is sent as its decimal string, so type 2 goes out as "2".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryAppSearchTerms)
                .addParams("searchType", ""+searchType)
                .build()
                .execute(callback);
    }
}
