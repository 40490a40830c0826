/*
 * Builds and sends the HTTP form requests behind MemberModel, and hands each one the presenter's
 * callback so the reply flows back to it. saveMember posts every entry of the caller's map plus
 * appType with a sign header, uploadFace posts the photo as a multipart file, and findWyRz posts
 * only the company id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.addMemberAndCollect;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.PhotoCollectRequest;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.Map;

public class MemberModelImpl extends RequestBuilder implements AddMemberContract.MemberModel {
    public MemberModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void saveMember(Map<String, String> params, BasePresenter.PresenterCallback presenterCallback) {
        PostFormBuilder postFormBuilder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.insertMember);
        // This writes into the caller's map, so the map must be mutable and any appType already in
        // it is replaced; putting it before the loop makes it both a form field and part of the
        // signed map.
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
        }
        // The signature covers all form parameters, including appType
        postFormBuilder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_SECRET")).build().execute(presenterCallback);
    }

    @Override
    public void uploadFace(PhotoCollectRequest request, BasePresenter.PresenterCallback presenterCallback) {
        // The photo goes under field file with a fixed file name, and the connect, read and write
        // timeouts are each 20000 ms.
        createPostBuilder().url(ApiEndpoints.SmartEndpoints.FaceEndpoints.saveOrUpdateAppFace)
                .addParams("ids", request.getIds())
                .addParams("type", "1")
                .addFile("file", "renxiang.jpg", new File(request.getPhotoPath()))
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(presenterCallback);
    }

    @Override
    public void findWyRz(String WyCompanyId, BasePresenter.PresenterCallback presenterCallback) {
        createAppPostBuilder().url(ApiEndpoints.PropertyEndpoints.findWyRzParams)
                .addParams("wyCompanyId", WyCompanyId)
                .build().execute(presenterCallback);
    }
}
