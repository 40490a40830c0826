/*
 * Shows one month of door-opening records as a paged list. initView sets up the list and its
 * load-more hook, selects the current month and asks for page 1. Picking a month resets to page 1
 * and asks again. onRecordsLoaded replaces or appends the data depending on pageNum, then advances
 * it. pageNum and searchTime are shared by the picker, the load-more hook and the response
 * handler, so each request uses the latest month and page.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.MyKeys.OpenSuperRecordAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * describe:
 * 查询开门记录的界面
 */

public class QueryRecordNewActivity extends BaseActivity implements QueryRecordContract.RecordView {

    @BindView(R.id.tv_searchTime)
    TextView tvSearchTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Next page to request. It is advanced after each successful response and reset to 1 when the
     * month changes.
     */
    private int pageNum = 1;
    /**
     * The first moment of the selected month, in the form yyyy-MM-01 00:00:00.
     */
    private String searchTime = "";
    private OpenSuperRecordAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_keys_query_record);
    }

    protected RecordPresenter newPresenter() {
        return new RecordPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        setTopTitle("查询记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OpenSuperRecordAdapter();
        // Shown whenever the adapter's list is empty, including after a failed load clears it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Uses pageNum as already advanced by the last response, so this fetches the following
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RecordPresenter) presenter).requestRecords(searchTime, pageNum);
            }
        }, recyclerView);

        String month = formatMonth(TimeUtils.getNowDate());
        tvSearchTime.setText(month);
        searchTime = month + "-01 00:00:00";
        ((RecordPresenter) presenter).requestRecords(searchTime, pageNum);
    }

    @Override
    protected void initListener() {
    }


    @OnClick({R.id.tv_searchTime})
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void onRecordsLoaded(SuperOpenRecordResponse openRecordResponse) {
        // Null means the server reported failure: the list is cleared and pageNum stays as it was.
        if (openRecordResponse == null) {
            adapter.setNewData(new ArrayList<>());
        } else {
            List<SuperOpenRecordResponse.DataBean> dataBeans = openRecordResponse.getData();
            // For example, with pageCount 3: page 1 replaces the data and pageNum becomes 2; page
            // 2 appends and it becomes 3; page 3 appends and it becomes 4, which is more than 3,
            // so load-more ends.
            if (pageNum == 1) {
                adapter.setNewData(dataBeans);
            } else {
                // Ends the load-more indicator for this page before the new rows are appended.
                adapter.loadMoreComplete();
                adapter.addData(dataBeans);
            }
            pageNum++;
            if (pageNum > openRecordResponse.getPageCount()) adapter.loadMoreEnd();

        }
    }

    /**
     * Only year and month can be picked. There is no lower bound, and the upper bound is the
     * current date, so future months cannot be chosen; the picker opens on the current month.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtils.getNowDate());
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvSearchTime.setText(formatMonth(date));
                searchTime = formatMonth(date) + "-01 00:00:00";
                pageNum = 1;
                ((RecordPresenter) presenter).requestRecords(searchTime, pageNum);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.themeGreen))
                .setCancelColor(Color.parseColor("#8a8a8a"))
                .setDividerColor(getResources().getColor(R.color.dividerLine_color))
                .setRangDate(null, selectedDate).build();

        selectedDate.setTime(TimeUtils.getNowDate());
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Gives a four-digit year and a two-digit month, the prefix used for both the label and
     * searchTime.
     */
    private String formatMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
}
