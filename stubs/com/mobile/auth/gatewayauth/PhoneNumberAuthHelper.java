// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth): no carrier or SIM here, so every token request fails (code "600007").
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    private static final String NO_SIM_RESULT = "{\"code\":\"600007\",\"msg\":\"no SIM card or carrier\"}";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread after the call returns, as a carrier request would. */
    public void getLoginToken(Context context, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(NO_SIM_RESULT);
            }
        });
    }
}
