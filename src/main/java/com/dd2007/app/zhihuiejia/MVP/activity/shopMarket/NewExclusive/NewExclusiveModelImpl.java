/*
 * Builds and sends the paged POST request for new-exclusive items, handing the raw response to the
 * presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class NewExclusiveModelImpl extends RequestBuilder implements NewExclusiveContract.NewExclusiveModel {
    public NewExclusiveModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestData(String tag, int pageNum, String keyWord, BasePresenter<NewExclusiveContract.NewExclusiveView>.PresenterCallback callback) {
        // Pages are fixed at 10 items. pageNum is sent as text, so page 2 becomes "2".
        PostFormBuilder builder = createPostBuilderWithAppType().
                url(ApiEndpoints.MarketEndpoints.queryItemsByActivity)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", "10");

        // isEmpty is true for both null and "", so the keyword is sent only when the user gave
        // one.
        if (!TextUtils.isEmpty(keyWord)) {
            builder.addParams("keyWord", keyWord);
        }

        builder.build()
                .execute(callback);
    }
}
