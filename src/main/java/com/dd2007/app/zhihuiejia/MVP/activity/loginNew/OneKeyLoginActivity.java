/*
 * Runs carrier one-key login: it gets a token from the phone-number auth SDK and exchanges it with
 * the app server for a user. onCreate sets up the SDK listener and page helper, then either sends
 * the user to LoginNewActivity when READ_PHONE_STATE is not granted or requests a token with a
 * 5000 ms timeout. The token listener dismisses the progress dialog, passes a success token to
 * loginWithToken, and on failure or a parse error falls back to LoginNewActivity and closes. A
 * successful server reply saves the user, records id and login time, posts an EventBus event and
 * finishes.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.auth.OneKeyLoginHelper;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录页<br/>
 * 一键登录
 */
public class OneKeyLoginActivity extends FragmentActivity {
    /**
     * Read from the intent extra theme, or -1 when absent, and handed to OneKeyLoginHelper.create.
     */
    private int theme;
    private OneKeyLoginHelper loginHelper;
    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Set by initAuth, then fetched again for the application context in startOneKeyLogin.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Created lazily by showProgress and reused afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Used by both getInstance calls, so initAuth must run before startOneKeyLogin.
     */
    private TokenResultListener tokenListener;

    /**
     * Device identifier sent with the token login; stays empty when PhoneUtils returns no IMEI.
     */
    String imei = "";
    boolean pendingResume = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = getIntent().getIntExtra("theme", -1);
        setContentView(R.layout.activity_login_onekey);
        // initAuth must come before OneKeyLoginHelper.create because it assigns the authHelper
        // that create receives.
        initAuth("YOUR_AUTH_SDK_SECRET");
        loginHelper = OneKeyLoginHelper.create(theme, this, authHelper);

