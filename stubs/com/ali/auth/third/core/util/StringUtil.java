// Stand-in for Alibaba auth SDK's string helper (com.ali.auth.third.core.util): the emptiness check callers use.
package com.ali.auth.third.core.util;

public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
