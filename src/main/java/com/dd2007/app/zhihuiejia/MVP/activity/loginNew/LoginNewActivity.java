/*
 * Drives a login screen that signs a user in by SMS code, by password, or through a third-party
 * account authorised in another app, and can hand off to a one-key login screen. Getting an SMS
 * code is a chain: a phone check builds the shared loginRequest, the presenter fetches
 * slider-captcha data that showCaptcha stores on that request, and a correct slider match makes
 * the presenter send the code while the Handler-driven countdown labels the button. The loginMode
 * field picks which input panel is shown and which request login() receives. Alongside, location
 * permission is requested through a guide dialog and, once all permissions are held, one location
 * fix is stored on the application object.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.wechat.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5.WebWYActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.location.LocationClientBuilder;
import com.dd2007.app.zhihuiejia.MVP.activity.loginBinding.LoginBindingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.LoginRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.LoginBean;
import com.dd2007.app.zhihuiejia.tools.ActivityResultHelper;
import com.dd2007.app.zhihuiejia.tools.AppConstants;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;
import com.dd2007.app.zhihuiejia.view.dialog.PermissionGuideDialogFragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view of the login contract: the presenter calls back into startCodeCountdown,
 * stopCodeCountdown, saveCodeToken, showCaptcha, onLoggedIn and onLoginSuccess, while this class
 * also receives location fixes, permission results and activity results.
 */
