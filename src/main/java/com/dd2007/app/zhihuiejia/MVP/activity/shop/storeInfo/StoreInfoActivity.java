/*
 * Shows one shop's page. It reads "shopId" from the intent, asks StoreInfoPresenter for the shop's
 * details, and fills in the title, logo and tab pages once showStoreInfo is called. The search
 * text passes the shop id on to SearchActivity, and the right title button opens the shopping
 * cart. Without a shop id the activity closes before any request is made.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount.StoreDiscountFragment;
import com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant.StoreMerchantFragment;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopsPagerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosStoreInfoResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页 of one shop ("shopId"): name and logo, then the tabs 商品 (StoreDiscountFragment: the
 * shop's coupons and goods) and 商家 (StoreMerchantFragment: address, hours, phone, map). 搜索
 * searches this shop's goods; 购物车 opens the cart.
 */
public class StoreInfoActivity extends BaseActivity<StoreInfoPresenter> implements StoreInfoContract.StoreInfoView, View.OnClickListener {

    /**
     * Set in onCreate from the intent extra; it is null when the extra is absent.
     */
    private String shopId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvShopName;
    private ImageView ivShopLogo;

    @Override
    protected StoreInfoPresenter createPresenter() {
        return new StoreInfoPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        setContentLayout(R.layout.activity_store_info);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("店铺");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("购物车");
        tabLayout = findViewById(R.id.tab_store_info);
        viewPager = findViewById(R.id.vp_store_info);
        tvShopName = findViewById(R.id.tv_store_name);
        ivShopLogo = findViewById(R.id.iv_store_logo);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_store_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty covers both a null and an empty id, so either one closes the page
        // instead of requesting a shop that cannot be found.
        if (TextUtils.isEmpty(shopId)) {
            showFailure("店铺不存在");
            finish();
            return;
        }
        presenter.loadStoreInfo(shopId);
    }

    @Override
    public void onClick(View v) {
        // In initListener, only the search text is registered with this listener.
        if (v.getId() == R.id.tv_store_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("shopId", shopId);
            startActivity(intent);
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        openActivity(ShoppingCartActivity.class);
    }

    /**
     * The tabs are built once the info is here, because StoreMerchantFragment shows only the
     * info it was given before its view is created.
     */
    @Override
    public void showStoreInfo(CosStoreInfoResponse.DataBean data) {
        // The page is built at most once: a second call, e.g. from a repeated reply, leaves the
        // existing header and tabs untouched.
        if (viewPager.getAdapter() != null) {
            return;
        }
        if (data != null) {
            tvShopName.setText(data.getShopName());
            // An empty or null shop name keeps the default title 店铺.
            setTopTitle(TextUtils.isEmpty(data.getShopName()) ? "店铺" : data.getShopName());
            // The same image is shown while the logo loads and when loading it fails.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
            Glide.with(this).load(data.getShopLogo()).apply(options).into(ivShopLogo);
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The goods tab is always added, so even with null info the pager has one page.
        fragments.add(StoreDiscountFragment.newInstance(shopId));
        titles.add("商品");
        // StoreMerchantFragment needs the info (its buttons read it), so without it there is no 商家 tab.
        if (data != null) {
            StoreMerchantFragment merchantFragment = StoreMerchantFragment.newInstance(shopId);
            merchantFragment.setShopInfo(data);
            fragments.add(merchantFragment);
            titles.add("商家");
        }
        // Fragments and titles are added in pairs, so index i in one list matches index i in the
        // other.
        viewPager.setAdapter(new ShopsPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the adapter that is set at that moment, so it
        // has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
