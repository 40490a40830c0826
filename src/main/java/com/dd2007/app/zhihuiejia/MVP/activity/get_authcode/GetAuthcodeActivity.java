/*
 * Collects a phone number, puts the user through a slide puzzle, then checks the entered SMS code
 * and continues to SetPasswordActivity. Tapping the get-code text validates the phone, creates
 * authBean and calls presenter.requestAuthCode; showCaptcha opens the puzzle and stores its code
 * and random string in authBean; a matching slide calls the presenter again with that bean.
 * startCountdown and finishCountdown run the resend countdown, and setExpectedCode stores the code
 * the next button compares against. The page_type extra picks the title and how the phone field is
 * filled.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.get_authcode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.update_password.SetPasswordActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.tools.AppConstants;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;

import java.lang.ref.WeakReference;

public class GetAuthcodeActivity extends BaseActivity<GetAuthCodePresenter> implements GetAuthcodeContract.CodeView {
    @BindView(R.id.tv_get_authcode)
    TextView tvGetAuthcode;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_authcode)
    EditText edtAuthcode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.cv_swipe_home)
    RelativeLayout cvSwipeHome;
    //验证码实体类
    private AuthCodeBean authBean;

    private int pageType = 0;//页面类型 注册：10001 忘记密码：10002 修改支付密码：10003 修改登录密码：10004 设置密码：10005

    @BindView(R.id.swipeCaptchaView)
    RxSwipeCaptcha mRxSwipeCaptcha;//拖动验证
    @BindView(R.id.dragBar)
    SeekBar mSeekBar;

    /**
     * Created in onCreate and nulled in onDestroy; startCountdown and finishCountdown use it, so
     * they only work between those two.
     */
    private CountdownHandler handler;
    /**
     * Seconds still to show on the resend text; reset to 60 whenever a countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * Set through setExpectedCode; the next button accepts only an input equal to it.
     */
    private String expectedCode = "";
    /**
     * Holds the activity only through a weak reference so delayed messages do not keep a destroyed
     * activity alive; message 1000 is the only one it acts on, each running one countdown tick.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private GetAuthcodeActivity activity;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            activity = (GetAuthcodeActivity) activityRef.get();
            if (activity == null) {
                return;
            }

            if (msg.what == 1000) {
                activity.tickCountdown();
            }
        }
    }

    /**
     * Each tick shows the count, schedules the next tick one second later, then decrements; at 0
     * it restores the label, re-enables the text and resets to 60. Starting from 60 the text shows
     * 60 down to 1, and the 61st tick restores it.
     */
    private void tickCountdown() {
        if (countdownSeconds > 0) {
            tvGetAuthcode.setText("重新获取(" + countdownSeconds + ")");
            handler.sendEmptyMessageDelayed(1000, 1000);
            countdownSeconds--;
        } else {
            countdownSeconds = 60;
            tvGetAuthcode.setText("获取验证码");
            tvGetAuthcode.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which matches no case below, leaving the title and phone field
        // unchanged.
        pageType = getIntent().getIntExtra("page_type", 0);
        setContentLayout(R.layout.activity_get_authcode);

        if (handler == null) {
            handler = new CountdownHandler(this);
        }
    }

    @Override
    protected GetAuthCodePresenter createPresenter() {
        return new GetAuthCodePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopBarColor(R.color.themeColor);
        setTitleColor(R.color.labelText282828);
        setLeftButtonImage(R.mipmap.ic_back_black);
        switch (pageType) {
            case 10001:
                setTopTitle(R.string.register);
                edtPhoneNum.setHint("您的手机号码是？");
                break;
            case 10002:
                setTopTitle(R.string.forget_password);
                edtPhoneNum.setHint("请输入您注册的手机号码");
                break;
            // The change-password pages take the phone from the phone_number extra and disable
            // editing, so the request uses that number.
            case 10003:
                //修改支付密码
                setTopTitle(R.string.update_pay_password);
                edtPhoneNum.setText(getIntent().getStringExtra("phone_number"));
                edtPhoneNum.setEnabled(false);
                break;
            case 10004:
                //修改登录密码
                setTopTitle(R.string.update_password);
                edtPhoneNum.setText(getIntent().getStringExtra("phone_number"));
                edtPhoneNum.setEnabled(false);
                break;
            case 10005:
                //设置密码
                setTopTitle(R.string.set_pwd);
                // Prefills the stored user's phone when one is saved; otherwise the field stays
                // empty.
                UserBean bean = DbUtil.queryUser();
                if (bean != null) {
                    edtPhoneNum.setText(bean.getPhone());
                    edtAuthcode.setFocusable(true);
                }
                break;
        }
        //=============================拖动验证========================================
        mRxSwipeCaptcha.setSwipeCaptchaListener(new RxSwipeCaptcha.SwipeCaptchaListener() {
            @Override
            public void onMatchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                // The success toast also goes through showFailure. The get-code text stays
                // disabled until tickCountdown reaches its reset branch.
                showFailure("验证通过！");
                mSeekBar.setEnabled(false);
                cvSwipeHome.setVisibility(View.GONE);
                tvGetAuthcode.setEnabled(false);
                // Registration (10001) calls requestAuthCodeFor, every other page type calls
                // verifyAuthCode; both get authBean with the code and random string stored by
                // showCaptcha.
                if (pageType == 10001) {
                    presenter.requestAuthCodeFor(authBean);
                } else {
                    presenter.verifyAuthCode(authBean);
                }
            }

            @Override
            public void onMatchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("GetAuthcode", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                showFailure("验证失败:拖动滑块将悬浮头像正确拼合");
                // Resetting both the puzzle and the bar lets the user try again on the same
                // puzzle.
                rxSwipeCaptcha.reset();
                mSeekBar.setProgress(0);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRxSwipeCaptcha.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar's range is set to the puzzle's maximum slide value when dragging starts,
                // so progress maps one-to-one onto the puzzle offset.
                mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("GetAuthcode", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                mRxSwipeCaptcha.matchCaptcha();
            }
        });
        mRxSwipeCaptcha.createCaptcha();
        //===============================拖动验证========================================
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so no delayed message runs after destruction.
        if (handler != null) {
            handler.removeMessages(1000);
        }
        handler = null;
    }

    @Override
    protected void initListener() {
        edtPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //当控件失去焦点时,则监听手机号码是否正确
                    if (getPhone().length() == 11 && getPhone().substring(0, 1).equals("1")) {
                        tvHint.setVisibility(View.GONE);
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        edtAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button is enabled only for a valid phone plus a 4-character code; with
                // an invalid phone its state is left as it was.
                if (getPhone().length() == 11 && getPhone().substring(0, 1).equals("1")) {
                    if (s.length() == 4) {
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_get_authcode, R.id.btn_next, R.id.cv_swipe_home, R.id.closeImage})
    public void onClick(View view) {
        Bundle b;

        switch (view.getId()) {
            case R.id.tv_get_authcode:

                // A fresh bean replaces any earlier one on each tap; it is created before the
                // phone check, so an invalid number still leaves authBean non-null.
                authBean = new AuthCodeBean();
                authBean.setMobile(getPhone());

                String phone = getPhone();
                if (phone.length() != 11 || !phone.substring(0, 1).equals("1")) {
                    showFailure("请输入正确的手机号");
                } else {
                    //调起拖动验证
                    mSeekBar.setEnabled(true);
                    // Re-enables the bar and clears any previous slide before the new puzzle
                    // request.
                    mRxSwipeCaptcha.reset();
                    mSeekBar.setProgress(0);
                    KeyboardUtils.hideSoftInput(this);
                    presenter.requestAuthCode();
                }

                break;
            case R.id.btn_next:
                // authBean stays null until the get-code text has been tapped once.
                if (authBean == null) {
                    showFailure("请确认是否获取验证码");
                    return;
                }

                // For example, with expected code 1234, input 1234 passes, while 1235 or an empty
                // field shows the error.
                if (TextUtils.isEmpty(getAuthcode()) || !expectedCode.equals(getAuthcode())) {
                    showFailure(AppConstants.AUTHCODE_ERROR);
                    break;
                }

                //下一步
                authBean.setAuthcode(getAuthcode());
                // The bean is passed on under setPswBean together with the page type; this screen
                // then finishes, so back navigation skips it.
                b = new Bundle();
                b.putInt("page_type", pageType);
                b.putSerializable("setPswBean", authBean);
                openActivity(SetPasswordActivity.class, b);
                finish();
                break;
            case R.id.cv_swipe_home:
            case R.id.closeImage:
                cvSwipeHome.setVisibility(View.GONE);
                break;
        }
    }

    public String getPhone() {
        return edtPhoneNum.getText().toString().trim();
    }

    public String getAuthcode() {
        return edtAuthcode.getText().toString().trim();
    }

    @Override
    public void startCountdown() {
        // Sends the first tick at once; each tick then schedules the next.
        handler.sendEmptyMessage(1000);
    }

    @Override
    public void finishCountdown() {
        // Zeroing the count and dropping pending ticks makes the following tick take its reset
        // branch at once, restoring the label and re-enabling the text.
        countdownSeconds = 0;
        handler.removeMessages(1000);
        tickCountdown();
    }

    @Override
    public void setExpectedCode(String expectedCode) {
        this.expectedCode = expectedCode;
    }

    @Override
    public void showCaptcha(String randomStr, String code) {
        // Needs authBean from an earlier get-code tap; shows the puzzle panel and stores the code
        // and random string that the verification request sends later.
        cvSwipeHome.setVisibility(View.VISIBLE);
        authBean.setCode(code);
        authBean.setRandomStr(randomStr);
    }
}
