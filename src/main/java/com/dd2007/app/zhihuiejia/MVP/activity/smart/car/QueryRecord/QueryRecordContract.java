package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

public class QueryRecordContract {


    public interface Presenter {

    }

    public interface View2 extends com.dd2007.app.zhihuiejia.base.BaseView {


    }
}
