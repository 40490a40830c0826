package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

/**
 * Pair of an int icon and a name fixed by the constructor, since no setters exist.
 */
public class GuidePermsBean {
    private int icon;
    private String name;

    public GuidePermsBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
