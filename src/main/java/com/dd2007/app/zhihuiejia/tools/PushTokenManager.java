/*
 * Holds the device's offline push token in a lazily created singleton and reports it to the
 * Tencent IM SDK, choosing a business id by phone brand. setToken must have stored a non-empty
 * token, or uploadToken returns without doing anything.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

/**
 * 离线推送管理
 */
public class PushTokenManager {
    private static final String TAG = "y";
    private String token;

    private static class SingletonHolder {
        /**
         * 单例对象实例
         */
        private static final PushTokenManager instance = new PushTokenManager();
    }


    /**
     * 静态工厂方法 获取当前对象实例
     *
     * @return 单例对象
     */
    public static PushTokenManager getInstance() {
        return SingletonHolder.instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void uploadToken() {
        // Reads from the singleton rather than from this object; the two are the same when called
        // through getInstance.
        String token = getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TIMOfflinePushToken timToken = null;
        if (IMFunc.isBrandXiaoMi()) {
            timToken = new TIMOfflinePushToken(9984L, token);
        } else if (IMFunc.isBrandHuawei()) {
            timToken = new TIMOfflinePushToken(9985L, token);
        } else if (IMFunc.isBrandMeizu()) {
            timToken = new TIMOfflinePushToken(9986L, token);
        } else if (IMFunc.isBrandOppo()) {
            // OPPO 不创建 token，以 null 上报
        } else if (IMFunc.isBrandVivo()) {
            timToken = new TIMOfflinePushToken(0L, token);
        } else {
            return;
        }
        // Reached for Xiaomi, Huawei, Meizu, Vivo and OPPO, with timToken still null for OPPO; any
        // other brand has already returned. Neither callback method acts on the result.
        TIMManager.getInstance().setOfflinePushToken(timToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {//失败
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
