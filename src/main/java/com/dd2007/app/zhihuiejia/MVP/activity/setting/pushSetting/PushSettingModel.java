/*
 * Model that adds nothing to RequestBuilder; it only passes its constructor string to the
 * superclass.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class PushSettingModel extends RequestBuilder implements PushSettingContract.Model {
    public PushSettingModel(String str) {
        super(str);
    }
}
