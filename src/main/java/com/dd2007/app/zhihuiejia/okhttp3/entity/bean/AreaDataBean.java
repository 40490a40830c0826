package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

/**
 * Read-only area record holding an id, a full name, areaId and areaName, and with no setters the
 * fields stay null unless filled reflectively.
 */
public class AreaDataBean {
    private String id;
    private String fullName;
    private String areaId;
    private String areaName;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
