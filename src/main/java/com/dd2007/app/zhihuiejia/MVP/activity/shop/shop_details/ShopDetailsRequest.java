/*
 * Builds and sends the HTTP requests behind the shop details screen. Each model method takes a GET
 * or POST builder from the RequestBuilder factory methods, sets the endpoint and form parameters
 * and executes it with the callback supplied by ShopDetailsPresenter. Results therefore reach the
 * view only through that callback. Two methods split a dash-separated region string into province,
 * city, county and town parameters, and two others read the current user from BaseApplication to
 * fill in their parameters.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.zhy.http.okhttp.builder.GetBuilder;

public class ShopDetailsRequest extends RequestBuilder implements ShopDetailsContract.ShopDetailsModel {

    public ShopDetailsRequest(String tag) {
        super(tag);
    }

    @Override
    public void loadShopCoupon(String itemId,  String type, String isServer,  final BasePresenter.PresenterCallback callback) {
        // Requests the item detail, with itemId, type and isServer sent exactly as received.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.itemDetail)
                .addParams("itemId", itemId)
                .addParams("type", type)
                .addParams("isServer", isServer)
                .build()
                .execute(callback);
    }

    @Override
    public void loadShopDetails(BasePresenter.PresenterCallback callback) {
        // Only the endpoint is set; the address list reply is handled by AddressListCallback
        // through the presenter.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build()
                .execute(callback);
    }

    @Override
    public void addToCart(AddOrderItemsBean bean, BasePresenter.PresenterCallback callback) {
        // bean must not be null, since its getters are called directly; itemNum is turned into
        // text because form parameters are strings.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", bean.getItemId())
                .addParams("itemNum", bean.getItemNum() + "")
                .addParams("distributionType", bean.getDistributionType())
                .build()
                .execute(callback);
    }

    @Override
    public void loadUserAddress(String address, String orderAmount,String id , BasePresenter.PresenterCallback callback) {
        // address is split on '-'. "A-B-C" gives three parts, sending province A, city B and
        // county C with no town. Java's split drops trailing empty parts, so "A-B-" yields only
        // two.
        String[] param =address.split("-");
        // orderAmount and id go out as itemNums and newPeople, the names the presenter uses for
        // them.
        GetBuilder getBuilder = createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.validItems)
                .addParams("itemNums",orderAmount)
                .addParams("newPeople",id);
        // With no dash the split yields one part, and the whole string is sent as address instead
        // of region fields.
        if (param.length>1){
            getBuilder.addParams("province",param[0])
                    .addParams("city",param[1]);
            if (param.length>2){
                getBuilder.addParams("county",param[2]);
            }
            // Town needs exactly four parts: with five or more, only province, city and county are
            // sent and the rest are dropped.
            if (param.length==4){
                getBuilder.addParams("town",param[3]);
            }
        }else{
            getBuilder.addParams("address",address);
        }
        getBuilder.build().execute(callback);
    }

    @Override
    public void loadShopPrice(String address, String orderAmount,String id,String addressDetail , BasePresenter.PresenterCallback callback) {
        // Same region parsing as loadUserAddress, except that a split region string also sends
        // addressDetail as address.
        String[] param =address.split("-");
        GetBuilder getBuilder = createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.validItems)
                .addParams("itemNums",orderAmount)
                .addParams("newPeople",id);
        if (param.length>1){
            getBuilder.addParams("province",param[0])
                    .addParams("city",param[1]);
            if (param.length>2){
                getBuilder.addParams("county",param[2]);
            }
            if (param.length==4){
                getBuilder.addParams("town",param[3]);
            }
            // When split, address carries addressDetail rather than the region string. With no
            // dash the region string itself is sent and addressDetail is ignored.
            getBuilder.addParams("address",addressDetail);
        }else{
            getBuilder.addParams("address",address);
        }
        getBuilder.build().execute(callback);
    }

    @Override
    public void loadShopDetailsByIdAndType(String shopId, String appStarCode, BasePresenter.PresenterCallback callback) {
        // appStarCode is sent as spuId; the presenter passes its id argument here.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryPreferentialByItem)
                .addParams("shopId",shopId)
                .addParams("spuId",appStarCode)
                .build()
                .execute(callback);
    }

    @Override
    public void loadShopDetailsById(String id, BasePresenter.PresenterCallback callback) {
        // Claims the coupon whose id is sent as couponId.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.userReceiveCoupon)
                .addParams("couponId",id)
                .build()
                .execute(callback);
    }

    @Override
    public void loadImAccount(String spu, String isRemind, BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback callback) {
        // Uses the plain app POST builder and adds the current user's mobile token by hand. If
        // getCurrentUser() returns null, a NullPointerException is thrown before the request is
        // sent.
        createAppPostBuilder()
                .url(ApiEndpoints.MarketEndpoints.saveFlashSaleIsRemind)
                .addParams("token",BaseApplication.getCurrentUser().getMobileToken())
                .addParams("spuId",spu)
                .addParams("isRemind",isRemind)
                .build()
                .execute(callback);
    }

    @Override
    public void receiveCoupon(String shop, BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback callback) {
        // The current user is read once and supplies userId and phone; a null user fails here with
        // a NullPointerException.
        UserBean userBean = BaseApplication.getCurrentUser();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserRelation)
                .addParams("userType","0")
                .addParams("userId",userBean.getUserId())
                .addParams("mobile",userBean.getPhone())
                .addParams("source","ZHYJ")
                .addParams("shopId",shop)
                .build()
                .execute(callback);
    }

    /**
     * 获取商城购物车数量
     */
    @Override
    public void loadShopRemind(BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback presenterCallback) {
        // Only the endpoint is set; the reply's data string is shown by ServiceTokenCallback
        // through showMessage.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.OrderActiveEndpoints.queryCartNum)
                .build()
                .execute(presenterCallback);
    }
}
