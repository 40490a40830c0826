/*
 * Builds a request signature: non-empty parameters are sorted by key and joined as
 * key=trimmed-value& pairs, then key=<key> is appended, and the MD5 hex is upper-cased.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * api接口签名
 */
public class SignUtil {

    public static Map<String, String> createParams() {
        return new HashMap<>();
    }

    public static String sign(Map<String, String> params, String key) {
        Set<String> keySet = params.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        // Example: a=" 1 ", b="2", c="" with key k gives "a=1&b=2&key=k"; c is skipped, and null
        // values are skipped the same way.
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (String k : keyArray) {
            if (!TextUtils.isEmpty(params.get(k))) {
                sb.append(k).append("=").append(params.get(k).trim()).append("&");
            }
        }
        sb.append("key=").append(key);
        return EncryptUtils.encryptMD5ToString(sb.toString()).toUpperCase();
    }
}
