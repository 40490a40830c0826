// Stand-in for okhttputils (com.zhy): the url, tag, id, params and headers shared by GetBuilder and PostFormBuilder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Chained setters that return the subclass type collect the url, tag, id, params and headers;
 * newRequest turns the tag and the non-null headers into a Request.Builder for each build.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Request builder carrying the tag and the headers (null values are left out). */
    protected Request.Builder newRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    public abstract RequestCall build();
}
