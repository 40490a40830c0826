/*
 * Holds a single type string, readable only through getType().
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class MoneyType {
    private String type;

    public String getType() {
        return type;
    }
}
