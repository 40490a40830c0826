// Stand-in for okhttputils (com.zhy): holds the shared OkHttpClient, starts GET builders and cancels requests by tag.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        // With -Ddd.api.base=http://host:port every request goes to that base, keeping the original host
        // as the first path segment: http://orig.host/a/b?q -> BASE/orig.host/a/b?q. Read per request.
        this.client = client.newBuilder().addInterceptor(chain -> {
            String base = System.getProperty("dd.api.base");
            if (base == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url();
            String query = url.encodedQuery() == null ? "" : "?" + url.encodedQuery();
            return chain.proceed(chain.request().newBuilder()
                    .url(base + "/" + url.host() + url.encodedPath() + query).build());
        }).build();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            initClient(new OkHttpClient());
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
