/*
 * Drives the login screen by starting model requests, each paired with its own callback. The
 * callbacks handle password login, token login, fetching a random string with a captcha, and
 * sending an SMS code. The fetchRandomStr callback reads a response header into randomStr while
 * parsing the response, before onResponse runs. That means the value is already set when the
 * captcha is shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements BasePresenter.RequestCallback {

    /**
     * Created once in the constructor; LoginCallback reaches it through this package-private field
     * to save the user.
     */
    LoginContract.LoginModel model;
    /**
     * Null until the first config response arrives, and null again if that response lacks the
     * header.
     */
    String randomStr;

    public LoginPresenter(String userid) {
        this.model = new LoginModelImpl(userid);
    }

    public void login(LoginRequest loginRequest, String iv) {
        // A new callback per call, so each request reports to this presenter independently.
        this.model.login(loginRequest, iv, new LoginCallback(this));
    }

    public void loginByToken(String token) {
        // Unlike login, the result here goes to the view as a parsed LoginBean instead of being
        // stored by the callback.
        this.model.loginByWechat(token, new LoginResultCallback(this));
    }

    @Override
    public void onSuccess(String result, int tagId) {
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, int tagId) {

    }


    public void fetchRandomStr() {
        // The loading indicator shown here is hidden in both onError and handleResponse, unless
        // the view has gone by then.
        getView().showLoading();
        this.model.fetchAppConfig(new Callback() {

            @Override
            public void onResponse(Object response, int id) {

                handleResponse((String) response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Runs before onResponse, and its return value is what onResponse receives as the
                // response object.
                return readResponse(response, id);
            }

            // 随机串从响应头中读取
            public String readResponse(Response response, int id) throws Exception {
                Headers headers = response.headers();
                // OkHttp's Headers.get returns null when the header is absent, which leaves
                // randomStr null.
                randomStr = headers.get("randomstr");
                // The body can be read only once, so it is consumed here and passed on as a
                // String.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                // The view may already be detached when the request ends; returning avoids a
                // NullPointerException.
                if (getView() == null) return;

                getView().hideLoading();
                getView().showFailure("发送验证码失败");
                e.printStackTrace();
            }

            public void handleResponse(String response, int id) {

                if (getView() == null) return;

                getView().hideLoading();

                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                if (bean == null) return;

                // The captcha is shown only when the state flag is set and the data string is
                // non-empty; either failing shows the fixed failure text.
                if (bean.isState() && !TextUtils.isEmpty(bean.getData())) {
                    getView().showCaptcha(randomStr, bean.getData());
                } else {
                    getView().showFailure("发送验证码失败");
                }
            }
        });
    }

    public void sendSmsCode(LoginRequest loginRequest) {
        this.model.verifyAuthCode(loginRequest, new SendCodeCallback(this));
    }

}
