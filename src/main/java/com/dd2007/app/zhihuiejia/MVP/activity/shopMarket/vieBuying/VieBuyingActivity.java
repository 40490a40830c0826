/*
 * Shows today's flash-sale sessions as scrollable tabs, with the goods of the selected session
 * below them. showSessions rebuilds the tabs and selects the last running session, or the first
 * tab when none is running. Selecting a tab sets currentSession, resets pageNum, switches the
 * RecyclerView between the two adapters and loads goods. showItems then either regroups the
 * running session's single page into grid and list rows or pages the other sessions' goods with
 * load-more.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.vieBuying;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.search.SearchActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.Marketing.VieBuyingAdapter;
import com.dd2007.app.zhihuiejia.adapter.Marketing.VieBuyingOpenAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingMoreItemListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingSessionBean;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购: today's sessions as tabs (queryLimitedTimeRush). The running session (state 1) lists
 * its goods as a grid of three plus a list (VieBuyingOpenAdapter); the others list theirs with a
 * 提醒我 / 取消提醒 button (VieBuyingAdapter), 10 a page. Goods open ShopDetailsActivity (type "3").
 * 搜索 searches the selected session (SearchActivity, shopType "VieBuying").
 */
public class VieBuyingActivity extends BaseActivity<VieBuyingPresenter> implements VieBuyingContract.VieBuyingView {

    private static final int PAGE_SIZE = 10;
    /**
     * The running session is shown in one page.
     */
    private static final int OPEN_PAGE_SIZE = 50;

    private TabLayout tabSessions;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VieBuyingAdapter vieBuyingAdapter;
    private VieBuyingOpenAdapter openAdapter;
    /**
     * Mirrors the tabs: tab position i shows sessions.get(i), because showSessions adds one tab
     * per session in order.
     */
    private final List<VieBuyingSessionBean.DataBean> sessions = new ArrayList<>();
    /**
     * Index into sessions of the selected tab, or -1 before a tab is selected; a refresh while it
     * is -1 loads the sessions again.
     */
    private int currentSession = -1;
    /**
     * Next page to request for a session that is not running; showItems raises it after any page
     * that is not the last.
     */
    private int pageNum = 1;

