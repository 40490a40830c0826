/*
 * Event carrying a success flag and a path, both fixed at construction.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class DownloadService {
    private boolean success;
    private String path;

    public DownloadService(boolean success, String path) {
        this.success = success;
        this.path = path;
    }
}
