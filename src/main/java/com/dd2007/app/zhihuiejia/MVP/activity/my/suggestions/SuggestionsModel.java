/*
 * Sends feedback requests as POST forms: one saves the text and phone number, the other uploads a
 * single image for a saved feedback entry. Each request carries the caller's id, and the reply is
 * handed to the caller's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

public class SuggestionsModel extends RequestBuilder implements SuggestionsContract.Model {
    public SuggestionsModel(String tag) {
        super(tag);
    }

    @Override
    public void uploadFiles(int uploadIndex, String tag, String[] filePaths, String[] fileNames,
                            BasePresenter<SuggestionsContract.View>.PresenterCallback cb, int id) {
        // Each call uploads one file, at uploadIndex in the parallel arrays. The tag argument is
        // the feedback's backId, not the constructor tag.
        String url = ApiEndpoints.FeedbackEndpoints.uploadImage;
        PostFormBuilder builder = createAppPostBuilder().url(url)
                .addParams("backId", tag + "");
        builder.addFile("mFile", fileNames[uploadIndex], new File(filePaths[uploadIndex]));
        builder.id(id)
                .build()
                .execute(cb);
    }

    @Override
    public void saveFeedBack(String content, String mobile, BasePresenter<SuggestionsContract.View>.PresenterCallback cb, int id) {
        // The id is set on the request so the presenter can tell this reply from an upload reply.
        createAppPostBuilder().url(ApiEndpoints.FeedbackEndpoints.saveFeedBack)
                .addParams("content", content).addParams("mobile", mobile)
                .id(id).build().execute(cb);
    }
}
