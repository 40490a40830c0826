/*
 * Forwards the validated form to ComplainRepairsModel and turns the JSON reply into one of three
 * view calls: a parse error message, the server's msg when state is false, or onSubmitted.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.List;

public class ComplainRepairsPresenter extends BasePresenter<ComplainRepairsContract.View> {

    private ComplainRepairsContract.Model model;

    public ComplainRepairsPresenter(String tag) {
        model = new ComplainRepairsModel(tag);
    }

    public void submit(int type, String content, String phone, List<String> imagePaths) {
        model.submit(type, content, phone, imagePaths, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the view has detached; it is then dropped, and no
                // message is shown and no finish happens.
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
                    getView().onSubmitted();
                }
            }
        });
    }
}
