/*
 * Response whose data object holds two lists of face-collection entries, one for the current user
 * and one for owners and tenants.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

import java.util.List;

public class FaceCollectNewResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list stays null when not filled, so readers must check each before iterating.
         */
        private List<FaceCollectHomeBean> currentUserData;
        private List<FaceCollectHomeBean> ownerTenantList;

        public List<FaceCollectHomeBean> getCurrentUserData() {
            return currentUserData;
        }

        public List<FaceCollectHomeBean> getOwnerTenantList() {
            return ownerTenantList;
        }
    }
}
