/*
 * Declares the search screen's view, which receives a parsed TbItemResponse page, and its model,
 * which loads a page for a keyword and reports through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

/**
 * 类说明：超级搜索
 */
public class DiscountSearchContract {

    interface View extends BaseView {

        void showItems(TbItemResponse tbItemResponse);
    }

    interface Model {

        void loadItems(int page, String keyword, BasePresenter<View>.PresenterCallback callback);
    }
}
