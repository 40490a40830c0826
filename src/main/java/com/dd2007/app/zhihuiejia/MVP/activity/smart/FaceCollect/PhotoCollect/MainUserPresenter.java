/*
 * Wraps MainUserModelImpl's face upload. uploadHomeFace picks which ids to send and forwards them
 * to uploadRecordFace. Its callback hides loading, parses the reply, and either shows a success
 * toast and sends the view home or shows an error. The tag given at construction is shared with
 * the model, so release can cancel pending uploads by it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Uploads the face photo taken by PhotoCollect21Activity; on success the view returns to the face
 * collection home.
 */
public class MainUserPresenter extends BasePresenter<MainUserContract.MainUserView> {

    private final String tag;
    private MainUserContract.MainUserModel model;

    public MainUserPresenter(String tag) {
        this.tag = tag;
        model = new MainUserModelImpl(tag);
    }

    /**
     * 选择入住进入的更新: the record ids chosen on the previous screen, else the single member id.
     */
    public void uploadHomeFace(PhotoCollectRequest request) {
        // Example: ids "a,b" is sent as is; when ids is null or empty, the single id is sent
        // instead.
        String ids = TextUtils.isEmpty(request.getIds()) ? request.getId() : request.getIds();
        uploadRecordFace(ids, request.getPhotoPath());
    }

    /**
     * 传了住户记录的id
     */
    public void uploadRecordFace(String recordId, String photoPath) {
        model.uploadFace(recordId, photoPath, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A detached view means the screen is gone, so the reply is dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) {
                    getView().showError("数据解析错误");
                } else if (result.isState()) {
                    // The server message is preferred; "采集成功" appears only when that message is
                    // empty.
                    ToastUtils.showShort(TextUtils.isEmpty(result.getMsg()) ? "采集成功" : result.getMsg());
                    getView().navigateToFaceCollectHome();
                } else {
                    getView().showError(result.getMsg());
                }
            }
        });
    }

    /**
     * Cancels this screen's pending uploads.
     */
    public void release() {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
