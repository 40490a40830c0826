package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class TalkBackDeviceBean {
    private TalkBackDeviceBean.ZzwKeysBean zzwKeys;

    public TalkBackDeviceBean.ZzwKeysBean getZzwKeys() {
        return zzwKeys;
    }

    public static class ZzwKeysBean {
        private String deviceName;

        public String getDeviceName() {
            return deviceName;
        }
    }
}
