/*
 * Lists order messages with pull-to-refresh, marks a tapped unread message read and opens the
 * screen its jump data names. The list is fetched on every resume and every pull, always with
 * message type 7 and the page counter, and the presenter returns it through showList, which
 * replaces the list because the counter is only ever set to 1 here. The presenter also calls
 * onRetry, which posts an event asking for the unread count to be refreshed. The unbinder kept in
 * onCreateView is released in onDestroyView.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListMessagesRrderAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 订单通知
 */
public class OrderInformFragment extends BaseFragment implements OrderInformContract.OrderInformView, OnRefreshListener {
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Never advanced in this class, so every request asks for page 1 and showList always takes the
     * replace branch.
     */
    private int page = 1;
    private ListMessagesRrderAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return onHomeDataLoaded();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_money, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        initData();

        return view;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getDrawable(R.drawable.shape_divider));
        mRecyclerView.addItemDecoration(divider);

        adapter = new ListMessagesRrderAdapter(getContext());
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        mRecyclerView.setAdapter(adapter);
        // No load-more listener is set on the adapter and the refresh layout's load-more is off,
        // so only pull-to-refresh and onResume load data.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read because the listener's parameter of the same
                // name shadows it.
                UserMessagesResponse.DataBean dataBean = (UserMessagesResponse.DataBean) OrderInformFragment.this.adapter.getData().get(position);
                //消息为未读时 设置为已读
                if (dataBean.getReadState() == 0) {
                    // Set locally before the request so the row redraws as read at once and a
                    // second tap skips the request.
                    dataBean.setReadState(1);
                    ((OrderInformPresenter)presenter).markAsRead(dataBean.getId());
                    adapter.notifyItemChanged(position);
                }
                // Messages without jump data only change their read state.
                if (dataBean.getJumpJson() !=null){
                    // An app path takes priority; otherwise the message opens an activity by class
                    // name.
                    UserMessagesResponse.DataBean.JumpJsonBean.AndroidAppBean androidApp = dataBean.getJumpJson().getAndroidAppPath();
                    if (androidApp != null){
                        // Path and parameter go to ClipboardUtils.openAppPath as they came in the
                        // response.
                        ClipboardUtils.openAppPath(getContext(),androidApp.getPath(),androidApp.getParameter());
                    }else{
                        String orderNo = dataBean.getJumpJson().getOrderNo();
                        String androidPath = dataBean.getJumpJson().getAndroidPath();
                        Class cls =null;
                        try {
                            // Loads the activity class by the fully qualified name carried in the
                            // message's jump data.
                            cls = Class.forName(androidPath);
                            Intent intent = new Intent(getContext(),cls);
                            // The order number is always put in the intent; the refund id only
                            // when it has text.
                            intent.putExtra("orderNo",orderNo);
                            if(!TextUtils.isEmpty(dataBean.getJumpJson().getRefundId())){
                                intent.putExtra("refundId",dataBean.getJumpJson().getRefundId());
                            }
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            // An unknown class name is only logged, so the tap opens nothing.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by the presenter once the server has marked the message read; only then is the unread
     * count asked again (asked at the tap, it could be counted before the read).
     */
    @Override
    public void onRetry() {
        //通知刷新未读消息数
        EventBus.getDefault().post("refreshNotReadCount");
    }

    @Override
    protected void initData() {

    }


    protected OrderInformPresenter onHomeDataLoaded(){
        return new OrderInformPresenter(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so read states and new messages show after returning from
        // another screen.
        super.onResume();
        ((OrderInformPresenter)presenter).loadMessages("" + 7,page);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and turns load-more off before asking again; showList turns it back on.
        page = 1;
        adapter.setEnableLoadMore(false);
        ((OrderInformPresenter)presenter).loadMessages("" + 7,page);
    }

    @Override
    public void showList(List<UserMessagesResponse.DataBean> dataBeans) {
        // Closes the loading indicator and the refresh animation whatever data arrived.
        hideLoading();
        mSmartRefreshLayout.finishRefresh();
        // Example: 10 messages replace the list and paging stays open; 3 messages replace it and,
        // being under 10, end paging with loadMoreEnd(true); a null list leaves the list as it was
        // and calls loadMoreEnd(false).
        int size = dataBeans == null?0:dataBeans.size();
        if (dataBeans != null) {
            if (page == 1) {
                adapter.setNewData(dataBeans);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(dataBeans);
            }
            adapter.loadMoreComplete();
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
}
