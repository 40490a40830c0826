/*
 * Holds a list of activity entries on top of BaseResult, and each entry carries ids, a name,
 * details and sysOssUrl, all kept as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ActivityInformBean extends BaseResult {
    /**
     * Stays null unless filled, since no setter exists, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A read-only entry whose fields have no setters and stay null until set reflectively.
     */
    public static class DataBean {
        private String id;
        private String activityName;
        private String activityTypeId;
        private String details;
        private String sysOssUrl;

        public String getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityTypeId() {
            return activityTypeId;
        }

        public String getDetails() {
            return details;
        }

        public String getSysOssUrl() {
            return sysOssUrl;
        }
    }
}
