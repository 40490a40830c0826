/*
 * Presenter for push settings that builds a PushSettingModel from the given string and registers
 * as a request callback. Its success and failure handlers are empty, so responses have no effect.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting.pushSetting;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class PushSettingPresenter extends BasePresenter<PushSettingContract.View>
        implements BasePresenter.RequestCallback {
    private PushSettingContract.Model model;

    public PushSettingPresenter(String str) {
        super(false);
        model = new PushSettingModel(str);
    }

    @Override
    public void onSuccess(String str, final int i) {
    }

    @Override
    public void onFailure(String str, int i, final int i2) {
    }
}
