/*
 * Pairs the view callbacks and the data operations for the property section at the top of the home
 * page. MainHomeTopWyFragment implements View and receives results from its presenter. Model
 * methods report back through BasePresenter.PresenterCallback, except loadHouseData, which takes
 * the selected house bean and an OkHttp StringCallback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_topwy;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CallPropertyResultBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class MainHomeTopWyContract {
    interface View extends BaseView {
        void onHomeDataLoaded();

        void showPropertyContact(CallPropertyResultBean.DataBean callPropertyResponse);

        void showIntegralShop(IntegralOverviewBean bean);

        void handlePropertyPhone(String result);
    }

    /**
     * Data side: loads the user's points, checks the house for visitor invitations, loads house data
     * and the property's contact.
     */
    interface Model {

        void loadUserIntegral(BasePresenter.PresenterCallback callback);

        void checkVisitor(BasePresenter.PresenterCallback callback);

        /**
         * Unlike the other methods, this one hands the response text to the caller's
         * StringCallback.
         */
        void loadHouseData(UserHomeBean.DataBean data, StringCallback callback);

        void loadPropertyContact(String propertyId, BasePresenter.PresenterCallback callback);


    }
}
