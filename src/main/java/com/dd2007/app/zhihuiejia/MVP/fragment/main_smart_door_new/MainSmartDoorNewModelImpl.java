/*
 * Builds the form POST requests behind the door page: the key list, an open-door record and an
 * ad-click record, each handing its result to the presenter callback. The first two copy every map
 * entry into the form and send a sign header computed over that same map; the ad request adds
 * neither.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_door_new;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class MainSmartDoorNewModelImpl extends RequestBuilder implements MainSmartDoorNewContract.MainSmartDoorNewModel {

    public MainSmartDoorNewModelImpl(String tag) {
        super(tag);
    }

    /**
     * 请求钥匙列表信息
     */
    @Override
    public void requestKeysInfo(BasePresenter<MainSmartDoorNewContract.MainSmartDoorNewView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.deviceList);
        // SignUtil.createParams supplies the base map; mobile and appType are put in before
        // signing, so the sign header covers them.
        Map<String, String> paramsMap = SignUtil.createParams();
        // The phone comes from the current user, which the fragment checks is present before
        // asking for keys.
        paramsMap.put("mobile", BaseApplication.getCurrentUser().getPhone());
        paramsMap.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Prepending "" turns a null key or value into the text "null" instead of passing null
            // to the builder.
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        // The sign is computed after all entries are in the map, so the header matches the form
        // that is sent.
        builder.addHeader("sign", SignUtil.sign(paramsMap, "YOUR_SIGN_KEY"));// 添加头部信息
        builder.build().execute(callback);
    }

    @Override
    public void requestWithParams(Map<String, String> map, BasePresenter<MainSmartDoorNewContract.MainSmartDoorNewView>.PresenterCallback callback) {
        // Sends the caller's map unchanged as the open-record form, so the caller must supply
        // every field the endpoint expects.
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.SmartEndpoints.GuardEndpoints.addOpenRecord);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        builder.addHeader("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));// 添加头部信息
        builder.build().execute(callback);
    }

    /**
     * 点击广告位记录
     */
    @Override
    public void reportAdRecord(String putofrecord, String type, BasePresenter<MainSmartDoorNewContract.MainSmartDoorNewView>.PresenterCallback callback) {
        // houseId comes from the cached home data rather than the current user, and this request
        // is built with the app-type builder and carries no sign header.
        UserHomeBean.DataBean data = BaseApplication.getHomeData();
        createPostBuilderWithAppType().url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId", data.getHouseId())
                .addParams("putOfRecordId", putofrecord)
                .addParams("type", type)
                .build().execute(callback);
    }
}
