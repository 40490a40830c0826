/*
 * Drives the flash-sale view: each load method asks VieBuyingModel for one request. In its
 * callback it first runs the base handleResponse, stops if the view is gone, hides the loading
 * state and parses the JSON reply. A reply that fails to parse ends there with no further view
 * call. Otherwise the bean's state flag picks between the view's success call and showFailure with
 * the server message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;

public class VieBuyingPresenter extends BasePresenter<VieBuyingContract.VieBuyingView> {

    /**
     * Created with the presenter's tag, so every request it sends carries that tag.
     */
    private VieBuyingContract.VieBuyingModel model;

    public VieBuyingPresenter(String tag) {
        model = new VieBuyingModel(tag);
    }

    //抢购场次
    public void loadSessions() {
        model.requestSessions(new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                VieBuyingSessionBean bean = JsonUtils.parseToT(response, VieBuyingSessionBean.class);
                if (bean == null) return;
                // Sessions have three outcomes: a non-empty list goes to showSessions, a
                // successful but null or empty list goes to onDataEmpty, and a failed state goes
                // to showFailure.
                if (bean.isState() && bean.getData() != null && !bean.getData().isEmpty()) {
                    getView().showSessions(bean.getData());
                } else if (bean.isState()) {
                    getView().onDataEmpty();
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    //场次商品
    public void loadItems(String startTime, String endTime, String keyWord, int pageNum, int pageSize) {
        model.requestItems(startTime, endTime, keyWord, pageNum, pageSize, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                VieBuyingListBean bean = JsonUtils.parseToT(response, VieBuyingListBean.class);
                if (bean == null) return;
                if (bean.isState()) {
                    getView().showItems(bean);
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    //开抢提醒
    public void setRemind(String itemId, int isRemind) {
        // The int flag travels as its decimal string; on success the reply's message is handed to
        // onRemindChanged.
        model.requestRemind(itemId, isRemind + "", new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) return;
                if (result.isState()) {
                    getView().onRemindChanged(result.getMsg());
                } else {
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }
}
