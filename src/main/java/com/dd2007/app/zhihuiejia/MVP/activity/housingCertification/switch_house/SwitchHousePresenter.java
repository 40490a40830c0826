/*
 * Fills SwitchHouseActivity's list twice: first from DbUtil's stored beans, then from the server.
 * The server reply, once parsed, either replaces the stored copy and the shown list or, on
 * failure, only shows a message. The view check guards both passes, because the reply may come
 * after the screen has closed.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import okhttp3.Call;

/**
 * Shows the saved houses at once, then the server's list, which also replaces the saved one.
 */
public class SwitchHousePresenter extends BasePresenter<SwitchHouseContract.View> {

    private SwitchHouseContract.Model model;

    public SwitchHousePresenter(String tag) {
        model = new SwitchHouseModel(tag);
    }

    public void loadHouses() {
        if (getView() != null) {
            // Shown before the request is sent, so the list is usable at once, even when no reply
            // comes.
            getView().showHouses(DbUtil.queryDataBeans());
        }
        model.loadUserHouses(new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                UserHomeBean bean = JsonUtils.parseToT(response, UserHomeBean.class);
                // A successful reply without data changes nothing, and the saved list stays on
                // screen.
                if (bean == null) {
                    getView().showError("数据解析错误");
                } else if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                } else if (bean.getData() != null) {
                    // Saving before showing keeps the stored copy in step with what the user sees,
                    // and this stored copy is what the next opening of the screen shows first.
                    DbUtil.saveDataBeans(bean.getData());
                    getView().showHouses(bean.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The saved list stays on screen.
                super.onError(call, e, id);
            }
        });
    }
}
