/*
 * Wraps a single boolean state in DataBean. getData() is null when no data arrived, and isState()
 * reads false when the flag is absent.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class JudgeGroupFinishBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean state;

        public boolean isState() {
            return state;
        }
    }
}
