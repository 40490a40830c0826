/*
 * Shows a paged list of the user's visitor invitations and reloads it when one is changed
 * elsewhere. Paging works as in the door-record list: initData asks for page 1, showShareRecords
 * replaces or appends and advances pageNum, and load-more asks for pageNum. The fragment stays
 * subscribed to the default EventBus from onCreate to onDestroy, and any posted MyKayShareInfoBean
 * restarts the list from page 1. Tapping a row passes that invitation's start time and id to
 * MyKeysShareInfoActivity.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.ShareRecordsFrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo.MyKeysShareInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ShareRecordsResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The user's visitor invitations in QueryRecordActivity's "邀请记录" tab, 10 a page with
 * load-more. An invitation opens MyKeysShareInfoActivity ("startTime", "shareId"), which loads it.
 */
public class ShareRecordsFragment extends BaseFragment<ShareRecordsPresenter> implements ShareRecordsContract.View {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<MyKayShareInfoBean, BaseViewHolder> adapter;
    /**
     * Next page to request, 1-based. initData resets it to 1 and each successful page raises it by
     * one.
     */
    private int pageNum = 1;

    public static ShareRecordsFragment newInstance(String title) {
        ShareRecordsFragment fragment = new ShareRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ShareRecordsPresenter createPresenter() {
        return new ShareRecordsPresenter(tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy. The subscription therefore
        // spans the whole fragment lifetime, including while MyKeysShareInfoActivity is in front
        // and posts its change.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** An invitation changed in MyKeysShareInfoActivity (cancelled): the list is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareChanged(MyKayShareInfoBean changed) {
        // The event's content is not read. initData resets pageNum to 1, so the answer replaces
        // the list rather than appending to it.
        initData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so the adapter exists when the first answer arrives.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MyKayShareInfoBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, MyKayShareInfoBean item) {
                // text1 shows the visitor's phone; text2 shows the validity range plus a status
                // suffix.
                helper.setText(android.R.id.text1, "访客：" + item.getVisiterPhone());
                // useState 1 adds "已取消", 2 adds "已过期", and any other value adds nothing. For
                // example, a state of 0 shows only "start 至 end".
                helper.setText(android.R.id.text2, item.getStartTime() + " 至 " + item.getEndTime()
                        + (item.getUseState() == 1 ? "  已取消" : item.getUseState() == 2 ? "  已过期" : ""));
            }
        };
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points past the last page shown, so no increment is needed here.
                presenter.loadShareRecords(pageNum);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's own data list, the same list that setNewData and
                // addData fill.
                MyKayShareInfoBean record = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("startTime", record.getStartTime());
                bundle.putString("shareId", record.getId());
                openActivity(MyKeysShareInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        presenter.loadShareRecords(pageNum);
    }

    @Override
    public void showShareRecords(ShareRecordsResponse response) {
        // Null means a failure or an unreadable answer. The first page clears the list to show the
        // empty view, and load-more stops without advancing pageNum.
        if (response == null) {
            if (pageNum == 1) {
                adapter.setNewData(new ArrayList<MyKayShareInfoBean>());
            }
            adapter.loadMoreEnd(true);
            return;
        }
        if (pageNum == 1) {
            adapter.setNewData(response.getData());
        } else if (response.getData() != null) {
            adapter.addData(response.getData());
        }
        // pageCount comes from the answer. For example, with 2 pages, page 1 keeps load-more open
        // and page 2 ends it; a pageCount of 0 ends it after page 1.
        if (pageNum >= response.getPageCount()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        pageNum++;
    }
}
