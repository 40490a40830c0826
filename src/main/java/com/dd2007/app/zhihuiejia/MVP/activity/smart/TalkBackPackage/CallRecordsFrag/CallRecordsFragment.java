/*
 * Shows a paged list of call records for the room last passed to setRoomBean. setRoomBean resets
 * paging and asks the presenter for page 1. Scrolling to the end fires the adapter's load-more
 * listener, which requests the page held in pageIndex. The presenter answers through
 * showCallRecords, which accepts only the page that matches pageIndex, replaces or appends it,
 * advances pageIndex and tells the adapter whether more pages remain. pageIndex is the only paging
 * state, and both the request path and the response path use it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.talkback.CallRecordZZWAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.TalkbackRoomBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CallRecordsResponse;

import java.util.ArrayList;

public class CallRecordsFragment extends BaseFragment implements CallRecordsContract.CallRecordsView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CallRecordsPresenter newPresenter() {
        return new CallRecordsPresenter(tag);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private CallRecordZZWAdapter adapter;
    private TalkbackRoomBean roomBean;

    /**
     * Next page to request and the only page showCallRecords will accept; it starts at 1 and
     * advances by one for each accepted page.
     */
    private int pageIndex = 1;

    public static CallRecordsFragment newInstance() {
        CallRecordsFragment fragment = new CallRecordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recyclerview_single, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // newInstance always attaches a Bundle, so arguments are non-null for fragments built
        // through it.
        assert getArguments() != null;
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CallRecordZZWAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_data, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCallRecords();
            }
        }, recyclerView);
    }

    private void loadCallRecords() {
        // With no room, or with room type 0, nothing is requested and the list is left unchanged;
        // otherwise the room's property id is sent as the room id.
        if (roomBean == null || roomBean.getRoomType() == 0) return;
        String roomId = roomBean.getZzwRoom().getPropertyId();
        ((CallRecordsPresenter) presenter).loadCallRecords(roomId, pageIndex);
    }

    /**
     * A new room clears the list and restarts paging from page 1, and that page replaces the list
     * when it arrives.
     */
    public void setRoomBean(TalkbackRoomBean roomBean) {
        this.roomBean = roomBean;
        pageIndex = 1;
        // adapter is null until initView runs, so the clearing is skipped when a room is set
        // before the view exists.
        if (adapter != null) adapter.setNewData(new ArrayList<>());
        loadCallRecords();
    }

    @Override
    public void showCallRecords(CallRecordsResponse response) {
        // The presenter sends null after a failed state, and that empties the list.
        if (response == null) {
            adapter.setNewData(new ArrayList<>());
            return;
        }
        CallRecordsResponse.ParmsBean parmsBean = response.getParms();
        // A page other than the one expected belongs to an earlier room's request.
        if (parmsBean.getPageIndex() != pageIndex) return;
        // Example: with pageIndex 1, page 1 of 3 arrives, so the list is replaced and pageIndex
        // becomes 2; when page 3 later arrives it is appended, and because it equals the page
        // count, load-more ends.
        if (pageIndex == 1) {
            adapter.setNewData(response.getData());
            adapter.setEnableLoadMore(true);
        } else {
            adapter.addData(response.getData());
        }
        pageIndex++;
        // 根据总页数进行判断
        if (parmsBean.getPageCount() == parmsBean.getPageIndex()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
