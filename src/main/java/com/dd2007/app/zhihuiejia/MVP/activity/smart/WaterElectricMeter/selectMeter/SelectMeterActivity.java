/*
 * Shows a list of meters that the caller passes in as a JSON string, and returns the one the user
 * taps. initData reads the intent extras, sets the title from the meter type, parses the list with
 * Gson and fills the adapter. initListener then attaches the tap handler, which puts the chosen
 * MeterDetailBean under "data", sets RESULT_OK and finishes, so the caller gets it in
 * onActivityResult.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.selectMeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.smart.meter.ListSelectMeterAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterDetailBean;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;

import java.util.List;

public class SelectMeterActivity extends BaseActivity implements SelectMeterContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ListSelectMeterAdapter adapter;
    List<MeterDetailBean> meters;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes the activity's tag to SelectMeterPresenter, which only builds a model with it and
     * adds no behavior of its own.
     */
    protected SelectMeterPresenter newPresenter() {
        return new SelectMeterPresenter(tag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initData() {
        setStatusBar(this);
        setLeftButtonImage(R.mipmap.ic_back_black);
        // 10001 gets the electricity-meter title and 10002 gets the water-meter title. A missing
        // extra reads as 0, and 0 or any other value leaves the title unset.
        if (getIntent().getIntExtra("meterType", 0) == 10001) {
            setTopTitle("选择电表");
        } else if (getIntent().getIntExtra("meterType", 0) == 10002) {
            setTopTitle("选择水表");
        }
        // If "meterDatas" is absent, getStringExtra returns null and Gson returns null, so meters
        // is null.
        meters = GsonUtils2.getInstance().fromJson(getIntent().getStringExtra("meterDatas"), new com.google.gson.reflect.TypeToken<List<MeterDetailBean>>() {
        }.getType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListSelectMeterAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(meters);
    }


    @Override
    protected void initListener() {
        // This uses the adapter created in initData, so it must run after initData.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeterDetailBean listdata = (MeterDetailBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("data", listdata);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
