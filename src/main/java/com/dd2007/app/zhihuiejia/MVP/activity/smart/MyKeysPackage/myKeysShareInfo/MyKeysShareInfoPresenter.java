/*
 * Pairs each model request with a callback that parses the answer and reports to the view.
 * loadShareInfo shows the loaded invitation only when the answer parses, its state is true and it
 * carries data. Both change operations share ChangeCallback, which asks the view to refresh on
 * success. Every callback drops the answer if the view has detached, and hides loading otherwise.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyKayShareInfoResponse;

/**
 * Loads one visitor invitation and cancels or changes it; after a change the view reloads
 * (onRefresh).
 */
public class MyKeysShareInfoPresenter extends BasePresenter<MyKeysShareInfoContract.MyKeysShareInfoView> {

    private MyKeysShareInfoContract.MyKeysShareInfoModel model;

    public MyKeysShareInfoPresenter(String tag) {
        model = new MyKeysShareInfoModelImpl(tag);
    }

    public void loadShareInfo(String startTime, String shareId) {
        model.loadShareInfo(startTime, shareId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                MyKayShareInfoResponse bean = JsonUtils.parseToT(response, MyKayShareInfoResponse.class);
                // There are three outcomes. An unparsable answer shows a fixed parse-error text, a
                // false state or missing data shows the server's msg, and only a complete answer
                // reaches showShareInfo.
                if (bean == null) {
                    getView().showError("数据解析错误");
                } else if (!bean.isState() || bean.getData() == null) {
                    getView().showError(bean.getMsg());
                } else {
                    getView().showShareInfo(bean.getData());
                }
            }
        });
    }

    public void shareKey(MyKayShareInfoBean shareInfo, int shareType) {
        // shareType is passed through unchanged; the model decides the endpoint from it.
        model.shareKey(shareInfo, shareType, new ChangeCallback());
    }

    public void shareKeyWithPhoto(MyKayShareInfoBean shareInfo, int shareType) {
        model.shareKeyWithPhoto(shareInfo, shareType, new ChangeCallback());
    }

    /**
     * One callback serves both change requests. The answer is read only for its state and msg, and
     * success triggers onRefresh rather than updating the view from the answer.
     */
    private class ChangeCallback extends PresenterCallback {
        @Override
        public void onResponse(String response, int id) {
            // The view may have detached while the request was pending; the answer is then
            // dropped.
            if (getView() == null) {
                return;
            }
            getView().hideLoading();
            DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
            if (bean == null) {
                getView().showError("数据解析错误");
            } else if (!bean.isState()) {
                getView().showError(bean.getMsg());
            } else {
                getView().onRefresh();
            }
        }
    }
}
