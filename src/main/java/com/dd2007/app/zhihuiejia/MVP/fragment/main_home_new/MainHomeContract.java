/*
 * Declares the home screen contract as two nested interfaces. Model sends the home page network
 * requests and hands each response to a BasePresenter<View>.PresenterCallback. View receives the
 * parsed results to display. A presenter sits between them: it calls Model methods and forwards
 * what the callbacks deliver into View methods such as showBanners, showHouses or showMessages.
 * The two interfaces share no state and are tied only through the callback type, which is
 * parameterized with View.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_new;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AdListResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WyTopModelResponse;

import java.util.List;

/**
 *  首页
 */
public class MainHomeContract{

    /**
     * Display side of the contract; each show method takes response beans rather than raw
     * responses, so implementations only draw.
     */
    public interface View extends BaseView {
        /**
         * banner加载成功
         */
        void showBanners(List<AdListResponse.DataBean.AdsenseItemBean> bannersList);

        /**
         * Takes the same item bean type as showBanners, so one ad response can feed both the
         * banner and the ad slots.
         */
        void showAds(List<AdListResponse.DataBean.AdsenseItemBean> adsList);
        /**
         * 查询房屋信息
         */
        void showHouses(List<UserHomeBean.DataBean> lists);
        /**
         * 数据加载完成
         */
        void onHomeDataLoaded();

        /**
         * Receives user message beans; showEmptyState is the separate entry point for the case
         * where there are none.
         */
        void showMessages(List<UserMessagesResponse.DataBean> data);

        /**
         * 广告详情
         */
        void showAdDetail(AdListResponse.DataBean adBean);
        /**
         * 家居商品分组
         * @param rpBean
         */
        void showItemGroups(List<CosMainItemsGroupResponse.DataBean> rpBean);

        /**
         * wy顶部模块
         * @param wyTopModelResponse
         */
        void showTopModel(WyTopModelResponse wyTopModelResponse);

        /**
         * 没有消息
         */
        void showEmptyState();
    }

    /**
     * Request side; every method returns nothing and reports only through its callback.
     * loadHouseConfig alone takes the raw BasePresenter.PresenterCallback type instead of the
     * View-parameterized one.
     */
    public interface Model {
        /**
         * 按houseId查询商品分组
         * @param callback
         */
        void loadMainItemGroups(String houseId, BasePresenter<View>.PresenterCallback callback);
        /**
         * 根据手机号查询业主信息
         * @param  callback
         */
        void loadUserHouses(BasePresenter<View>.PresenterCallback callback);
        /**
         * 根据当前houseId查询广告图片
         * @param callback
         */
        void loadAds(BasePresenter<View>.PresenterCallback callback);

        /*
        查询房子物业信息
         */
        void loadPropertyInfo(List<UserHomeBean.DataBean> dataBeans, BasePresenter<View>.PresenterCallback callback);
        /**
         * 将消息标记为已读
         * @param messageId
         * @param callback
         */
        void loadMessageDetail(String messageId, BasePresenter<View>.PresenterCallback callback);
        /**
         * 根据当前houseId查询访客信息
         */
        void loadHouseConfig(BasePresenter.PresenterCallback callback);
        /**
         * 消息播报
         * @param callback
         */
        void loadNewsBroadcast(BasePresenter<View>.PresenterCallback callback);

        //统计上报
        void loadPutOfRecord(String poId,String type,BasePresenter<View>.PresenterCallback callback);
        /**
         * 查询首页配置
         * @param callback
         */
        void loadAppPageSet(BasePresenter<View>.PresenterCallback callback);

    }
}
