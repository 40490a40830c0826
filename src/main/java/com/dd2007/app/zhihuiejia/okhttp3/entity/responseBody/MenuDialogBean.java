package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class MenuDialogBean extends BaseResult {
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
