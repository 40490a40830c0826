/*
 * Presenter for the shop details screen that turns view actions into network requests. Each public
 * method forwards its arguments to one ShopDetailsModel method, together with a new callback bound
 * to this presenter; that callback later updates the view. The pairing is fixed here: for example,
 * loadShopDetails calls the model's loadShopCoupon, which requests item detail, and loadImAccount
 * calls receiveCoupon, which queries the user relation for a shop.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;

public class ShopDetailsPresenter extends BasePresenter<ShopDetailsContract.ShopDetailsView> {

    /**
     * Built once in the constructor from the given tag; every request of this presenter goes
     * through it.
     */
    private ShopDetailsContract.ShopDetailsModel api;

    public ShopDetailsPresenter(String tag) {
        api = new ShopDetailsRequest(tag);
    }

    /**
     * 获取商品详情数据
     */
    public void loadShopDetails(String itemId,  String type, String isServer) {
        api.loadShopCoupon(itemId,  type, isServer, new ShopDetailsCallback(this));
    }

    /**
     *获取地址列表数据
     */
    public void loadAddressList(){
        api.loadShopDetails(new AddressListCallback(this));
    }

    public void addToCart(AddOrderItemsBean bean){
        // On success AddToCartCallback calls loadServiceToken, so a successful add leads to a
        // second, cart-count request.
        api.addToCart(bean,new AddToCartCallback(this));
    }

    //重新获取商城价格的接口
    public void loadFreight(String address,String itemNums,String newPeople){
        // Both freight methods hit the same validItems endpoint. loadFreightByAddress differs only
        // in also sending addressDetail when the region string contains a dash.
        api.loadUserAddress(address, itemNums, newPeople, new FreightCallback(this));
    }

    public void loadFreightByAddress(String address,String itemNums,String newPeople,String addressDetail){
        api.loadShopPrice(address, itemNums, newPeople,addressDetail, new FreightByAddressCallback(this));
    }

    //获取优惠券的接口
    public void loadDiscount(String shopId,String id){
        api.loadShopDetailsByIdAndType(shopId, id, new DiscountCallback(this));
    }

    public void receiveCoupon(String id){
        api.loadShopDetailsById(id,new ReceiveCouponCallback(this));
    }

    public void setBuyingRemind(String spu, String remind){
        api.loadImAccount(spu, remind, new BuyingRemindCallback(this));
    }
    public void loadImAccount(String shopId){
        api.receiveCoupon(shopId,new ImAccountCallback(this));
    }

    public void loadServiceToken(){
        api.loadShopRemind(new ServiceTokenCallback(this));
    }
}
