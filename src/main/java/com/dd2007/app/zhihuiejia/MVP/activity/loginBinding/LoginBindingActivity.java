/*
 * Lets a user bind a phone number, with the openid passed in the intent, through a swipe captcha
 * and an SMS code. Typing a number enables the get-code button. A valid number builds a
 * LoginRequest and asks the presenter for a captcha. Once the captcha loads, the swipe panel
 * shows, and a matched swipe sends the SMS request with the captcha fields stored on that request.
 * A complete code enables confirm, which sends the mobile, openid, code and imei for binding. The
 * presenter then calls back to run or stop the countdown or open the main screen, and the shared
 * loginRequest field is rebuilt on every valid get-code click.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.tools.AppConstants;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;
import com.dd2007.app.zhihuiejia.view.VerifyCodeView;

public class LoginBindingActivity extends BaseActivity<LoginBindingPresenter> implements LoginBindingContract.LoginBindingView {


    @BindView(R.id.cv_swipe_home)
    RelativeLayout cvSwipeHome;
    @BindView(R.id.swipeCaptchaView)
    RxSwipeCaptcha mRxSwipeCaptcha;
    @BindView(R.id.dragBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_get_authcode)
    TextView tvGetAuthcode;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.btn_getverify)
    TextView btnGetverify;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.ll_getverify)
    LinearLayout llGetverify;
    @BindView(R.id.ll_binding)
    LinearLayout llBinding;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;


    /**
     * Stays empty unless READ_PHONE_STATE is granted and PhoneUtils returns a non-empty value; it
     * is passed as-is to bindPhone.
     */
    String imei = "";

    /**
     * Set by setVerifyData from the send-code response; nothing else in this class reads it.
     */
    private String verifyToken;


    private String openId;
    /**
     * Built on a valid get-code click, or on confirm if still null, then filled in step by step:
     * captcha fields in onCaptchaLoaded, then openid and verify code on confirm.
     */
    LoginRequest loginRequest;

    /**
     * Seconds left on the resend label; set back to 60 once it reaches zero.
     */
    private int countdown = 60;
    /**
     * Message 1000 is the only tick; each one runs updateCountdown on the handler's thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                updateCountdown();
            }
        }
    };

    /**
     * Shows the count, queues the next tick one second later, then decrements, so a start at 60
     * shows 60 down to 1. The 61st call sees 0, resets to 60, clears the label and re-enables it;
     * for example, countdown 1 shows 1 and becomes 0, and the next tick takes the else branch.
     */
    private void updateCountdown() {
        if (countdown > 0) {
            tvGetAuthcode.setText("已发送(" + countdown + ")");
            timerHandler.sendEmptyMessageDelayed(1000, 1000);
            countdown--;
        } else {
            countdown = 60;
            tvGetAuthcode.setText("");
            tvGetAuthcode.setEnabled(true);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login_binding);
    }

    @Override
    protected LoginBindingPresenter createPresenter() {
        // Goes through buildPresenter so a subclass can supply a different presenter.
        return buildPresenter();
    }

    protected LoginBindingPresenter buildPresenter() {
        // The tag reaches LoginBindingModel, which hands it to its RequestBuilder base.
        return new LoginBindingPresenter(tag);
    }


    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("绑定手机号");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Copied into the request on confirm; null if the intent has no such extra.
        openId = getIntent().getStringExtra("openid");

        mRxSwipeCaptcha.setSwipeCaptchaListener(new RxSwipeCaptcha.SwipeCaptchaListener() {
            @Override
            public void onMatchSuccess(RxSwipeCaptcha captcha) {
                showFailure("验证通过！");
                mSeekBar.setEnabled(false);
                cvSwipeHome.setVisibility(View.GONE);
                tvGetAuthcode.setEnabled(false);
                llGetverify.setVisibility(View.GONE);
                llBinding.setVisibility(View.VISIBLE);
                tvBindingPhone.setText("+86" + loginRequest.getMobile());
                presenter.sendVerifyCode(loginRequest);


            }

            @Override
            public void onMatchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("zxt", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                showFailure("验证失败:拖动滑块将悬浮头像正确拼合");
                rxSwipeCaptcha.reset();
                mSeekBar.setProgress(0);
            }


        });
        // 拖动进度同步到滑块验证码
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRxSwipeCaptcha.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                //验证匹配
                mRxSwipeCaptcha.matchCaptcha();
            }
        });

        // The puzzle is drawn once here; later attempts only reset it.
        mRxSwipeCaptcha.createCaptcha();

        verifyCodeView.setInputCompleteListener(new VerifyCodeView.VerifyCodeInputListener() {
            @Override
            public void onInputComplete() {
                btnConfirm.setEnabled(true);
            }

            @Override
            public void onInputIncomplete() {
                btnConfirm.setEnabled(false);
            }
        });
