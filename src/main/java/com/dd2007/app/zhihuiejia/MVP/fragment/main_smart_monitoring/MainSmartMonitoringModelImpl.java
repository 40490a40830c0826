/*
 * Sends the two camera requests of the monitoring page using the app POST builder: the camera list
 * for a house id, and one camera's video address for a date. Each request hands its raw reply,
 * unparsed, to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_monitoring;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class MainSmartMonitoringModelImpl extends RequestBuilder implements MainSmartMonitoringContract.MonitoringModel {

    public MainSmartMonitoringModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadCameras(String houseId, BasePresenter<MainSmartMonitoringContract.MonitoringView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.VideoEndpoints.queryCameraByHid)
                .addParams("houseId", houseId)
                .build().execute(callback);
    }

    @Override
    public void loadVideoUrl(String cameraId, String date, BasePresenter<MainSmartMonitoringContract.MonitoringView>.PresenterCallback callback) {
        // The camera is sent under the parameter name "id", next to the date string that the
        // presenter builds.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.VideoEndpoints.queryUrlByIdAndDate)
                .addParams("id", cameraId)
                .addParams("date", date)
                .build().execute(callback);
    }
}
