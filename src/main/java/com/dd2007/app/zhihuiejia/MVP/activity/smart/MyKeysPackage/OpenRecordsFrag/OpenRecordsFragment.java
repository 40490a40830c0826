/*
 * Shows a paged list of door-opening records. initData asks the presenter for page 1, the answer
 * comes back through showOpenRecords, and each load-more request asks for the page held in
 * pageNum. pageNum is the only paging state. showOpenRecords replaces the list on page 1, appends
 * on later pages, and then advances pageNum. A failed or unreadable answer arrives as null and
 * ends load-more.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenRecordsFrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.OpenSuperRecordAdapter;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

import java.util.ArrayList;

/**
 * The user's door-opening records in QueryRecordActivity's "开门记录" tab, 10 a page with
 * load-more.
 */
public class OpenRecordsFragment extends BaseFragment<OpenRecordsPresenter> implements OpenRecordsContract.View {

    private RecyclerView recyclerView;
    private OpenSuperRecordAdapter adapter;
    /**
     * Next page to request, 1-based. initData resets it to 1 and each successful page raises it by
     * one, so load-more always asks for the page after the last one shown.
     */
    private int pageNum = 1;

    public static OpenRecordsFragment newInstance(String title) {
        OpenRecordsFragment fragment = new OpenRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OpenRecordsPresenter createPresenter() {
        return new OpenRecordsPresenter(tag);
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
        // initView runs first because showOpenRecords writes to the adapter that initView creates.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OpenSuperRecordAdapter();
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points past the last page shown, so no increment is needed here.
                presenter.loadOpenRecords(pageNum);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        pageNum = 1;
        presenter.loadOpenRecords(pageNum);
    }

    @Override
    public void showOpenRecords(SuperOpenRecordResponse response) {
        // Null means the presenter got a failure or an unreadable answer. On the first page the
        // list is cleared so the empty view shows, load-more stops on any page, and pageNum is
        // left unchanged.
        if (response == null) {
            if (pageNum == 1) {
                adapter.setNewData(new ArrayList<SuperOpenRecordResponse.DataBean>());
            }
            adapter.loadMoreEnd(true);
            return;
        }
        if (pageNum == 1) {
            adapter.setNewData(response.getData());
        } else if (response.getData() != null) {
            adapter.addData(response.getData());
        }
        // Example with a pageCount of 3: pages 1 and 2 call loadMoreComplete, and page 3 meets 3
        // >= 3 and ends load-more. A pageCount of 0 ends load-more after the first page.
        if (pageNum >= response.getPageCount()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        pageNum++;
    }
}
