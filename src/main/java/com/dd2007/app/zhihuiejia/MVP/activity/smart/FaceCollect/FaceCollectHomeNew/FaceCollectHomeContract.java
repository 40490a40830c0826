/*
 * Pairs the view and model interfaces of the face-collection home screen: the model starts a load
 * that reports to a presenter callback, and the view receives the parsed data bean from the
 * presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.FaceCollectNewResponse;

public class FaceCollectHomeContract {
    public interface FaceCollectHomeViewContract extends BaseView {
        void showData(FaceCollectNewResponse.DataBean dataBean);
    }

    public interface FaceCollectHomeModelContract {
        void loadData(BasePresenter<FaceCollectHomeViewContract>.PresenterCallback callback);
    }
}
