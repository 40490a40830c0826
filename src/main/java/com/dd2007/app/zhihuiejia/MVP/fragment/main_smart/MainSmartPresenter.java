/*
 * Presenter for the smart tab; it builds its model from the tag the fragment supplies and adds no
 * other behaviour.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class MainSmartPresenter extends BasePresenter<MainSmartContract.MainSmartView> {

    private MainSmartContract.MainSmartModel model;

    public MainSmartPresenter(String tag) {
        model = new MainSmartModelImpl(tag);
    }
}
