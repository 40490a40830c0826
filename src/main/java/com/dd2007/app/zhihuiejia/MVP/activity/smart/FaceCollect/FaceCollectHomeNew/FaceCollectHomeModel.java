/*
 * Sends the face-info query as a POST request with the app type, built by the base request
 * builder. The signed-in user's phone number is passed as "mobile", and the raw result goes to the
 * presenter's callback. The tag given to the constructor is handed to the base class.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class FaceCollectHomeModel extends RequestBuilder implements FaceCollectHomeContract.FaceCollectHomeModelContract {
    public FaceCollectHomeModel(String tag) {
        super(tag);
    }

    @Override
    public void loadData(BasePresenter<FaceCollectHomeContract.FaceCollectHomeViewContract>.PresenterCallback callback) {
        createPostBuilderWithAppType().url(ApiEndpoints.SmartEndpoints.FaceEndpoints.queryAppFaceInfo)
                .addParams("mobile", BaseApplication.getCurrentUser().getPhone())
                .build().execute(callback);
    }
}
