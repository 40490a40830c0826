/*
 * Reply listing groups as id and title pairs; the list stays null when the reply does not fill it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class TbItemGroupResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both fields are strings, so ids compare as text, not as numbers.
         */
        private String favorites_id;
        private String favorites_title;

        public String getFavorites_id() {
            return favorites_id;
        }

        public String getFavorites_title() {
            return favorites_title;
        }
    }
}
