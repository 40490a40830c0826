/*
 * Pages through the user's refunds in a list, 10 at a time. Load-more requests go through the
 * presenter, and showRefunds either replaces the rows (page 1) or appends them. pageNum holds the
 * next page to ask for and grows only after a full page arrives. Pull-to-refresh resets it to 1,
 * and so does a return from a refund's detail page. showFailure stops both spinners so the list
 * can be retried.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.order_refundlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails.RefundDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 退款/售后: the user's refunds, 10 a page. A row opens its RefundDetailsActivity (TYPE "REFUND").
 * Opened after a refund is applied for or cancelled.
 */
public class OrderRefundListActivity extends BaseActivity<OrderRefundListPresenter> implements OrderRefundListContract.OrderRefundListView {

    /**
     * Both the request size and the end-of-list test use this value, so the two stay in step.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RefundAdapter adapter;
    /**
     * This is the next page to request, not the last one shown. showRefunds increments it only
     * after a full page.
     */
    private int pageNum = 1;
    /**
     * A refund detail can change the state (cancel, ship back), so the list reloads on return.
     */
    private boolean reloadOnResume = false;

    @Override
    protected OrderRefundListPresenter createPresenter() {
        return new OrderRefundListPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_refund_list);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("退款/售后");
        setLeftButtonImage(R.mipmap.ic_back_black);
        refreshLayout = findViewById(R.id.srl_order_refund);
        RecyclerView recyclerView = findViewById(R.id.rv_order_refund);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundAdapter();
        // The empty view is set up front, so an empty first page shows it without extra handling.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses pageNum, which showRefunds has already moved to the following
                // page.
                presenter.loadRefunds(pageNum, PAGE_SIZE);
            }
        }, recyclerView);
        // Paging is driven by the adapter's own load-more footer, so the refresh layout's
        // load-more stays off to avoid two triggers.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh restarts at page 1, so showRefunds replaces the rows instead of
                // appending.
                pageNum = 1;
                presenter.loadRefunds(pageNum, PAGE_SIZE);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OrderRefundListBean.DataBean refund = adapter.getData().get(position);
                Intent intent = new Intent(OrderRefundListActivity.this, RefundDetailsActivity.class);
                intent.putExtra("TYPE", "REFUND");
                intent.putExtra("RefundId", refund.getRefundId());
                intent.putExtra("OrderNo", refund.getOrderNo());
                startActivity(intent);
                // The flag is set after the detail page starts, so it is consumed by the onResume
                // that follows that page's return.
                reloadOnResume = true;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadRefunds(pageNum, PAGE_SIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes, e.g. from the home screen, do
        // not reload again.
        if (reloadOnResume) {
            reloadOnResume = false;
            pageNum = 1;
            presenter.loadRefunds(pageNum, PAGE_SIZE);
        }
    }

    @Override
    public void showRefunds(List<OrderRefundListBean.DataBean> refunds) {
        refreshLayout.finishRefresh();
        // Page 1 replaces the list; any later page is appended after the rows already shown.
        if (pageNum == 1) {
            adapter.setNewData(refunds);
        } else {
            adapter.addData(refunds);
        }
        // Any page shorter than the page size ends paging. For example, 10 rows on page 1 move
        // pageNum to 2. Then 4 rows on page 2 call loadMoreEnd, and no further load-more is
        // requested.
        if (refunds.size() < PAGE_SIZE) {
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
        // Stopping the refresh spinner and the load-more footer here lets the user retry with
        // either.
        adapter.loadMoreComplete();
    }

    /**
     * Same state names as RefundDetailsActivity.
     */
    static String refundStateName(int refundState) {
        // Maps the refund state codes 0–6 to their labels. Any other code shows an empty label.
        switch (refundState) {
            case 0:
                return "退款中";
            case 1:
                return "退款成功";
            case 2:
                return "退款关闭";
            case 3:
                return "等待商家处理";
            case 4:
                return "等待买家发货";
            case 5:
                return "买家已发货";
            case 6:
                return "待买家处理";
            default:
                return "";
        }
    }

    private static class RefundAdapter extends BaseQuickAdapter<OrderRefundListBean.DataBean, BaseViewHolder> {

        RefundAdapter() {
            super(R.layout.listitem_order_refund);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRefundListBean.DataBean item) {
            // A refundType of 0 shows 仅退款, and every other value shows 退货退款.
            helper.setText(R.id.tv_refund_no, "退款编号：" + item.getRefundNo())
                    .setText(R.id.tv_refund_state, refundStateName(item.getRefundState()))
                    .setText(R.id.tv_refund_type, item.getRefundType() == 0 ? "仅退款" : "退货退款")
                    .setText(R.id.tv_refund_amount, "退款金额：¥" + item.getRefundAmount());
            ImageView image = helper.getView(R.id.iv_refund_goods);
            // Only the first refunded goods is shown. With no goods the name is blanked so a
            // recycled row keeps no old text.
            if (item.getItems() != null && !item.getItems().isEmpty()) {
                OrderRefundListBean.DataBean.ItemsBean goods = item.getItems().get(0);
                helper.setText(R.id.tv_refund_goods, goods.getItemInfo());
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
                Glide.with(image.getContext()).load(goods.getItemPath()).apply(options).into(image);
            } else {
                helper.setText(R.id.tv_refund_goods, "");
            }
        }
    }
}
