package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_project;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ProjectBean;

import java.util.List;

/**
 * Picking the estate (project) to certify a room in.
 */
public class SelectProjectContract {

    public interface View extends BaseView {
        void showProjects(List<ProjectBean.DataBean> projects);
    }

    public interface Model {
        /**
         * @param houseName part of the estate name; empty lists every estate the server offers
         */
        void queryProjects(String houseName, String mobile, BasePresenter<View>.PresenterCallback callback);
    }
}
