/*
 * Shows one flash-sale search as a paged list. The intent extras fix the keyword and time window,
 * and pageNum is the only state that changes between requests. initData, pull-to-refresh and the
 * adapter's load-more all go through loadItems. showItems replaces the rows for page 1 or appends
 * them otherwise, then moves pageNum on. Taps open the goods page; the row button either opens it
 * or toggles a reminder, after which the list reloads from page 1.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuyingSearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying.VieBuyingContract;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying.VieBuyingPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.ListVieBuyingSearchAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购搜索结果: flash-sale goods matching "searchName" within the session "start" - "end" (both
 * optional), 10 a page, through the flash-sale list of VieBuyingPresenter. The button buys a
 * started item (ShopDetailsActivity) or turns its start reminder on or off.
 */
public class VieBuyingSearchActivity extends BaseActivity<VieBuyingPresenter> implements VieBuyingContract.VieBuyingView {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private ListVieBuyingSearchAdapter adapter;
    private String searchName;
    private String startTime;
    private String endTime;
    /**
     * Next 1-based page to request; reset to 1 by refresh and after a reminder change, and
     * advanced only in showItems while more pages remain.
     */
    private int pageNum = 1;

    @Override
    protected VieBuyingPresenter createPresenter() {
        return new VieBuyingPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchName = getIntent().getStringExtra("searchName");
        startTime = getIntent().getStringExtra("start");
        endTime = getIntent().getStringExtra("end");
        setContentLayout(R.layout.activity_vie_buying_search);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(TextUtils.isEmpty(searchName) ? "限时抢购" : searchName);
        setLeftButtonImage(R.mipmap.ic_back_black);
        refreshLayout = findViewById(R.id.srl_vie_buying_search);
        // Paging runs through the adapter's load-more listener below, so the refresh layout only
        // handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.rv_vie_buying_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListVieBuyingSearchAdapter();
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
                pageNum = 1;
                loadItems();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A row tap opens the goods page whether or not the sale has started.
                openGoods(adapter.getData().get(position).getItemId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() != R.id.tv_button) {
                    return;
                }
                VieBuyingListBean.DataBean item = adapter.getData().get(position);
                // A started item (isStart 1) goes to the goods page; any other value passes the
                // item's current reminder flag to setRemind.
                if (item.getIsStart() == 1) {
                    openGoods(item.getItemId());
                } else {
                    presenter.setRemind(item.getItemId(), item.getIsRemind());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadItems();
    }

    private void loadItems() {
        presenter.loadItems(startTime, endTime, searchName, pageNum, PAGE_SIZE);
    }

    private void openGoods(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("type", "3");
        openActivity(ShopDetailsActivity.class, bundle);
    }

    /**
     * Left empty because this screen calls only loadItems and never loadSessions.
     */
    @Override
    public void showSessions(List<VieBuyingSessionBean.DataBean> sessions) {
    }

    @Override
    public void showItems(VieBuyingListBean bean) {
        refreshLayout.finishRefresh();
        // A null data list is treated as empty, so a page-1 reply still clears the old rows.
        List<VieBuyingListBean.DataBean> items = bean.getData() == null ? new ArrayList<VieBuyingListBean.DataBean>() : bean.getData();
        if (pageNum == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // Example with pageCount 3: page 1 arrives and pageNum becomes 2; page 2 makes it 3; page
        // 3 meets 3 >= 3 and load-more ends. An empty result with pageCount 0 ends at once.
        if (pageNum >= bean.getPageCount()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRemindChanged(String msg) {
        // The success message is shown through showFailure, then page 1 reloads so the rows show
        // the new reminder state.
        showFailure(msg);
        pageNum = 1;
        loadItems();
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        // Stopping both spinners here keeps a failed request from leaving refresh or load-more
        // running.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
}
