// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth): receives the token request's result as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
