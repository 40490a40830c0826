package com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopItemsBean;

import java.util.List;

/**
 * Contract between the cart screen (View) and its model; the presenter connects them.
 */
public class ShoppingCartContract {
    public interface View extends BaseView {

        //show shop list
        void showCartList(List<CosOrderShopBean> res);

        //显示删除确认
        void showDeleteConfirm(String ids);

        //修改数量
        void changeItemNum(String cartId, int itemNum);

        //勾选店铺
        void setShopChecked(String shopId, boolean checked);

        //刷新选中状态
        void refreshSelectState();

        //显示修改商品数量对话框
        void showItemDialog(CosOrderShopItemsBean item);
    }

    /**
     * Calls are asynchronous; results arrive through the callback. ids is a comma-separated list
     * of item ids.
     */
    interface Model {
        //加载购物车
        void loadCart(BasePresenter<View>.PresenterCallback callback);

        //删除商品
        void deleteItems(String ids, BasePresenter<View>.PresenterCallback callback);

        //更新购物车商品数量
        void updateItemNum(String cartId, int itemNum, BasePresenter<View>.PresenterCallback callback);
    }
}
