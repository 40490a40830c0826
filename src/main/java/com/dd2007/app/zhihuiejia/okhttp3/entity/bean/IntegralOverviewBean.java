package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class IntegralOverviewBean extends BaseResult {
    private IntegralOverviewBean.DataBean data;

    public IntegralOverviewBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String integralSurvey;

        public String getIntegralSurvey() {
            return integralSurvey;
        }
    }
}
