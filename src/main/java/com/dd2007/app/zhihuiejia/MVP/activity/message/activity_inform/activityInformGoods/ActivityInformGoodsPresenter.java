/*
 * Connects the goods screen to its model. loadGoodsList forwards the paging arguments, and the
 * callback parses the JSON reply into an ActivityInformGoodsBean and hands it to the view. The
 * model is built with the same tag the activity passes in.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformGoodsBean;

/**
 * 协调器 关联view model
 *
 */
public class ActivityInformGoodsPresenter extends BasePresenter<ActivityInformGoodsContract.IActivityInformGoodsView> {

    private ActivityInformGoodsContract.IActivityInformGoodsModel model;


    public ActivityInformGoodsPresenter(String tag) {
        this.model = new ActivityInformGoodsModel(tag);
    }


    public void loadGoodsList(String pageNum, String pageSize, String activityId) {

        model.loadGoodsList(pageNum, pageSize, activityId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // hideLoading runs before parsing, so the loading indicator is cleared whether or
                // not the reply parses.
                getView().hideLoading();
                ActivityInformGoodsBean bean = JsonUtils.parseToT(response, ActivityInformGoodsBean.class);

                // If the reply does not parse, handling stops here and showGoodsList is not
                // called.
                if (bean == null) {
                    return;
                }
                getView().showGoodsList(bean);
            }
        });
    }


}
