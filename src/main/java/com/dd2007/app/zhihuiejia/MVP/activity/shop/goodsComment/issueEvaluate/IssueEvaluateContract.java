/*
 * Declares the callbacks the issue-evaluate presenter uses to report results to its activity.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;

public class IssueEvaluateContract {

    public interface IssueEvaluateView extends BaseView {

        /**
         * 提交成功
         */
        void onSubmitSuccess();

        /**
         * Called once for each image upload that returns a successful state.
         */
        void onUploadSuccess(PutImageBean imageBean);

        void openCamera();

    }

}
