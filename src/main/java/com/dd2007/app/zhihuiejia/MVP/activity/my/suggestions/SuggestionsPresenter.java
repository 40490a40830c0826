/*
 * Submits feedback in two stages. First the text is saved with request id 0; the reply's data is
 * the backId. The images are then uploaded one at a time with id 1, and each success triggers the
 * next. Progress through the images is held in fields that submit resets. The view gets
 * onSubmitSuccess once, after the last upload, or straight after the save when there are no
 * images. Any state-false reply shows the server message and stops the chain.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions;

import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.List;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

public class SuggestionsPresenter extends BasePresenter<SuggestionsContract.View>
        implements BasePresenter.RequestCallback {

    private SuggestionsContract.Model model;

    public SuggestionsPresenter(String tag) {
        model = new SuggestionsModel(tag);
    }

    /**
     * These fields hold one submission's progress, so a second submit before the chain finishes
     * resets them under the running uploads.
     */
    private String[] filePaths;
    private String[] fileNames;
    private int uploadIndex;
    private int fileCount;
    private String backId;

    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 0:
                // The saved feedback's id, then its images one by one.
                DataStringBean saved = JsonUtils.parseToT(response, DataStringBean.class);
                // If the save reply cannot be parsed, the chain stops without telling the view.
                if (saved == null) return;
                if (!saved.isState()) {
                    getView().showFailure(saved.getMsg() + "");
                } else if (fileCount == 0) {
                    getView().onSubmitSuccess();
                } else {
                    backId = saved.getData();
                    // The first upload uses uploadIndex 0, set in submit.
                    model.uploadFiles(uploadIndex, backId, filePaths, fileNames, new PresenterCallback(), 1);
                }
                break;
            case 1:
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) return;
                if (result.isState()) {
                    // With three images, uploads run at indexes 0, 1 and 2. After the third,
                    // uploadIndex is 3, which equals fileCount, so success is reported.
                    uploadIndex++;
                    if (uploadIndex < fileCount) {
                        model.uploadFiles(uploadIndex, backId, filePaths, fileNames,
                                new PresenterCallback(), 1);
                    } else {
                        getView().onSubmitSuccess();
                    }
                } else {
                    // A failed upload stops the chain, and the remaining images are not sent.
                    getView().showFailure(result.getMsg() + "");
                }
                break;
        }
    }

    /** Sends the feedback text, then the images at filePaths (parallel to fileNames). */
    public void submit(String content, String mobile, List<String> filePaths, List<String> fileNames) {
        // Both lists must be the same length, since the model reads filePaths and fileNames at the
        // same index.
        this.filePaths = filePaths.toArray(new String[0]);
        this.fileNames = fileNames.toArray(new String[0]);
        fileCount = this.filePaths.length;
        uploadIndex = 0;
        model.saveFeedBack(content, mobile, new PresenterCallback(), 0);
    }

    @Override
    public void onFailure(String msg, int id, int errorCode) {

    }
}
