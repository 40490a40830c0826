/*
 * Lists the shops of one category around an address and pages through them. initData asks the
 * presenter for the default address; setUserAddress and showNoAddress both call reload. reload
 * resets to page 1 and requests shops with the current area, search text and sort. showShopList
 * replaces the list on page 1, appends later pages and advances pageNum while pages remain, and
 * the adapter's load-more callback then requests that next page. Sort taps, the search action and
 * pull-to-refresh all go through reload.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo.StoreInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.HousekeepingAdapter;
import com.dd2007.app.zhihuiejia.adapter.LocalLiveAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

/**
 * 分类店铺: the shops of one category near the user. Extras: "categoryName" (title), "categoryId",
 * "type" ("0" 到家服务 from HousekeepingActivity, "1" 本地生活 from LocalLiveActivity) and optionally
 * "data" (the QueryShopListBean already shown, listed until the first page arrives). Shops are
 * searched around the default delivery address, or the current location without one, and can be
 * sorted by distance or sales and filtered by name. A shop opens StoreInfoActivity.
 */
public class LocalLiveTypeListActivity extends BaseActivity<LocalLivePresenter> implements LocalLiveTypeListContract.View, View.OnClickListener {

    private String categoryName;
    private String categoryId;
    /**
     * Chooses the adapter: only "0" gives HousekeepingAdapter, and anything else, null included,
     * gives LocalLiveAdapter.
     */
    private String type;

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<QueryShopListBean.DataBean, ?> shopAdapter;
    private EditText edtSearch;
    private TextView tvDistance;
    private TextView tvSales;
    private TextView tvAddress;

    /**
     * Empty until an address is loaded, and again when the user has none; sent as the area of the
     * shop search.
     */
    private String areaId = "";
    private String condition = "";
    /**
     * Only one of the two sorts is set at a time; distance ascending is the starting order.
     */
    private String distanceSort = "asc";
    private String salesSort = "";
    /**
     * The page to request next; showShopList advances it only after a page arrives with more pages
     * still to come.
     */
    private int pageNum = 1;

    @Override
    protected LocalLivePresenter createPresenter() {
        return new LocalLivePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        type = getIntent().getStringExtra("type");
        setContentLayout(R.layout.activity_local_live_type_list);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(TextUtils.isEmpty(categoryName) ? "店铺" : categoryName);
        setLeftButtonImage(R.mipmap.ic_back_black);
        refreshLayout = findViewById(R.id.srl_local_type_list);
        // The refresh layout only refreshes; paging is left to the adapter's load-more.
        refreshLayout.setEnableLoadMore(false);
        edtSearch = findViewById(R.id.edt_local_type_search);
        tvDistance = findViewById(R.id.tv_local_type_distance);
        tvSales = findViewById(R.id.tv_local_type_sales);
        tvAddress = findViewById(R.id.tv_local_type_address);
        RecyclerView recyclerView = findViewById(R.id.rv_local_type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if ("0".equals(type)) {
            shopAdapter = new HousekeepingAdapter(this);
        } else {
            shopAdapter = new LocalLiveAdapter(this);
        }
        shopAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadShops();
            }
        }, recyclerView);
        // Shows the starting labels, "距离 ↑" and a plain "销量", before any load.
        showSortState();

        // Shops passed in by the caller fill the list at once; the first loaded page replaces them
        // because pageNum is 1 at that point.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof QueryShopListBean && ((QueryShopListBean) data).getData() != null) {
            shopAdapter.setNewData(((QueryShopListBean) data).getData());
        }
    }

    @Override
    protected void initListener() {
        tvDistance.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reload();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    condition = edtSearch.getText().toString().trim();
                    reload();
                    return true;
                }
                // Other editor actions are left to default handling.
                return false;
            }
        });
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's own data, which holds every loaded page.
                bundle.putString("shopId", shopAdapter.getData().get(position).getId());
                openActivity(StoreInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The shop list is not requested here; it waits until the address call reports back to
        // setUserAddress or showNoAddress.
        presenter.loadUserAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_local_type_distance:
                salesSort = "";
                // Tapping distance clears the sales sort and flips the order: asc becomes desc,
                // and desc or empty becomes asc. The sales branch below does the same with the
                // roles swapped, so the first sales tap gives asc.
                distanceSort = "asc".equals(distanceSort) ? "desc" : "asc";
                reload();
                break;
            case R.id.tv_local_type_sales:
                distanceSort = "";
                salesSort = "asc".equals(salesSort) ? "desc" : "asc";
                reload();
                break;
            default:
                break;
        }
    }

    private void showSortState() {
        tvDistance.setText("距离" + sortMark(distanceSort));
        tvSales.setText("销量" + sortMark(salesSort));
    }

    /**
     * Any value other than asc or desc, including the empty string of the inactive sort, gets no
     * arrow.
     */
    private static String sortMark(String sort) {
        if ("asc".equals(sort)) {
            return " ↑";
        } else if ("desc".equals(sort)) {
            return " ↓";
        }
        return "";
    }

    private void reload() {
        showSortState();
        // Back to page 1 so the next reply replaces the list instead of being appended to it.
        pageNum = 1;
        loadShops();
    }

    private void loadShops() {
        // pageNum is sent as a string, and the inactive sort is sent as an empty string.
        presenter.loadShopList(areaId, categoryId, condition, distanceSort, salesSort, pageNum + "");
    }

    @Override
    public void setUserAddress(UserAddressResponse.DataBean address) {
        areaId = address.getId();
        // Area name and detail address are joined without a separator.
        tvAddress.setText("送至：" + address.getAreaName() + address.getDetialAddress());
        reload();
    }

    @Override
    public void showNoAddress() {
        areaId = "";
        tvAddress.setText("当前位置附近");
        reload();
    }

    @Override
    public void showShopList(QueryShopListBean queryShopListBean) {
        refreshLayout.finishRefresh();
        // Page 1 always replaces the list, so a reload with new search text or sort drops the old
        // rows; later pages are appended only when they carry data.
        if (pageNum == 1) {
            shopAdapter.setNewData(queryShopListBean.getData());
        } else if (queryShopListBean.getData() != null) {
            shopAdapter.addData(queryShopListBean.getData());
        }
        // With pageCount 3, the replies for pages 1 and 2 advance pageNum to 2 and 3 and allow
        // more loading, and the reply for page 3 ends it. A pageCount of 0 ends loading after page
        // 1.
        if (pageNum >= queryShopListBean.getPageCount()) {
            shopAdapter.loadMoreEnd();
        } else {
            pageNum++;
            shopAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showFailure(String msg) {
        // Both spinners are stopped, and pageNum is left unchanged, so the next load-more asks for
        // the same page again.
        super.showFailure(msg);
        refreshLayout.finishRefresh();
        shopAdapter.loadMoreComplete();
    }
}
