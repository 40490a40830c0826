/*
 * Wraps one MyTalkBackZZWResponse.DataBean under zzwKeys. It has no setter, so the value comes
 * from field mapping and is null otherwise.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

public class TalkBackDeviceBean {
    private MyTalkBackZZWResponse.DataBean zzwKeys;

    public MyTalkBackZZWResponse.DataBean getZzwKeys() {
        return zzwKeys;
    }
}
