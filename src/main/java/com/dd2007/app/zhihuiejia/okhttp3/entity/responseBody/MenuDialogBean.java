/*
 * Declares no state of its own and only nests a holder with a tag and a content string.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

public class MenuDialogBean {
    public static class MenuDialogBeanData {
        private String tag;
        private String content;

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }
    }
}
