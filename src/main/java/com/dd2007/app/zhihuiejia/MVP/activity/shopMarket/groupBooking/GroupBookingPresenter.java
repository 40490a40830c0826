/*
 * Passes group-buy page requests from GroupBookingActivity to the model and handles each reply. A
 * parseable reply with a true state is shown as a page, and a false state shows its message. If
 * the view is gone, the callback returns before hiding loading; if the body cannot be parsed, it
 * returns just after hiding loading.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

public class GroupBookingPresenter extends BasePresenter<GroupBookingContract.GroupBookingView> {

    private GroupBookingContract.GroupBookingModel model;

    public GroupBookingPresenter(String tag) {
        model = new GroupBookingModel(tag);
    }

    //拼团商品
    public void loadGroupBookings(int pageNum, String keyWord) {
        model.requestGroupBookings(pageNum, keyWord, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                NewExclusiveBean bean = JsonUtils.parseToT(response, NewExclusiveBean.class);
                if (bean == null) return;
                if (bean.isState()) {
                    getView().showGroupBookings(bean);
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }
}
