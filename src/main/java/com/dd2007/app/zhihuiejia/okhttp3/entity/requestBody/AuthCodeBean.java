package com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody;

import java.io.Serializable;

/**
 * Phone, SMS code and passwords carried from the code screen to the password screen.
 * The SMS code is set as authcode and sent as verifyCode; code/randomStr are the captcha answer and seed.
 */
public class AuthCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String authcode;
    private String code;
    private String randomStr;
    private String password;
    private String passwordConfirm;
    private String recommendCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
