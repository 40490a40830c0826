/*
 * Describes one shared visitor record: home address, password, start and end times, visitor phone,
 * visit reason, visitor photo, id and an int useState. It implements Serializable with
 * serialVersionUID 1L, so whole instances can go through Java serialization.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;

public class MyKayShareInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String homeAddress;
    private String password;
    private String startTime;
    private String visiterPhone;
    private String visitReason;
    private String endTime;
    /**
     * useState is an int code that reads 0 when absent, and both times stay as unparsed strings.
     */
    private int useState;
    private String id;
    private String visitorPhoto;

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVisiterPhone() {
        return visiterPhone;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getUseState() {
        return useState;
    }

    public String getId() {
        return id;
    }

    public String getVisitorPhoto() {
        return visitorPhoto;
    }
}
