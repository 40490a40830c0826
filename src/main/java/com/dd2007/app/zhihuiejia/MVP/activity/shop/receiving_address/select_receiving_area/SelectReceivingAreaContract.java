/*
 * Declares the two sides the area presenter sits between: a model that fetches the children of an
 * area id, and a view that receives lists and completion signals.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;

import java.util.List;

public class SelectReceivingAreaContract {
    interface AreaModel{
        void fetchAreas(String parentId,BasePresenter<AreaView>.PresenterCallback callback);
    }

    interface AreaView extends BaseView{
        /**
         * subAreas may be empty, which the activity treats as the final choice.
         */
        void onAreaChosen(AreaDataBean areaDataBean, List<AreaDataBean> subAreas);
        void showAreas(List<AreaDataBean> areaDataBeans);
        void onRequestComplete();
    }
}
