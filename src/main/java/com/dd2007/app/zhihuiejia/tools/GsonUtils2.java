/*
 * Holds one Gson instance, created at class load and returned to every caller.
 */
package com.dd2007.app.zhihuiejia.tools;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例
 */
public class GsonUtils2 {

    private static final Gson GSON = new Gson();

    private GsonUtils2() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
