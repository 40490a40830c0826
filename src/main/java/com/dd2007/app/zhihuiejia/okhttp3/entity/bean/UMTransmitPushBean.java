/*
 * Push payload model whose body holds a url and an activity string. Both have only getters and are
 * null when missing from the payload.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class UMTransmitPushBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String url;
        private String activity;

        public String getUrl() {
            return url;
        }

        public String getActivity() {
            return activity;
        }
    }
}
