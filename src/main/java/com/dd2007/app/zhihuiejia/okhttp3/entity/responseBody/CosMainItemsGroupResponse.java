/*
 * Response whose data is a list of item groups with a name and id.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CosMainItemsGroupResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike most response beans here, entries have setters, so a caller can rename or re-id a
     * group after it is read.
     */
    public static class DataBean {
        private String groupName;
        private String id;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
