/*
 * Reply whose data is a list of UserHobbyBean entries; the list stays null if the reply does not
 * fill it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;

import java.util.List;

public class UserHobbyListResponse extends BaseResult {
    private List<UserHobbyBean> data;

    public List<UserHobbyBean> getData() {
        return data;
    }
}
