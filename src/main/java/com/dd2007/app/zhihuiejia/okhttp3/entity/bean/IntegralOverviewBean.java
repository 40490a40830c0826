/*
 * Carries a single integralSurvey string inside DataBean.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;

/**
 * Both the outer class and DataBean implement Serializable with serialVersionUID 1L. DataBean must
 * stay Serializable, or serializing an instance with non-null data throws
 * NotSerializableException.
 */
public class IntegralOverviewBean extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String integralSurvey;

        public String getIntegralSurvey() {
            return integralSurvey;
        }
    }
}
