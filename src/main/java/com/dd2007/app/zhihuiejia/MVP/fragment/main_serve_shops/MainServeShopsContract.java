package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.List;

/**
 * One first-level category of the mall's category browser: its second-level categories, each
 * with a few goods (ShopsSecondCategoryAdapter), and adding goods to the cart.
 */
public class MainServeShopsContract {

    public interface Model {
        void loadCategories(String categoryId, BasePresenter<View>.PresenterCallback callback);

        void loadShops(String categoryId, BasePresenter<View>.PresenterCallback callback);

        void loadShopDetail(String itemId, BasePresenter<View>.PresenterCallback callback);

        void addToCart(AddOrderItemsBean bean, BasePresenter<View>.PresenterCallback callback);
    }

    public interface View extends BaseView {
        void showCategories(List<ShopCategoryBean.DataBean> categories);

        /**
         * The goods of the second-level category at position.
         */
        void showCategoryShops(int position, ShopsBean shops);

        void showShopDetail(ShopItem item, ShopDetailsBean.DataBean detail);

        /**
         * From the adapter: a logged-out user tapped a goods or its cart button.
         */
        void needLogin();

        /**
         * From the adapter: the cart button of a goods.
         */
        void addToCart(ShopItem item);

        /**
         * From the adapter: a goods page is about to open.
         */
        void onShopOpen();
    }
}
