/*
 * Converts between JSON and Java objects with Gson. Most parse and convert methods catch any
 * exception and return null, so callers must check for null, but getJsonStringByEntity and
 * getJsonStringByList do not catch. Only parseToT and getInstance use the shared static Gson, and
 * the other methods build a new one on each call.
 */
package com.dd2007.app.zhihuiejia.base;

import android.util.Log;

import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 类 功能描述：数据解析
 */

public class JsonUtils extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 响应的数据，没有专门实体类的接口用它
     */
    private Object data;
    //gson 对象
    private static Gson GSON;

    static {
        GSON = new Gson();
    }

    /**
     * json => 数据T集合  方法2
     *
     * @param typeToken 格式:new TypeToken<List<Map<String, Object>>>() {}.getType()
     */
    public static <T> List<T> parseToList(String jsonStr, Type typeToken) {
        try {
            // A parse error prints the stack trace and yields null, not an empty list.
            return new Gson().fromJson(jsonStr, typeToken);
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
            // The whole input is logged before parsing, and on failure the error is logged and
            // null is returned.
            LogUtil.infoWithTag("JsonUtils", "JsonStr === " + jsonStr);
            entity = GSON.fromJson(jsonStr, cls);
        } catch (Exception ex) {
            Log.i("JsonUtils", "解析json数据时出现异常\njson = " + jsonStr, ex);
        }
        return entity;
    }

    /**
     * json数组转成list
     */
    public static <T> List<T> jsonArrayToJava(String json, Type type) {
        try {
            Gson gson = new GsonBuilder().create();
            List<T> list = gson.fromJson(json, type);
            return list;
        } catch (Exception e) {
            // Errors are swallowed without logging.
            return null;
        }

    }

    /**
     * 对象转成json字符串
     */
    public static String javaToJson(Object obj, Type type) {
        try {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(obj, type);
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
        Gson gson = new Gson();
        jsonString = gson.toJson(entity);
        // Also writes the JSON to standard output, without a line break.
        System.out.print(jsonString);
        return jsonString;
    }

    /**
     * 把数组转成json格式的字符串
     */
    public static <E> String getJsonStringByList(List<E> list) {
        StringBuilder json = new StringBuilder();
        json.append("[");
        Gson gson = new Gson();
        // Elements are joined by commas with no trailing comma: two items give [a,b], an empty
        // list gives [], and a null list throws.
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                json.append(gson.toJson(list.get(i)) + ",");
            } else {
                json.append(gson.toJson(list.get(i)));
            }
        }
        json.append("]");
        return json.toString();
    }

    public static Gson getInstance() {
        return GSON;
    }

    public Object getData() {
        return data;
    }
}
