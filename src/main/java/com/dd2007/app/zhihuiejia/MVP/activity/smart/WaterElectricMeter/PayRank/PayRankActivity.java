/*
 * Lists a meter's recharge records page by page: initData asks the presenter for page 1, and each
 * later page is requested by the adapter's load-more listener with the current pageNum. The
 * presenter answers through showRecords, which replaces or appends the list, tells the adapter
 * whether more pages remain and advances pageNum. The header shows a success notice when a payment
 * time was passed in, and otherwise just the meter name.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.WaterElectricMeter.PayRank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MeterRechargeRecordResponse;

import java.util.ArrayList;

/**
 * Recharge records of a meter, opened by the push "sdbjfcg" (recharge succeeded) and by
 * ChargeActivity after a payment, with extras "meterId" (and "meterName", "payTime"). Without a
 * meter id all records of the current house are listed.
 */
public class PayRankActivity extends BaseActivity<PayRankPresenter> implements PayRankContract.View {

    private String meterId;
    private BaseQuickAdapter<MeterRechargeRecordResponse.DataBean, BaseViewHolder> adapter;
    /**
     * Next page to request; reset to 1 in initData and advanced only when showRecords gets a
     * response, because a failure ends paging through loadMoreEnd instead.
     */
    private int pageNum = 1;

    @Override
    protected PayRankPresenter createPresenter() {
        return new PayRankPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meterId = getIntent().getStringExtra("meterId");
        setContentLayout(R.layout.activity_meter_pay_rank);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("充值记录");
        setLeftButtonImage(R.mipmap.ic_back_black);
        String payTime = getIntent().getStringExtra("payTime");
        String meterName = getIntent().getStringExtra("meterName");
        TextView tvResult = findViewById(R.id.tv_pay_result);
        if (!TextUtils.isEmpty(payTime)) {
            // A null meter name leaves two spaces between the notice and the time.
            tvResult.setText("充值成功 " + (meterName == null ? "" : meterName) + " " + payTime);
        } else {
            tvResult.setText(meterName == null ? "" : meterName);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MeterRechargeRecordResponse.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, MeterRechargeRecordResponse.DataBean item) {
                // The name and its two trailing spaces are dropped together when the name is null,
                // so such a record shows only its amount followed by 元.
                helper.setText(android.R.id.text1, (item.getMeterName() == null ? "" : item.getMeterName() + "  ") + item.getMoney() + "元");
                helper.setText(android.R.id.text2, item.getPayTime());
            }
        };
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadRecords(meterId, pageNum);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        pageNum = 1;
        presenter.loadRecords(meterId, pageNum);
    }

    @Override
    public void showRecords(MeterRechargeRecordResponse response) {
        if (response == null) {
            if (pageNum == 1) {
                adapter.setNewData(new ArrayList<MeterRechargeRecordResponse.DataBean>());
            }
            // A failed first page empties the list so the empty view shows; a failure on any page
            // stops further load-more calls.
            adapter.loadMoreEnd(true);
            return;
        }
        if (pageNum == 1) {
            adapter.setNewData(response.getData());
        } else if (response.getData() != null) {
            adapter.addData(response.getData());
        }
        // For example, with pageCount 3, pages 1 and 2 call loadMoreComplete, so the listener
        // fires again with pageNum 2 and then 3; page 3 meets pageNum >= pageCount and ends
        // loading.
        if (pageNum >= response.getPageCount()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        pageNum++;
    }
}
