/*
 * Sends the three cart requests as POST calls made by the inherited request builder, each tagged
 * with the request tag given at construction. The raw reply goes to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ShoppingCartModel extends RequestBuilder implements ShoppingCartContract.Model {

    public ShoppingCartModel(String requestTag) {
        super(requestTag);
    }

    @Override
    public void loadCart(BasePresenter<ShoppingCartContract.View>.PresenterCallback callback) {
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.queryCartInfo)
                .build().execute(callback);
    }

    @Override
    public void deleteItems(String ids, BasePresenter<ShoppingCartContract.View>.PresenterCallback callback) {
        // ids is the comma-joined id list that the activity builds from the items ticked for
        // deletion.
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.deleteFromCart)
                .addParams("ids", ids).build().execute(callback);
    }

    @Override
    public void updateItemNum(String cartId, int itemNum, BasePresenter<ShoppingCartContract.View>.PresenterCallback callback) {
        // itemNum is sent as its decimal string, so 3 becomes "3".
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.updateCartItemNum)
                .addParams("cartId", cartId)
                .addParams("itemNum", "" + itemNum)
                .build().execute(callback);
    }
}
