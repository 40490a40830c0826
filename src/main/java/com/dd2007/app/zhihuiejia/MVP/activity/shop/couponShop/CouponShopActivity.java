package com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop;

import com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop.SecondaryClassificationActivity;

/**
 * 优惠券适用商品: the goods a coupon ("preferentialId", preferential type 2) can be used on, 10 a
 * page, in the goods list of the category results: goods open their detail page; the cart button adds a
 * single-spec item at once and opens the detail page to pick a spec otherwise.
 */
public class CouponShopActivity extends SecondaryClassificationActivity {

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("优惠券适用商品");
    }

    @Override
    protected void loadItems() {
        presenter.loadCouponItems(getIntent().getStringExtra("preferentialId"), pageNum, PAGE_SIZE);
    }
}
