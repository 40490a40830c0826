package com.dd2007.app.zhihuiejia.tools;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广告 SDK 下载确认
 */
public class DownloadUtils {

    /**
     * Handed to the splash ad so a download it wants to start is confirmed first.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };

    private DownloadUtils() {
    }
}
