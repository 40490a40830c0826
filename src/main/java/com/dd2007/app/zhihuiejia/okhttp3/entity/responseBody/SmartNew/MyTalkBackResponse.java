/*
 * Holds a single department name and, unlike its neighbours, does not extend BaseResult.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

public class MyTalkBackResponse {
    private String depName;

    public String getDepName() {
        return depName;
    }
}
