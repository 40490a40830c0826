package com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

import java.util.List;

/**
 * A repair request (ROOMID 10002) or a complaint (10003) sent to the property company.
 */
public class ComplainRepairsContract {

    public interface View extends BaseView {
        void onSubmitted();
    }

    public interface Model {
        /**
         * @param type       10002 repair, 10003 complaint
         * @param imagePaths local files sent with the form, may be empty
         */
        void submit(int type, String content, String phone, List<String> imagePaths, BasePresenter<View>.PresenterCallback callback);
    }
}
