/*
 * Lists community activities for the house chosen in the app's home data and opens a detail screen
 * when one is tapped. initView asks WYEventPresenter to load the events for the house id. The
 * presenter then calls showEvents with the event list and a count list matched by position. Each
 * tap passes the tapped event and its count to WYEventInfoActivity through a Bundle.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventContract.WYEventView;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_into.WYEventInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListWYEventAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;

import java.util.List;

public class WYEventActivity extends BaseActivity implements WYEventView {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ListWYEventAdapter adapter;
    /**
     * Counts received in showEvents, one per event at the same index.
     */
    private List<Integer> eventNums;

    @Override
    protected BasePresenter createPresenter() {
        return createWYEventPresenter();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    /**
     * Returns the concrete type; initView casts the stored presenter back to WYEventPresenter to
     * call loadEvents.
     */
    protected WYEventPresenter createWYEventPresenter() {
        return new WYEventPresenter(tag);
    }

    @Override protected void initView() {
        setStatusBar(this);
        setTopTitle("小区活动");
        setLeftButtonImage(R.mipmap.ic_back_black);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        UserHomeBean.DataBean homeData = BaseApplication.getHomeData();
        // Without home data there is no house id to ask for, so the screen shows an error and
        // closes instead of loading.
        if (homeData!=null)
            ((WYEventPresenter) presenter).loadEvents(homeData.getWyHouseId());
        else{
            showError("数据异常，请重新选择认证房间");
            finish();
        }
    }

    @Override public void showEvents(final List<WYEventResponse> events, final List<Integer> nums) {
        hideLoading();
        eventNums = nums;
        // A new adapter, built with the counts, replaces any earlier one each time results arrive.
        adapter = new ListWYEventAdapter(nums, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(events);

        // This view is shown in place of rows when events is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data,null));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so position matches the list being shown.
                WYEventResponse wyEventResponse = (WYEventResponse) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("eyeventbean",wyEventResponse);
                // position must index both lists, which relies on one count per event. Example:
                // events [A, B] with nums [3, 0] means a tap on B sends 0. The keys "eyeventbean"
                // and "eyeventnum" match those WYEventApplyActivity reads from its intent.
                bundle.putInt("eyeventnum",nums.get(position));
                openActivity(WYEventInfoActivity.class,bundle);
            }
        });


    }

    @Override protected void release() {

    }
}
