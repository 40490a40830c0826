/*
 * Sends the chat screen's two network requests as form POSTs built by the base RequestBuilder and
 * passes each result to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.chat;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.Map;

public class ChatModel extends RequestBuilder implements ChatContract.Model {

    public ChatModel(String tag) {
        super(tag);
    }

    @Override
    public void postParams(Map<String, String> params, BasePresenter<ChatContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType();
        builder.url(ApiEndpoints.UserEndpoints.queryKeywordSendMsg);
        // Every entry is added as text; concatenating with "" turns a null key or value into the
        // string null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams("" + entry.getKey(), "" + entry.getValue());
        }
        builder.build().execute(callback);
    }

    @Override
    public void uploadFile(String filePath, BasePresenter<ChatContract.View>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType();
        builder.url(ApiEndpoints.ShopOrderEndpoints.fileUpload).addParams("type", "1");
        // The part's file name is the last path segment, e.g. /sdcard/map/shot.png gives shot.png;
        // a path made only of slashes splits to an empty array, so no file part is added.
        final String[] split = filePath.split("/");
        if (split.length > 0) {
            builder.addFile("file", split[split.length - 1], new File(filePath));
        }
        builder.build().execute(callback);
    }
}
