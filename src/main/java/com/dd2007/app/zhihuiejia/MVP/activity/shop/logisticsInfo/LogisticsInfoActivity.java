/*
 * Shows shipment tracking for one order item. The item arrives in the launching intent as a
 * serialized bean under "logisticsInfoBean". initView reads that bean and fills the product header
 * from its first item. It then picks a tracking number and a list adapter based on whether
 * getJdOrderId is non-empty. The copy button makes the same choice, so the number it copies is the
 * shown number without its prefix. The presenter and model make no requests, and initData does
 * nothing.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.cos.ListLogisticsInfoAdapter;
import com.dd2007.app.zhihuiejia.adapter.cos.ListLogisticsInfoJDAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosLogisticsListResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;

import java.util.List;

/**
 * @Desc 物流信息
 */
public class LogisticsInfoActivity extends BaseActivity implements LogisticsInfoView {

    @BindView(R.id.iv_shopPic)
    ImageView ivShopPic;
    @BindView(R.id.tv_shopIntro)
    TextView tvShopIntro;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_logistics_no)
    TextView tvLogisticsNo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only when the intent carries the extra; onViewClicked dereferences it, so copying
     * expects that extra to have been supplied.
     */
    private CosLogisticsListResponse.DataBean logisticsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistics_info);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a presenter that shares this activity's tag.
     */
    protected LogisticsInfoPresenter createPresenter() {
        return new LogisticsInfoPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("物流信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra, the header and list stay empty and logisticsBean stays null.
        if (getIntent().hasExtra("logisticsInfoBean")) {
            logisticsBean = (CosLogisticsListResponse.DataBean) getIntent().getSerializableExtra("logisticsInfoBean");
            showLogisticsInfo(logisticsBean);
        }
    }

    /**
     * Only the first entry of getItem() is displayed, so the list must be non-null and non-empty.
     */
    private void showLogisticsInfo(CosLogisticsListResponse.DataBean dataBean) {
        List<CosLogisticsListResponse.DataBean.ItemBean> item = dataBean.getItem();
        CosLogisticsListResponse.DataBean.ItemBean itemBean = item.get(0);
        // Price gets a "¥" prefix and count an "x" prefix: an itemNum of 2 shows "x2".
        tvPrice.setText("¥" + itemBean.getItemPrice());
        tvShopIntro.setText(itemBean.getItemInfo());
        tvCount.setText("x" + itemBean.getItemNum());
        tvSpecifications.setText(itemBean.getItemType());

        RequestOptions options = new RequestOptions();
        // The same image is used as the placeholder while loading and when the load fails.
        options.placeholder(R.mipmap.site);
        options.error(R.mipmap.site);
        Glide.with(this).load(itemBean.getItemPath())
                .apply(options)
                .into(ivShopPic);

        // A non-empty jdOrderId selects the first waybill's deliveryOrderId and the orderTrack
        // list. Otherwise the delivery type name and express number are joined with no separator,
        // so "Express" and "123" show as "Express123", and the plain list is used.
        if (!TextUtils.isEmpty(dataBean.getJdOrderId())) {
            //京东
            tvLogisticsNo.setText("京东配送" + dataBean.getWaybillCode().get(0).getDeliveryOrderId());
            List<CosLogisticsListResponse.DataBean.OrderTrackBean> orderTrack = dataBean.getOrderTrack();
            ListLogisticsInfoJDAdapter adapter = new ListLogisticsInfoJDAdapter();
            // Each call creates a new adapter and attaches it before its data is set.
            recyclerView.setAdapter(adapter);
            adapter.setNewData(orderTrack);
        } else {
            tvLogisticsNo.setText(dataBean.getDeliveryTypeName() + dataBean.getExpressNo());
            List<CosLogisticsListResponse.DataBean.ListBean> list = dataBean.getList();
            ListLogisticsInfoAdapter adapter = new ListLogisticsInfoAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(list);
        }

    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        boolean flag;
        // Repeats the branch in showLogisticsInfo, so the copied value is the number the screen
        // shows.
        if (!TextUtils.isEmpty(logisticsBean.getJdOrderId())) {
            flag = ClipboardUtils.copy(logisticsBean.getWaybillCode().get(0).getDeliveryOrderId());
        } else {
            flag = ClipboardUtils.copy(logisticsBean.getExpressNo());
        }
        if (flag) {
            // showFailure is used for both outcomes; only the message text differs.
            showFailure("复制成功");
        } else {
            showFailure("复制失败");
        }
    }

    /**
     * Delegates to createPresenter, so both methods produce the same kind of presenter.
     */
    protected BasePresenter createPresenter2() {
        return createPresenter();
    }
}
