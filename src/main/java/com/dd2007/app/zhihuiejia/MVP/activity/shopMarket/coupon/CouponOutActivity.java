/*
 * Shows a second coupon list on the same layout and presenter as CouponActivity, requesting state
 * "1" and filling a ListCouponOutAdapter. It hides the layout's tv_coupon_out view, since in
 * CouponActivity that view opens this screen. A tap on an item's child view opens a screen picked
 * by coupon type, except that type 3 does nothing here.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop.CouponShopActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.ListCouponOutAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

public class CouponOutActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, CouponContract.CouponView{
    @BindView(R.id.rv_usable_coupon)
    RecyclerView rvUsableCoupon;
    /**
     * Bound only so initView can hide it.
     */
    @BindView(R.id.tv_coupon_out)
    TextView tvCouponOut;

    private ListCouponOutAdapter couponOutAdapter;

    @Override
    protected BasePresenter createPresenter() {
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
        tvCouponOut.setVisibility(View.GONE);
        rvUsableCoupon.setLayoutManager(new LinearLayoutManager(this));
        couponOutAdapter = new ListCouponOutAdapter();
        // Before data arrives, or when the response holds no coupons, the list shows empty_data.
        couponOutAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        couponOutAdapter.setOnItemChildClickListener(this);
        // Set before the request so a reply always finds the adapter in place.
        rvUsableCoupon.setAdapter(couponOutAdapter);
        ((CouponPresenter) presenter).loadCoupons("1");
    }

    @Override
    public void showCoupons(List<PreferentialListBean> couponSearchBeans) {
        couponOutAdapter.setNewData(couponSearchBeans);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter data, which showCoupons fills only with
        // PreferentialListBean items, so the cast holds.
        PreferentialListBean item = (PreferentialListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Type 1 opens the store with shopId and type 2 opens CouponShopActivity with
        // preferentialId; type 3 and any other type fall to default and open nothing.
        switch (item.getPreferentialType()) {
            case 1:
                bundle.putString("shopId",item.getShopId());
                openActivity(StoreInfoActivity.class, bundle);
                break;
            case 2:
                bundle.putString("preferentialId",item.getId());
                openActivity(CouponShopActivity.class, bundle);
                break;
            default:

                break;
        }
    }
}
