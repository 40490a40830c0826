/*
 * Checks the rules the password pages enforce: the emailed-style reset code, the six-digit pay
 * password, the 8–15 character login password, and registration of new versus known numbers. Tests
 * reach the code page through PasswordTest.codePage, advance to SetPasswordActivity, and then
 * compare the on-screen hint with the AppConstants texts and the resident record in the backend
 * state.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.loginNew.LoginNewActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.update_password.SetPasswordActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppConstants;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    /**
     * Rule failures on the set-password page show up in this hint view, not as a toast.
     */
    static String hint(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_hint)).getText().toString();
    }

    @Test
    public void wrongCodeIsRefusedAndPayPasswordNeedsSixMatchingDigits() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        GetAuthcodeActivity codes = PasswordTest.codePage(backend, R.id.ll_update_pay_password, "13800000001");
        // The reset code comes from resetCodes, not smsCodes.
        String code = backend.state.getAsJsonObject("resetCodes").get("13800000001").getAsString();
        ((EditText) codes.findViewById(R.id.edt_authcode)).setText(code.equals("0000") ? "1111" : "0000");
        codes.findViewById(R.id.btn_next).performClick();
        AppRunner.settle();
        assertEquals(AppConstants.AUTHCODE_ERROR, AppRunner.toast());
        // A wrong code leaves the code page open.
        assertFalse(codes.isFinishing());

        ((EditText) codes.findViewById(R.id.edt_authcode)).setText(code);
        codes.findViewById(R.id.btn_next).performClick();
        SetPasswordActivity set = (SetPasswordActivity) AppRunner.follow();
        // Five digits, one short of six, gives the length hint.
        PasswordTest.setPasswords(set, "12345", "12345");
        assertEquals(AppConstants.PAY_PASSWORD_LENGTH_HINT, hint(set));
        PasswordTest.setPasswords(set, "654321", "654322");
        assertEquals(AppConstants.PASSWORD_MISMATCH_HINT, hint(set));
        // Mismatched entries leave the seeded pay password 123456 in the backend.
        assertEquals("123456", PasswordTest.resident(backend, "13800000001").get("payPassword").getAsString());
        PasswordTest.setPasswords(set, "654321", "654321");
        assertEquals("654321", PasswordTest.resident(backend, "13800000001").get("payPassword").getAsString());
        // Six matching digits are saved and the page finishes.
        assertTrue(set.isFinishing());
    }

    @Test
    public void loginPasswordNeedsEightToFifteenMatchingCharacters() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        GetAuthcodeActivity codes = PasswordTest.codePage(backend, R.id.ll_update_login_password, "13800000001");
        // No code is retyped, as codePage already typed the right one.
        codes.findViewById(R.id.btn_next).performClick();
        SetPasswordActivity set = (SetPasswordActivity) AppRunner.follow();
        // Seven characters, one below the minimum of eight, gives the length hint.
        PasswordTest.setPasswords(set, "abc1234", "abc1234");
        assertEquals(AppConstants.PASSWORD_LENGTH_HINT, hint(set));
        // Sixteen characters, one above the maximum of fifteen, gives the same hint.
        PasswordTest.setPasswords(set, "abcdefgh12345678", "abcdefgh12345678");
        assertEquals(AppConstants.PASSWORD_LENGTH_HINT, hint(set));
        // Eight characters with a different last one pass the length rule but fail the match.
        PasswordTest.setPasswords(set, "abcdefgh", "abcdefgi");
        assertEquals(AppConstants.PASSWORD_MISMATCH_HINT, hint(set));
        assertEquals("abc12345", PasswordTest.resident(backend, "13800000001").get("password").getAsString());
        // None of the three attempts changes the stored password, and the page stays open.
        assertFalse(set.isFinishing());
    }

    /** Registering (page type 10001; no screen of the app opens it): a known number is refused, a new one registers and can log in. */
    @Test
    public void registerRefusesAKnownNumberAndRegistersANewOne() throws Exception {
        Backend backend = AppRunner.backend();
        PasswordTest.freshProcess();
        // Page type 10001 is the registration mode; the test opens it itself because no screen of
        // the app does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetAuthcodeActivity.class).putExtra("page_type", 10001);
        GetAuthcodeActivity codes = AppRunner.launch(GetAuthcodeActivity.class, intent);
        LoginTest.requestSmsCode(codes, "13800000002");
        assertEquals("该手机号已注册", AppRunner.toast());
        // The known number 13800000002 gets a toast and no reset code at all.
        assertNull(backend.state.getAsJsonObject("resetCodes").get("13800000002"));

        AppRunner.advance(1000);
        // A number with no resident record, so the backend sends it a code.
        LoginTest.requestSmsCode(codes, "13900000009");
        ((EditText) codes.findViewById(R.id.edt_authcode)).setText(backend.state.getAsJsonObject("resetCodes").get("13900000009").getAsString());
        codes.findViewById(R.id.btn_next).performClick();
        SetPasswordActivity set = (SetPasswordActivity) AppRunner.follow();
        PasswordTest.setPasswords(set, "hello2024", "hello2024");
        JsonObject registered = PasswordTest.resident(backend, "13900000009");
        assertEquals("hello2024", registered.get("password").getAsString());
        // Registering starts the login screen, carrying the new resident's userId as an extra.
        Intent login = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(registered.get("userId").getAsString(), login.getStringExtra("userId"));
    }
}
