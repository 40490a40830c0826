/*
 * Shows one list of parking records in a tab. After the view is inflated, initView builds the
 * adapter and initData asks the presenter to post to recordsUrl(); the list that comes back
 * reaches showRecords, which replaces the adapter's data. Subclasses change only recordsUrl(), so
 * both tabs share the layout, row format and presenter but query different endpoints.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.ParkRecordFrag;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.QueryRecordContract;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.QueryRecordPresenter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseFragment;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;

import java.util.List;

/**
 * The "停车记录" tab of the parking QueryRecordActivity: the resident's stays (entry, exit, car park,
 * fee paid). PaymentRecordFragment is the same list of the resident's payments.
 */
public class ParkRecordFragment extends BaseFragment<QueryRecordPresenter> implements QueryRecordContract.View {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<CarLTFeeNewResponse.DataBean, BaseViewHolder> adapter;

    /**
     * Stores the title in the arguments under "title"; PaymentRecordFragment builds its own
     * instance the same way.
     */
    public static ParkRecordFragment newInstance(String title) {
        ParkRecordFragment fragment = new ParkRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The request of this tab's records. */
    protected String recordsUrl() {
        return ApiEndpoints.SmartEndpoints.ParkingEndpoints.queryParkRecords;
    }

    @Override
    protected QueryRecordPresenter createPresenter() {
        return new QueryRecordPresenter(tag);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds only the list; recyclerView is kept for initView, which runs later in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.activity_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData can lead to showRecords, which needs the
        // adapter that initView creates.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows use the platform's two-line item layout: text1 holds the summary and text2 the
        // times.
        adapter = new BaseQuickAdapter<CarLTFeeNewResponse.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, CarLTFeeNewResponse.DataBean item) {
                helper.setText(android.R.id.text1, item.getCar_number() + "  " + item.getAreaName() + "  " + item.getTotal() + "元");
                // A payment has its pay time; a stay its entry and exit.
                helper.setText(android.R.id.text2, item.getInTime() == null ? "缴费时间：" + item.getTime()
                        : "入场：" + item.getInTime() + "  出场：" + (TextUtils.isEmpty(item.getOutTime()) ? "未出场" : item.getOutTime()));
            }
        };
        // Shown whenever the adapter's list is empty.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The endpoint depends on the runtime class, e.g. queryPayRecords for the payment tab.
        presenter.loadRecords(recordsUrl());
    }

    @Override
    public void showRecords(List<CarLTFeeNewResponse.DataBean> records) {
        // Replaces the list rather than appending to it; the whole list arrives in one request,
        // with no paging.
        adapter.setNewData(records);
    }
}
