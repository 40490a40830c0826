/*
 * Builds a nested object holding a path under androidPath. Both classes offer setters but no
 * getters, so the values are read back only by reflection.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class IntentParameterBean {
    private AndroidPathBean androidPath;

    public void setAndroidPath(AndroidPathBean androidPath) {
        this.androidPath = androidPath;
    }

    public static class AndroidPathBean {
        private String path;

        public void setPath(String path) {
            this.path = path;
        }
    }
}
