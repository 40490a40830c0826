// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): set-up and sign-in over the local IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static Context appContext;

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    /**
     * sdkAppId and configs are ignored in this stub, so getConfigs keeps returning its own empty
     * object, whereas the real TUIKit.init sets up the IM SDK with them.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
    }

    /** The application context given to init (used by ToastUtil). */
    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }
}
