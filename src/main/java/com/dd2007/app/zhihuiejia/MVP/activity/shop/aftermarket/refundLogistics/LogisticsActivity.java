/*
 * Shows the logistics details of one refund. initData reads the refund id from the launching
 * intent and asks the presenter to load it. The presenter then calls showLogistics with the parsed
 * reply. showLogistics fills two lists, one with the returned items and one with the tracking
 * steps, writes the carrier name and express number into a text view, and wires a copy icon that
 * puts the express number on the clipboard. LogisticsActivity_ViewBinding fills the view fields,
 * so they can only be used after binding has run.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ListOrderRefundLogisticsViewAdapter;
import com.dd2007.app.zhihuiejia.adapter.RefundLogisticsScheduleAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundLogisticsListBean;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.List;

public class LogisticsActivity extends BaseActivity<RefundLogisticsPresenter> implements RefundLogisticsContract.RefundLogisticsView {

    @Override
    protected RefundLogisticsPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * This is kept apart from createPresenter so a subclass can return another presenter. The
     * activity's tag goes to the presenter, which hands it to the model's request builder.
     */
    protected RefundLogisticsPresenter buildPresenter(){
        return new RefundLogisticsPresenter(tag);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistics);
    }

    @BindView(R.id.rv_message_recyclerview)
    RecyclerView rvMessageRecyclerview;
    @BindView(R.id.img_logistics)
    ImageView imgLogistics;
    @BindView(R.id.rv_plan_recyclerview)
    RecyclerView rvPlanRecyclerview;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.img_logistics_copy)
    ImageView imgLogisticsCopy;

    @Override
    protected void initData() {
        setStatusBar(this);
        setTopTitle("物流信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        Intent intent = getIntent();
        // This is null when the extra is missing, and the value goes to the request unchanged.
        String refundId = intent.getStringExtra("RefundId");
        presenter.getLogistics(refundId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showLogistics(RefundLogisticsListBean bean) {
        // Only the first data entry is shown, so the reply must carry at least one; an empty data
        // list throws here.
        RefundLogisticsListBean.DataBean data = bean.getData().get(0);

        //物品信息
        rvMessageRecyclerview.setLayoutManager(new LinearLayoutManager(LogisticsActivity.this));
        ListOrderRefundLogisticsViewAdapter listOrderViewAdapter = new ListOrderRefundLogisticsViewAdapter(LogisticsActivity.this);
        rvMessageRecyclerview.setAdapter(listOrderViewAdapter);
        listOrderViewAdapter.setNewData(data.getItem());

        //物流进度
        LinearLayoutManager layoutManager = new LinearLayoutManager(LogisticsActivity.this);
        rvPlanRecyclerview.setLayoutManager(layoutManager);
        RefundLogisticsScheduleAdapter logisticsScheduleAdapter = new RefundLogisticsScheduleAdapter();
        rvPlanRecyclerview.setAdapter(logisticsScheduleAdapter);
        // With no tracking steps, the schedule adapter stays attached but gets no data.
        if (data.getList() == null || data.getList().size() == 0) {
        } else {
            List<RefundLogisticsListBean.DataBean.ListBean> time = data.getList();
            // This runs a single time and marks only the step at index 0 as newest before the list
            // reaches the adapter.
            for (int i = 0; i < 1; i++) {
                time.get(0).setNewest(true);
            }
            logisticsScheduleAdapter.setNewData(time);
        }

        // The text is built as carrier name, a colon, then express number, so name N and number
        // 123 give "N:123"; a null part prints as "null".
        tvLogistics.setText(data.getDeliveryTypeName() + ":" + data.getExpressNo());

        imgLogisticsCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = false;
                // An empty or null express number skips the clipboard, so b stays false and the
                // failure text is shown; otherwise the result of ClipboardUtils.copy picks the
                // message.
                if (!TextUtils.isEmpty(data.getExpressNo())) {
                    b = ClipboardUtils.copy(data.getExpressNo());
                }

                if (b) {
                    showFailure("复制成功");
                } else {
                    showFailure("复制失败");
                }
            }
        });
    }
}
