/*
 * Empty view and model interfaces that link the map screen's activity, presenter and model.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.imMap;

import com.dd2007.app.zhihuiejia.base.BaseView;

public class ImMapContract {

    public interface ImMapModelApi {

    }

    public interface ImMapView extends BaseView {

    }
}
