/*
 * Base presenter that holds its view weakly and provides PresenterCallback, an OkHttp
 * StringCallback. Before a request, the callback shows the view's loading indicator. Successful
 * bodies go to the subclass's onSuccess. On error it hides loading, shows a mapped message, calls
 * onFailure, and triggers onSessionExpired when the exception text contains "401". A subclass
 * becomes the callback only if it implements RequestCallback. attachView must run before any
 * request, since it sets callback, presenterName and viewRef.
 */
package com.dd2007.app.zhihuiejia.base;

import com.dd2007.app.zhihuiejia.tools.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * FileName: BasePresenter
 * Des: 写presenter时，需要先实现RequestCallback接口，其中的onSuccess方法用于处理请求成功后数据的处理。
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Held weakly so pending callbacks do not keep a destroyed view alive. Callers must null-check
     * what getView returns.
     */
    private WeakReference<V> viewRef = null;
    /**
     * Stays null for presenters that do not implement RequestCallback, so their log lines print
     * "null".
     */
    private String presenterName;    // 用于标记具体 presenter，以便调试
    private boolean loadingEnabled;  // presenter 的加载中提示是否启用，默认为 true
    private String loadingMessage = "加载中...";   // presenter 的加载中提示文本，默认为 "加载中..."
    /**
     * The presenter itself when it implements RequestCallback; null otherwise, in which case
     * responses are only logged.
     */
    private RequestCallback callback;
    protected BasePresenter() {
        this.loadingEnabled = true;
    }

    /**
     * 创建 Presenter 的构造方法。
     *
     * @param loadingEnabled 加载中提示是否启用。
     */
    protected BasePresenter(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    //绑定视图
    public void attachView(V view) {
        // Only RequestCallback implementers get wired as their own callback.
        if (this instanceof RequestCallback) {
            createGetBuilder();
            presenterName = getClass().getSimpleName();
        }
        viewRef = new WeakReference<V>(view);
    }

    //将自身设为请求回调
    public void createGetBuilder() {
        // Casting throws ClassCastException if called on a presenter that does not implement
        // RequestCallback.
        callback = (RequestCallback)this;

    }

    /**
     * 设置加载中提示是否开启。
     * @param on true为开启
     */
    public void setLoadingEnabled(boolean on) {
        loadingEnabled = on;
    }

    /**
     * 设置加载中提示以及文本信息。
     * @param on true为开启
     * @param loadingMessage 提示文本信息
     */
    public void setLoadingConfig(boolean on, String loadingMessage) {
        this.loadingEnabled = on;
        this.loadingMessage = loadingMessage;
    }

    //根据请求得出的错误显示对应信息
    private String getErrorMessage(Exception e,String fullRequestUrl) {
        //上报错误到友盟
        MobclickAgent.reportError(
            BaseApplication.getInstance().getApplicationContext(), "错误：" + e.toString() + "  请求URL: " + fullRequestUrl);
        // Example: a ConnectException gives the no-network text, while an IOException whose text
        // holds "401" yields an empty string, which showError then skips, so no toast appears.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络未连接，请检查网络设置";
        }
        else if (e instanceof SocketTimeoutException) {
            return "连接超时，请重试";
        }
        else if (e instanceof IOException) {
            //其它网络异常
            String msg = e.toString();
            // Status codes are matched as substrings of the exception text, in order, so text
            // holding both 404 and 401 maps to the 404 message.
            if (msg.contains("404")) {
                return "网络异常";
            }
            else if (msg.contains("429")) {
                return "连接失败，请重新再试";
            }
            else if (msg.contains("401")) {
                return "";
            }
            else {
                return "网络异常";
            }
        }
        else {
            // Non-IO exceptions are shown to the user as their raw toString.
            return e.toString();
        }
    }

    //获取绑定的视图
    public V getView() {
        // viewRef is null until attachView runs, so calling this earlier throws.
        return viewRef.get();
    }

    public interface RequestCallback {
        void onSuccess(String result, int id);
        /**
         * code is always 0 when called from onError.
         */
        void onFailure(String responseInfo,int id,int code);
    }

    public class  PresenterCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // The view may already be collected; loading shows only for a live view with loading
            // enabled.
            if (getView() != null && loadingEnabled) {
                getView().showLoading(loadingMessage);
            }
            LogUtil.infoWithTag("DD2007onBefore","okhttp: before" + presenterName + "-----\nRequestInfoBefore:  requestURL:  " + request.url().toString() + "   requestID:  " + id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.infoWithTag("DD2007onError", presenterName + "----\nRequestInfo:  requestURL:  " + call.request().url().toString() + "    Exception:  "  + e.toString() + "   requestID:  " +id);
            if (getView() != null) {
                getView().hideLoading();
                // Order: hide loading, show the mapped message, notify the subclass, then check
                // for session expiry.
                getView().showError(
                        getErrorMessage(
                                e,call.request().url().toString()
                        )
                );
                if(callback!=null){
                    callback.onFailure("RequestInfo:  requestURL:  "+ call.request().url().toString()+"    Exception:  " + e.toString() +"   requestID:  "+id ,id,0);
                }

                //401 时提示重新登录
                if(e.toString().contains("401")) {
                    // The session check also matches the exception text, not a response status
                    // field.
                    getView().onSessionExpired();
                }

            }
            else {
                // With the view gone, the error is only logged and onFailure is not called.
                LogUtil.infoWithTag("DD2007onError","okhttp: onError  " + presenterName + "-----\nmDDStringCallBack:  null" + "   requestID:  " + id);
            }
        }

        public void handleResponse(String result, int id) {
            LogUtil.infoWithTag("DD2007onResponse","okhttp: onResponse " + presenterName + "---\n" + result + "   requestID:  " + id);
            // viewRef being non-null only shows attachView ran, not that the view is still alive,
            // so onSuccess implementations must null-check getView.
            if (callback != null && viewRef!=null) {
                callback.onSuccess(result,id);
            }
            else {
                LogUtil.infoWithTag("DD2007onResponse","okhttp: onResponse " + presenterName + "-----\nmDDStringCallBack:  null" + "   requestID:  " + id);
            }
        }
    }

}
