/*
 * Shared helpers for the account tests, plus one test that changes the login password and logs in
 * with it. signIn clears local state and signs in through AppRunner, openFromUserTab and codePage
 * then walk the signed-in user tab to a page, and resident looks a record up in the backend state,
 * so the helpers are meant to be called in that order. The password test changes the stored
 * password, drops the local user, and checks that the new password logs in.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.update_password.SetPasswordActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /** The signed-in resident's user tab, with the entry of that id tapped: the page it opens. */
    static Activity openFromUserTab(int entry) throws Exception {
        // Tab 3 is the fourth tab, the user tab; the caller must already be signed in, or the
        // entries lead elsewhere.
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        AppRunner.settle();
        main.findViewById(entry).performClick();
        return AppRunner.follow();
    }

    /** Profile → change password row → code page with the 4-digit code typed that the backend sent. */
    static GetAuthcodeActivity codePage(Backend backend, int row, String phone) throws Exception {
        // Opens the profile page, taps the given password row, and requests a code for the phone
        // on the code page it opens.
        Activity info = openFromUserTab(R.id.ll_user_info);
        info.findViewById(row).performClick();
        GetAuthcodeActivity codes = (GetAuthcodeActivity) AppRunner.follow();
        LoginTest.requestSmsCode(codes, phone);
        // The page's code lives under resetCodes, keyed by phone.
        String code = backend.state.getAsJsonObject("resetCodes").get(phone).getAsString();
        ((EditText) codes.findViewById(R.id.edt_authcode)).setText(code);
        return codes;
    }

    /**
     * Fills both fields and taps confirm; the outcome is read afterwards from the hint, the
     * backend or isFinishing.
     */
    static void setPasswords(Activity page, String password, String confirm) {
        ((EditText) page.findViewById(R.id.edt_password)).setText(password);
        ((EditText) page.findViewById(R.id.edt_password2)).setText(confirm);
        page.findViewById(R.id.btn_confirm).performClick();
        AppRunner.settle();
    }

    /**
     * What a fresh app process has: no stored user, and taps accepted (ButterKnife's one-tap-a-frame
     * flag is static; an earlier test may end between a tap and the frame that re-enables it).
     */
    static void freshProcess() throws Exception {
        DbUtil.clearUserData();
        // getDeclaredField throws if the library lacks this field, which fails whichever test
        // called this.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** AppRunner.signIn in a fresh process, and the backend it started for this test. */
    static Backend signIn(String phone, String password) throws Exception {
        freshProcess();
        AppRunner.signIn(phone, password);
        return AppRunner.current();
    }

    /**
     * Scans residents for the first record whose mobile matches and returns that record, or null
     * if none does; callers read fields from it directly, so an unknown phone ends in a
     * NullPointerException.
     */
    static JsonObject resident(Backend backend, String phone) {
        for (com.google.gson.JsonElement r : backend.state.getAsJsonArray("residents")) {
            if (r.getAsJsonObject().get("mobile").getAsString().equals(phone)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void changedLoginPasswordLogsIn() throws Exception {
        Backend backend = signIn("13800000001", "abc12345");
        GetAuthcodeActivity codes = codePage(backend, R.id.ll_update_login_password, "13800000001");
        codes.findViewById(R.id.btn_next).performClick();
        SetPasswordActivity set = (SetPasswordActivity) AppRunner.follow();
        setPasswords(set, "newpass99", "newpass99");
        // The backend record holds the new password, and the set-password page has finished.
        assertEquals("newpass99", resident(backend, "13800000001").get("password").getAsString());
        assertTrue(set.isFinishing());

        // Drops the local user so the login screen can be used again in the same test.
        DbUtil.clearUserData();
        LoginNewActivity login = AppRunner.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        login.findViewById(R.id.tv_login_switchover).performClick();
        AppRunner.settle();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("newpass99");
        LoginTest.logIn(login);
        assertEquals("13800000001", DbUtil.queryUser().getPhone());
    }
}
