/*
 * Declares the two package-private interfaces for the select-home screen. SelectHomeView holds the
 * callbacks the activity implements, and SelectHomeModel holds the network requests. Model methods
 * return nothing and report through a BasePresenter.PresenterCallback. The activity never calls
 * the model itself: it calls same-named presenter methods such as getUnits or uploadFiles, and
 * results come back through the view callbacks.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_home;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.BuildingBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

import java.util.List;
import java.util.Map;

public class SelectHomeContract {
    interface SelectHomeView extends BaseView {

        /**
         * 根据不同的tag显示选项
         *
         * @param list
         * @param tag
         *      0-楼栋
         *      1-单元
         *      2-楼层
         *      3-房号
         */
        void showBuildingList(List<BuildingBean.DataBean> list, int tag);

        /**
         *      获取到住户信息
         * @param wyUrl
         */
        void onHomeListLoaded(List<HomeBean> list, String wyUrl);

        /**
         *      跳转到认证结果页
         */
        void toResultPage();

        /**
         *      已上传附件
         * @param attachmentIds
         */
        void onAttachmentsUploaded(String attachmentIds);
    }

    interface SelectHomeModel {
        /**
         *      获取楼栋列表
         */
        void getBuildings(String houseId, BasePresenter.PresenterCallback requestCallback);

        /**
         *      获取单元列表
         */
        void getUnits(String houseId, String buildingId, BasePresenter.PresenterCallback requestCallback);

        /**
         *      获取楼层列表
         */
        void getFloors(String houseId, String unintId, BasePresenter.PresenterCallback requestCallback);

        /**
         *      获取房产列表
         */
        void getRooms(String houseId, String floorId, BasePresenter.PresenterCallback requestCallback);

        /**
         * 提交认证信息
         *
         * @param params 认证的参数
         * @param requestCallback 请求状态返回
         */
        void submitHouse(Map<String, String> params, BasePresenter.PresenterCallback requestCallback);

        /**
         * Implemented as a post to confirmRoomTwo. The activity calls it with the base form right
         * after a room is picked, before Next is clickable.
         */
        void submitHouseWithTenants(Map<String, String> params, BasePresenter.PresenterCallback requestCallback);

        /**
         * Takes only a callback. The implementation sends a fixed ruleType, and the activity fires
         * it from toResultPage.
         */
        void getRule(BasePresenter.PresenterCallback requestCallback);

        /**
         * 上传文件
         * @param wyUrl 基础地址
         * @param filePathList    路径列表
         */
        void uploadFiles(String wyUrl, List<String> filePathList, BasePresenter.PresenterCallback requestCallback);
    }
}
