/*
 * Issues the four HTTP requests of the withdrawal flow using builders from RequestBuilder, made
 * with the tag given to the constructor. Each call builds and executes its request, then hands the
 * reply to the given callback. The two withdraw steps post the same parameter map, first to obtain
 * a signature and then, with that signature as a header, to the withdrawal endpoint.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class TiXianModelImpl extends RequestBuilder implements TiXianContract.TiXianModel {

    public TiXianModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadConfig(BasePresenter<TiXianContract.TiXianView>.PresenterCallback callback) {
        createAppGetBuilder()
                .url(ApiEndpoints.UserEndpoints.isPayPassword)
                .build()
                .execute(callback);
    }
    @Override
    public void verifyPayPassword(String payPwd, BasePresenter<TiXianContract.TiXianView>.PresenterCallback callback) {
        // The pay password goes in the form body of a POST, never in the address.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.comparePayPassword)
                .addParams("payPassword", payPwd)
                .build()
                .execute(callback);
    }

    @Override
    public void submitWithdraw(Map<String, String> params, BasePresenter<TiXianContract.TiXianView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.UserEndpoints.tokenSwitchSign);
        for (Map.Entry<String, String> x : params.entrySet()) {
            // Appending "" turns a null key or value into the text "null", so no entry is dropped.
            builder.addParams(x.getKey() + "", x.getValue() + "");
        }
        builder.build().execute(callback);
    }

    @Override
    public void submitSigned(Map<String, String> params, String sign, BasePresenter<TiXianContract.TiXianView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilder()
                .url(ApiEndpoints.PayEndpoints.cashWithdrawal);
        for (Map.Entry<String, String> x : params.entrySet()) {
            builder.addParams(x.getKey() + "", x.getValue() + "");
        }
        // The signature travels as the "sign" header, while the params go in the form body.
        builder.addHeader("sign", sign);
        builder.build().execute(callback);
    }
}
