/*
 * Lists new-user exclusive items in a two-column grid, loaded page by page through the presenter.
 * First setup, pull-to-refresh and a new launch intent reset pageNum to 1 and request that page;
 * scrolling to the end requests the current pageNum. Results come back through showData, which
 * replaces or appends the list and advances pageNum. pageNum is the state shared between the
 * request sites and that callback. Tapping an item opens its details page.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.NewExclusive;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.dd2007.app.zhihuiejia.adapter.Marketing.NewExclusiveAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint("Registered")
public class NewExclusiveActivity extends BaseActivity<NewExclusivePresenter> implements NewExclusiveContract.NewExclusiveView {
    @BindView(R.id.new_exclusive_recyclerview)
    RecyclerView newExclusiveRecyclerview;
    @BindView(R.id.new_exclusive_SmartRefreshLayout)
    SmartRefreshLayout newExclusiveSmartRefreshLayout;
    private NewExclusiveAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh or a new intent, and showData advances it
     * after each page that is not the last.
     */
    private int pageNum = 1;
    /**
     * Empty means no keyword; the model then leaves the keyWord parameter out of the request.
     */
    String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout.setEnableGesture(false);
        // Without the extra, searchName stays empty and no keyword is sent.
        if (getIntent().hasExtra("searchName")) {
            searchName = getIntent().getStringExtra("searchName");
        }
        setContentLayout(R.layout.activity_new_exclusive);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("searchName")) {
            searchName = intent.getStringExtra("searchName");
        }
        // A new intent starts again from page 1, so showData replaces the list.
        pageNum = 1;
        presenter.loadData("", pageNum, searchName);
    }

    @Override
    protected NewExclusivePresenter createPresenter() {
        return new NewExclusivePresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("新人专享");
        setTitleColor(R.color.white);
        setTopBarColor(R.color.red_FF494B);
        setLeftButtonImage(R.mipmap.ic_back_white);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        newExclusiveRecyclerview.setLayoutManager(manager);
        adapter = new NewExclusiveAdapter();
        newExclusiveRecyclerview.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        // The first request uses pageNum 1; the presenter's callback hides the loading indicator
        // once a response arrives.
        showLoading();
        presenter.loadData("", pageNum, searchName);
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No reset here: the previous showData already advanced pageNum, so this fetches
                // the following page.
                presenter.loadData("", pageNum, searchName);
            }
        }, newExclusiveRecyclerview);
        newExclusiveSmartRefreshLayout.setEnableAutoLoadMore(true);
        newExclusiveSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                pageNum = 1;
                presenter.loadData("", pageNum, searchName);
                // Load-more on the refresh layout is switched back on along with the page-1
                // reload.
                newExclusiveSmartRefreshLayout.setEnableLoadMore(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
                Bundle bundle = new Bundle();
                // The adapter's item at the tapped position supplies the itemId passed to the
                // details screen.
                bundle.putString("itemId", ((NewExclusiveBean.DataBean) adapter.getData().get(position)).getItemId());
                bundle.putString("type", "2");
                openActivity(ShopDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);

    }

    @Override
    public void showData(NewExclusiveBean newExclusiveBean) {
        newExclusiveSmartRefreshLayout.finishRefresh();
        // Page 1 replaces the adapter's data, so a refresh or new search drops the old items;
        // later pages are appended.
        if (pageNum == 1) {
            adapter.setNewData(newExclusiveBean.getData());
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreComplete();
            adapter.addData(newExclusiveBean.getData());
        }
        // Example: with pageCount 3, pages 1 and 2 each bump pageNum. Page 3 meets 3 >= 3, so
        // load-more is ended and pageNum stays 3 until a reset.
        if (pageNum >= newExclusiveBean.getPageCount()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
        }
    }
}
