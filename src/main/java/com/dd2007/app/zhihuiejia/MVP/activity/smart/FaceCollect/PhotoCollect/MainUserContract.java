package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PhotoCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * The face photo screen (PhotoCollect21Activity) and the upload of the photo it takes.
 */
public class MainUserContract {

    public interface MainUserModel {
        /**
         * Uploads the photo at photoPath as the face of the given record ids (comma list).
         */
        void uploadFace(String ids, String photoPath, BasePresenter<MainUserView>.PresenterCallback callback);
    }

    public interface MainUserView extends BaseView {
        /**
         * 返回人脸采集首页
         */
        void navigateToFaceCollectHome();
    }
}
