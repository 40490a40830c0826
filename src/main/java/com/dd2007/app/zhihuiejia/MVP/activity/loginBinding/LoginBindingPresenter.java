/*
 * Connects the activity to the model. loadCaptcha fetches the captcha and reports it to the view.
 * sendVerifyCode and bindPhone pass their results to SendCodeCallback and LoginCallback, which
 * update the view. The randomStr field carries the captcha header value from response parsing to
 * the response handler.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class LoginBindingPresenter extends BasePresenter<LoginBindingContract.LoginBindingView> implements BasePresenter.RequestCallback {
    /**
     * Package-visible so LoginCallback can call saveUser through it.
     */
    LoginBindingContract.LoginModelContract model;

    public LoginBindingPresenter(String TAG) {
        model = new LoginBindingModel(TAG);
    }

    /**
     * Written in parseNetworkResponse and read in onResponse; it holds the value from the latest
     * captcha response.
     */
    String randomStr;

    public void loadCaptcha() {
        // The loading indicator is hidden on error and on every parsed response.
        getView().showLoading();
        model.fetchCaptcha(new Callback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().hideLoading();
                getView().showFailure("发送验证码失败");
                e.printStackTrace();
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                readHeader(response);
                return readCaptchaBody(response, id);
            }

            private String readCaptchaBody(Response response, int id) throws Exception {
                return response.body().string();
            }

            private void readHeader(Response response) {
                Headers headers = response.headers();
                randomStr = headers.get("randomstr");
            }

            @Override
            public void onResponse(String response, int id) {
                handleCaptchaResponse(response, id);
            }

            private void handleCaptchaResponse(String response, int id) {
                getView().hideLoading();
                DataStringBean result = JsonUtils.parseToT(response, DataStringBean.class);
                // A response that does not parse ends here with loading hidden and no message.
                if (result == null) return;
                // Success needs both a true state and non-empty data.
                if (result.isState() && !TextUtils.isEmpty(result.getData())) {
                    getView().onCaptchaLoaded(randomStr, result.getData());

                } else {
                    getView().showFailure("发送验证码失败");
                }

            }


        });
    }

    public void sendVerifyCode(LoginRequest loginRequest) {
        // Each call gets its own callback tied to this presenter.
        model.postVerifyCode(loginRequest, new SendCodeCallback(this));
    }

    /**
     * 绑定手机号
     *
     * @param loginRequest loginRequest
     * @param imei         imei
     */
    public void bindPhone(LoginRequest loginRequest, String imei) {
        model.postBindPhone(loginRequest, imei, new LoginCallback(this));
    }


    /**
     * These RequestCallback methods are empty; results are handled in the callback classes.
     */
    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String msg, int errorCode, int id) {

    }

}
