// Stand-in for okhttputils (com.zhy): builds a GET request with the params as query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(newRequest().url(httpUrl.build()).get().build(), id);
    }
}
