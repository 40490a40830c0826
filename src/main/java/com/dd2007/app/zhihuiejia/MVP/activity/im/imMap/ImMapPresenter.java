/*
 * Presenter for the map screen; it only creates a model with the given tag and sends no requests.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.imMap;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class ImMapPresenter extends BasePresenter<ImMapContract.ImMapView> {
    private ImMapContract.ImMapModelApi model;

    public ImMapPresenter(String tag) {
        model = new ImMapModel(tag);
    }
}
