/*
 * Loads the cameras of a house and, on request, one camera's video address for today, passing each
 * parsed reply to the view. Either reply is dropped when it cannot be parsed or when the view is
 * gone, and a failed state shows an error.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_monitoring;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CameraListResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainSmartMonitoringPresenter extends BasePresenter<MainSmartMonitoringContract.MonitoringView> {

    private MainSmartMonitoringContract.MonitoringModel model;

    public MainSmartMonitoringPresenter(String tag) {
        super(false);
        model = new MainSmartMonitoringModelImpl(tag);
    }

    public void loadCameras(String houseId) {
        model.loadCameras(houseId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                CameraListResponse bean = JsonUtils.parseToT(response, CameraListResponse.class);
                if (bean == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                getView().showCameras(bean.getData());
            }
        });
    }

    /**
     * Asks for today's video address of a camera and plays it.
     */
    public void loadVideoUrl(final CameraListResponse.DataBean camera) {
        // The date is taken at the moment of the tap from the device clock, so every tap asks for
        // the current day's video.
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        model.loadVideoUrl(camera.getId(), today, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                if (bean == null) {
                    return;
                }
                // A success with an empty address is treated as a failure, so playVideo never
                // receives an empty url. When the server sends no message, the user sees 暂无视频
                // instead.
                if (!bean.isState() || TextUtils.isEmpty(bean.getData())) {
                    getView().showError(TextUtils.isEmpty(bean.getMsg()) ? "暂无视频" : bean.getMsg());
                    return;
                }
                // The tapped camera goes back with the address so the player can show its name.
                getView().playVideo(camera, bean.getData());
            }
        });
    }
}
