/*
 * Shows the user's coupons in a list and sends a tap on an item's child view to a screen chosen by
 * the coupon's type. On start it builds a CouponPresenter and asks it for coupons with state "0".
 * The presenter returns the list through showCoupons, which replaces the adapter data. A separate
 * control opens CouponOutActivity, which reuses this layout and presenter with state "1".
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop.CouponShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.ListCouponAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

public class CouponActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, CouponContract.CouponView {
    @BindView(R.id.rv_usable_coupon)
    RecyclerView rvUsableCoupon;

    private ListCouponAdapter couponAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // initView casts the inherited presenter to CouponPresenter; that cast holds because
        // buildPresenter's return type is CouponPresenter.
        return buildPresenter();
    }

    @Override
    protected void release() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_coupon);
    }

    protected CouponPresenter buildPresenter() {
        return new CouponPresenter(tag);
    }


    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("优惠券");
        setLeftButtonImage(R.mipmap.ic_back_black);
        rvUsableCoupon.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new ListCouponAdapter();
        // With no data, as before the first response or when a response has no coupons, the list
        // shows the empty_data layout.
        couponAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        couponAdapter.setOnItemChildClickListener(this);
        // The adapter is set before the request below, so showCoupons always has an adapter to
        // fill.
        rvUsableCoupon.setAdapter(couponAdapter);
        ((CouponPresenter) presenter).loadCoupons("0");
        BaseApplication.getCurrentUser();
    }

    @Override
    public void showCoupons(List<PreferentialListBean> couponSearchBeans) {
        couponAdapter.setNewData(couponSearchBeans);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter's data, and the cast holds because showCoupons fills it
        // only with PreferentialListBean items.
        PreferentialListBean item = (PreferentialListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Type 1 opens the store page with the coupon's shopId, type 2 opens CouponShopActivity
        // with the coupon id as preferentialId, type 3 opens the cart with an empty bundle, and
        // any other type does nothing.
        switch (item.getPreferentialType()) {
            case 1:
                bundle.putString("shopId",item.getShopId());
                openActivity(StoreInfoActivity.class, bundle);
                break;
            case 2:
                bundle.putString("preferentialId",item.getId());
                openActivity(CouponShopActivity.class, bundle);
                break;
            case 3:
                openActivity(ShoppingCartActivity.class, bundle);
                break;
            default:

                break;
        }
    }

    @OnClick(R.id.tv_coupon_out)
    public void onViewClicked() {
        openActivity(CouponOutActivity.class);
    }
}
