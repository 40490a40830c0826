/*
 * Shows parking records decoded from the JSON in the intent and returns the tapped one to the
 * caller. initData fills the adapter created in initView, and the click handler from initListener
 * reads that same adapter's data, so the views must exist before either runs. The activity makes
 * no network request of its own.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempSelectPark;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CarLTFeeNewResponse;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by TempPayNewActivity (request 10001) when a plate's fee query found several (or no)
 * parking records, with extra "parkDatas" (the records as a JSON list). The chosen record goes back
 * as extra "parkDatas" (CarLTFeeNewResponse.DataBean) with RESULT_OK.
 */
public class TempSelectParkActivity extends BaseActivity {

    private BaseQuickAdapter<CarLTFeeNewResponse.DataBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recyclerview);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("选择停车记录");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CarLTFeeNewResponse.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, CarLTFeeNewResponse.DataBean item) {
                // A null total leaves the amount out entirely instead of showing a bare 元.
                helper.setText(android.R.id.text1, item.getCar_number() + "  " + (item.getTotal() == null ? "" : item.getTotal() + "元"));
                // A missing entry time or parking time shows as empty text after its label.
                helper.setText(android.R.id.text2, "入场：" + (item.getInTime() == null ? "" : item.getInTime())
                        + "  停车：" + (item.getParkTime() == null ? "" : item.getParkTime()));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
    }

    @Override
    protected void initData() {
        List<CarLTFeeNewResponse.DataBean> records = null;
        String json = getIntent().getStringExtra("parkDatas");
        // Without the extra the list stays null, and Gson can also return null, e.g. for the JSON
        // text "null"; both cases become an empty list below, which shows the empty view.
        if (json != null) {
            records = GsonUtils2.getInstance().fromJson(json, new TypeToken<List<CarLTFeeNewResponse.DataBean>>() {
            }.getType());
        }
        adapter.setNewData(records == null ? new ArrayList<CarLTFeeNewResponse.DataBean>() : records);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent data = new Intent();
                // The record goes back as an object rather than as JSON, under the same key the
                // JSON came in on.
                data.putExtra("parkDatas", adapter.getData().get(position));
                // RESULT_OK is set only on a tap; leaving with back gives the caller the cancelled
                // result and no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
