/*
 * Pairs the view callback that runs after a successful delete with the model call that sends the
 * delete request.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

public class PeopleDetailsContract {

    public interface PeopleDetailsView extends BaseView {
        void jumpToFaceCollectHome();
    }

    public interface PeopleDetailsModel {
        void deleteFaces(String ids, BasePresenter<PeopleDetailsView>.PresenterCallback callback);
    }
}
