/*
 * Carries an app update notice: whether the update is forced, where to download it, the text to
 * show, a date and a version. Each field has a setter, so an instance can be built or changed
 * locally.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import java.io.Serializable;

public class UpdateContentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as an int flag; when the field is never set it stays 0.
     */
    private int isForceUpdate;
    private String downloadUrl;
    private String content;
    private String date;
    private String version;

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
