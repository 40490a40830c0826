/*
 * Declares the two sides the presenter joins: a view that receives a parsed goods page through
 * showGoodsList, and a model that fetches a page by number, size and activity id and answers
 * through a PresenterCallback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformGoodsBean;

/**
 * 约定契约成员
 *
 */
public class ActivityInformGoodsContract {

    interface IActivityInformGoodsView extends BaseView {
        void showGoodsList(ActivityInformGoodsBean bean);
    }

    interface IActivityInformGoodsModel {
        void loadGoodsList(String pageNum, String pageSize, String activityId, BasePresenter.PresenterCallback callback);
    }


}
