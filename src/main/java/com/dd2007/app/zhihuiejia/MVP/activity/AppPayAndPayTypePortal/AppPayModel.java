/*
 * Sends the pay screen's HTTP requests as form POSTs and hands each response to the given
 * presenter callback. requestPayParams and postToUrl share one recipe: every map entry becomes a
 * form field, the map is signed into a sign header, the current epoch millis go into a requestTime
 * header, and connect, read and write timeouts are 100000 ms. payWithPassword and queryOrderStatus
 * send fixed fields with no sign header and default timeouts.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class AppPayModel extends RequestBuilder implements AppPayContract.AppPayPresenter {

    public AppPayModel(String url) {
        super(url);
    }

    @Override
    public void requestPayParams(Map<String,String> params,BasePresenter<AppPayContract.AppPayView>.PresenterCallback callback) {
        PostFormBuilder post = createPostBuilder().url(ApiEndpoints.PayEndpoints.unifiedOrder);
        String requestTime = String.valueOf(TimeUtils.getNowMills());
        // The ""+ concatenation turns a null key or value into the text "null" instead of failing.
        // For example, a missing payScence is sent as payScence=null.
        for (Map.Entry<String,String> item : params.entrySet()) {
            post.addParams(""+item.getKey(), ""+item.getValue());
        }
        // The signature covers only the map. requestTime is added separately and is not passed to
        // the signer.
        post.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        post.addHeader("requestTime", requestTime);
        post.build().connTimeOut(100000).readTimeOut(100000).writeTimeOut(100000).execute(callback);
    }

    @Override
    public void postToUrl(String payUrl, Map<String, String> params, BasePresenter<AppPayContract.AppPayView>.PresenterCallback callback) {
        PostFormBuilder post = createPostBuilder().url(payUrl);
        String requestTime = String.valueOf(TimeUtils.getNowMills());
        for (Map.Entry<String,String> item : params.entrySet()) {
            post.addParams(""+item.getKey(), ""+item.getValue());
        }
        post.addHeader("sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        post.addHeader("requestTime", requestTime);
        post.build().connTimeOut(100000).readTimeOut(100000).writeTimeOut(100000).execute(callback);
    }

    @Override
    public void payWithPassword(String money, String pwd, BasePresenter<AppPayContract.AppPayView>.PresenterCallback callback) {
        createAppPostBuilder().url(ApiEndpoints.UserEndpoints.queryBalanceAndPayPassword)
                .addParams("payPassword", pwd).addParams("money", money).build().execute(callback);
    }

    @Override
    public void queryOrderStatus(String orderId, String tableDate, BasePresenter<AppPayContract.AppPayView>.PresenterCallback callback) {
        // The order id and table date come from the unified order stored when payment left the
        // app.
        PostFormBuilder post = createPostBuilder().url(ApiEndpoints.PayEndpoints.queryOrderState);
        PostFormBuilder builder = post.addParams("orderId",orderId).addParams("tableDate",tableDate);
        builder.build().execute(callback);
    }

}
