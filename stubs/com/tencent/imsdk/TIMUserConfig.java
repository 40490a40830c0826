// Stand-in for the Tencent IM SDK (com.tencent.imsdk): per-user settings given before sign-in.
package com.tencent.imsdk;

public class TIMUserConfig {

    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }
}
