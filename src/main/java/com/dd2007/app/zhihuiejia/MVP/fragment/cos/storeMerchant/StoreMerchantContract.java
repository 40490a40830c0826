/*
 * Declares the view and model interfaces for the store merchant tab; neither adds any methods.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant;

import com.dd2007.app.zhihuiejia.base.BaseView;

public class StoreMerchantContract {
    public interface StoreMerchantView extends BaseView {
    }

    public interface StoreMerchantModelApi {
    }
}
