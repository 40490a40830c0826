/*
 * Defines the two interfaces the member-adding screen is split across: MemberModel sends the save,
 * property-parameter lookup and face-upload requests, each reporting back through a
 * PresenterCallback, and MemberView receives what those callbacks parse.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;

import java.util.Map;

public class AddMemberContract {

    public interface MemberView extends BaseView {
        void showNewUserHome(NewUserHomeBean newUserHomeBeanList);
        void showFindWyRz(FindWyRzParamsBean wyRzParamsBean);

        /**
         * UploadFaceCallback calls this after a successful upload and also after an upload
         * timeout.
         */
        void onUploadFinished();
    }

    public interface MemberModel {
        void saveMember(Map<String, String> params, BasePresenter.PresenterCallback presenterCallback);

        void findWyRz(String WyCompanyId, BasePresenter.PresenterCallback presenterCallback);

        void uploadFace(PhotoCollectRequest request, BasePresenter.PresenterCallback presenterCallback);
    }
}
