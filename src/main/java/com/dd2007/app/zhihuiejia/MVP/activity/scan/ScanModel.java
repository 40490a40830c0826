/*
 * Sends the scanner's two requests as form POSTs and passes the raw replies to the presenter's
 * callbacks. One looks up a socket by code with the signed-in user's phone; the other joins a
 * house by member code.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.scan;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class ScanModel extends RequestBuilder implements ScanContract.Model {

    public ScanModel(String tag) {
        super(tag);
    }

    @Override
    public void querySocketInfo(String codeId, BasePresenter<ScanContract.View>.PresenterCallback callback) {
        // With no signed-in user, the phone goes as an empty string and the lookup is still sent.
        UserBean user = BaseApplication.getCurrentUser();
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.querySocketInfo)
                .addParams("codeId", codeId)
                .addParams("mobile", user == null ? "" : user.getPhone())
                .build()
                .execute(callback);
    }

    @Override
    public void scanQrCode(String code, BasePresenter<ScanContract.View>.PresenterCallback callback) {
        // The join request carries only the code parameter.
        createAppPostBuilder()
                .url(ApiEndpoints.PropertyEndpoints.scanQrCode)
                .addParams("code", code)
                .build()
                .execute(callback);
    }
}
