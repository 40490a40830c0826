/*
 * Empty view and model interfaces for the push setting screen; the view only inherits BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting;

import com.dd2007.app.zhihuiejia.base.BaseView;

public class PushSettingContract {
    public interface View extends BaseView {
    }

    public interface Model {
    }
}
