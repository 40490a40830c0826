/*
 * Declares the model and view roles for updating a face photo's houses: the model sends the
 * request and reports through a presenter callback, and the view can be sent back home.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.UpdateHouse;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;

public class UpdateHouseContract {
    public interface UpdateHouseModel{
        void requestUpdate(PhotoCollectRequest photoCollectRequest, BasePresenter<UpdateHouseView>.PresenterCallback callback);
    }

    public interface UpdateHouseView extends BaseView {
        void navigateToHome();
    }
}
