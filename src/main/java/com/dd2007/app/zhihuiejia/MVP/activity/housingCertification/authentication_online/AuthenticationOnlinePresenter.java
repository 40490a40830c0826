/*
 * Drives the online authentication screen. Asking for a code starts a one-second countdown at once
 * and sends the request through the model. Submitting passes the form to the model and, on
 * success, tells the view to open project selection. Countdown ticks are delivered on the main
 * thread and reach the view only while getView returns non-null. The countdown lives in
 * countdownDisposable until stopCountdown disposes it, which the view does when the last tick
 * arrives or when it is destroyed.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class AuthenticationOnlinePresenter extends BasePresenter<AuthenticationOnlineContract.AuthenticationView> {
    /**
     * Null whenever no countdown is running; replaced on each startCountdown call.
     */
    private Disposable countdownDisposable;                                                 // 验证码倒计时Disposable
    private AuthenticationOnlineContract.AuthenticationModel model;

    public AuthenticationOnlinePresenter(String tag) {
        model = new AuthenticationOnlineModel(tag);
    }

    public void sendVerificationCode(String mobile) {
        // 开启倒计时
        startCountdown();
        model.sendVerificationCode(mobile, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                getView().hideLoading();
                // An unparsable response ends the handling quietly, after the loading indicator
                // has been hidden.
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                if (bean == null) {
                    return;
                }
                // The token reaches the view only when state is true and data is non-empty.
                // Otherwise the server message is shown as an error.
                if (bean.isState() && !TextUtils.isEmpty(bean.getData())) {
                    getView().showFailure(bean.getMsg());

                    getView().setVerifyToken(bean.getData());
                } else {
                    getView().showError(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 开启验证码倒计时
     */
    private void startCountdown() {
        // interval with a delay of 0 emits 0 at once and then 1, 2, … each second on RxJava's
        // computation scheduler. observeOn moves each tick to the main thread before it touches
        // the view.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (getView() != null) {//通过这种方式判断View的生命周期
                            getView().showCountdown(aLong);
                        }
                    }
                });
    }

    /**
     * 停止验证码倒计时
     */
    public void stopCountdown() {
        // Repeated calls do nothing once the disposable has been disposed and nulled.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * 提交认证数据
     */
    public void submitAuthentication(Map<String, String> params) {
        model.submitAuthentication(params, new PresenterCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The base handling runs first; then the body is parsed into JsonUtils for its
                // state and message.
                super.handleResponse(response, id);
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                getView().hideLoading();
                if (result == null) {
                    return;
                }
                // state false shows the server message. state true moves on to project selection,
                // where the view supplies the entered data.
                if (!result.isState()) {
                    getView().showFailure(result.getMsg());
                } else {
                    getView().navigateToSelectProject();
                }
            }
        });
    }
}
