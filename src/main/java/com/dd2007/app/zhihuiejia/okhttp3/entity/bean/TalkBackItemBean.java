/*
 * Groups a list of MyTalkBackResponse objects under a depName string. The setter stores the
 * caller's list by reference, so later changes to that list show up here.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackResponse;

import java.util.List;

public class TalkBackItemBean {
    private List<MyTalkBackResponse> talkBackResponses;
    private String depName;

    public List<MyTalkBackResponse> getTalkBackResponses() {
        return talkBackResponses;
    }

    public void setTalkBackResponses(List<MyTalkBackResponse> talkBackResponses) {
        this.talkBackResponses = talkBackResponses;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }
}
