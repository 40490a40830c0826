/*
 * Drives the verification-code screens. requestAuthCode fetches captcha data together with a
 * random token. requestAuthCodeFor and verifyAuthCode send a code request and turn the view's
 * countdown on or off from the reply. Every request goes through the CodeModel built in the
 * constructor with the screen tag, and results reach the view only inside the callbacks. randomStr
 * is the one piece of state shared between steps: it is filled from a response header during
 * parsing and read when that same response is handled. Server replies are parsed into
 * DataStringBean, and a false state or an empty data field counts as failure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.get_authcode;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * GetAuthCodePresenter负责获取验证码，获取验证码的状态成功与否，会在回调的时候通过视图返回出去。
 */
public class GetAuthCodePresenter extends BasePresenter<GetAuthcodeContract.CodeView>
        implements BasePresenter.RequestCallback
{
    
    //随机数
    String randomStr;
    
    /**
     * Created once per presenter with the caller's tag, and used by every request below.
     */
    private GetAuthcodeContract.CodeModel model;
    
    
    public GetAuthCodePresenter(String mTag){
        model = new CodeModelImpl(mTag);
    }
    
    /**
     * 获取验证码
     */
    public void requestAuthCode()
    {
        getView().showLoading();
        model.fetchCaptcha(new Callback()
        {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception{
                // For a successful call the library runs this before onResponse, so the header is
                // captured and the body string is what onResponse later receives as its Object.
                return parseCaptcha(response, id);
            }
            
            @Override
            public void onError(Call call, Exception e, int id){
                getView().hideLoading();
                getView().showFailure("发送验证码失败");
                e.printStackTrace();
                
            }
            
            @Override
            public void onResponse(Object response, int id){
                handleCaptchaResponse((String) response, id);
            }
            
            //解析返回请求,保存随机数
            public String parseCaptcha(Response response, int id) throws Exception{
                //随机数在响应头 randomstr 中
                Headers headers = response.headers();
                // Overwritten on every captcha response, so only the latest token is kept;
                // handleCaptchaResponse passes it to the view along with the captcha data.
                randomStr = headers.get("randomstr");
                // The body can be read only once, so it is returned here as a String, and the cast
                // in onResponse relies on that type.
                return response.body().string();
            }
            
            public void handleCaptchaResponse(String response, int id)
            {
                getView().hideLoading();
                DataStringBean json = JsonUtils.parseToT(response, DataStringBean.class);
                //空判断
                if (json == null)
                {
                    // An unparseable body ends silently here: loading is already hidden, but no
                    // failure message is shown.
                    return;
                }
                //数据判断
                if (!json.isState()|| TextUtils.isEmpty(json.getData()))
                {
                    // A false state and an empty data string both lead to the same fixed failure
                    // message.
                    getView().showFailure("发送验证码失败");
                } else
                {
                    // randomStr was set from this same response's header in parseCaptcha.
                    getView().showCaptcha(randomStr, json.getData());
                }
            }
        });
    }
    
    /**
     * 请求验证码，成功后开始倒计时
     *
     * @param authCodeBean 请求参数
     */
    public void requestAuthCodeFor(AuthCodeBean authCodeBean)
    {
        // On success the view starts its countdown and keeps the returned data as the expected
        // code; on any failure, including an unparseable body, the countdown is finished instead.
        model.verifyRegisterCode(authCodeBean, new PresenterCallback()
        {
            @Override
            public void onResponse(Object response, int id)
            {
                handleResponse((String) response, id);
            }
            
            @Override
            public void onError(Call call, Exception e, int id){
                // Error handling is left entirely to PresenterCallback.
                super.onError(call, e, id);
            }
            
            @Override
            public void handleResponse(String response, int id)
            {
                DataStringBean jsonUtils = JsonUtils.parseToT(response, DataStringBean.class);
                if (jsonUtils == null)
                {
                    getView().finishCountdown();
                    return;
                }
                
                if (!jsonUtils.isState() || TextUtils.isEmpty(jsonUtils.getData()))
                {
                    //请求失败
                    getView().finishCountdown();
                    // A code of 110000 gets a fixed message instead of the server text; any other
                    // failure shows the server's msg, so a null code falls to the else branch.
                    if (!TextUtils.isEmpty(jsonUtils.getCode()) && "110000".equals(jsonUtils.getCode()))
                    {
                        getView().showError("发送验证码失败");
                    }else{
                        getView().showError(jsonUtils.getMsg());
                    }
                    
                } else
                {
                    getView().startCountdown();//开始倒计时
                    // On success the server's msg is still shown, through showFailure.
                    getView().showFailure(jsonUtils.getMsg());
                    //保存返回的数据
                    getView().setExpectedCode(jsonUtils.getData());
                }
            }
        });
    }
    
    
    /**
     * 请求验证码
     *
     * @param authCodeBean 请求参数
     */
    public void verifyAuthCode(final AuthCodeBean authCodeBean)
    {
        
        // Handles replies like requestAuthCodeFor, except that on failure the error is shown
        // before the countdown is finished; network errors go to PresenterCallback unchanged
        // because onError is not overridden here.
        model.verifyResetCode(authCodeBean, new PresenterCallback()
        {
            @Override
            public void onResponse(Object response, int id)
            {
                handleResponse((String) response, id);
            }
            
            @Override
            public void handleResponse(String response, int id)
            {
                DataStringBean jsonUtils = JsonUtils.parseToT(response, DataStringBean.class);
                if (jsonUtils == null)
                {
                    getView().finishCountdown();
                    return;
                }
                
                if (!jsonUtils.isState() || TextUtils.isEmpty(jsonUtils.getData()))
                {
                    if (!TextUtils.isEmpty(jsonUtils.getCode()) && "110000".equals(jsonUtils.getCode()))
                    {
                        getView().showError("发送验证码失败");
                    }else{
                        getView().showError(jsonUtils.getMsg());
                    }
                    //未通过服务器校验
                    getView().finishCountdown();
                } else
                {
                    getView().startCountdown();//开始倒计时
                    getView().showFailure(jsonUtils.getMsg());
                    //保存返回的数据
                    getView().setExpectedCode(jsonUtils.getData());
                }
            }
        });
    }
    
    
    /**
     * Empty, because success results are handled in the per-request callbacks above.
     */
    @Override
    public void onSuccess(String response, int id)
    {
        
    }
    
    @Override
    public void onFailure(String errorMsg, int errorCode, int id)
    {
        // Any failure reported through this callback stops the countdown.
        getView().finishCountdown();
    }
}
