/*
 * Shows the result of a payment from the launching intent's extras alone, with no presenter and no
 * request. The success flag picks the icon and headline, the amount, project and time are shown as
 * passed, and the pay type code is turned into a name. The finish button closes the screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * 缴费结果 (charging-card recharge, parking fee). Extras: "pay_result" (boolean), "money", "time",
 * "pay_type" (the portal's pay_way: "0" 余额, "1" 支付宝, "2" 微信) and "project".
 */
public class PayResultActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, since the screen only reads extras.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_result);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("支付结果");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // A missing "pay_result" extra reads as false, so the screen shows a failure.
        boolean payResult = getIntent().getBooleanExtra("pay_result", false);
        ImageView ivResult = findViewById(R.id.iv_pay_result);
        TextView tvResult = findViewById(R.id.tv_pay_result);
        ivResult.setImageResource(payResult ? R.mipmap.ic_pay_success : R.mipmap.ic_pay_fail);
        tvResult.setText(payResult ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.tv_pay_result_money)).setText("¥" + textOf("money"));
        ((TextView) findViewById(R.id.tv_pay_result_project)).setText(textOf("project"));
        ((TextView) findViewById(R.id.tv_pay_result_type)).setText(payTypeName(getIntent().getStringExtra("pay_type")));
        ((TextView) findViewById(R.id.tv_pay_result_time)).setText(textOf("time"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_pay_result_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String textOf(String key) {
        String value = getIntent().getStringExtra(key);
        // A missing or empty extra becomes "", so an absent amount shows just "¥".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private static String payTypeName(String payType) {
        if ("0".equals(payType)) {
            return "余额支付";
        } else if ("1".equals(payType)) {
            return "支付宝支付";
        } else if ("2".equals(payType)) {
            return "微信支付";
        }
        // An unknown code is shown as it is, so "3" shows "3". Null or empty shows nothing.
        return TextUtils.isEmpty(payType) ? "" : payType;
    }
}
