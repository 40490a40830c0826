/*
 * Builds and sends the three pay requests, each handing its reply to the callback supplied by the
 * presenter. The WeChat and password requests are POSTs built by the RequestBuilder base; the
 * password check is a GET built by the application instance.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class PayModelImpl extends RequestBuilder implements PayContract.PayModel{
    public PayModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void payByWechat(String id, BasePresenter<PayContract.PayView>.PresenterCallback callback) {
        // The fixed path is appended straight to the company URL, so that URL must already end
        // with a separator.
        String companyUrl = BaseApplication.getCompanyUrl();

        createAppPostBuilder().url(companyUrl + "app/hPay/appPayByWx.do")
                .addParams("orderId", id)
                .addParams("appType", "Android")
                .addParams("appName", "智慧e家")
                .addParams("appPackage", AppUtils.getAppPackageName())
                .build()
                .execute(callback);
    }

    @Override
    public void fetchPayParams(BasePresenter<PayContract.PayView>.PresenterCallback callback) {
        BaseApplication.getInstance().createGetBuilder()
                .url(ApiEndpoints.UserEndpoints.isPayPassword)
                .build()
                .execute(callback);
    }

    @Override
    public void payWithPassword(String money, String psw, BasePresenter<PayContract.PayView>.PresenterCallback callback) {
        // Sends the password and amount as plain form fields, exactly as the presenter passed
        // them.
        createAppPostBuilder().url(ApiEndpoints.UserEndpoints.queryBalanceAndPayPassword)
                .addParams("payPassword", psw)
                .addParams("money", money)
                .build()
                .execute(callback);
    }
}
