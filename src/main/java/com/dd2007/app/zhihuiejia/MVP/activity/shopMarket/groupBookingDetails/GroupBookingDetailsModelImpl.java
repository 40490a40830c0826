/*
 * Implements the detail screen's model by turning each call into one HTTP request and passing the
 * callback to execute, so responses come back through the presenter's callback rather than as
 * return values. Item details, the address list and both freight queries use builders from
 * createGetBuilderWithUser. The other six calls use POST builders from
 * createPostBuilderWithAppType. Both builder factories come from RequestBuilder, which receives
 * the tag given to the constructor.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.zhy.http.okhttp.builder.GetBuilder;

public class GroupBookingDetailsModelImpl extends RequestBuilder implements GroupBookingDetailsContract.GroupBookingDetailsModel {

    public GroupBookingDetailsModelImpl(String TAG) {
        super(TAG);
    }

    @Override
    public void loadItemDetails(String mItemId, BasePresenter.PresenterCallback presenterCallback) {
        createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.itemDetail).addParams("itemId",mItemId).build().execute(presenterCallback);
    }

    @Override
    public void loadShopDetails(BasePresenter.PresenterCallback presenterCallback) {
        // Requests the getUserAddress endpoint with no parameters beyond whatever the builder adds
        // itself.
        createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.getUserAddress).build().execute(presenterCallback);
    }

    @Override
    public void loadFreight(String address, String itemNums, BasePresenter.PresenterCallback presenterCallback) {

        // address must be non-null. "A-B-C" splits into three parts sent as province, city and
        // county, and "A-B-C-D" also sends town. Five or more parts send only the first three.
        // "A-B", or a string with no dash, is sent whole as address.
        String[] address2 = address.split("-");
        GetBuilder getBuilder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.validItems).addParams("itemNums",itemNums);

        // "province-city-county[-town]" is sent as separate parts, anything else as a plain address
        if (address2.length > 2){
            getBuilder.addParams("province", address2[0]).addParams("city", address2[1]).addParams("county", address2[2]);
            if (address2.length==4){
                getBuilder.addParams("town", address2[3]);
            }
        } else {
            getBuilder.addParams("address", address);
        }
        getBuilder.build().execute(presenterCallback);
    }

    @Override
    public void loadFreightWithAddress(String address, String itemNums,String detailAddress, BasePresenter.PresenterCallback presenterCallback) {
        // Uses the same split as loadFreight. With three or more parts, detailAddress is also sent
        // as the address parameter. With two or fewer parts, detailAddress is ignored and the raw
        // address is sent instead.
        String[] address2 = address.split("-");

        GetBuilder getBuilder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.validItems).addParams("itemNums",itemNums);

        if (address2.length > 2){
            getBuilder.addParams("province", address2[0]).addParams("city", address2[1]).addParams("county", address2[2]);
            if (address2.length==4){
                getBuilder.addParams("town", address2[3]);
            }

            getBuilder.addParams("address", detailAddress);
        } else {
            getBuilder.addParams("address", address);

        }

        getBuilder.build().execute(presenterCallback);
    }

    @Override
    public void loadGroupBuyStatus(String shopId,String spuId,BasePresenter.PresenterCallback presenterCallback) {
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.queryPreferentialByItem)
                .addParams("shopId",shopId)
                .addParams("spuId",spuId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void receiveCoupon(String couponId, BasePresenter.PresenterCallback presenterCallback) {
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.userReceiveCoupon).addParams("couponId",couponId).build().execute(presenterCallback);
    }

    @Override
    public void loadSpecifications(String marketItemSpuId, BasePresenter.PresenterCallback presenterCallback) {
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.queryAssembleInGroup)
                .addParams("marketItemSpuId",marketItemSpuId)
                .build()
                .execute(presenterCallback);
    }

    @Override
    public void checkGroupFinished(String assembleId, String orderNo, BasePresenter.PresenterCallback presenterCallback) {
        createPostBuilderWithAppType().url(ApiEndpoints.ShopOrderEndpoints.queryAssembleIsSuccess)
                .addParams("assembleId",assembleId)
                .addParams("orderNo",orderNo)
                .build().execute(presenterCallback);
    }

    @Override
    public void loadCartNum(BasePresenter<GroupBookingDetailsContract.GroupBookingDetailsView>.PresenterCallback presenterCallback) {
        createPostBuilderWithAppType().url(ApiEndpoints.OrderActiveEndpoints.queryCartNum).build().execute(presenterCallback);
    }

    @Override
    public void loadImAccount(String shopId,BasePresenter.PresenterCallback callback) {
        // Requires a current user, since getUserId and getPhone are called on it without a null
        // check.
        UserBean userBean = BaseApplication.getCurrentUser();
        createPostBuilderWithAppType().url(ApiEndpoints.UserEndpoints.queryUserRelation)
                .addParams("userType","0")
                .addParams("userId",userBean.getUserId())
                .addParams("mobile",userBean.getPhone())
                .addParams("source","ZHYJ")
                .addParams("shopId",shopId)
                .build().execute(callback);
    }
}
