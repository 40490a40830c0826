/*
 * Shows the items of one group in a two-column grid and pages through them six at a time. On view
 * creation, initView sets up the adapter and sends the first page request through ShopsPresenter.
 * Each reply reaches showShops, which replaces or appends the list and advances pageNum. Tapping
 * an item opens one of two screens chosen by its activity type. When the page is hidden after
 * being shown, requests tagged with the fragment tag plus groupId are cancelled.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.marketing.shopIntegral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert.IntegralCashCouponActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails.IntegralGoodsDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.shopIntegral.IntegralGoodsListAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;
import com.dd2007.app.zhihuiejia.view.CustomLoadMoreView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralHomeShopsFragment extends BaseFragment implements IntegralShopsContract.ShopsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "type" argument in initView and sent as the groupId parameter; it is also part
     * of the request tag.
     */
    private String groupId;
    private View rootView;
    /**
     * Set when the page becomes visible and cleared when its requests are cancelled, so repeated
     * hide events cancel only once. Becoming visible only sets this flag, because updateRequests
     * cancels nothing for true.
     */
    private boolean dataLoaded;
    /**
     * The page number the next request asks for. It starts at 1 and is raised in showShops only
     * after a page arrives and more pages remain.
     */
    private int pageNum = 1;
    private IntegralGoodsListAdapter adapter;
    private Activity activity;

    @Override
    protected BasePresenter createPresenter() {
        return onHomeDataLoaded();
    }

    public static IntegralHomeShopsFragment newInstance(String type) {
        IntegralHomeShopsFragment fragment = new IntegralHomeShopsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility hints can arrive before onCreateView, when this fragment has sent no requests
        // yet, so they are ignored.
        if (rootView == null) {
            return;
        }

        if (isVisibleToUser) {
            updateRequests(true);
            dataLoaded = true;
        } else {
            if (dataLoaded) {
                updateRequests(false);
                dataLoaded = false;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        // initView must run first because it creates the adapter that initData attaches its
        // listeners to, and it sends the first page request.
        initView();
        initData();

        return rootView;
    }

    protected ShopsPresenter onHomeDataLoaded() {
        // The presenter's tag is the fragment tag followed by groupId, the same string that
        // updateRequests cancels.
        return new ShopsPresenter(tag + groupId);
    }


    // Cancels this page's pending requests once it is no longer visible
    private void updateRequests(boolean visibleToUser) {
        if (!visibleToUser) {
            OkHttpUtils.getInstance().cancelTag(tag + groupId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        adapter = new IntegralGoodsListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Reset to 1 so the first reply replaces the list instead of appending to it.
        pageNum = 1;
        groupId = getArguments().getString("type");
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("pageSize", "6");
        params.put("pageNum", "" + pageNum);

        ((ShopsPresenter) presenter).loadShops(params);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoading();
                IntegralAueryItemsPreferentialBean.DataBean integralItemBean = (IntegralAueryItemsPreferentialBean.DataBean) IntegralHomeShopsFragment.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IntegralData", integralItemBean);
                // Only activity types 7 and 6 open a screen, each using its type as the request
                // code; any other type opens nothing.
                if (integralItemBean.getActivityType() == 7) {
                    Intent intent = new Intent(getContext(), IntegralCashCouponActivity.class);
                    intent.putExtra("IntegralData", integralItemBean);
                    startActivityForResult(intent, 7);
                } else if (integralItemBean.getActivityType() == 6) {
                    Intent intent = new Intent(getContext(), IntegralGoodsDetailsActivity.class);
                    intent.putExtra("IntegralData", integralItemBean);
                    startActivityForResult(intent, 6);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Map<String, String> params = new HashMap<>();
                params.put("groupId", groupId);
                params.put("pageSize", "6");
                // pageNum already holds the next page here, because showShops raised it after the
                // previous reply.
                params.put("pageNum", "" + pageNum);

                ((ShopsPresenter) presenter).loadShops(params);
            }
        }, recyclerView);
    }

    @Override
    public void showShops(IntegralAueryItemsPreferentialBean bean) {
        // With a pageCount of 3, the page 1 reply replaces the list and pageNum becomes 2, and
        // page 2 is appended and pageNum becomes 3. Page 3 is then appended, and since 3 >= 3,
        // loadMoreEnd stops further loads and pageNum stays at 3.
        if (pageNum == 1) {
            adapter.setNewData(bean.getData());
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreComplete();
            adapter.addData(bean.getData());
        }

        if (pageNum >= bean.getPageCount()) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context to Activity, so any other context throws ClassCastException.
        activity = (Activity) context;
    }
}
