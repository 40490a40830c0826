/*
 * Declares the calls the presenter makes on the screen to deliver shop category icons, a page of
 * shops, the chosen address or the lack of any address.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

public class HousekeepingContract  {
    /**
     * Adds to BaseView the callbacks the housekeeping presenter uses to push parsed results to the
     * screen.
     */
    interface HousekeepingView extends BaseView {

        void showIconList(QueryShopIconListBean queryShopIconListBean);

        void showShopList(QueryShopListBean queryShopListBean);

        void showAddress(UserAddressResponse.DataBean dataBean);

        void showEmptyAddress();
    }
}
