/*
 * Shows the outcome of a shop order payment with its amount, and offers two exits. The extras are
 * read once in onCreate. onClick either opens the paid order, or the order list when recordId
 * names none or several records, or returns to the main screen. In each case it then closes this
 * screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.cosPayResult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders.OrderDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.order_type_new.OrderTypeNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * 商城订单支付结果. Extras: "pay_result" (boolean), "money" and "recordId" (the paid order record,
 * the pay map's mainIds). 查看订单 opens the order, or the order list when several were paid
 * together; 返回首页 goes back to the main screen.
 */
public class CosPayResultActivity extends BaseActivity implements View.OnClickListener {

    private boolean payResult;
    private String money;
    private String recordId;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: nothing is requested here, everything comes from the extras.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the failure icon and text are shown.
        payResult = getIntent().getBooleanExtra("pay_result", false);
        money = getIntent().getStringExtra("money");
        recordId = getIntent().getStringExtra("recordId");
        setContentLayout(R.layout.activity_cos_pay_result);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("支付结果");
        setLeftButtonImage(R.mipmap.ic_back_black);
        ImageView ivResult = findViewById(R.id.iv_cos_pay_result);
        TextView tvResult = findViewById(R.id.tv_cos_pay_result);
        TextView tvMoney = findViewById(R.id.tv_cos_pay_money);
        ivResult.setImageResource(payResult ? R.mipmap.ic_pay_success : R.mipmap.ic_pay_fail);
        tvResult.setText(payResult ? "支付成功" : "支付失败");
        // An empty or missing amount shows as ¥0; "12.50" shows as ¥12.50.
        tvMoney.setText("¥" + (TextUtils.isEmpty(money) ? "0" : money));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cos_pay_look_order).setOnClickListener(this);
        findViewById(R.id.tv_cos_pay_back_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cos_pay_look_order:
                // A single record id opens its details; null, empty, or a comma-joined list such
                // as "a1,a2" falls through to the order list with show_num 0.
                if (!TextUtils.isEmpty(recordId) && !recordId.contains(",")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordId", recordId);
                    openActivity(OrderDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("show_num", 0);
                    openActivity(OrderTypeNewActivity.class, bundle);
                }
                // Finishing here means Back from the order screen does not return to this result.
                finish();
                break;
            case R.id.tv_cos_pay_back_home:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes activities stacked above an existing MainActivity, and
                // SINGLE_TOP makes that instance receive the intent rather than being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
