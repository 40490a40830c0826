/*
 * Shows a two-column, paged grid of shop items for one group, whose id arrives as the "type"
 * argument. initView builds the adapter and asks the presenter for page 1. The adapter's load-more
 * hook asks for later pages, and the presenter hands each parsed page back through showShops,
 * which adds it to the grid and advances pageNum. Tapping an item opens one of two detail screens,
 * chosen by the item's activity type. When the fragment stops being visible, its requests are
 * cancelled by the string tag + groupType, the same string given to the presenter.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_home_shops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ShopItemRecyclerAdapter;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.view.CustomLoadMoreView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MainHomeShopsFragment extends BaseFragment implements MainHomeShopsContract.ShopsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected BasePresenter createPresenter() {
        return onHomeDataLoaded();
    }

    /**
     * The presenter's tag is tag + groupType, the same string cancelHttpRequests cancels by.
     */
    protected MainHomeShopsPresenter onHomeDataLoaded() {
        return new MainHomeShopsPresenter(tag + groupType);
    }

    private Activity activity;

    private ShopItemRecyclerAdapter shopAdapter;
    /**
     * fragment是否处于可见状态的标记
     */
    private boolean isVisibleToUser;
    /**
     * 数据加载的布局
     */
    private View rootView;

    private String groupType;
    /**
     * Next page to request; it starts at 1 and moves forward only after a page arrives that is not
     * the last.
     */
    private int pageNum = 1;

    /**
     * The group id is stored under "type", which initView reads back into groupType.
     */
    public static MainHomeShopsFragment newInstance(String currentTabIndex) {
        MainHomeShopsFragment fragment = new MainHomeShopsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", currentTabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that come before onCreateView has set rootView are ignored, so the flag
        // changes only once the view exists.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            cancelHttpRequests(true);
            this.isVisibleToUser = true;
        } else {
            // Requests are cancelled only on a change from visible to hidden; the call made on
            // becoming visible does nothing, since cancelHttpRequests acts only on false.
            if (this.isVisibleToUser) {
                cancelHttpRequests(false);
                this.isVisibleToUser = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    private void cancelHttpRequests(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            OkHttpUtils.getInstance().cancelTag(tag + groupType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        shopAdapter = new ShopItemRecyclerAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With no logged-in user, the empty state shows the login layout instead of the empty-shop
        // layout.
        if (ObjectUtils.isEmpty(BaseApplication.getCurrentUser())) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_login, null);
            shopAdapter.setEmptyView(emptyView);
        } else {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_shop, null);
            shopAdapter.setEmptyView(emptyView);
        }
        shopAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(shopAdapter);
        pageNum = 1;
        groupType = getArguments().getString("type");
        // An empty or missing group id skips the first request, which leaves the grid on its empty
        // view.
        if (!TextUtils.isEmpty(groupType)) {
            Map<String, String> params1 = new HashMap<>();
            params1.put("groupId", groupType);
            params1.put("pageSize", "6");
            params1.put("pageNum", pageNum + "");
            ((MainHomeShopsPresenter) presenter).loadShops(params1);
        }
    }

    @Override
    protected void initData() {
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoading();

                ShopItem item = (ShopItem) adapter.getData().get(position);
                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                Intent intent1 = new Intent(activity, GroupBookingDetailsActivity.class);
                intent.putExtra("itemId", item.getItemId());
                intent1.putExtra("itemId", item.getItemId());
                // Integer.parseInt throws NumberFormatException if the activity type is not a
                // number. Type 4 opens the group-booking details screen and any other value opens
                // the shop details screen, both with the same itemId.
                int activityType = Integer.parseInt(item.getActivityType());
                if (activityType == 4) {
                    activity.startActivity(intent1);
                } else {
                    activity.startActivity(intent);
                }
            }
        });
        // Each load-more request uses pageNum as it stood after the last showShops call, so it
        // asks for the page after the one last shown.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Map<String, String> params1 = new HashMap<>();
                params1.put("groupId", groupType);
                params1.put("pageSize", "6");
                params1.put("pageNum", pageNum + "");
                ((MainHomeShopsPresenter) presenter).loadShops(params1);
            }
        }, recyclerView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity and kept for building and starting the detail
        // intents.
        this.activity = (Activity) context;
    }

    @Override
    public void showShops(ShopsBean response) {
        // Page 1 replaces the adapter data, so a fresh load clears earlier items; later pages are
        // appended.
        if (pageNum == 1) {
            shopAdapter.setNewData(response.getData());
            shopAdapter.loadMoreComplete();
        } else {
            shopAdapter.loadMoreComplete();
            shopAdapter.addData(response.getData());
        }

        // Example: with a page count of 3, the first response moves pageNum from 1 to 2 and the
        // second from 2 to 3. The third meets 3 >= 3 and ends load-more.
        if (pageNum >= response.getPageCount()) {
            shopAdapter.loadMoreEnd();
        } else {
            pageNum++;
        }
    }
}
