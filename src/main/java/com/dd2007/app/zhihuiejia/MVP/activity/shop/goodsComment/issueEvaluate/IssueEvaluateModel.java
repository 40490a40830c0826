/*
 * Builds the two POST requests for evaluation: a form with the order number and the evaluations
 * JSON, and a single-image upload. Both results go to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

public class IssueEvaluateModel extends RequestBuilder {


    public IssueEvaluateModel(String tag) {
        super(tag);
    }

    /**
     * 提交评论
     * @param orderNo 订单号
     * @param evluates 评论内容
     * @param presenterCallback 回调接口
     */
    public void submitEvaluates(String orderNo, String evluates,
                             BasePresenter<IssueEvaluateContract.IssueEvaluateView>.PresenterCallback presenterCallback) {
        // evluates is expected to be the JSON list of rows built by the activity; both values are
        // sent as plain form parameters.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.EvaluateEndpoints.addEvaluate)
                .addParams("orderNo", orderNo)
                .addParams("evluates", evluates)
                .build()
                .execute(presenterCallback);
    }

    /**
     * 提交上传图片
     * @param localMedia 本地图片地址
     * @param presenterCallback 回调接口
     */
    public void uploadImage(LocalMedia localMedia, BasePresenter<IssueEvaluateContract.IssueEvaluateView>.PresenterCallback presenterCallback) {
        // Each call uploads one image as a form part, alongside the fixed parameter type=1.
        PostFormBuilder builder = createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.fileUpload)
                .addParams("type", "1");
        String path = localMedia.getPath();
        // The upload name is the last path segment, so "/a/b/img1.jpg" is sent as "img1.jpg". A
        // path made only of slashes splits to an empty array, and the request is then sent without
        // a file.
        String[] strings = path.split("/");
        int length = strings.length;
        if (length > 0){
            String fName = strings[length -1];
            File file = new File(path); // 此处为图片的地址
            builder.addFile("file", fName, file);
        }

        builder.build()
                .execute(presenterCallback);


    }
}
