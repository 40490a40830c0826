/*
 * Collects a six-character pay password and hands it back to the calling screen in the result
 * intent, with no check here beyond the length. Two paths lead to returnPassword, which finishes
 * the screen: typing the sixth character or pressing confirm. The forgotten-password link opens
 * the code screen without closing this one, so the user comes back here afterwards.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

/**
 * 输入6位支付密码。Returns it as "pwd" with RESULT_OK; leaving without it returns RESULT_CANCELED.
 * The password is checked by the caller (queryBalanceAndPayPassword / comparePayPassword).
 */
public class InputPwdActivity extends BaseActivity {

    /**
     * Both the automatic return and the confirm button compare against this length.
     */
    private static final int PWD_LENGTH = 6;

    private EditText edtPwd;
    private TextView tvForget;
    private TextView btnConfirm;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_input_pwd);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("输入支付密码");
        setLeftButtonImage(R.mipmap.ic_back_black);
        edtPwd = findViewById(R.id.edt_pay_pwd);
        tvForget = findViewById(R.id.tv_forget_pay_pwd);
        btnConfirm = findViewById(R.id.btn_confirm_pay_pwd);
    }

    @Override
    protected void initListener() {
        // The password is handed back as soon as the sixth digit is typed.
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the text reaches six characters; shorter text just waits.
                if (s.length() == PWD_LENGTH) {
                    returnPassword(s.toString());
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = edtPwd.getText().toString();
                // Stops confirm with fewer than six characters, or with more if the field allows
                // them.
                if (pwd.length() != PWD_LENGTH) {
                    showError("请输入6位数字支付密码");
                    return;
                }
                returnPassword(pwd);
            }
        });
        // 忘记密码：经短信验证后修改支付密码
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InputPwdActivity.this, GetAuthcodeActivity.class);
                intent.putExtra("page_type", 10003);
                UserBean user = BaseApplication.getCurrentUser();
                // The phone extra is added only when a current user exists; page_type is always
                // sent.
                if (user != null) {
                    intent.putExtra("phone_number", user.getPhone());
                }
                // This screen stays open underneath.
                startActivity(intent);
            }
        });
    }

    private void returnPassword(String pwd) {
        // Both the watcher and the button can call this; once finish has been called, a second
        // call sets no result, so the first password sent wins.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("pwd", pwd);
        setResult(RESULT_OK, data);
        finish();
    }
}
