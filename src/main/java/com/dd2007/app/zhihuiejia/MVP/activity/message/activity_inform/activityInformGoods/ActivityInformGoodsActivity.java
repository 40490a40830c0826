/*
 * Shows the goods of one activity as a two-column grid that loads ten items per page. initView
 * reads the title and id from the intent and asks ActivityInformGoodsPresenter for page 1. The
 * presenter then calls showGoodsList, which replaces or appends the adapter data depending on
 * pageNum. pageNum is the shared state: load-more raises it, pull-to-refresh resets it to 1, and
 * showGoodsList reads it. Tapping a cell opens ShopDetailsActivity with that item's sku id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.ActivityInformGoodsAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformGoodsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/*
商品列表
 */
public class ActivityInformGoodsActivity extends BaseActivity<ActivityInformGoodsPresenter> implements ActivityInformGoodsContract.IActivityInformGoodsView, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    private ActivityInformGoodsAdapter adapter;

    /**
     * The page last requested. It starts at 1 and is sent as a string together with a fixed page
     * size of "10".
     */
    private int pageNum = 1;    //页数

    /**
     * Taken from the "id" intent extra and sent with every page request.
     */
    private String activityId;


    @Override
    protected ActivityInformGoodsPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inform_goods);
    }

    @Override
    protected void initListener() {

    }

    protected ActivityInformGoodsPresenter buildPresenter() {
        return new ActivityInformGoodsPresenter(tag);
    }


    @Override
    protected void initView() {

        String title = getIntent().getStringExtra("title");
        activityId = getIntent().getStringExtra("id");

        setStatusBar(this);

        setTopTitle(title);
        setLeftButtonImage(R.mipmap.ic_back_black);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ActivityInformGoodsAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this when its data list is empty, for example after a first page with
        // no items.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));

        // Paging is driven by the adapter's footer. pageNum is raised before the request so that
        // showGoodsList appends the reply instead of replacing the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                presenter.loadGoodsList("" + pageNum, "10", activityId);
            }
        }, mRecyclerView);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The cell's sku id is passed to the details screen as the itemId extra.
                ActivityInformGoodsBean.DataBean bean = (ActivityInformGoodsBean.DataBean)ActivityInformGoodsActivity.this.adapter.getData().get(position);

                Bundle bundle1 = new Bundle();
                bundle1.putString("itemId", bean.getItemSkuId());
                openActivity(ShopDetailsActivity.class, bundle1);

            }
        });


        // Loads page 1 only after the adapter is set up, so the reply has a list to fill.
        presenter.loadGoodsList("" + pageNum, "10", activityId);

        // The refresh layout handles only pull-to-refresh; further pages come from the adapter's
        // load-more footer.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

    }


    /**
     * Stops the refresh spinner, then counts the returned items, treating a null bean or a null
     * list as 0. Example: page 1 returns 10 items, so the list is replaced and load-more is
     * switched on. Page 2 returns 4 items, so they are appended and loadMoreEnd(true) is called. A
     * page with 0 items calls loadMoreEnd(false).
     */
    @Override
    public void showGoodsList(ActivityInformGoodsBean bean) {
        hideLoading();
        mSmartRefreshLayout.finishRefresh();
        int size;
        if (bean == null || bean.getData() == null) {
            size = 0;
        } else {
            size = bean.getData().size();
        }

        if (bean != null) {
            if (pageNum == 1) {
                adapter.setNewData(bean.getData());
                // Switches load-more back on, because onRefresh turned it off while page 1 was
                // reloading.
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(bean.getData());
            }
            // Clears the footer's loading state before deciding whether the list has ended.
            adapter.loadMoreComplete();
            // A page with fewer than 10 items is taken as the last page. Empty pages and short
            // pages pass different flags to loadMoreEnd.
            if (size == 0) {
                adapter.loadMoreEnd(false);
            } else if (size < 10) {
                adapter.loadMoreEnd(true);
            }

        } else {
            adapter.loadMoreEnd(false);
        }
    }


    /**
     * Only stops the refresh spinner; pageNum keeps its current value.
     */
    @Override
    public void onRetry() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        presenter.loadGoodsList("" + pageNum, "10", activityId);
    }

}
