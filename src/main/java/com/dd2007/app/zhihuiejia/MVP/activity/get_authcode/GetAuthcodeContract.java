/*
 * Declares the captcha screen's two sides: CodeModel sends the captcha and verification requests,
 * and CodeView exposes the countdown, expected-code and puzzle hooks that GetAuthcodeActivity
 * implements.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.get_authcode;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.zhy.http.okhttp.callback.Callback;

public class GetAuthcodeContract {
    public interface CodeModel {
        /**
         * Takes a raw string callback rather than a presenter callback.
         */
        void fetchCaptcha(Callback<String> callback);
        void verifyRegisterCode(AuthCodeBean authBean, BasePresenter<CodeView>.PresenterCallback callback);
        void verifyResetCode(AuthCodeBean authBean, BasePresenter<CodeView>.PresenterCallback callback);
    }

    public interface CodeView extends BaseView {
        void startCountdown();
        void finishCountdown();
        void setExpectedCode(String code);
        void showCaptcha(String randomStr, String code);
    }
}
