/*
 * Connects the member screen's actions to MemberModelImpl: each public method forwards its
 * argument to the model with a fresh callback bound to this presenter, and that callback later
 * updates the attached view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;

import java.util.Map;

public class MemberPresenter extends BasePresenter<AddMemberContract.MemberView> {
    private AddMemberContract.MemberModel model;

    public MemberPresenter(String tag) {
        model = new MemberModelImpl(tag);
    }

    /**
     * Params are passed on as is, and the model adds appType to this same map.
     */
    public void saveMember(Map<String, String> params) {
        model.saveMember(params, new SaveMemberCallback(this));
    }

    public void uploadFace(PhotoCollectRequest request) {
        model.uploadFace(request, new UploadFaceCallback(this));
    }

    public void findWyRz(String wyCompanyId) {
        model.findWyRz(wyCompanyId, new FindWyRzCallback(this));
    }

}
