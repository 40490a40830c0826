/*
 * Shows a paged, two-column grid of goods filtered by the intent extras. loadItems builds the
 * request from the filters that are set plus the page, and showItems replaces or appends rows. A
 * tap opens a goods detail page. The cart button records the item, then asks the presenter for its
 * specs. showItemSpec then either adds the single spec to the cart or opens the detail page.
 * pageNum, selectedItem and the filter fields are the state that these calls share.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart.ShoppingCartActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopListAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.tools.ThrottleUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 二级分类 / 搜索结果商品. Extras: "categoryName" (title), and the filters "categoryId",
 * "searchName" (sent as keyWord), "shopId" (one shop's goods) and "isServer" ("1" service goods).
 * Goods open their detail page; the cart button adds a single-spec item at once and opens the
 * detail page to pick a spec otherwise.
 */
public class SecondaryClassificationActivity extends BaseActivity<SecondaryClassificationPresenter> implements SecondaryClassificationContract.SecondaryClassificationView {

    /**
     * Sent as pageSize in every request. The end of paging comes from the reply's page count, not
     * from this size.
     */
    protected static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private ShopListAdapter adapter;
    private String categoryName;
    private String categoryId;
    private String searchName;
    private String shopId;
    private String isServer;
    /**
     * This is the next page to request. showItems increments it only while pages remain.
     */
    protected int pageNum = 1;
    /**
     * The item whose cart button was tapped last; showItemSpec reads it.
     */
    private ShopItem selectedItem;

    @Override
    protected SecondaryClassificationPresenter createPresenter() {
        return new SecondaryClassificationPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        searchName = getIntent().getStringExtra("searchName");
        shopId = getIntent().getStringExtra("shopId");
        isServer = getIntent().getStringExtra("isServer");
        setContentLayout(R.layout.activity_secondary_classification);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(TextUtils.isEmpty(categoryName) ? "商品列表" : categoryName);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("购物车");
        refreshLayout = findViewById(R.id.srl_secondary_classification);
        // Paging uses the adapter's load-more footer, so the refresh layout's load-more is turned
        // off to avoid a second trigger.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.rv_secondary_classification);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopListAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadItems();
            }
        }, recyclerView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh restarts from page 1 with the same filters, and showItems then replaces
                // the grid.
                pageNum = 1;
                loadItems();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openItem(adapter.getData().get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.addCart) {
                    selectedItem = adapter.getData().get(position);
                    // ThrottleUtil limits repeated taps, so a burst of taps does not start a burst
                    // of spec requests.
                    ThrottleUtil.throttle(new ThrottleUtil.ThrottleTask() {
                        @Override
                        public void execute() {
                            presenter.loadItemSpec(selectedItem.getItemId());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadItems();
    }

    @Override
    public void onRightButtonClick(View view) {
        openActivity(ShoppingCartActivity.class);
    }

    protected void loadItems() {
        Map<String, String> params = new HashMap<>();
        // Filters that are null or empty are left out of the request entirely, not sent as "". For
        // example, a search-only screen sends keyWord, pageNum and pageSize.
        putIfNotEmpty(params, "categoryId", categoryId);
        putIfNotEmpty(params, "keyWord", searchName);
        putIfNotEmpty(params, "shopId", shopId);
        putIfNotEmpty(params, "isServer", isServer);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", PAGE_SIZE + "");
        presenter.loadItems(params);
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Group-buy goods (activity type 4) have their own detail page.
     */
    private void openItem(ShopItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", item.getItemId());
        // Goods with activity type "4" open the group-buy page, which gets only itemId. Other
        // goods also carry isServer when this screen was opened with it.
        if ("4".equals(item.getActivityType())) {
            openActivity(GroupBookingDetailsActivity.class, bundle);
        } else {
            if (!TextUtils.isEmpty(isServer)) {
                bundle.putString("isServer", isServer);
            }
            openActivity(ShopDetailsActivity.class, bundle);
        }
    }

    @Override
    public void showItems(ShopsBean bean) {
        refreshLayout.finishRefresh();
        // Page 1 replaces the grid even when its data is null, which shows the empty view. On
        // later pages a null data list adds nothing.
        if (pageNum == 1) {
            adapter.setNewData(bean.getData());
        } else if (bean.getData() != null) {
            adapter.addData(bean.getData());
        }
        // Paging stops once the page just shown reaches the reply's page count. With a page count
        // of 3, pages 1 and 2 move pageNum on to 2 and 3, and page 3 calls loadMoreEnd. A page
        // count of 0 ends paging after page 1.
        if (pageNum >= bean.getPageCount()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showItemSpec(ShopDetailsBean.DataBean data) {
        // A spec reply with no recorded item is ignored.
        if (selectedItem == null) {
            return;
        }
        // Exactly one spec SKU means no choice is needed, so one unit goes to the cart directly. A
        // null list or several SKUs open the detail page, where the user picks a spec.
        if (data.getSpecSku() != null && data.getSpecSku().size() == 1) {
            AddOrderItemsBean bean = new AddOrderItemsBean();
            bean.setItemNum("1");
            bean.setItemId(data.getSpecSku().get(0).getSkuInfo());
            presenter.addToCart(bean);
        } else {
            openItem(selectedItem);
        }
    }

    @Override
    public void onAddedToCart() {
        // The success text goes through showFailure as a plain message. This also stops the
        // refresh and load-more spinners.
        showFailure("添加购物车成功");
    }

    @Override
    public void showFailure(String msg) {
        // Finishing both spinners here keeps a failed load from leaving the grid stuck in a
        // loading state, and lets the user retry.
        super.showFailure(msg);
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
}
