/*
 * Exercises the login paths end to end: SMS code, password, WeChat phone binding, refused input
 * and the fallback when one-key login fails. Each test starts from AppRunner.backend() and a
 * cleared local user, reaches the login screen through the logged-out user tab, and reads the
 * codes the backend issued from its state. The static helpers requestSmsCode, dragCaptcha and
 * logIn are shared with the password tests, so a change to their steps affects those tests too.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.loginBinding.LoginBindingActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Logged out, the user tab's entry asks to log in; "去登录" opens the login screen. */
    static LoginNewActivity openLoginFromUserTab() throws Exception {
        // Clears the stored user first, so the user tab shows the logged-out entry that leads to
        // the popup.
        PasswordTest.freshProcess();
        AppPrefs.setShowPrivacy(false);
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        // Child 3 is the fourth tab, the user tab.
        tabs.getChildAt(3).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_user_info).performClick();
        // The tap on the user info entry while logged out shows a popup; the latest popup window
        // is that one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_login).performClick();
        return (LoginNewActivity) AppRunner.follow();
    }

    /** Phone typed, "获取验证码", then the captcha piece dragged along until it covers the hole. */
    static void requestSmsCode(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText(phone);
        // The tap brings up the captcha card, and the code is requested only once the drag
        // succeeds, so the backend holds no code before dragCaptcha returns.
        login.findViewById(R.id.tv_get_authcode).performClick();
        dragCaptcha(login);
    }

    static void dragCaptcha(Activity login) {
        AppRunner.settle();
        // Fails at once if the captcha card did not appear after the tap.
        assertEquals(View.VISIBLE, login.findViewById(R.id.cv_swipe_home).getVisibility());
        SeekBar bar = login.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Steps by 2 from 0 up to the bar's maximum and stops as soon as the card hides; with a
        // maximum of 100 that is at most 51 positions, 0, 2, ..., 100. If the card never hides,
        // the loop runs out and the caller's later assertions fail.
        for (int x = 0; x <= bar.getMax() && login.findViewById(R.id.cv_swipe_home).getVisibility() == View.VISIBLE; x += 2) {
            bar.setProgress(x);
            // Calling stop at each position acts as a release there; the card hiding is the sign
            // that the piece covered the hole.
            drag.onStopTrackingTouch(bar);
        }
        AppRunner.settle();
    }

    static void logIn(Activity login) {
        ((android.widget.CheckBox) login.findViewById(R.id.cb_is_choose)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.settle();
    }

    @Test
    public void smsCodeLogsInAndReopensTheAppLoggedIn() throws Exception {
        Backend backend = AppRunner.backend();
        LoginNewActivity login = openLoginFromUserTab();
        requestSmsCode(login, "13800000001");
        // The backend keeps the last SMS code it sent under the phone number in its smsCodes
        // object.
        String code = backend.state.getAsJsonObject("smsCodes").get("13800000001").getAsString();
        // The button text now begins with the sent-countdown prefix, showing the request went
        // through.
        assertTrue(((TextView) login.findViewById(R.id.tv_get_authcode)).getText().toString().startsWith("已发送("));
        ((EditText) login.findViewById(R.id.edt_authcode)).setText(code);
        logIn(login);
        assertEquals("13800000001", DbUtil.queryUser().getPhone());
        // A successful login finishes the login screen and then starts MainActivity.
        assertTrue(login.isFinishing());
        assertTrue(AppRunner.follow() instanceof MainActivity);
    }

    /**
     * WeChat sign-in of an openId no phone is bound to: no WeChat client here, so the binding screen is
     * started as LoginNewActivity.onLoginSuccess starts it, with the openId.
     */
    @Test
    public void wechatBindingSignsInAndKeepsTheOpenId() throws Exception {
        Backend backend = AppRunner.backend();
        PasswordTest.freshProcess();
        // Launched directly with the "openid" extra, as the login screen would start it.
        Activity binding = AppRunner.launch(LoginBindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class).putExtra("openid", "wxo-42"));
        ((EditText) binding.findViewById(R.id.edt_phone_num)).setText("13800000002");
        binding.findViewById(R.id.btn_getverify).performClick();
        dragCaptcha(binding);
        // After the captcha, the binding screen shows the typed phone with a +86 prefix.
        assertEquals("+8613800000002", ((TextView) binding.findViewById(R.id.tv_binding_phone)).getText().toString());
        String code = backend.state.getAsJsonObject("smsCodes").get("13800000002").getAsString();
        ((EditText) ((ViewGroup) binding.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(code);
        binding.findViewById(R.id.btn_confirm).performClick();
        AppRunner.settle();
        assertEquals("13800000002", DbUtil.queryUser().getPhone());
        // The backend's resident record for the bound phone now carries the openId from the launch
        // extra.
        assertEquals("wxo-42", PasswordTest.resident(backend, "13800000002").get("wxOpenId").getAsString());
        assertTrue(AppRunner.follow() instanceof MainActivity);
    }

    @Test
    public void passwordLogsIn() throws Exception {
        AppRunner.backend();
        LoginNewActivity login = openLoginFromUserTab();
        // Switches the login screen to password mode before the password is typed.
        login.findViewById(R.id.tv_login_switchover).performClick();
        AppRunner.settle();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("xyz67890");
        logIn(login);
        assertEquals("13800000002", DbUtil.queryUser().getPhone());
        assertTrue(AppRunner.follow() instanceof MainActivity);
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedAndAgreementIsNeeded() throws Exception {
        Backend backend = AppRunner.backend();
        LoginNewActivity login = openLoginFromUserTab();
        requestSmsCode(login, "13800000001");
        String code = backend.state.getAsJsonObject("smsCodes").get("13800000001").getAsString();
        ((EditText) login.findViewById(R.id.edt_authcode)).setText(code.equals("000000") ? "111111" : "000000");
        // Tapped with the agreement unticked, so this first attempt is refused before the code is
        // checked.
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.settle();
        assertEquals("请同意用户协议", AppRunner.toast());
        logIn(login);
        assertEquals("验证码错误", AppRunner.toast());
        login.findViewById(R.id.tv_login_switchover).performClick();
        AppRunner.settle();
        ((EditText) login.findViewById(R.id.edt_password)).setText("abc12346");
        logIn(login);
        assertEquals("账号或密码有误", AppRunner.toast());
        // Neither refusal stores a user, and the login screen stays open.
        assertNull(DbUtil.queryUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void noWechatClientAndOneKeyLoginFailureFallBackToTheSmsLogin() throws Exception {
        AppRunner.backend();
        LoginNewActivity login = openLoginFromUserTab();
        // The WeChat sign-in button is hidden, as no WeChat client is installed here.
        assertEquals(View.GONE, login.findViewById(R.id.iv_wx_auth).getVisibility());
        // The phone-state permission is granted before the one-key tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.btn_oneKeyLogin).performClick();
        // The one-key screen opens and finishes itself at once, and the login screen is started
        // again in its place.
        Activity oneKey = AppRunner.follow();
        assertTrue(oneKey instanceof com.dd2007.app.zhihuiejia.MVP.activity.loginNew.OneKeyLoginActivity);
        assertTrue(oneKey.isFinishing());
        assertTrue(AppRunner.follow() instanceof LoginNewActivity);
    }
}
