/*
 * Model for the smart tab; it adds no requests and only passes the tag on to RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class MainSmartModelImpl extends RequestBuilder implements  MainSmartContract.MainSmartModel {
    public MainSmartModelImpl(String tag) {
        super(tag);
    }

}
