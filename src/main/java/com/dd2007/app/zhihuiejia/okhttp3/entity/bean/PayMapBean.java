/*
 * Pairs a url with a HashMap of string parameters, both set by the caller. The class implements
 * Serializable, and declaring map as HashMap rather than Map keeps the field type itself
 * serializable.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.HashMap;

public class PayMapBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private HashMap<String,String> map;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getMap returns the stored map itself, so changes made through it affect this bean.
     */
    public HashMap<String,String> getMap() {
        return map;
    }

    public void setMap(HashMap<String,String> map) {
        this.map = map;
    }
}
