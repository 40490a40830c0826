/*
 * Model for the merchant tab; it declares no requests and only passes the tag to RequestBuilder.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class StoreMerchantModel extends RequestBuilder implements StoreMerchantContract.StoreMerchantModelApi {
    public StoreMerchantModel(String tag) {
        super(tag);
    }
}
