package com.dd2007.app.zhihuiejia.base;

import android.util.Log;

import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.google.a.g;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 类 功能描述：数据解析
 */

public class JsonUtil implements Serializable {
    private static final long serialVersionUID = 1L;
    //gson 对象
    private static com.google.a.f GSON;

    static {
        GSON = new com.google.a.f();
    }

    /**
     * json => 数据T集合  方法2
     *
     * @param typeToken 格式:new TypeToken<List<Map<String, Object>>>() {}.getType()
     */
    public static <T> List<T> parseToList(String jsonStr, Type typeToken) {
        // Returns null on any parse failure, after printing the stack trace.
        try {
            return new com.google.a.f().a(jsonStr, typeToken);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 转换为T 对象
     */
    public static <T> T parseToT(String jsonStr, Class<T> cls) {
        T entity = null;
        try {
            // The full JSON text is logged on every call.
            LogUtil.infoWithTag("JsonUtil", "JsonStr === " + jsonStr);
            entity = GSON.a(jsonStr, cls);
        } catch (Exception ex) {
            Log.i("JsonUtil", "解析json数据时出现异常\njson = " + jsonStr, ex);
        }
        return entity;
    }

    /**
     * json数组转成list
     */
    public static <T> List<T> jsonArrayToJava(String json, Type type) {
        try {
            // Returns null on failure without logging the exception.
            com.google.a.f gson = new g().c();
            List<T> list = gson.a(json, type);
            return list;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 对象转成json字符串
     */
    public static String javaToJson(Object obj, Type type) {
        try {
            com.google.a.f gson = new g().c();
            String json = gson.b(obj, type);
            return json;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 把实体转成json格式的字符串
     */
    public static String getJsonStringByEntity(Object entity) {
        String jsonString = "";
        com.google.a.f gson = new com.google.a.f();
        jsonString = gson.b(entity);
        // Also prints the JSON to standard output.
        System.out.print(jsonString);
        return jsonString;
    }

    /**
     * 把数组转成json格式的字符串
     */
    public static <E> String getJsonStringByList(List<E> list) {
        // Builds the array by hand: an empty list gives "[]", and elements a and b give
        // "[json(a),json(b)]". A null list throws.
        StringBuilder json = new StringBuilder();
        json.append("[");
        com.google.a.f gson = new com.google.a.f();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                json.append(gson.b(list.get(i)) + ",");
            } else {
                json.append(gson.b(list.get(i)));
            }
        }
        json.append("]");
        return json.toString();
    }
}
