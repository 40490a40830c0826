/*
 * Shows the card's charging records as a paged list inside a refresh layout. initData sets up the
 * refresh header and the list, then requests page 1 for the card number from the intent. Later
 * pages come through the adapter's load-more callback while isLoadMoreBlocked is false.
 * showHistory ends paging on an empty page, replaces rows on page 1, appends them otherwise, and
 * then raises pageIndex.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.recharge.ListRechargeHistoryAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeHistoryResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 智慧系列-充电记录
 */
public class RechargeHistoryActivity extends BaseActivity<RechargeHistoryPresenter> implements RechargeHistoryContract.RechargeHistoryView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Cleared only when page 1 returns rows, so an empty first page keeps load-more requests off.
     */
    boolean isLoadMoreBlocked = true;
    /**
     * Next page to request; it grows by one for every response shown, including empty ones.
     */
    private int pageIndex = 1;
    private ListRechargeHistoryAdapter adapter;
    private String cardNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_recharge_history);
    }

    @Override
    protected RechargeHistoryPresenter createPresenter() {
        return newPresenter();
    }

    protected RechargeHistoryPresenter newPresenter() {
        return new RechargeHistoryPresenter(tag);
    }

    @Override
    protected void initData() {
        setTopTitle("充电记录");
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ListRechargeHistoryAdapter();
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);

        cardNo = getIntent().getStringExtra("Cardno");

        // Any exception thrown while starting the first request is discarded here.
        try {
            presenter.loadHistory(cardNo, pageIndex);
        } catch (Exception e) {
        }
    }

    private void initRefresh() {
        // The refresh layout's own load-more is turned off, so paging comes only from the adapter.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadMoreBlocked) {
                    presenter.loadHistory(cardNo, pageIndex);
                }
            }
        }, recyclerView);
    }

    @Override
    public void showError(String message) {
        super.showError(message);

        // Stops the refresh header's animation when an error is shown.
        mSmartRefresh.finishRefresh();
    }

    @Override
    public void showHistory(RechargeHistoryResponse response) {
        // A null or empty page ends paging; for example, if page 1 is empty, pageIndex becomes 2
        // while load-more stays blocked.
        if (response.getData() == null || response.getData().isEmpty()) {
            adapter.loadMoreEnd();
        } else if (pageIndex == 1) {
            adapter.setNewData(response.getData());
            isLoadMoreBlocked = false;
        } else {
            // The pending load-more is completed before the new rows are appended.
            adapter.loadMoreComplete();
            adapter.addData(response.getData());
        }

        pageIndex++;
    }
}
