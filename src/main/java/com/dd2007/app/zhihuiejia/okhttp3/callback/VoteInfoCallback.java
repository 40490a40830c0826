/*
 * Subclasses only supply the result and error handlers, because the parsing step is fixed here.
 */
package com.dd2007.app.zhihuiejia.okhttp3.callback;

import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.VoteInfoResponse;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 投票详情请求的回调：响应体在网络线程解析成 VoteInfoResponse，onResponse 收到的就是它
 */
public abstract class VoteInfoCallback extends Callback<Object> {

    @Override
    public VoteInfoResponse parseNetworkResponse(Response response, int id) throws Exception {
        // OkHttp's string() reads the whole body once and closes it, so nothing else can read this
        // response afterwards.
        return JsonUtils.parseToT(response.body().string(), VoteInfoResponse.class);
    }
}