public class LoginNewActivity extends BaseActivity implements BDLocationListener, LoginContract.LoginView, ActivityResultHelper.ActivityResultCallback,
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_wx_auth)
    TextView iv_wx_auth;
    @BindView(R.id.edtPhoneNum)
    EditText edtPhoneNum;
    @BindView(R.id.edtAuthcode)
    EditText edtAuthcode;
    @BindView(R.id.tv_get_authcode)
    TextView tvGetAuthcode;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.iv_is_hide)
    ImageView ivIsHide;
    @BindView(R.id.tv_login_switchover)
    TextView tvLoginSwitchover;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_oneKeyLogin)
    TextView btn_oneKeyLogin;
    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.segmentation)
    View segmentation;
    @BindView(R.id.rlPasswordLogin)
    RelativeLayout rlPasswordLogin;
    @BindView(R.id.rlVerifyLogin)
    RelativeLayout rlVerifyLogin;
    @BindView(R.id.cb_is_choose)
    CheckBox cb_is_choose;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.cv_swipe_home)
    RelativeLayout cvSwipeHome;
    @BindView(R.id.swipe_captcha)
    RxSwipeCaptcha mRxSwipeCaptcha;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so the presenter is a LoginPresenter, which every presenter
        // call below casts to.
        return newPresenter();
    }

    //是否支持一键登录
    private boolean oneKeyLoginAvailable = false;
    //是否同意协议
    private boolean agreementChecked = false;
    //设备imei标识
    String imei="";
    /**
     * Created lazily by requestLocation and released in onDestroy; it stays null until all three
     * permissions are granted.
     */
    private LocationClient locationClient;
    /**
     * Holds whatever the presenter passes to saveCodeToken; nothing else in this class reads it.
     */
    private String token;
    //微信授权返回的openid
    String openId="";
    //密码是否隐藏  默认隐藏
    private Boolean passwordHidden=true;
    //0表示验证码登录 1表示密码登录
    private int loginMode=0;

    /**
     * One countdown tick, run for each 1000 message: while seconds remain it shows them, schedules
     * the next tick one second later and then decrements, so starting at 60 the label reads 60
     * down to 1 over sixty ticks; the tick that finds 0 resets the counter to 60, restores the
     * green label and re-enables the button.
     */
    private void updateCountdown() {
        if (countdownSeconds > 0) {
            tvGetAuthcode.setTextColor(getResources().getColor(R.color.black_99));
            tvGetAuthcode.setText("已发送(" + countdownSeconds + ")");
            handler.sendEmptyMessageDelayed(1000, 1000);
            countdownSeconds--;
        } else {
            countdownSeconds = 60;
            tvGetAuthcode.setTextColor(getResources().getColor(R.color.themeGreen));
            tvGetAuthcode.setText("重新获取");
            tvGetAuthcode.setEnabled(true);
        }
    }

    /**
     * The three permissions requestLocation requires together; location does not start unless
     * every one is granted, and the guide dialog asks for this same array.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Shared SMS-code request: created when the get-code button passes the phone check, filled
     * with random string and captcha by showCaptcha, sent by sendSmsCode after the slider matches,
     * and reused by the SMS login branch, which only overwrites its auth code.
     */
    LoginRequest loginRequest;
    //倒计时60秒
    private int countdownSeconds = 60;
    /**
     * Built with the no-argument constructor, so it handles messages on the thread that creates
     * the activity; 1000 is a countdown tick and 1001 starts a login with the stored openId, which
     * lets the authorisation callback hand work back to this thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {      //验证码倒计时
                updateCountdown();
            }else if(msg.what==1001){   //微信授权登录
                ((LoginPresenter) presenter).loginByToken(openId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout(R.layout.activity_new_login);
        // Turns off the swipe-back gesture of the base layout for this screen.
        swipeBackLayout.setEnableGesture(false);
        //检查权限并开始定位
        requestLocation();
        // One-key login is offered only when the launching intent carries no "failed" extra; with
        // that extra set the button stays hidden and oneKeyLoginAvailable stays false.
        if (ObjectUtils.isEmpty(getIntent().getStringExtra("failed"))) {
            btn_oneKeyLogin.setVisibility(View.VISIBLE);
            oneKeyLoginAvailable = true;
        }
        //判断是否安装微信
        if (JShareInterface.isClientValid(Wechat.Name)) {
            // The third-party entry appears only when its client app is installed, and the
            // separator only when both it and the one-key button are visible.
            iv_wx_auth.setVisibility(View.VISIBLE);
            if (oneKeyLoginAvailable) {
                segmentation.setVisibility(View.VISIBLE);
            }
        }
        // Keeps agreementChecked in step with the checkbox; the login button refuses to proceed
        // while it is false.
        cb_is_choose.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAgreementChanged(buttonView, isChecked));
        // This text must match string below character for character, because the span ranges are
        // computed from indexOf on that copy.
        SpannableString spannableString = new SpannableString("登录即代表您已同意智慧e家用户协议、隐私政策并授权使用您的智慧e家账号信息");
        // Opens the user agreement page in the web activity, passing its address under the
        // "wy_url" key.
        ClickableSpan yonghuxieyi = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("wy_url", "https://cos.app.example/commenPage/userAgreement.html?appType=ZHYJ");
                openActivity(WebWYActivity.class, bundle);
            }
            // Not calling super here also skips the default link colour, which is why a separate
            // colour span is laid over each phrase.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };
        // Same as the span above, but for the privacy policy page.
        ClickableSpan yinsixieyi = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("wy_url", "https://cos.app.example/commenPage/privacyPolicy.html?appType=ZHYJ");
                openActivity(WebWYActivity.class, bundle);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };
        // If a phrase were missing, indexOf would return -1 and setSpan would throw; for "隐私政策"
        // the range runs from its first index to that index plus 4.
        String string = "登录即代表您已同意智慧e家用户协议、隐私政策并授权使用您的智慧e家账号信息";
        String hint1 = "智慧e家用户协议";
        String hint2 = "隐私政策";
        //设置用户协议文字的点击事件和颜色
        spannableString.setSpan(yonghuxieyi, string.indexOf(hint1), string.indexOf(hint1) + hint1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getAppContext().getResources().getColor(R.color.themeGreen)), string.indexOf(hint1), string.indexOf(hint1) + hint1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置隐私政策文字的点击事件和颜色
        spannableString.setSpan(yinsixieyi, string.indexOf(hint2), string.indexOf(hint2) + hint2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getAppContext().getResources().getColor(R.color.themeGreen)), string.indexOf(hint2), string.indexOf(hint2) + hint2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the phrases are
        // coloured but do not respond.
        this.yonghuxieyi.setMovementMethod(LinkMovementMethod.getInstance());
        this.yonghuxieyi.setText(spannableString);
    }

    /**
     * Only records the state; the checkbox has no other effect.
     */
    private void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        agreementChecked = isChecked;
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(tag);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and drops queued countdown ticks so no tick calls updateCountdown
        // after the views are torn down; only message 1000 is removed before the handler is
        // cleared.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        locationClient = null;
        if (handler != null) {
            handler.removeMessages(1000);
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setTranslucentStatus(true);
        // The saved account is the "phone-password" string written by onLoggedIn; a lone "-" from
        // two empty fields is skipped, and the password is filled only when the split gives
        // exactly two parts, so a value like "123-" restores just the phone because split drops
        // trailing empty strings.
        if((!TextUtils.isEmpty(AppPrefs.getLoginAccount()))&&(!"-".equals(AppPrefs.getLoginAccount()))){
            String[] split = AppPrefs.getLoginAccount().split("-");
            edtPhoneNum.setText(split[0]);
            if (split.length==2){
                edtPassword.setText(split[1]);
            }
        }
        //滑块图片验证码
        mRxSwipeCaptcha.setSwipeCaptchaListener(new RxSwipeCaptcha.SwipeCaptchaListener() {
            @Override
            public void onMatchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                showFailure("验证通过！");
                // On a match the slider is locked and the panel hidden, and the get-code button
                // stays disabled until updateCountdown reaches its reset branch; the stored
                // request, already carrying randomStr and captcha, is then sent.
                mSeekBar.setEnabled(false);
                cvSwipeHome.setVisibility(View.GONE);
                tvGetAuthcode.setEnabled(false);
                ((LoginPresenter) presenter).sendSmsCode(loginRequest);
            }

            @Override
            public void onMatchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("captcha_log", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                showFailure("验证失败:拖动滑块将悬浮头像正确拼合");
                // A failed match resets the puzzle and returns the slider to 0 so the user can try
                // again.
                rxSwipeCaptcha.reset();
                mSeekBar.setProgress(0);
            }
        });
        // 滑块seekBar 监听
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is passed straight through as the puzzle piece offset.
                mRxSwipeCaptcha.setCurrentSwipeValue(progress);
            }

            // The maximum is reset at the start of each drag from the captcha view's current
            // value, so progress units line up with the offsets the captcha compares.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 计算滑块拼图验证码的最大宽度
                mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The match check runs only when the finger is released, not during the drag.
                Log.d("captcha_log", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // 判断滑块是否正确拼合
                mRxSwipeCaptcha.matchCaptcha();
            }
        });
        // The image is set and a puzzle created once here; later rounds go through reset on the
        // same view.
        mRxSwipeCaptcha.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ad_site_code));
        mRxSwipeCaptcha.createCaptcha();
        // The IMEI is read only if phone-state permission is already granted at this point;
        // otherwise imei stays empty and is sent that way with every login, since no later grant
        // reads it again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!TextUtils.isEmpty(PhoneUtils.getIMEI())) {
            imei = PhoneUtils.getIMEI();
        }
    }

    @Override
    protected void initListener() {
        edtAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code field is watched here: with a phone present and SMS mode active
                // the button follows whether the code is empty, and with no phone it is disabled
                // in either mode; edits to the phone field trigger neither watcher.
                String phone = getPhoneNumber();
                String code = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (loginMode==0){
                        if (!TextUtils.isEmpty(code) ) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the code watcher for password mode; in SMS mode a password edit changes
                // the button only when the phone field is empty.
                String phone = getPhoneNumber();
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (loginMode==1){
                        if (!TextUtils.isEmpty(password) ) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });


    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-runs the full check, so a grant of only some permissions leads back to the guide
        // dialog instead of starting location.
        requestLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows the guide again and, if any permission can no longer be prompted for, opens this
        // app's system settings page with request code 1001 so onActivityResult rechecks on
        // return.
        showPermissionGuide();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null)), 1001);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bLocation) {
        // Stores the fix as strings on the application object and then stops the client, so each
        // start gives one fix.
        BaseApplication.getInstance().setLocation(String.valueOf(bLocation.getLatitude()), String.valueOf(bLocation.getLongitude()));
        locationClient.stop();
    }

    /**
     * Left empty, so the presenter's failure and cancel callbacks change nothing on this screen.
     */
    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginCancelled() {

    }

    @OnClick({R.id.iv_back, R.id.tv_get_authcode, R.id.btn_login, R.id.iv_is_hide, R.id.tv_login_switchover,
            R.id.iv_wx_auth, R.id.cv_swipe_home, R.id.closeImage, R.id.btn_oneKeyLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //获取验证码
            case R.id.tv_get_authcode:
                String phoneNum = getPhoneNumber();
                // Accepts exactly 11 characters starting with "1": "12345678901" passes,
                // "22345678901" or a 10-character entry fails; the other characters are not
                // checked.
                if (phoneNum.length()==11&&phoneNum.substring(0,1).equals("1")) {
                    //复原滑块验证码
                    mSeekBar.setEnabled(true);
                    mRxSwipeCaptcha.reset();
                    mSeekBar.setProgress(0);
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(this);
                    // Each tap replaces any earlier request with a fresh type-1 one with an empty
                    // code, which fetchRandomStr's answer then fills through showCaptcha.
                    loginRequest = new LoginRequest(phoneNum, "", 1);
                    ((LoginPresenter) presenter).fetchRandomStr();   //获取滑块验证信息
                } else {
                    showFailure("请输入正确的手机号");
                }
                break;
            //登录
            case R.id.btn_login:
                String enterphoneNum = getPhoneNumber();
                // Checks run in order, account, agreement, then the mode's own field, so only the
                // first failing one shows a message.
                if (TextUtils.isEmpty(enterphoneNum)) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                if (!agreementChecked) {
                    ToastUtils.showShort("请同意用户协议");
                    return;
                }
                if (loginMode==1){  //密码登录
                    String loginAuthCode = getPassword();

                    if (TextUtils.isEmpty(loginAuthCode)) {
                        ToastUtils.showShort("请输入密码");
                        return;
                    }
                    // Password login builds a local type-0 request and leaves the shared SMS
                    // request untouched.
                    LoginRequest loginRequest = new LoginRequest(enterphoneNum, loginAuthCode, 0);
                    ((LoginPresenter) presenter).login(loginRequest, imei);
                }else {         //验证码登录
                    String param1 = getAuthCode();
                    if (!TextUtils.isEmpty(param1)) {
                        // With no code requested on this screen, a type-1 request is built from
                        // the typed phone; otherwise the existing request keeps the phone given
                        // when the code was requested, even if the field changed since.
                        if (loginRequest == null) {
                            loginRequest = new LoginRequest(enterphoneNum, getAuthCode(), 1);
                        }
                        // The code is overwritten on every attempt, so a retried login sends the
                        // latest entry.
                        loginRequest.setAuthCode(getAuthCode()); //获取验证码后输入的验证码
                        ((LoginPresenter) presenter).login(loginRequest, imei);
                    } else {
                        showFailure(AppConstants.INPUT_AUTH_CODE_TIP);
                    }
                }
                break;
            //显示密码或者隐藏密码
            case R.id.iv_is_hide:
                togglePasswordVisibility();
                break;
            //切换登录方式
            case R.id.tv_login_switchover:
                String enterphoneNum2;
                String enterPassword2;
                KeyboardUtils.hideSoftInput(this);
                // Switching to password mode enables login when phone and password are both filled
                // and otherwise leaves the button as it was; switching back to SMS mode does not
                // touch the button.
                if (loginMode==0){  //现在是验证码登录 -->密码登录(切换)
                    enterphoneNum2 = edtPhoneNum.getText().toString().trim();
                    enterPassword2 = edtPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(enterphoneNum2)&&!TextUtils.isEmpty(enterPassword2)){
                        btnLogin.setEnabled(true);
                    }
                    loginMode=1;
                    tvLoginSwitchover.setText("验证码登录");
                    rlPasswordLogin.setVisibility(View.VISIBLE);
                    rlVerifyLogin.setVisibility(View.GONE);
                }else {             //密码登录--->验证码登录(切换)
                    loginMode=0;
                    tvLoginSwitchover.setText("密码登录");
                    rlPasswordLogin.setVisibility(View.GONE);
                    rlVerifyLogin.setVisibility(View.VISIBLE);
                }
                break;
            //微信图标点击获取个人信息
            case R.id.iv_wx_auth:
                // The result arrives in authListener, which may go on to start a login.
                JShareInterface.getUserInfo(Wechat.Name, authListener);
                break;
            //滑块完成关闭事件
            case R.id.cv_swipe_home:
            // Tapping the panel background or the close icon hides the captcha without sending a
            // code.
            case R.id.closeImage:
                cvSwipeHome.setVisibility(View.GONE);
                break;
            //一键登录
            case R.id.btn_oneKeyLogin:
                // On the three listed models the screen relaunches itself instead of the one-key
                // screen; that new instance gets no "failed" extra, so it shows the one-key button
                // again. This instance finishes in both cases.
                String brand = DeviceUtils.getModel();
                if ("BLN-AL10".equals(brand) || "BLN-TL10".equals(brand) || "RNE-AL00".equals(brand)) {
                    openActivity(LoginNewActivity.class);
                } else {
                    Intent intent = new Intent(this, OneKeyLoginActivity.class);
                    intent.putExtra("theme", 0);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取填入的电话号
     * @return
     */
    public String getPhoneNumber(){
        return edtPhoneNum.getText().toString().trim();
    }

    /**
     * 获取输入的验证码
     * @return
     */
    public String getAuthCode(){
        return edtAuthcode.getText().toString().trim();
    }
    /**
     * 获取输入的密码
     * @return
     */
    public String getPassword(){
        return edtPassword.getText().toString().trim();
    }

    /**
     * 是否隐藏输入密码
     */
    public void togglePasswordVisibility() {
        // passwordHidden flips after every switch, so successive taps alternate; it starts true,
        // matching the default masked state.
        if (passwordHidden){
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            //使光标在字符串的结尾
            edtPassword.setSelection(edtPassword.getText().length());
            ivIsHide.setImageDrawable(getResources().getDrawable(R.mipmap.ic_show_pwd));
            passwordHidden=!passwordHidden;
        }else{
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //使光标在字符串的结尾
            edtPassword.setSelection(edtPassword.getText().length());
            ivIsHide.setImageDrawable(getResources().getDrawable(R.mipmap.ic_hide_pwd));
            passwordHidden=!passwordHidden;
        }
    }
    @Override
    public void startCodeCountdown() {
        // Sends the first tick at once; every later tick is scheduled by updateCountdown itself.
        handler.sendEmptyMessage(1000); //验证码倒计时
    }

    @Override
    public void stopCodeCountdown() {
        // Setting 0 before calling updateCountdown forces its reset branch, so the counter returns
        // to 60 and the button comes back at once.
        countdownSeconds = 0;
        handler.removeMessages(1000);
        updateCountdown();
    }

    @Override
    public void saveCodeToken(String string) {
        token = string;
    }

    /**
     * 登录成功后
     */
    @Override
    public void onLoggedIn() {
        //手机号和密码暂时保存到本地
        //保存密码
        AppPrefs.setLoginAccount(getPhoneNumber()+"-"+getPassword());
        // Both prefs get the same "phone-password" string; after an SMS login the password field
        // may be empty, giving "phone-", which initView restores as phone only.
        AppPrefs.setAccountBackup(getPhoneNumber()+"-"+getPassword());
        Bundle bundle = new Bundle();
        bundle.putString("state", "login");
        // Clearing the task removes this screen and anything under it, so going back from the main
        // screen does not return here.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK), bundle);
        finish();
    }

    //微信授权后登录用户信息
    AuthListener authListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            LogUtil.debug("onComplete:" + platform + ",action:" + action + ",data:" + data);
            // Only a completion with this action code and a UserInfo payload is used; name, image
            // and gender are read but not kept.
            if (action == 8 && data instanceof UserInfo) {
                UserInfo info = (UserInfo) data;
                openId = info.getOpenid();
                info.getName();
                info.getImageUrl();
                info.getGender();
                // The login goes through message 1001 only for a non-empty openId.
                if (ObjectUtils.isNotEmpty(openId)){
                    handler.sendEmptyMessage(1001);
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            LogUtil.debug("onError:" + platform + ",action:" + action + ",error:" + error);
            // Only errors for that same action code show a message; the rest are just logged.
            switch (action) {
                case 8:
                    showFailure("获取个人信息失败");
                    break;
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogUtil.debug("onCancel:" + platform + ",action:" + action);
        }
    };

    @Override
    public void onLoginSuccess(LoginBean bean) {
        // When stateX is 1 the openId goes to the binding screen; any other value logs in again
        // with the returned mobile and the openId as a type-2 request.
        if (bean.getData().getStateX() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("openid", openId);
            openActivity(LoginBindingActivity.class, bundle);
        } else {
            LoginRequest loginRequest = new LoginRequest(bean.getData().getMobile(), openId, 2);
            ((LoginPresenter) presenter).login(loginRequest, imei);
        }
    }

    @Override
    public void showCaptcha(String randomStr, String captcha) {
        // Relies on loginRequest having been built by the get-code tap, which is what calls
        // fetchRandomStr; these values then travel to sendSmsCode.
        loginRequest.setRandomStr(randomStr);
        loginRequest.setCaptcha(captcha);
        cvSwipeHome.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result first; the 1001 check then retries location after the
        // settings page closes.
        ActivityResultHelper.handleResult(this, requestCode, resultCode, data, this);
        if (requestCode == 1001) {
            requestLocation();
        }
    }

    private void requestLocation() {
        // Every location attempt passes through here: missing permissions show the guide and stop;
        // with all granted the guide is dismissed and the client, built and registered only once,
        // is started.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            //权限未授予时显示权限引导弹窗
            showPermissionGuide();
            return;
        }
        dismissPermissionGuide();
        if (locationClient == null) {
            //创建定位客户端
            locationClient = LocationClientBuilder.create(this).build();
            locationClient.registerLocationListener(this);
        }
        locationClient.start();
    }

    private void showPermissionGuide() {
        // Looks the dialog up by tag so repeated calls reuse one instance, and isAdded keeps it
        // from being shown twice.
        PermissionGuideDialogFragment fragment = (PermissionGuideDialogFragment) getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (fragment == null) {
            fragment = PermissionGuideDialogFragment.newInstance("perms_lbs", "perms_store", "perms_camera");
            // Not cancelable, so the dialog leaves only through its next or close actions.
            fragment.setCancelable(false);
            fragment.setListener(new PermissionGuideDialogFragment.PermissionGuideListener() {
                @Override
                public void onNext() {
                    //弹出申请权限的框
                    EasyPermissions.requestPermissions(
                            LoginNewActivity.this, getResources().getString(R.string.lbs_permiss),
                            1001,
                            permissions);
                }

                @Override
                public void onClose() {
                    dismissPermissionGuide();
                }
            });
        }
        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    private void dismissPermissionGuide() {
        // Does nothing when no guide dialog has been added.
        PermissionGuideDialogFragment fragment = (PermissionGuideDialogFragment) getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

}
