/*
 * Presenter for the photo-audit screen: it only creates a PhotoAuditModelImpl with the given tag
 * and calls nothing on it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class PhotoAuditPresenter extends BasePresenter<PhotoAuditContract.PhotoAuditView> {
    private PhotoAuditContract.PhotoAuditModel model;

    public PhotoAuditPresenter(String tag){
        model = new PhotoAuditModelImpl(tag);
    }
}
