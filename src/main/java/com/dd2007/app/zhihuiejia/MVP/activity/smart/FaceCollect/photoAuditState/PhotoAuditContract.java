/*
 * Declares the view and model interfaces for the photo-audit screen, and neither adds any methods.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.photoAuditState;

import com.dd2007.app.zhihuiejia.base.BaseView;

public class PhotoAuditContract {

    public interface PhotoAuditView extends BaseView {
    }

    public interface PhotoAuditModel {
    }
}
