package com.dd2007.app.zhihuiejia.okhttp3.entity.request;

/**
 * Login parameters: value is the code, WeChat openId or password, captcha the slider captcha answer,
 * randomStr its seed.
 */
public class LoginRequest {
    private String mobile;
    private String value;
    private int type;
    private String captcha;
    private String randomStr;
    private String openId;
    private String verifyCode;

    public LoginRequest(String mobile, String value, int type) {
        this.mobile = mobile;
        this.value = value;
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getValue() {
        return value;
    }

    public void setAuthCode(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    /** The WeChat openId is sent as the value (wxOpenId) of a type-2 login. */
    public void setOpenId(String openId) {
        this.openId = openId;
        this.value = openId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
