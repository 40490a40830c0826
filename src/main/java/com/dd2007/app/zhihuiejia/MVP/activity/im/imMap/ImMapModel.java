/*
 * Model for the map screen; it only passes the tag to the request builder it extends.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.imMap;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class ImMapModel extends RequestBuilder implements ImMapContract.ImMapModelApi {
    public ImMapModel(String tag) {
        super(tag);
    }

}
