/*
 * Shows a charging card's balance records as a paged list. initData and pull-to-refresh ask for
 * page 1, and the adapter's load-more asks for the next page; all three go through
 * presenter.loadRecords with the card number from the intent. The presenter answers with
 * showRecords or showFailure, and the shared pageNum tracks which page to fetch next.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_detailed;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListBalanceDetailedAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OneCardBlanceDetailedResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 余额明细 of one charging card ("card_no"): recharges and turn-outs, 15 a page.
 */
public class BalanceRecordListCommonActivity extends BaseActivity<BalanceRecordListPresenter> implements BalanceRecordListContract.BalanceRecordListView {

    /**
     * Sent with each request; a page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 15;

    private SmartRefreshLayout refreshLayout;
    private ListBalanceDetailedAdapter adapter;
    private String cardNo;
    /**
     * Page the next request asks for: starts at 1, goes back to 1 on refresh, and goes up by one
     * only after a full page arrives.
     */
    private int pageNum = 1;

    @Override
    protected BalanceRecordListPresenter createPresenter() {
        return new BalanceRecordListPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = getIntent().getStringExtra("card_no");
        setContentLayout(R.layout.activity_balance_record_list);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("余额明细");
        setLeftButtonImage(R.mipmap.ic_back_black);
        refreshLayout = findViewById(R.id.srl_balance_record);
        RecyclerView recyclerView = findViewById(R.id.rv_balance_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListBalanceDetailedAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        // Runs when the list is scrolled to its end; pageNum was already moved on by the previous
        // full page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadRecords(cardNo, pageNum, PAGE_SIZE);
            }
        }, recyclerView);
        // The refresh layout's own load-more is off, so paging only goes through the adapter's
        // listener.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageNum = 1;
                presenter.loadRecords(cardNo, pageNum, PAGE_SIZE);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadRecords(cardNo, pageNum, PAGE_SIZE);
    }

    @Override
    public void showRecords(List<OneCardBlanceDetailedResponse.DataBean> records) {
        refreshLayout.finishRefresh();
        // pageNum is still the page just requested, so 1 means a first load or a refresh whose
        // rows replace the list.
        if (pageNum == 1) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }
        // Example: page 1 returns 15 rows, so pageNum becomes 2; page 2 returns 7, which are
        // appended and load-more ends. An empty page ends it at once.
        if (records.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        refreshLayout.finishRefresh();
        // pageNum is unchanged, so the next load-more asks for the same page again.
        adapter.loadMoreComplete();
    }
}
