/*
 * Turns model responses into view calls for submitting an evaluation and uploading images. Each
 * call creates its own PresenterCallback. The callback casts the raw response to String and parses
 * it into a bean. A true state calls the matching view success method; otherwise the server
 * message is shown through showFailure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.Call;

public class IssueEvaluatePresenter extends BasePresenter<IssueEvaluateContract.IssueEvaluateView> {

    private IssueEvaluateModel model;

    public IssueEvaluatePresenter(String tag) {
        // The tag is passed to the model so its requests carry the same tag as the activity.
        model = new IssueEvaluateModel(tag);
    }

    /**
     * 提交评论
     *
     * @param orderNo 订单号
     * @param evluates 评论内容
     */
    public void submitEvaluate(String orderNo, String evluates) {
        model.submitEvaluates(orderNo, evluates, new PresenterCallback() {

            @Override
            public void onResponse(Object response, int id) {
                // The response is assumed to be a String, because handleResponse parses it as JSON
                // text.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // An unparsable response returns silently, with neither success nor failure shown.
                if (jsonUtils == null) return;
                if (jsonUtils.isState()) {
                    getView().onSubmitSuccess();
                }else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // For a submit error only the base handling runs; unlike the upload error path,
                // hideLoading is not called here.
                super.onError(call, e, id);
            }

        });

    }

    /**
     * 提交本地图片
     * @param localMedia 本地地址
     */
    public void uploadImage(LocalMedia localMedia){
        model.uploadImage(localMedia, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                PutImageBean imageBean = JsonUtils.parseToT(response, PutImageBean.class);
                if (imageBean == null)return;
                // Each successful upload calls onUploadSuccess exactly once. That call is what
                // adds a path to the activity's row and advances its upload chain.
                if (imageBean.isState()){
                    getView().onUploadSuccess(imageBean);
                }else {
                    // A failed upload shows the message and adds no path, so the activity's row
                    // never reaches its image count.
                    getView().showFailure(imageBean.getMsg());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Hides loading after the base error handling; no view callback follows, so the
                // upload chain goes no further.
                getView().hideLoading();
            }
        });
    }

}
