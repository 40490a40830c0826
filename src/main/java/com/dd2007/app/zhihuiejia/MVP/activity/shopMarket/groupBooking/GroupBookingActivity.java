/*
 * Lists group-buy goods in a two-column grid and pages through them. pageNum holds the next page
 * to request, and searchName holds the keyword sent with each request. Pull-to-refresh or a new
 * intent goes back to page 1, and reaching the end of the list requests pageNum. showGroupBookings
 * then replaces or appends the data and either advances pageNum or ends loading. Tapping a goods
 * item opens GroupBookingDetailsActivity with its itemId.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.GroupBookingAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 拼团: group-buy goods, 10 a page, optionally filtered by "searchName". 搜索 opens SearchActivity
 * for this list (shopType "GroupBooking"), which opens the list again with the word as searchName.
 */
public class GroupBookingActivity extends BaseActivity<GroupBookingPresenter> implements GroupBookingContract.GroupBookingView {

    private SmartRefreshLayout refreshLayout;
    private GroupBookingAdapter adapter;
    /**
     * The page that the next request asks for; showGroupBookings raises it after any page that is
     * not the last, e.g. after page 1 of 3 it becomes 2.
     */
    private int pageNum = 1;
    /**
     * Empty means no keyword, and the model then leaves keyWord out of the request.
     */
    private String searchName = "";

    @Override
    protected GroupBookingPresenter createPresenter() {
        return new GroupBookingPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("searchName")) {
            searchName = getIntent().getStringExtra("searchName");
        }
        setContentLayout(R.layout.activity_group_booking);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without "searchName" clears the previous keyword instead of keeping it.
        searchName = intent.hasExtra("searchName") ? intent.getStringExtra("searchName") : "";
        pageNum = 1;
        presenter.loadGroupBookings(pageNum, searchName);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("拼团");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("搜索");
        refreshLayout = findViewById(R.id.srl_group_booking);
        RecyclerView recyclerView = findViewById(R.id.rv_group_booking);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GroupBookingAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Not incremented here, because pageNum already points at the next page after the
                // last reply.
                presenter.loadGroupBookings(pageNum, searchName);
            }
        }, recyclerView);
        // The refresh layout handles only pull-to-refresh; loading more comes from the adapter's
        // own load-more listener.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageNum = 1;
                presenter.loadGroupBookings(pageNum, searchName);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("itemId", adapter.getData().get(position).getItemId());
                openActivity(GroupBookingDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadGroupBookings(pageNum, searchName);
    }

    @Override
    public void onRightButtonClick(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("shopType", "GroupBooking");
        startActivity(intent);
    }

    @Override
    public void showGroupBookings(NewExclusiveBean bean) {
        refreshLayout.finishRefresh();
        // With a keyword the title shows it, e.g. searchName abc gives 拼团·abc.
        if (!TextUtils.isEmpty(searchName)) {
            setTopTitle("拼团·" + searchName);
        }
        if (pageNum == 1) {
            // Page 1 replaces the list even when the data is null, while later pages append only
            // non-null data.
            adapter.setNewData(bean.getData());
        } else if (bean.getData() != null) {
            adapter.addData(bean.getData());
        }
        // Reaching the page count shows the end footer. E.g. pageNum 3 of 3 ends loading, while
        // pageNum 1 of 3 becomes 2 and allows another load.
        if (pageNum >= bean.getPageCount()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        // A failure stops both the refresh spinner and the load-more footer. pageNum is not
        // advanced, so the same page is requested again next time.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
}
