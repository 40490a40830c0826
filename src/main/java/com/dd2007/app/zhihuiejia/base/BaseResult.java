/*
 * Gson fills state and msg from the JSON. parseToT passes the text and class on to JsonUtils,
 * which returns null when parsing fails.
 */
package com.dd2007.app.zhihuiejia.base;

/**
 * 接口响应的公共部分 {"state": true|false, "msg": "..."}；各响应实体类继承它并声明自己的 data
 */
public class BaseResult {
    private boolean state;
    private String msg;

    public static <T> T parseToT(String jsonStr, Class<T> cls) {
        return JsonUtils.parseToT(jsonStr, cls);
    }

    public boolean isState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
