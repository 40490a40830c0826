/*
 * One screen sets a password for several flows, chosen by the page_type extra. initView sets the
 * title and hints, and on pay-password pages limits both fields to six masked numeric characters.
 * On confirm, onClick checks length and that both entries match, fills the AuthCodeBean received
 * through the intent, and hands it to UpdatePasswordPresenter. The presenter reports back through
 * onUpdateSuccess, which posts an event and closes the screen, or onRegisterSuccess, which opens
 * the login screen with the new user id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.update_password;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventSetPassword;
import com.dd2007.app.zhihuiejia.tools.AppConstants;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity implements UpdatePasswordContract.UpdatePasswordView {

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_is_hide)
    ImageView ivIsHide;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.iv_is_hide2)
    ImageView ivIsHide2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.edt_recommendCode)
    EditText edtRecommendCode;
    @BindView(R.id.rl_recommendCode)
    RelativeLayout rlRecommendCode;


    /**
     * Comes from the page_type extra: 10001 registers, 10002 and 10004 go to modifyLoginPassword,
     * and 10003 and 10005 go to modifyPayPassword. It is 0 when the extra is absent, which matches
     * no case.
     */
    private int pageType = 0;
    /**
     * Request bean passed in as the setPswBean extra; onClick fills in both passwords, plus the
     * recommend code on non-pay pages, before handing it to the presenter.
     */
    private AuthCodeBean passwordRequest;
    /**
     * A single visibility flag serves both fields; each toggle reads and flips it, whichever eye
     * icon was tapped.
     */
    private Boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("page_type", 0);
        passwordRequest = (AuthCodeBean) getIntent().getSerializableExtra("setPswBean");
        setContentLayout(R.layout.activity_set_password);
    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopBarColor(R.color.white);
        setTitleColor(R.color.labelText282828);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Pay pages (10003, 10005) cap each field at six characters, use a numeric keyboard and
        // mask the input. The other pages change only the title and hints, and an unknown type
        // keeps the layout's defaults.
        switch (pageType) {
            case 10004:
                setTopTitle(R.string.update_password);
                edtPassword.setHint("请输入您的新密码");
                edtPassword2.setHint("请确认您的新密码");
                break;
            case 10003:
                setTopTitle(R.string.update_pay_password);
                edtPassword.setHint("请输入您的支付密码");
                edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                edtPassword2.setHint("请确认您的支付密码");
                edtPassword2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                edtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtPassword2.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 10001:
                setTopTitle(R.string.register);
                edtPassword.setHint("请输入您的密码");
                edtPassword2.setHint("请确认您的密码");
                break;
            case 10002:
                setTopTitle(R.string.forget_password);
                edtPassword.setHint("请输入您的新密码");
                edtPassword2.setHint("请确认您的新密码");
                break;
            case 10005:
                setTopTitle(R.string.set_pwd);
                edtPassword.setHint("请输入您的支付密码");
                edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                edtPassword2.setHint("请确认您的支付密码");
                edtPassword2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                edtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtPassword2.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_is_hide, R.id.iv_is_hide2, R.id.btn_confirm})
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.btn_confirm://确认
                // Pay passwords must be exactly six characters after trimming and must equal the
                // confirmation. For example, "12345" shows the length hint, and "123456" against
                // "123457" shows the mismatch hint.
                if (pageType == 10005 || pageType == 10003) {
                    if (getPassword().length() == 6) {
                        if (getPassword().equals(getConfirmPassword())) {
                            // The hint is hidden before the request so an earlier validation
                            // message does not linger.
                            tvHint.setVisibility(View.GONE);
                            passwordRequest.setPassword(getPassword());
                            passwordRequest.setPasswordConfirm(getConfirmPassword());
                            ((UpdatePasswordPresenter) presenter).modifyPayPassword(passwordRequest);
                        } else {
                            showHint(AppConstants.PASSWORD_MISMATCH_HINT);
                        }
                    } else {
                        showHint(AppConstants.PAY_PASSWORD_LENGTH_HINT);
                    }
                } else {
                    // Other pages accept 8 to 15 characters after trimming; a length of 7 or 16
                    // gets the length hint.
                    if (getPassword().length() > 7 && getPassword().length() < 16) {
                        if (getPassword().equals(getConfirmPassword())) {
                            tvHint.setVisibility(View.GONE);
                            passwordRequest.setPassword(getPassword());
                            passwordRequest.setPasswordConfirm(getConfirmPassword());
                            // Only the non-pay path sends the trimmed recommend code. With an
                            // unknown page type the bean is filled, but the switch below issues no
                            // request.
                            passwordRequest.setRecommendCode(edtRecommendCode.getText().toString().trim());
                            switch (pageType) {
                                // 10002 and 10004 both go to modifyLoginPassword; 10001 registers
                                // through loadUser.
                                case 10004:
                                    ((UpdatePasswordPresenter) presenter).modifyLoginPassword(passwordRequest);
                                    break;
                                case 10002:
                                    ((UpdatePasswordPresenter) presenter).modifyLoginPassword(passwordRequest);
                                    break;
                                case 10001:
                                    ((UpdatePasswordPresenter) presenter).loadUser(passwordRequest);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showHint(AppConstants.PASSWORD_MISMATCH_HINT);
                        }
                    } else {
                        showHint(AppConstants.PASSWORD_LENGTH_HINT);
                    }
                }
                break;
            case R.id.iv_is_hide://显示密码
                togglePasswordVisibility(edtPassword, ivIsHide);
                break;
            case R.id.iv_is_hide2://显示密码2
                togglePasswordVisibility(edtPassword2, ivIsHide2);
                break;
        }
    }

    /**
     * Switches the given field between plain and masked text and swaps its eye icon. The caret is
     * then placed after the last character whichever mode is shown.
     */
    public void togglePasswordVisibility(EditText editText, ImageView imageView) {
        if (passwordHidden) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_show_pwd));
            passwordHidden = !passwordHidden;
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_hide_pwd));
            passwordHidden = !passwordHidden;
        }
    }

    /**
     * Shared by every validation failure; the hint stays visible until a later valid submit hides
     * it.
     */
    public void showHint(String msg) {
        tvHint.setText(msg);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateSuccess(String msg) {
        // The EventSetPassword(true) event goes to the default EventBus before the screen closes,
        // and the message is shown through showFailure.
        EventBus.getDefault().post(new EventSetPassword(true));
        showFailure(msg);
        finish();
    }

    @Override
    public void onRegisterSuccess(String userId) {
        showFailure("注册成功");
        Intent intent = new Intent(SetPasswordActivity.this, LoginNewActivity.class);
        // With CLEAR_TOP, an existing login screen in the task is brought forward and the screens
        // above it, this one included, are removed. The new user's id is carried as the userId
        // extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userId", userId);
        startActivity(intent);
        finish();
    }

    /**
     * Both getters trim, so leading or trailing spaces never count toward the length checks or the
     * comparison.
     */
    public String getPassword() {
        return edtPassword.getText().toString().trim();
    }

    public String getConfirmPassword() {
        return edtPassword2.getText().toString().trim();
    }

}
