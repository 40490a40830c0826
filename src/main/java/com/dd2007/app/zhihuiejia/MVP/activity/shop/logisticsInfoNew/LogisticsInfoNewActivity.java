/*
 * Shows the parcels of one order and opens tracking for them. initData reads the order number and
 * asks the presenter for the parcels. The presenter answers with showPackages, onDataEmpty or a
 * failure. A single parcel skips the list entirely: its tracking page opens and this screen
 * closes. With several parcels, PackageAdapter lists them, and a tap passes that parcel's bean on
 * to the same tracking screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfoNew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.logisticsInfo.LogisticsInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosLogisticsListResponse;

import java.util.List;

/**
 * 查看物流: the parcels of one order ("orderNo"). One parcel opens its tracking at once
 * (LogisticsInfoActivity); several are listed and each opens its own.
 */
public class LogisticsInfoNewActivity extends BaseActivity<LogisticsInfoNewPresenter> implements LogisticsInfoNewContract.LogisticsInfoNewView {

    /**
     * Created in initView, so showPackages and onDataEmpty may only run after it.
     */
    private PackageAdapter adapter;

    @Override
    protected LogisticsInfoNewPresenter createPresenter() {
        return new LogisticsInfoNewPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistics_info_new);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("物流信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        RecyclerView recyclerView = findViewById(R.id.rv_logistics_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PackageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Passes the row's bean from the adapter's current data, so the position must
                // index the list last set by showPackages.
                openPackage(adapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        // A missing or empty order number ends the screen before any request is sent, so the
        // presenter never gets a null orderNo from here.
        if (TextUtils.isEmpty(orderNo)) {
            showFailure("订单号为空");
            finish();
            return;
        }
        presenter.loadLogistics(orderNo);
    }

    @Override
    public void showPackages(List<CosLogisticsListResponse.DataBean> packages) {
        // The presenter sends only non-empty lists. With exactly one parcel there is nothing to
        // choose, so tracking opens directly. finish() then removes this screen, and Back returns
        // to the page before it rather than to a one-row list.
        if (packages.size() == 1) {
            openPackage(packages.get(0));
            finish();
            return;
        }
        adapter.setNewData(packages);
    }

    @Override
    public void onDataEmpty() {
        // The empty view must be set before the data is cleared. setNewData(null) leaves the
        // adapter with no rows, so the empty layout is what shows.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        adapter.setNewData(null);
        showFailure("暂无物流信息");
    }

    private void openPackage(CosLogisticsListResponse.DataBean bean) {
        Bundle bundle = new Bundle();
        // The tracking screen reads the whole parcel bean from the key "logisticsInfoBean", so
        // that key and Serializable type must match its reader.
        bundle.putSerializable("logisticsInfoBean", bean);
        openActivity(LogisticsInfoActivity.class, bundle);
    }

    /**
     * One row per parcel: carrier and number, and the first goods in it.
     */
    private static class PackageAdapter extends BaseQuickAdapter<CosLogisticsListResponse.DataBean, BaseViewHolder> {

        PackageAdapter() {
            super(R.layout.listitem_logistics_package);
        }

        @Override
        protected void convert(BaseViewHolder helper, CosLogisticsListResponse.DataBean item) {
            // Parcels are numbered from 1 by list position, so the third row reads "包裹3".
            helper.setText(R.id.tv_package_name, "包裹" + (helper.getAdapterPosition() + 1));
            // A non-empty jdOrderId marks a JD-delivered parcel. Its label uses the first
            // waybill's deliveryOrderId, or no number when the waybill list is null or empty.
            // Other parcels show carrier name followed by express number.
            if (!TextUtils.isEmpty(item.getJdOrderId())) {
                String waybill = item.getWaybillCode() == null || item.getWaybillCode().isEmpty()
                        ? "" : item.getWaybillCode().get(0).getDeliveryOrderId();
                helper.setText(R.id.tv_package_no, "京东配送" + waybill);
            } else {
                helper.setText(R.id.tv_package_no, item.getDeliveryTypeName() + item.getExpressNo());
            }
            ImageView image = helper.getView(R.id.iv_package_pic);
            // Only the first goods of the parcel is shown, e.g. "Tea  x2". With no goods the text
            // is blanked so a recycled row keeps no old name.
            if (item.getItem() != null && !item.getItem().isEmpty()) {
                CosLogisticsListResponse.DataBean.ItemBean goods = item.getItem().get(0);
                helper.setText(R.id.tv_package_goods, goods.getItemInfo() + "  x" + goods.getItemNum());
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
                Glide.with(image.getContext()).load(goods.getItemPath()).apply(options).into(image);
            } else {
                helper.setText(R.id.tv_package_goods, "");
            }
        }
    }
}
