/*
 * Declares the three callbacks the local-life list screen receives, namely a shop page, banner and
 * icon data, and store categories, each as a parsed response bean; LocalLiveActivity implements
 * all three.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.local_Live;

import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;

public class LocalLiveContract {

    interface LocalLiveView extends BaseView {

        void showShopList(QueryShopListBean queryShopListBean);

        void showShopIcons(QueryShopIconListBean queryShopIconListBean);

        void showShopCategories(ShopCategoryBean shopIconListBean);

    }

}
