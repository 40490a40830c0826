/*
 * Splits the notice screen into a view that shows a list and a model that fetches it by house id.
 * The answer goes back through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wynotice;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYNoticeResponse;

import java.util.List;

/**
 * Notices of the current house's property company.
 */
public class WYNoticeContract {

    public interface View extends BaseView {
        void showNotices(List<WYNoticeResponse> notices);
    }

    public interface Model {
        void requestNotices(String houseId, BasePresenter<View>.PresenterCallback callback);
    }
}
