/*
 * Submits the certification with the chosen tenant through SelectHomeModelImpl and reports the
 * outcome to SelectTenantActivity. A reply that parses and has a true state sends the view to the
 * result page. A null parse or a false state shows an error and leaves the user on the screen to
 * try again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_tenant;

import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home.SelectHomeModelImpl;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

import java.util.Map;

/**
 * Submits through the room-selection model (confirmRoomThree), as SelectHomeActivity does when the
 * room has no tenants.
 */
public class SelectTenantPresenter extends BasePresenter<SelectTenantContract.View> {

    private SelectHomeModelImpl model;

    public SelectTenantPresenter(String tag) {
        model = new SelectHomeModelImpl(tag);
    }

    public void submitHouse(Map<String, String> params) {
        model.submitHouse(params, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A reply that arrives after the screen has gone is ignored.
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
                    getView().toResultPage();
                }
            }
        });
    }

    /**
     * Points for certifying a room (ruleType 6); the answer is only logged.
     */
    public void getRule() {
        // A bare PresenterCallback is passed, so this presenter adds no handling of its own to the
        // answer.
        model.getRule(new PresenterCallback());
    }
}
