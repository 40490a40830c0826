package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.select_tenant;

import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * Last step of the certification when the room already has tenants: the owner confirms which of
 * them stay, then the certification is submitted.
 */
public class SelectTenantContract {

    public interface View extends BaseView {
        /**
         * The certification was submitted; the result screen follows.
         */
        void toResultPage();
    }
}
