package com.dd2007.app.zhihuiejia.view.sku_view.bean;

/**
 * One spec of a SKU as the server sends it, e.g. key "颜色" with value "红色".
 */
public class SkuAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