        // 如果读取设备状态权限没有授予，跳转其他登陆界面
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE the IMEI cannot be read, so the user goes to
            // LoginNewActivity with the extra failed=items, the page helper is released and this
            // activity closes.
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.putExtra("failed", "items");
            this.startActivity(intent);
            loginHelper.release();
            this.finish();
        } else {
            // Only a non-empty IMEI replaces the default empty string.
            if (!TextUtils.isEmpty(PhoneUtils.getIMEI())) {
                imei = PhoneUtils.getIMEI();
            }
            startOneKeyLogin();
        }
    }

    public void initAuth(String secrect) {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The dialog shown by requestLoginToken is dismissed on every success callback,
                // before the code is parsed.
                dismissProgress();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only codes 600001 and 600000 are acted on; any other code reaching
                    // onTokenSuccess is ignored and the activity stays open.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        //一键登录请求你们自己服务器，通知运营商服务器一键登录
                        loginWithToken(tokenRet.getToken());
                        // The listener is detached after the token is handed off, so later SDK
                        // callbacks no longer reach this activity.
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // A reply that cannot be parsed is treated as a failure: LoginNewActivity
                    // opens with request code 1002, the helper is released and this activity
                    // finishes.
                    Intent intent = new Intent(OneKeyLoginActivity.this, LoginNewActivity.class);

                    startActivityForResult(intent, 1002);
                    loginHelper.release();
                    finish();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                dismissProgress();
                TokenRet tokenRet = TokenRet.fromJson(s);

                // Any failure code except 700000 opens LoginNewActivity; with 700000 this activity
                // just closes. Release, finish and listener removal happen in both cases.
                if (!"700000".equals(tokenRet.getCode())) {
                    Intent intent = new Intent(OneKeyLoginActivity.this, LoginNewActivity.class);
                    startActivityForResult(intent, 1002);
                }

                loginHelper.release();
                finish();
                authHelper.setAuthListener(null);

            }
        };
        // Logging is enabled and the SDK secret is set before any token is requested.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(secrect);

    }

    private void startOneKeyLogin() {
        // Fetched again with the application context and the same tokenListener; configAuthPage
        // then prepares the page before the token request.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        loginHelper.configAuthPage();
        //请求token，超时5000毫秒
        requestLoginToken(5000);
    }

    public void requestLoginToken(int timeOut) {

        //第二个参数为请求超时毫秒数
        authHelper.getLoginToken(OneKeyLoginActivity.this, timeOut);
        // The dialog appears after the request is issued; the token listener dismisses it when a
        // result arrives.
        showProgress("正在唤起授权页");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, result code 1 brings the auth page back; any other result closes this
        // activity.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                loginHelper.restoreAuthPage();
            } else {
                finish();
            }
        }

    }


    public void showProgress(String s) {
        // One dialog per activity: built on the first call, after which only its message changes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(OneKeyLoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(s);
        // Cancelable, so back dismisses the dialog; nothing here reacts to that cancel.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResume) {
            pendingResume = true;
            loginHelper.restoreAuthPage();
        }

    }

    /**
     * 一键登录
     *
     * @param token
     */
    private void loginWithToken(String token) {
        // Same login endpoint and device fields as LoginModelImpl.login, but with type 3 and the
        // SDK token as accessToken in place of mobile and a credential; the builder is created
        // directly rather than through RequestBuilder.
        PostFormBuilder postFormBuilder = new PostFormBuilder();
        postFormBuilder.url(ApiEndpoints.UserEndpoints.moveAppLogin)
                .addParams("identifier", imei)
                .addParams("vendor", DeviceUtils.getManufacturer())
                .addParams("model", DeviceUtils.getModel())
                .addParams("systemType", "Android")
                .addParams("umToken", BaseApplication.getAppChannel())
                .addParams("userType", "0")
                .addParams("appType", "ZHYJ")
                .addParams("appSign", "ZHYJ")
                .addParams("type", "3")
                .addParams("accessToken", token);

        RequestCall requestCall = postFormBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Network errors are printed, then fall back to LoginNewActivity and close.
                e.printStackTrace();
                Intent intent = new Intent(OneKeyLoginActivity.this, LoginNewActivity.class);
                startActivityForResult(intent, 1002);
                loginHelper.release();
                finish();
            }

            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            public void handleResponse(String str, int code) {
                // A reply that does not parse, or whose state is false, returns silently: no
                // dialog, no fallback, and the activity stays open.
                LoginBean loginBean = JsonUtils.parseToT(str, LoginBean.class);
                if (loginBean == null) {
                    return;
                }
                if (!loginBean.isState()) {
                    return;
                }
                // The current user is cleared before the new one is built, so a previous login's
                // user is not left set in the meantime.
                BaseApplication.setCurrentUser((UserBean) null);
                // Login data is copied field by field: mobile becomes phone and the numeric sex is
                // stored in string form.
                UserBean userBean = new UserBean();
                LoginBean.DataBean bean = loginBean.getData();
                userBean.setUserRealName(bean.getUserRealName());
                userBean.setHeadImgUrl(bean.getHeadImgUrl());
                userBean.setPayPassword(bean.getPayPassword());
                userBean.setPhone(bean.getMobile());
                userBean.setSex(String.valueOf(bean.getSex()));
                userBean.setUid(bean.getUid());
                userBean.setUserId(bean.getUserId());
                userBean.setUserName(bean.getUserName());
                userBean.setIdentity(bean.getIdentity());
                userBean.setMobileToken(bean.getMobileToken());
                // Sets uid, current user and database copy, the same steps as
                // LoginModelImpl.saveUserInfo.
                saveUser(userBean);
                // userId and the current time in milliseconds are recorded in AppPrefs only after
                // the user is saved.
                AppPrefs.setUserId(bean.getUserId());
                AppPrefs.setLoginTime(TimeUtils.getNowMills());
                finishLogin();
            }
        });
    }

    public void saveUser(UserBean userBean) {

        // Application state is updated before the database write.
        BaseApplication.setUid(userBean.getUid());
        BaseApplication.setCurrentUser(userBean);
        DbUtil.saveUser(userBean);
    }

    private void finishLogin() {
        // Posts the string anewLogin on the default EventBus, so subscribers for String events
        // receive it, then releases the page helper and closes.
        EventBus.getDefault().post("anewLogin");
        loginHelper.release();
        finish();
    }

}
