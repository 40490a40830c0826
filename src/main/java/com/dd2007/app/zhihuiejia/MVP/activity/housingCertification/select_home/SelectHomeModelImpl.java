/*
 * Sends the select-home screen's requests as form POSTs built by RequestBuilder. Six of the eight
 * methods follow one pattern: add the constant appType, copy each entry with a non-empty value
 * into the form, sign the whole map with SignUtil into a sign header, then execute with the
 * caller's callback. uploadFiles instead posts multipart files to an address built from the
 * caller's wyUrl, with no sign header. getRule sends one fixed field without a signature.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHomeModelImpl extends RequestBuilder implements SelectHomeContract.SelectHomeModel {

    public SelectHomeModelImpl(String tag) {
        super(tag);
    }

    /**
     * 提交认证信息
     *
     * @param params          认证的参数
     * @param requestCallback 请求状态返回
     */
    @Override
    public void submitHouse(Map<String, String> params, BasePresenter.PresenterCallback requestCallback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.confirmRoomThree);

        // This writes appType into the caller's map, so the map the activity built carries it too.
        // It goes into both the form and the signature.
        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // Null and empty values are left out of the form. For example, ptAttachmentIds is not
            // sent before any upload, because it is still null.
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        // The signature is computed over the whole map, including any entries the loop above left
        // out of the form.
        builder.addHeader("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));

        builder.build().execute(requestCallback);
    }

    /**
     * 获取楼栋列表
     */
    @Override
    public void getBuildings(String houseId, BasePresenter.PresenterCallback requestCallback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.getBuildingList);

        Map<String, String> params = new HashMap<>(1);
        params.put("houseId", houseId);
        params.put("appType", "ZHYJ");

        // Signed before the form is filled, over the same entries the loop then copies into the
        // form.
        String sign = SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        builder.addHeader("sign", sign);

        builder.build().execute(requestCallback);
    }

    /**
     * 获取单元列表
     */
    @Override
    public void getUnits(String houseId, String buildingId, BasePresenter.PresenterCallback requestCallback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.getUnitList);

        Map<String, String> params = new HashMap<>(1);
        params.put("houseId", houseId);
        params.put("buildingId", buildingId);
        params.put("appType", "ZHYJ");

        String sign = SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        builder.addHeader("sign", sign);

        builder.build().execute(requestCallback);
    }

    /**
     * 获取楼层列表
     */
    @Override
    public void getFloors(String houseId, String unintId, BasePresenter.PresenterCallback requestCallback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.getFloorList);

        Map<String, String> params = new HashMap<>(1);
        params.put("houseId", houseId);
        // The unit ID is sent under the key unintId, the same key buildBaseParams uses.
        params.put("unintId", unintId);
        params.put("appType", "ZHYJ");

        String sign = SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        builder.addHeader("sign", sign);

        builder.build().execute(requestCallback);
    }

    /**
     * 获取房产列表
     */
    @Override
    public void getRooms(String houseId, String floorId, BasePresenter.PresenterCallback requestCallback) {
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.getRoomList);

        Map<String, String> params = new HashMap<>(1);
        params.put("appType", "ZHYJ");
        params.put("houseId", houseId);
        // floorId is the ID of the floor picked in the activity.
        params.put("floorId", floorId);

        String sign = SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        builder.addHeader("sign", sign);

        builder.build().execute(requestCallback);
    }

    @Override
    public void submitHouseWithTenants(Map<String, String> params, BasePresenter.PresenterCallback requestCallback) {
        // Same shape as submitHouse but posts to confirmRoomTwo. The activity passes the output of
        // buildBaseParams, so no attachment IDs or wyUrl are included.
        PostFormBuilder builder = createPostBuilder().url(ApiEndpoints.PropertyEndpoints.confirmRoomTwo);

        params.put("appType", "ZHYJ");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                builder.addParams(entry.getKey(), value);
            }
        }
        builder.addHeader("sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));

        builder.build().execute(requestCallback);
    }

    /**
     * 上传文件
     */
    @Override
    public void uploadFiles(String wyUrl, List<String> filePathList, BasePresenter.PresenterCallback requestCallback) {
        // The endpoint path is appended to the caller's wyUrl by string concatenation. A null
        // wyUrl therefore becomes the text null at the start of the address.
        PostFormBuilder builder = createAppPostBuilder().url(wyUrl + ApiEndpoints.PropertyEndpoints.certificationUpload);
        // tableId is the current time in milliseconds as text. It differs from call to call unless
        // two calls fall in the same millisecond.
        builder
                .addParams("tableId", System.currentTimeMillis() + "")
                .addParams("moduleSign", "customerRelation")
                .addParams("moduleId", "customerRelation")
        ;
        // Every file goes under the same part name, file, and its upload name is the last path
        // segment. Example: /sdcard/DCIM/a.jpg splits into "", sdcard, DCIM and a.jpg, so a.jpg is
        // sent. A path made only of slashes splits into an empty array and is skipped.
        for (String path : filePathList) {
            String[] strings = path.split("/");
            if (strings.length > 0) {
                builder.addFile("file", strings[strings.length - 1], new File(path));
            }
        }

        builder.build().execute(requestCallback);
    }

    @Override
    public void getRule(BasePresenter.PresenterCallback requestCallback) {
        // No sign header is added, and appType is not added in this method. ruleType is sent as a
        // fixed value.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.updateMarketIntegralSurvey)
                .addParams("ruleType", "6")
                .build()
                .execute(requestCallback);
    }
}
