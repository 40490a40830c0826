package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_monitoring;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CameraListResponse;

import java.util.List;

/**
 * Cloud monitoring page: the cameras of the current house and the video address of one of them.
 */
public class MainSmartMonitoringContract {

    public interface MonitoringModel {
        void loadCameras(String houseId, BasePresenter<MonitoringView>.PresenterCallback callback);

        /**
         * date is "yyyy-MM-dd".
         */
        void loadVideoUrl(String cameraId, String date, BasePresenter<MonitoringView>.PresenterCallback callback);
    }

    public interface MonitoringView extends BaseView {
        void showCameras(List<CameraListResponse.DataBean> cameras);

        void playVideo(CameraListResponse.DataBean camera, String url);
    }
}
