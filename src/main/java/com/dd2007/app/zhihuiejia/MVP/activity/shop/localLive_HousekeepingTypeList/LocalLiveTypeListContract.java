/*
 * Declares the callbacks that the shop-category list screen gets from its presenter: the user's
 * default or first address, a signal that the user has no address, and each loaded page of shops.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

/**
 * View of LocalLiveTypeListActivity, named as LocalLivePresenter (this package) calls it.
 */
public class LocalLiveTypeListContract {

    public interface View extends BaseView {

        /**
         * 默认收货地址（没有默认的取第一个）
         */
        void setUserAddress(UserAddressResponse.DataBean address);

        /**
         * 用户没有收货地址
         */
        void showNoAddress();

        /**
         * Gets the parsed shop-list result as a whole bean, so paging fields travel along with the
         * rows.
         */
        void showShopList(QueryShopListBean queryShopListBean);
    }
}
