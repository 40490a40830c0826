package com.dd2007.app.zhihuiejia.okhttp3.entity.request;

public class LoginRequest {
    private String mobile;
    private String openId;
    private String verifyCode;
    private String randomStr;
    private String captcha;
    private int type;
    private String value;
    private String authCode;
    private String captchaToken;
    private String seed;
    private String credential;
    private String captchaCode;

    public String getMobile() {
        return mobile;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getCredential() {
        return credential;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }
}