    @Override
    protected VieBuyingPresenter createPresenter() {
        return new VieBuyingPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vie_buying);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("限时抢购");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("搜索");
        tabSessions = findViewById(R.id.tab_vie_buying_sessions);
        tabSessions.setTabMode(TabLayout.MODE_SCROLLABLE);
        refreshLayout = findViewById(R.id.srl_vie_buying);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.rv_vie_buying);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both adapters are created once, and selectSession switches the same RecyclerView between
        // them; only vieBuyingAdapter gets a load-more listener.
        vieBuyingAdapter = new VieBuyingAdapter();
        vieBuyingAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        openAdapter = new VieBuyingOpenAdapter();
        openAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void initListener() {
        tabSessions.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectSession(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // When no tab is selected yet, e.g. when no sessions arrived, a refresh asks for
                // the sessions instead of the goods.
                if (currentSession < 0) {
                    presenter.loadSessions();
                } else {
                    pageNum = 1;
                    loadItems();
                }
            }
        });
        vieBuyingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points at the next page, so load-more requests it directly.
                loadItems();
            }
        }, recyclerView);
        vieBuyingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openGoods(vieBuyingAdapter.getData().get(position).getItemId());
            }
        });
        vieBuyingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.VieBuying_list_item_Remind) {
                    VieBuyingListBean.DataBean item = vieBuyingAdapter.getData().get(position);
                    // The item's current isRemind value is sent along with its id; the list
                    // reloads from page 1 once onRemindChanged is called.
                    presenter.setRemind(item.getItemId(), item.getIsRemind());
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadSessions();
    }

    @Override
    public void onRightButtonClick(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("shopType", "VieBuying");
        // With no session selected, search opens without a time range.
        if (currentSession >= 0) {
            intent.putExtra("startTimeAll", sessions.get(currentSession).getStartTime());
            intent.putExtra("endTimeAll", sessions.get(currentSession).getEndTime());
        }
        startActivity(intent);
    }

    @Override
    public void showSessions(List<VieBuyingSessionBean.DataBean> data) {
        refreshLayout.finishRefresh();
        sessions.clear();
        sessions.addAll(data);
        // Reset before the tabs are rebuilt, so refresh and search see no session until a tab is
        // selected again.
        currentSession = -1;
        tabSessions.removeAllTabs();
        int running = 0;
        for (int i = 0; i < sessions.size(); i++) {
            VieBuyingSessionBean.DataBean session = sessions.get(i);
            // Tabs are added unselected, and each label puts the session's limit time above its
            // state name.
            tabSessions.addTab(tabSessions.newTab().setText(session.getLimitTime() + "\n" + stateName(session.getState())), false);
            // With several running sessions the last one is chosen; with none, running stays 0 and
            // the first tab is chosen.
            if (session.getState() == 1) {
                running = i;
            }
        }
        TabLayout.Tab tab = tabSessions.getTabAt(running);
        if (tab != null) {
            // Selecting the tab fires onTabSelected, which loads that session's goods; with no
            // sessions getTabAt returns null and nothing is loaded.
            tab.select();
        }
    }

    /**
     * Any state other than 1 or 2, e.g. 0, is shown as 即将开始.
     */
    private static String stateName(int state) {
        if (state == 1) {
            return "抢购中";
        } else if (state == 2) {
            return "已结束";
        }
        return "即将开始";
    }

    private boolean isRunning() {
        return currentSession >= 0 && sessions.get(currentSession).getState() == 1;
    }

    private void selectSession(int index) {
        if (index < 0 || index >= sessions.size()) {
            return;
        }
        currentSession = index;
        pageNum = 1;
        // The adapter is chosen by the session's state at selection time, and showItems uses the
        // same isRunning test, so the data always reaches the adapter on screen.
        recyclerView.setAdapter(isRunning() ? openAdapter : vieBuyingAdapter);
        loadItems();
    }

    private void loadItems() {
        VieBuyingSessionBean.DataBean session = sessions.get(currentSession);
        // The keyword is always empty here; the running session asks for up to 50 goods in one
        // page, and the other sessions ask for 10.
        presenter.loadItems(session.getStartTime(), session.getEndTime(), "", pageNum, isRunning() ? OPEN_PAGE_SIZE : PAGE_SIZE);
    }

    @Override
    public void showItems(VieBuyingListBean bean) {
        refreshLayout.finishRefresh();
        // Null data counts as an empty page, so the running layout gets no rows and the paged list
        // gets nothing added.
        List<VieBuyingListBean.DataBean> items = bean.getData() == null ? new ArrayList<VieBuyingListBean.DataBean>() : bean.getData();
        if (isRunning()) {
            // The first three goods go in the grid, the rest in the list below it.
            List<VieBuyingMoreItemListBean> rows = new ArrayList<>();
            if (!items.isEmpty()) {
                // E.g. with 5 goods, the grid row holds goods 0 to 2 and the list row holds goods
                // 3 and 4; both sublists are copied into new lists.
                rows.add(new VieBuyingMoreItemListBean(1, new ArrayList<>(items.subList(0, Math.min(3, items.size())))));
            }
            if (items.size() > 3) {
                rows.add(new VieBuyingMoreItemListBean(2, new ArrayList<>(items.subList(3, items.size()))));
            }
            openAdapter.setNewData(rows);
            // The running session is not paged, so pageNum and the load-more state are left as
            // they are.
            return;
        }
        if (pageNum == 1) {
            vieBuyingAdapter.setNewData(items);
        } else {
            vieBuyingAdapter.addData(items);
        }
        // E.g. pageNum 2 with a page count of 2 ends loading, while pageNum 1 with a page count of
        // 2 becomes 2 for the next load-more.
        if (pageNum >= bean.getPageCount()) {
            vieBuyingAdapter.loadMoreEnd();
        } else {
            pageNum++;
            vieBuyingAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRemindChanged(String msg) {
        // The server's message is shown through showFailure, which also stops refresh and
        // load-more.
        showFailure(msg);
        pageNum = 1;
        loadItems();
    }

    @Override
    public void onDataEmpty() {
        refreshLayout.finishRefresh();
        showFailure("今日暂无抢购场次");
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        refreshLayout.finishRefresh();
        // Only the paged adapter's load-more is reset, because the running session's adapter does
        // not page.
        vieBuyingAdapter.loadMoreComplete();
    }

    private void openGoods(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("type", "3");
        openActivity(ShopDetailsActivity.class, bundle);
    }
}
