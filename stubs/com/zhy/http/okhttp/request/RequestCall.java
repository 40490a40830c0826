// Stand-in for okhttputils (com.zhy): a built request; execute runs it on okhttp and delivers the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public <T> void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // Unlike okhttputils, this stub never calls onAfter after onResponse or onError, and does
        // not swap in a default callback when callback is null.
        main.post(() -> callback.onBefore(request, id));
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by cancelTag (its screen is gone) reports nothing.
                if (!call.isCanceled()) {
                    // In okhttputils a cancelled call still reaches onError; this stub drops it.
                    main.post(() -> callback.onError(call, e, id));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed, response code is " + r.code());
                    }
                    T result = callback.parseNetworkResponse(r, id);
                    main.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        main.post(() -> callback.onError(call, e, id));
                    }
                }
            }
        });
    }
}
