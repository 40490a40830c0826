/*
 * Sends the face-photo upload as a multipart POST built with the constructor's tag, and hands the
 * raw reply to the presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

import java.io.File;

public class MainUserModelImpl extends RequestBuilder implements MainUserContract.MainUserModel {

    public MainUserModelImpl(String tag) {
        super(tag);
    }

    /**
     * Same face upload as the member screen's (saveOrUpdateAppFace, type "1", file renxiang.jpg,
     * 20 s timeouts).
     */
    @Override
    public void uploadFace(String ids, String photoPath, BasePresenter<MainUserContract.MainUserView>.PresenterCallback callback) {
        createPostBuilder().url(ApiEndpoints.SmartEndpoints.FaceEndpoints.saveOrUpdateAppFace)
                .addParams("ids", ids)
                .addParams("type", "1")
                .addFile("file", "renxiang.jpg", new File(photoPath))
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(callback);
    }
}
