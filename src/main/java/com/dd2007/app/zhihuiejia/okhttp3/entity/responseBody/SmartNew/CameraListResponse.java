/*
 * Parsed list of cameras, each with a display name and an id string; data is null, not empty, when
 * the reply has no data key.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CameraListResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cameraName;
        private String id;

        public String getCameraName() {
            return cameraName;
        }

        public String getId() {
            return id;
        }
    }
}
