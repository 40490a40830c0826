/*
 * Declares both sides of the shopping-code request: the model sends text and a URL with a
 * presenter callback, and the view receives the loaded response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbkTklResponse;

/**
 * 拉取购物口令
 */
public class DiscountItemContract {
    interface TklModel {
        void requestTkl(String text, String url, BasePresenter<TklView>.PresenterCallback callback);
    }

    interface TklView extends BaseView {
        void onTklLoaded(TbkTklResponse response);
    }
}
