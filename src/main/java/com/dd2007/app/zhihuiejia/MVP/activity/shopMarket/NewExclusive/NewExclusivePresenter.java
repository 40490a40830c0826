/*
 * Turns the activity's list requests into model calls and passes parsed results back. Each
 * loadData call creates its own callback. That callback hides the loading indicator and parses the
 * JSON into NewExclusiveBean. It forwards the bean to the view only when parsing succeeded and the
 * bean's state flag is true.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

public class NewExclusivePresenter extends BasePresenter<NewExclusiveContract.NewExclusiveView> implements BasePresenter.RequestCallback {
    private NewExclusiveContract.NewExclusiveModel model;

    public NewExclusivePresenter(String tag) {
        super(false);
        model = new NewExclusiveModelImpl(tag);
    }

    @Override
    public void onSuccess(String responseStr, int id) {

    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int id) {
    }

    public void loadData(String tag, int pageNum, String searchName) {
        model.requestData(tag, pageNum, searchName, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to String, so the callback expects a text body.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                getView().hideLoading();
                NewExclusiveBean newExclusiveBean = JsonUtils.parseToT(response, NewExclusiveBean.class);
                // On a parse failure or a false state, showData is not called, so the list and
                // pageNum stay as they were.
                if (newExclusiveBean == null) {
                    return;
                }
                if (newExclusiveBean.isState()) {
                    getView().showData(newExclusiveBean);
                }
            }
        });
    }
}
