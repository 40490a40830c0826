/*
 * Groups the model and view interfaces for the new-exclusive list. The model takes a page number
 * and a search term and reports through a presenter callback; the view receives the parsed result.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

public class NewExclusiveContract {

    public interface NewExclusiveModel {
        void requestData(String tag, int pageNum, String searchName, BasePresenter<NewExclusiveView>.PresenterCallback callback);
    }

    public interface NewExclusiveView extends BaseView {
        void showData(NewExclusiveBean newExclusiveBean);
    }
}
