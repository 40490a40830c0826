/*
 * Sends the house update as a POST request tagged with the presenter's request tag. It passes the
 * selected ids, the photo id, a fixed app type and the signed-in user's phone number. The response
 * goes straight to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class UpdateHouseModelImpl extends RequestBuilder implements UpdateHouseContract.UpdateHouseModel {

    public UpdateHouseModelImpl(String mTag) {
        super(mTag);
    }

    @Override
    public void requestUpdate(PhotoCollectRequest photoCollectRequest, BasePresenter<UpdateHouseContract.UpdateHouseView>.PresenterCallback callback) {
        // A current user must be set, because its phone number is read for the mobile parameter.
        UserBean user = BaseApplication.getCurrentUser();
        createPostBuilder().url(ApiEndpoints.SmartEndpoints.FaceEndpoints.updatePowerByApp)
                .addParams("ids", photoCollectRequest.getIds())
                .addParams("photoId", photoCollectRequest.getPhotoId())
                .addParams("appType", "ZHYJ")
                .addParams("mobile", user.getPhone())
                .build()
                .execute(callback);
    }
}
