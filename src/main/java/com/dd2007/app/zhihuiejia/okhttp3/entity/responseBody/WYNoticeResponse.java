/*
 * Holds a notice's id, title, content and creation time as plain strings with getters only.
 * createTime is kept as sent, with no date parsing. Being Serializable, an instance can be written
 * into a serialized form.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import java.io.Serializable;

/**
 * One notice of the property company (YjkEndpoints.findAllNotices).
 */
public class WYNoticeResponse implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