//        初始化全局imei
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            // Without the permission the method returns early and imei stays empty; any code added
            // after this check would be skipped as well.
            return;
        } else if (!TextUtils.isEmpty(PhoneUtils.getIMEI())) {
            imei = PhoneUtils.getIMEI();
        }


    }


    @Override
    protected void initListener() {

        edtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A whitespace-only entry counts as empty and keeps the get-code button disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnGetverify.setEnabled(false);
                } else {
                    btnGetverify.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_getverify, R.id.closeImage, R.id.cv_swipe_home, R.id.btn_confirm})
    public void onClick(View view) {
        // Read and trimmed once for every case, though only confirm and get-code use it.
        String phone = edtPhoneNum.getText().toString().trim();
        switch (view.getId()) {
            // Both the close icon and a tap on the panel hide it without resetting the captcha.
            case R.id.closeImage:
            case R.id.cv_swipe_home:
                cvSwipeHome.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                String editContent = verifyCodeView.getEditContent();
                if (!TextUtils.isEmpty(editContent)) {
                    // If confirm comes with no earlier get-code, this builds a type-2 request from
                    // the current phone field, with no captcha fields.
                    if (loginRequest == null) {
                        loginRequest = new LoginRequest(phone, "", 2);
                    }
                    loginRequest.setOpenId(openId);


                    loginRequest.setVerifyCode(editContent);
                    // The imei may be the empty string when the permission was not granted.
                    presenter.bindPhone(loginRequest, imei);
                } else {
                    showFailure(AppConstants.INPUT_AUTH_CODE_TIP);
                }

                break;
            case R.id.btn_getverify:
                // Only the length and the first character are checked: eleven characters starting
                // with "1" pass, while ten characters or a leading "2" show the error.
                if (phone.length() == 11 && (phone.substring(0, 1)).equals("1")) {
                    // Re-enables the slider and resets the puzzle, because a match earlier in the
                    // flow disabled the slider.
                    mSeekBar.setEnabled(true);
                    mRxSwipeCaptcha.reset();
                    mSeekBar.setProgress(0);
                    KeyboardUtils.hideSoftInput(this);

                    // Replaces any earlier request, which drops its captcha, openid and code
                    // values.
                    loginRequest = new LoginRequest(phone, "", 2);

                    presenter.loadCaptcha();
                } else {
                    showFailure("请输入正确的手机号");

                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onCaptchaLoaded(String randomStr, String data) {
        // Stores both captcha values on the request for the later SMS call, then shows the swipe
        // panel.
        loginRequest.setRandomStr(randomStr);
        loginRequest.setCaptcha(data);
        cvSwipeHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void startCountdown() {

        // Sends the first tick at once; later ticks queue themselves one second apart.
        timerHandler.sendEmptyMessage(1000);
    }

    @Override
    public void stopCountdown() {
        // Setting zero and calling updateCountdown forces the reset branch, and removeMessages
        // first cancels any queued tick.
        countdown = 0;
        timerHandler.removeMessages(1000);
        updateCountdown();
    }

    @Override
    public void setVerifyData(String data) {

        verifyToken = data;
    }


    @Override
    public void navigateToMain() {
        Bundle bundle = new Bundle();
        // MainActivity gets the key "state" set to "login".
        bundle.putString("state", "login");
        openActivity(MainActivity.class, bundle);
        // Finishing means Back from the main screen does not return here.
        finish();

    }


}
