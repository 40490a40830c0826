/*
 * Declares both sides of the flash-sale screens. The model sends the session, item-page and
 * reminder requests, each answering through a BasePresenter callback. VieBuyingPresenter turns
 * those answers into the three view calls below. It also uses the loading, empty and failure calls
 * the view inherits from BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;

import java.util.List;

public class VieBuyingContract {

    public interface VieBuyingView extends BaseView {

        /**
         * 今日抢购场次
         */
        void showSessions(List<VieBuyingSessionBean.DataBean> sessions);

        /**
         * 一页场次商品
         */
        void showItems(VieBuyingListBean bean);

        /**
         * 开抢提醒已设置或取消
         */
        void onRemindChanged(String msg);
    }

    public interface VieBuyingModel {

        void requestSessions(BasePresenter<VieBuyingView>.PresenterCallback callback);

        /**
         * keyWord may be empty (all goods of the session).
         */
        void requestItems(String startTime, String endTime, String keyWord, int pageNum, int pageSize, BasePresenter<VieBuyingView>.PresenterCallback callback);

        /**
         * isRemind is the item's current flag; the server turns it over.
         */
        void requestRemind(String itemId, String isRemind, BasePresenter<VieBuyingView>.PresenterCallback callback);
    }
}
