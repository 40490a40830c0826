// Stand-in for the Tencent IM SDK (com.tencent.imsdk): SDK settings (app id, log listener).
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private TIMLogListener logListener;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setLogListener(TIMLogListener logListener) {
        this.logListener = logListener;
    }
}
