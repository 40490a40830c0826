/*
 * Shows activity notices in a paged list with pull-to-refresh, and opens an activity's goods
 * screen when a notice is tapped. A shared page counter decides each request: pull-to-refresh
 * resets it to 1, and the adapter's load-more listener advances it before asking the presenter for
 * the next page of ten. The presenter answers through showList, which replaces the list on page 1
 * and appends otherwise, and through onRetry, which ends the refresh animation. Views must be
 * bound in onCreateView before initView runs, since initView uses them and sends the first request
 * at once.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods.ActivityInformGoodsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ActivityInformAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ActivityInformFragment extends BaseFragment implements ActivityInformContract.ActivityInformView, OnRefreshListener {

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private View rootView;
    /**
     * Page asked for last, starting at 1; showList reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private int page = 1;
    private ActivityInformAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter with the fragment's tag, which the model passes on to
        // RequestBuilder.
        return onHomeDataLoaded();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_money, container, false);
        ButterKnife.bind(this, rootView);

        initView();
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityInformAdapter();
        mRecyclerView.setAdapter(adapter);
        // Shown by the adapter whenever its data is empty.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so the answer reaching showList is treated as a
                // later page and appended; after page 1 the next call asks pageNum "2" with
                // pageSize "10".
                page++;
                ((ActivityInformPresenter) presenter).loadInformList(""+page,"" + 10);
            }
        }, mRecyclerView);
        ((ActivityInformPresenter) presenter).loadInformList(""+page,"" + 10);
        // Paging comes from the adapter's load-more listener, so the refresh layout's own
        // load-more is off and it handles only pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read through the outer field because the listener's parameter of the same name
                // shadows it.
                ActivityInformBean.DataBean dataBean = ActivityInformFragment.this.adapter.getData().get(position);
                ((ActivityInformPresenter) presenter).markAsRead(dataBean.getId());
                // Each tap, read or not, sends the mark-as-read request and redraws the row.
                adapter.notifyItemChanged(position);

                Bundle bundle = new Bundle();
                bundle.putString("title",dataBean.getActivityName());
                // The goods screen gets the activity type id under "id", not the notice id sent to
                // markAsRead.
                bundle.putString("id",dataBean.getActivityTypeId());
                openActivity(ActivityInformGoodsActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Only logs, at error level, whether the current user's mobile token is empty; no data is
        // loaded here.
        Log.e("TAG", "mobileToken empty: " + TextUtils.isEmpty(BaseApplication.getCurrentUser().getMobileToken()));
    }

    protected ActivityInformPresenter onHomeDataLoaded(){
        return new ActivityInformPresenter(tag);
    }
    @Override
    public void showList(ActivityInformBean bean) {
        hideLoading();
        mSmartRefreshLayout.finishRefresh();
        int size = bean.getData() == null ? 0 : bean.getData().size();
        if (bean != null) {
            if (page == 1) {
                adapter.setNewData(bean.getData());
                // Load-more is switched off during a refresh and switched back on only once page 1
                // has arrived.
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(bean.getData());
            }
            adapter.loadMoreComplete();
            // Example: page 1 with 10 items replaces the list and keeps paging open; page 3 with 4
            // items is appended and, being under the page size of 10, ends paging with
            // loadMoreEnd(true); an empty page ends it with loadMoreEnd(false).
            if (size == 0) {
                adapter.loadMoreEnd(false);
            } else {
                if (size < 10) {
                    adapter.loadMoreEnd(true);
                }
            }
        }else{
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRetry() {
        // Reached when a mark-as-read request answers; it only stops the refresh animation.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Keeps the adapter from asking for a next page while page 1 reloads; showList turns
        // load-more back on.
        adapter.setEnableLoadMore(false);
        ((ActivityInformPresenter) presenter).loadInformList("" + page, "" + 10);
    }
}
