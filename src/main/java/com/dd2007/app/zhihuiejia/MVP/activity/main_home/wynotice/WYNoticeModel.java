/*
 * Posts the house id to the property server's notice list and passes the raw answer to the
 * presenter's callback unparsed. WYNoticePresenter does all the reading of the reply.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class WYNoticeModel extends RequestBuilder implements WYNoticeContract.Model {

    public WYNoticeModel(String tag) {
        super(tag);
    }

    @Override
    public void requestNotices(String houseId, BasePresenter<WYNoticeContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.findAllNotices)
                .addParams("houseId", houseId)
                .build()
                .execute(callback);
    }
}
