/*
 * Builds the HTTP requests for the my-house screen and hands each raw answer to the presenter's
 * callback. Room details, QR-code creation and tenant houses go through signedPost. It adds
 * appType, copies the map into a form and signs that same map into a "sign" header. The
 * certification parameters and the user's house list use the app's plain post builder without a
 * signature.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.myhouse;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Property requests are signed like AddMemberModelImpl's (appType in the form, the map signed into
 * the "sign" header).
 */
public class MyHouseModel extends RequestBuilder implements MyHouseContract.Model {

    public MyHouseModel(String tag) {
        super(tag);
    }

    @Override
    public void queryHouseInfo(String id, BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        signedPost(ApiEndpoints.PropertyEndpoints.getUserRoomList, params, callback);
    }

    @Override
    public void findWyRzParams(String wyCompanyId, BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        // A null company id is sent as an empty string instead of being left out.
        createAppPostBuilder().url(ApiEndpoints.PropertyEndpoints.findWyRzParams)
                .addParams("wyCompanyId", wyCompanyId == null ? "" : wyCompanyId)
                .build()
                .execute(callback);
    }

    @Override
    public void createQrCode(String id, String peopleSign, BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("peopleSign", peopleSign);
        signedPost(ApiEndpoints.PropertyEndpoints.createQrCode, params, callback);
    }

    @Override
    public void queryUserHomes(BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.infoByMobile)
                .build()
                .execute(callback);
    }

    @Override
    public void queryTenantHouses(Map<String, String> params, BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        // The caller's map is copied because signedPost adds appType to whatever map it receives;
        // this keeps the presenter's map unchanged.
        signedPost(ApiEndpoints.PropertyEndpoints.getTenements, new HashMap<>(params), callback);
    }

    /**
     * Changes params by adding appType, so callers must pass a map of their own.
     */
    private void signedPost(String url, Map<String, String> params, BasePresenter<MyHouseContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(url);
        // Added before both the form and the signature are built, so appType is both sent and
        // signed. Any appType from the caller is overwritten.
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values go into the form as empty strings.
            builder.addParams(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The signature is computed over every entry of the map, including appType.
        builder.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        builder.build().execute(callback);
    }
}
