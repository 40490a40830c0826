/*
 * Defines the contract for the store goods-sort screen. It has a view interface that the presenter
 * drives with loaded item groups, shop listings and item details, and a model interface whose
 * requests report back through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeGoodsSort;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;

import java.util.List;
import java.util.Map;

public class StoreGoodsSortContract {
    /**
     * Callbacks the presenter invokes once a response parses and its state flag reports success.
     */
    public interface StoreGoodsSortView extends BaseView {

        void showItemGroups(List<CosMainItemsGroupResponse.DataBean> data);

        void showItemGroup(CosMainItemsGroupResponse.DataBean goodsLeftMenuBean);

        void showShops(ShopsBean bean);

        void showShopDetails(ShopDetailsBean.DataBean data);
    }

    /**
     * Each request completes asynchronously by invoking the callback it is given.
     */
    public interface StoreGoodsSortModelApi {

        void loadItemGroups(String shopId, BasePresenter<StoreGoodsSortView>.PresenterCallback callback);

        void loadShops(Map<String, String> params, BasePresenter<StoreGoodsSortView>.PresenterCallback callback);

        void loadShopDetails(String id, BasePresenter<StoreGoodsSortView>.PresenterCallback callback);

        void addToCart(AddOrderItemsBean data, BasePresenter<StoreGoodsSortView>.PresenterCallback callback);
    }
}
