/*
 * Lets the user choose between refund only and return with refund before opening
 * ApplyRefundActivity. initView keeps either a single item or a list of items from the intent. A
 * tap on either option forwards that same data with refund type "0" or "1", then closes this
 * screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

import java.util.ArrayList;

/**
 * UI 选择退款类型
 */
public class SelectRefundTypesActivity extends BaseActivity {
    /**
     * 数据 Data
     */
    private CosOrderInfoBean.ItemsBean selectedItem;// 选择的要退款的商品
    /**
     * Only one of the two fields is set, depending on which extra is present; the single item wins
     * if both are.
     */
    private ArrayList<CosOrderInfoBean.ItemsBean> selectedItems;// 选择的要退款的商品（多个）

    /**
     * UI Widgets
     */
    @BindView(R.id.tv_only_refund)
    TextView tvOnlyRefund;
    @BindView(R.id.tv_returned_refund)
    TextView tvReturnedRefund;

    /**
     * 实例化 P层
     */
    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests; its presenter is an empty anonymous BasePresenter.
        return new BasePresenter() {
        };
    }

    /**
     * 关联布局 Binding Layout
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_refund_types);
    }

    /**
     * 初始化控件 Initialization View
     */
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("选择退款类型");
        setLeftButtonImage(R.mipmap.ic_back_black);

        if (getIntent().hasExtra("itemsBean")) {
            selectedItem = (CosOrderInfoBean.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        } else if (getIntent().hasExtra("itemsBeans")) {
            selectedItems = (ArrayList<CosOrderInfoBean.ItemsBean>) getIntent().getSerializableExtra("itemsBeans");
        }
    }

    /**
     * 初始化活动数据 Initialization Data
     */
    @Override
    protected void initData() {

    }

    /**
     * 事件监听 OnClick Listener
     */
    @OnClick({R.id.tv_only_refund, R.id.tv_returned_refund})
    public void onViewClicked(View view) {
        // The extras are tested in the same order as in initView, so the field that was filled is
        // the one forwarded. With neither extra, only the refund type is sent.
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        if (getIntent().hasExtra("itemsBean")) {
            intent.putExtra("itemsBean", selectedItem);
        } else if (getIntent().hasExtra("itemsBeans")) {
            intent.putExtra("itemsBeans", selectedItems);
        }
        // Both options finish this activity after starting the next, so going back from the refund
        // form skips this screen. The type is a string because ApplyRefundActivity parses it with
        // Integer.parseInt.
        switch (view.getId()) {
            case R.id.tv_only_refund:
                intent.putExtra("refundType", "0");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_returned_refund:
                intent.putExtra("refundType", "1");
                startActivity(intent);
                finish();
                break;
        }
    }
}
