/*
 * Reply carrying one user setting, setmembersound, as an int; if the reply omits it, it reads as
 * 0.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class UserSettingResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int setmembersound;

        public int getSetmembersound() {
            return setmembersound;
        }
    }
}
