package com.dd2007.app.zhihuiejia.view.auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Drives the one-key login page of OneKeyLoginActivity over the carrier auth SDK. The theme would
 * pick the page style; the SDK here draws no page, so only the token requests remain.
 */
public class OneKeyLoginHelper {
    private static final int TOKEN_TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;

    private OneKeyLoginHelper(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }

    public static OneKeyLoginHelper create(int theme, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new OneKeyLoginHelper(activity, authHelper);
    }

    /** Prepares the auth page for the theme before the token request. The SDK offers no page settings. */
    public void configAuthPage() {
    }

    /** Brings the auth page back after the password login returned, by asking for a token again. */
    public void restoreAuthPage() {
        authHelper.getLoginToken(activity, TOKEN_TIMEOUT_MILLIS);
    }

    /** Stops the SDK from reporting to the activity, which is about to close. */
    public void release() {
        authHelper.setAuthListener(null);
    }
}
