/*
 * One event specification option: id, name and price, with the price kept as a string rather than
 * a number.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

public class WYEventSpecResponse {
    private String id;
    private String price;
    private String name;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
