/*
 * Same shape as VoteInfoResponse: a single state string and no BaseResult.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

public class VoteJoinResponse {
    private String state;

    public String getState() {
        return state;
    }
}
