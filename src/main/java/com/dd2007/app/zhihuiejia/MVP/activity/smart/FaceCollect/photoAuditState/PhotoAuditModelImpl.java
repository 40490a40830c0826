/*
 * Implements the photo-audit model with no requests of its own and only passes the tag on to
 * RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class PhotoAuditModelImpl extends RequestBuilder implements PhotoAuditContract.PhotoAuditModel {
    public PhotoAuditModelImpl(String tag) {
        super(tag);
    }
}
