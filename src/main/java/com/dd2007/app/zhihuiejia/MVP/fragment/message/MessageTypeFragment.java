/*
 * Lists one type of user messages in pages and opens them on tap. onCreateView reads the type,
 * builds the list and asks OrderInformPresenter for page 1. Pull-to-refresh restarts at page 1,
 * the adapter's load-more asks for the next page, and answers come back through showList, failures
 * through onRetry. The page field is shared by all three paths and names the page whose answer is
 * awaited. A tap marks the message read, opens its target and posts refreshNotReadCount so
 * MainUserFragment reloads its badge.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform.OrderInformContract;
import com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform.OrderInformPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMessagesRrderAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * User messages of one message type (the "type" argument, sent as messageType), hosted by
 * Message_InformActivity for its types "2" and "3". Loads and marks messages like the order
 * notices (OrderInformPresenter), ten a page, with pull-to-refresh and load-more.
 */
public class MessageTypeFragment extends BaseFragment<OrderInformPresenter> implements OrderInformContract.OrderInformView {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListMessagesRrderAdapter adapter;
    private String messageType;
    /**
     * 1-based number of the page last requested; showList compares it with 1 to replace or append
     * rows.
     */
    private int page = 1;

    public static MessageTypeFragment newInstance(String type) {
        MessageTypeFragment fragment = new MessageTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderInformPresenter createPresenter() {
        return new OrderInformPresenter(tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_type, container, false);
        recyclerView = view.findViewById(R.id.m_recycler_view);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Without arguments the type is an empty string; with arguments but no "type" key,
        // getString gives null.
        messageType = getArguments() == null ? "" : getArguments().getString("type");
        // initView must run first: initData calls the presenter, and its answer goes into the
        // adapter built in initView.
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListMessagesRrderAdapter(getContext());
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        // The refresh layout only pulls to refresh; paging is done by the adapter's own load-more.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadMessages(messageType, page);
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so showList appends; onRetry steps it back when the
                // load-more fails.
                page++;
                presenter.loadMessages(messageType, page);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                openMessage(position);
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        presenter.loadMessages(messageType, page);
    }

    /**
     * Marks an unread message read and opens what it points to, as the order notices do.
     */
    private void openMessage(int position) {
        // The item object itself is changed so the row redraws as read without reloading the list.
        UserMessagesResponse.DataBean message = adapter.getData().get(position);
        // Only unread messages (readState 0) are marked, so reopening a read message sends no
        // second request.
        if (message.getReadState() == 0) {
            message.setReadState(1);
            presenter.markAsRead(message.getId());
            adapter.notifyItemChanged(position);
        }
        UserMessagesResponse.DataBean.JumpJsonBean jump = message.getJumpJson();
        if (jump != null) {
            // androidAppPath takes precedence; androidPath is used only without it, as a class
            // name loaded by reflection and started with the order number and, when present, the
            // refund id.
            if (jump.getAndroidAppPath() != null) {
                ClipboardUtils.openAppPath(getContext(), jump.getAndroidAppPath().getPath(), jump.getAndroidAppPath().getParameter());
            } else if (!TextUtils.isEmpty(jump.getAndroidPath())) {
                try {
                    Intent intent = new Intent(getContext(), Class.forName(jump.getAndroidPath()));
                    intent.putExtra("orderNo", jump.getOrderNo());
                    if (!TextUtils.isEmpty(jump.getRefundId())) {
                        intent.putExtra("refundId", jump.getRefundId());
                    }
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Posted after every tap, whether the message was unread or not.
        EventBus.getDefault().post("refreshNotReadCount");
    }

    @Override
    public void showList(List<UserMessagesResponse.DataBean> messages) {
        hideLoading();
        smartRefreshLayout.finishRefresh();
        // A null list ends paging and leaves the rows already shown untouched.
        if (messages == null) {
            adapter.loadMoreEnd(false);
            return;
        }
        // Page 1 replaces the rows (first load or refresh); later pages append.
        if (page == 1) {
            adapter.setNewData(messages);
        } else {
            adapter.addData(messages);
        }
        adapter.loadMoreComplete();
        // Example: 4 rows on page 1 call loadMoreEnd(true), 4 rows on page 3 call
        // loadMoreEnd(false), and 10 rows leave paging open for another page.
        if (messages.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(page == 1);
        }
    }

    /**
     * Called after a failed load and after marking a message read; the refresh spinner stops and a
     * pending load-more is marked failed.
     */
    @Override
    public void onRetry() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // Only a pending load-more has advanced page, so only then is it stepped back; a failed
        // refresh has already set page to 1.
        if (adapter != null && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
