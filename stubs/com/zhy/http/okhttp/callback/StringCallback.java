// Stand-in for okhttputils (com.zhy): callback that hands the response body over as a String.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Typed Callback<Object> so that callers may override either onResponse(String, int) or
 * onResponse(Object, int): the latter receives the body and by default passes it to the former.
 */
public abstract class StringCallback extends Callback<Object> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
