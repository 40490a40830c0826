/*
 * Builds the sign-up screen's two POST requests with the tagged builder from RequestBuilder. One
 * fetches the options for an event, and the other sends a completed form. Each reply goes to the
 * StringCallback the caller passes. Both read ids from BaseApplication's home data at call time,
 * so that data must be present.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply;

import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply.WYEventApplyContract.WYEventApplyModel;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.WYEventApplyRequest;
import com.zhy.http.okhttp.callback.StringCallback;

public class WYEventApplyModelImpl extends RequestBuilder implements WYEventApplyModel {

    public WYEventApplyModelImpl(String tag) {
        super(tag);
    }


    @Override
    public void loadSpecs(String hdId,StringCallback callback) {
        // propertyId is taken from the home data here rather than passed in.
        createAppPostBuilder().url(ApiEndpoints.YjkEndpoints.findPersonSpec)
            .addParams("hdId", hdId)
            .addParams("propertyId", BaseApplication.getHomeData().getPropertyId())
            .build()
            .execute(callback);
    }

    @Override
    public void submitApply(WYEventApplyRequest request, StringCallback callback) {
        // Parameter names must match what the server expects and are used as written. The ids,
        // prices and counts arrive as the comma-joined strings built by WYEventApplyActivity, so
        // their entries line up by position.
        createAppPostBuilder().url(ApiEndpoints.YjkEndpoints.saveInsuranceForm)
            .addParams("totalspecinum", request.getTotalSpecNum())
            .addParams("totalmoney", request.getTotalMoney())
            .addParams("hdId", request.getHdId())
            .addParams("propertyId", request.getPropertyId())
            .addParams("baoomingren_name", request.getApplicantName())
            .addParams("baomingren_phone", request.getApplicantPhone())
            .addParams("speciprice", request.getSpeciPrice())
            .addParams("speciId", request.getSpeciId())
            .addParams("specinum", request.getSpecNum())
            .addParams("customerName",request.getCustomerName())
            .addParams("customerIDCardNo",request.getCustomerIdCardNo())
            .addParams("houseId",BaseApplication.getHomeData().getWyHouseId())
            .addParams("wyPropertyId",BaseApplication.getHomeData().getWycompanyId())
            .build()
            .execute(callback);

    }
}
