/*
 * Sends the cancel request through HouseMessageModel and turns the answer into exactly one view
 * call: an error message, or onHouseCancelled on success.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.house_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

public class HouseMessagePresenter extends BasePresenter<HouseMessageContract.View> {

    private HouseMessageContract.Model model;

    public HouseMessagePresenter(String tag) {
        model = new HouseMessageModel(tag);
    }

    public void cancelNotarize(String id) {
        model.cancelNotarize(id, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A view detached while the request ran gets nothing, not even hideLoading.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                // An answer that does not parse shows a generic parse-error text, and a false
                // state shows the server's msg. Only a true state reaches onHouseCancelled.
                if (bean == null) {
                    getView().showError("数据解析错误");
                } else if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                } else {
                    getView().onHouseCancelled();
                }
            }
        });
    }
}
