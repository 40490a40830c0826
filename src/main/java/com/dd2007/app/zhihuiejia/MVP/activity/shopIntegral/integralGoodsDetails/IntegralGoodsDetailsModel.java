/*
 * Builds and sends the three GET requests behind the goods detail screen: item detail, address
 * list and freight validity. Each request starts from createGetBuilderWithUser and hands its
 * response to the callback the presenter supplies.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.GetBuilder;

public class IntegralGoodsDetailsModel extends RequestBuilder {

    public IntegralGoodsDetailsModel(String tag) {
        super(tag);
    }

    public void loadGoodsDetail(String skuId, String typeId, BasePresenter.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.itemDetail)
                .addParams("itemId", skuId)
                .addParams("type",typeId)
                .build()
                .execute(callback);
    }

    public void loadAddressList(BasePresenter.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build()
                .execute(callback);
    }

    public void loadFreight(String name, String num, String itemNum, BasePresenter.PresenterCallback callback) {
        // A hyphenated name is read as a region path. For example, "P-C" sends province P and city
        // C, "P-C-D" adds county D, and exactly four parts add a town. Because split drops
        // trailing empty parts, "P-" has one part and goes out whole as the address parameter.
        String[] split = name.split("-");
        // The num argument is sent as itemNums and itemNum as newPeople.
        GetBuilder builder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.validItems)
                .addParams("itemNums", num)
                .addParams("newPeople", itemNum);
        if (split.length > 1) {
            builder.addParams("province", split[0])
                    .addParams("city", split[1]);
            if (split.length > 2)
                builder.addParams("county",split[2]);
            if (split.length == 4)
                builder.addParams("town",split[3]);
        } else {
            builder.addParams("address", name);
        }
        builder.build().execute(callback);
    }
}
