/*
 * Loads one page of product reviews: loadEvaluates passes its string arguments to EvaluateModel
 * and parses the reply into EvaluateDataBean. A successful reply with data goes to showEvaluates,
 * and a failed one shows the server message. An unparseable reply, or a success without data,
 * never reaches the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.EvaluateDataBean;

import okhttp3.Call;

/**
 * 功能：评价Presenter
 */
public class EvaluatePresenter extends BasePresenter<EvaluateContract.EvaluateView> {
    private EvaluateModel model;

    public EvaluatePresenter(String tag) {
        this.model = new EvaluateModel(tag);
    }

    //加载评论数据
    public void loadEvaluates(final String spuId, final String type, final String score, final String hasImage, final String pageNum, final String pageSize) {
        model.requestEvaluates(spuId, type, score, hasImage, pageNum, pageSize, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                this.handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String responseInfo, int requestId) {
                super.handleResponse(responseInfo, requestId);
                // Loading is hidden by the activity's showEvaluates rather than here. The view is
                // called only when getData() is non-null, which showEvaluates depends on because
                // it reads the data without a null check.
                EvaluateDataBean bean = JsonUtils.parseToT(responseInfo, EvaluateDataBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        if (bean.getData() != null) {
                            getView().showEvaluates(bean);
                        }
                    } else {
                        getView().showError(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
