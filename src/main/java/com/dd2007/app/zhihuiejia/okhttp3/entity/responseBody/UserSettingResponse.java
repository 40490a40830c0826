package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class UserSettingResponse extends BaseResult {
    private UserSettingResponse.DataBean data;

    public UserSettingResponse.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String setmembersound;

        public String getSetmembersound() {
            return setmembersound;
        }
    }
}
