package com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

public class SuggestionsContract {
    /**
     * 上传文件/返回结果数据
     */
    public interface Model{
        /**
         * uploadIndex selects one entry of filePaths and fileNames, which must be parallel arrays;
         * each call uploads one file.
         */
        void uploadFiles(int uploadIndex, String tag, String[] filePaths, String[] fileNames,
                         BasePresenter<View>.PresenterCallback cb, int id);

        /** Saves the feedback text; the reply's data is the backId the images are uploaded to. */
        void saveFeedBack(String content, String mobile, BasePresenter<View>.PresenterCallback cb, int id);
    }

    /**
     * 提交成功
     */
    public interface View extends BaseView {
        void onSubmitSuccess();
    }
}
