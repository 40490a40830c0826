/*
 * Shows the card's recharge records as a paged list. initData sets up the list and requests page 1
 * for the card number taken from the launching intent. initListener sends each later page through
 * the adapter's load-more callback. The presenter answers with showHistory, which replaces the
 * list on the first page or appends to it otherwise, and then advances pageIndex. Load-more stays
 * blocked until the first page has been shown.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.recharge.ListChargeMoneyHistoryAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ChargeMoneyHistoryResponse;

import java.util.ArrayList;

/**
 * 智慧系列_充值记录
 */
public class ChargeMoneyHistoryActivity extends BaseActivity<ChargeMoneyHistoryPresenter> implements ChargeMoneyHistoryContract.ChargeMoneyHistoryView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts true so that a load-more callback firing before page 1 arrives sends no request; only
     * the page-1 branch of showHistory clears it.
     */
    boolean isLoadMoreBlocked = true;
    /**
     * Next page to request, starting at 1; showHistory raises it after each non-null response, so
     * after two pages it is 3.
     */
    private int pageIndex = 1;
    private ListChargeMoneyHistoryAdapter adapter;
    private String cardNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_chargemoney_history);
    }

    @Override
    protected ChargeMoneyHistoryPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes the inherited tag field as the presenter's access token.
     */
    protected ChargeMoneyHistoryPresenter newPresenter() {
        return new ChargeMoneyHistoryPresenter(tag);
    }

    @Override
    protected void initData() {
        setTopTitle("充值记录");
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.shape_divider));
        recyclerView.addItemDecoration(divider);

        adapter = new ListChargeMoneyHistoryAdapter();
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);

        // The card number travels under the "Cardno" extra and is null if the extra is absent.
        cardNo = getIntent().getStringExtra("Cardno");

        presenter.loadHistory(cardNo, pageIndex);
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
    public void showHistory(ChargeMoneyHistoryResponse response) {
        // A null response empties the list so the empty view shows, and pageIndex is left
        // unchanged.
        if (response == null) {
            adapter.setNewData(new ArrayList<>());
            return;
        }

        ChargeMoneyHistoryResponse.ParmsBean parmsBean = response.getParms();

        // The first page replaces any rows and turns on load-more; later pages are appended.
        if (pageIndex == 1) {
            adapter.setNewData(response.getData());
            adapter.setEnableLoadMore(true);
            isLoadMoreBlocked = false;
        } else {
            adapter.addData(response.getData());
        }

        pageIndex++;

        // parmsBean may be missing; the pending load-more is then just completed
        try {
            // The last page ends paging; for example, with a page count of 3 and a returned page
            // index of 3, the footer is hidden and no further load-more fires.
            if(parmsBean.getPageCountX() == parmsBean.getPageIndex()) {
                adapter.loadMoreEnd(true);
            }else {
                adapter.loadMoreComplete();
            }
        } catch (Exception e) {
            adapter.loadMoreComplete();
        }
    }
}
