/*
 * Holds one credential image as a path and an id, both set by the caller. Only the path has a
 * getter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class RefundImgageBean {
    private String credentialsPath;
    private String credentialsId;

    public String getCredentialsPath() {
        return credentialsPath;
    }

    public void setCredentialsPath(String credentialsPath) {
        this.credentialsPath = credentialsPath;
    }

    public void setCredentialsId(String credentialsId) {
        this.credentialsId = credentialsId;
    }
}
