/*
 * Shows one row per second-level category of the given first-level category and handles adding
 * goods to the cart. The category list arrives first and becomes rows without goods; each row's
 * goods arrive later through showCategoryShops by position. The adapter reports cart taps through
 * addToCart, which fetches the goods' specifications. showShopDetail then either puts the single
 * specification straight into the cart or opens the goods page.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopsSecondCategoryAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one first-level category in the mall's category browser (NewMainServeFragment): a row
 * per second-level category with its first goods, "more" leading to the category screen.
 */
public class MainServeShopsFragment extends BaseFragment<MainServeShopsPresenter> implements MainServeShopsContract.View {

    private RecyclerView recyclerView;
    private ShopsSecondCategoryAdapter adapter;
    /**
     * Read from the arguments in onCreateView; it is "" when there are no arguments.
     */
    private String categoryId;

    public static MainServeShopsFragment newInstance(String categoryId) {
        MainServeShopsFragment fragment = new MainServeShopsFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "type", which onCreateView reads back.
        bundle.putString("type", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MainServeShopsPresenter createPresenter() {
        return new MainServeShopsPresenter(tag);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_main_serve_shops, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        categoryId = getArguments() == null ? "" : getArguments().getString("type");
        // Called here directly, after recyclerView is found, because initView configures it.
        // initData then relies on the adapter that initView created.
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is handed to the adapter, which calls needLogin, addToCart and onShopOpen
        // on it.
        adapter = new ShopsSecondCategoryAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadCategories(categoryId);
    }

    @Override
    public void showCategories(List<ShopCategoryBean.DataBean> categories) {
        // Each row starts with only its category, and its goods are attached later by position. A
        // null list gives no rows, so the empty view shows.
        List<ShopsListBean> rows = new ArrayList<>();
        if (categories != null) {
            for (ShopCategoryBean.DataBean category : categories) {
                ShopsListBean row = new ShopsListBean();
                row.setCategoryBean(category);
                rows.add(row);
            }
        }
        adapter.setNewData(rows);
    }

    @Override
    public void showCategoryShops(int position, ShopsBean shops) {
        // A position past the current rows is ignored, for example a reply for row 5 after
        // setNewData left three rows.
        if (position < adapter.getData().size()) {
            adapter.getData().get(position).setShopsBean(shops);
            // Redraws only that row.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void needLogin() {
        showPopupWindow();
    }

    @Override
    public void addToCart(ShopItem item) {
        // The specification list decides what a cart tap does, so it is fetched first and handled
        // in showShopDetail.
        presenter.loadShopDetail(item);
    }

    /**
     * Nothing is recorded when a goods page opens from here.
     */
    @Override
    public void onShopOpen() {
    }

    /**
     * A goods with a single specification goes to the cart at once; otherwise its page opens to
     * choose one.
     */
    @Override
    public void showShopDetail(ShopItem item, ShopDetailsBean.DataBean detail) {
        // With exactly one specification, one unit goes to the cart with that specification's
        // skuInfo as the item id. A null list, or zero or several specifications, falls through to
        // opening the goods page.
        if (detail.getSpecSku() != null && detail.getSpecSku().size() == 1) {
            AddOrderItemsBean cartItem = new AddOrderItemsBean();
            cartItem.setItemNum("1");
            cartItem.setItemId(detail.getSpecSku().get(0).getSkuInfo());
            presenter.addToCart(cartItem);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("itemId", item.getItemId());
        // Activity type "4" opens the group booking page. Every other type opens the normal goods
        // page with isServer set to "1".
        if ("4".equals(item.getActivityType())) {
            openActivity(GroupBookingDetailsActivity.class, bundle);
        } else {
            bundle.putString("isServer", "1");
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }
}
