package com.dd2007.app.zhihuiejia.MVP.activity.myhouse;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FindWyRzParamsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewUserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

import java.util.List;
import java.util.Map;

/**
 * My house: the current house with its members, its certification state, and QR codes for adding
 * members or tenants.
 */
public class MyHouseContract {

    public interface View extends BaseView {
        /**
         * The house list could not be loaded (UserHomeErrorDialog offers a retry).
         */
        void showNetworkError();

        void showHouseList(List<UserHomeBean.DataBean> houseList);

        void showQrCode(DataStringBean dataStringBean);

        /**
         * The user has no certified house.
         */
        void showEmptyView();

        /**
         * The certification is being reviewed (auditState 1).
         */
        void showExaminingView();

        /**
         * The certification was turned down (auditState 2).
         */
        void showFailedView(NewUserHomeBean bean);

        void showHouseInfo(NewUserHomeBean houseInfo);

        /**
         * The tenant houses of the current room, to choose where a tenant is added.
         */
        void showAddMemberChoice(List<HomeBean> tenants);

        void setAddStatus(FindWyRzParamsBean findWyRzParamsBean);

        /**
         * The house details could not be loaded.
         */
        void showNoNetwork();
    }

    public interface Model {
        void queryHouseInfo(String id, BasePresenter<View>.PresenterCallback callback);

        void findWyRzParams(String wyCompanyId, BasePresenter<View>.PresenterCallback callback);

        /**
         * @param peopleSign "ownerMember" or "tenant": who the code adds
         */
        void createQrCode(String id, String peopleSign, BasePresenter<View>.PresenterCallback callback);

        void queryUserHomes(BasePresenter<View>.PresenterCallback callback);

        void queryTenantHouses(Map<String, String> params, BasePresenter<View>.PresenterCallback callback);
    }
}
