/*
 * Fixed prompt strings for verification-code and password checks.
 */
package com.dd2007.app.zhihuiejia.tools;

/**
 * 界面提示文字
 */
public class AppConstants {

    public static final String INPUT_AUTH_CODE_TIP = "请输入验证码";
    public static final String AUTHCODE_ERROR = "验证码错误";
    public static final String PASSWORD_MISMATCH_HINT = "两次输入的密码不一致";
    /**
     * The six-digit and 8-15 rules exist only in the text; nothing here enforces them.
     */
    public static final String PAY_PASSWORD_LENGTH_HINT = "请输入6位数字支付密码";
    public static final String PASSWORD_LENGTH_HINT = "请输入8-15位密码";

    private AppConstants() {
    }
}
