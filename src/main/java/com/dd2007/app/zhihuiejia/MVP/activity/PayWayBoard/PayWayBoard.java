/*
 * Lets the payer pick how to pay from the ways their accounts allow, and returns the choice to the
 * caller. onCreate reads the amount and the account list from the intent, shows one row per way
 * found and preselects one. selectWay is the single place that changes the choice, keeping payWay,
 * the three radio images and the pay button in step. Clicks arrive at onViewClicked; the pay
 * button returns the choice, and the back key and the close views go through closeBoard.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.OtherPlatAccountResponse;

import java.util.List;

/**
 * 选择支付方式的底部面板。Extras: "board_money" (amount shown) and "otherPlatAccount" (the
 * unifiedOrder reply listing the payer's accounts). Only the ways with an account are offered:
 * userPayType 8 余额, 7 支付宝, 6 微信. Returns "pay_way" ("0" 余额, "1" 支付宝, "2" 微信) with
 * RESULT_OK; closing the board returns RESULT_CANCELED.
 */
public class PayWayBoard extends AppCompatActivity {

    View mTvTransparentView;
    LinearLayout mLlCloseBoardPay;
    TextView mTvTitleBoardPay;
    TextView mTvBoardPayMoney;
    LinearLayout mTvBoardWayBalance;
    LinearLayout mTvBoardWayWxpay;
    LinearLayout mTvBoardWayAlipay;
    TextView mBtnBoardPay;
    LinearLayout mBoardPayContainer;
    TextView mTvBalance;
    ImageView mIvRadiobtnBalance;
    ImageView mIvRadiobtnWxpay;
    ImageView mIvRadiobtnAlipay;

    /**
     * Released in onDestroy before super.onDestroy runs.
     */
    private Unbinder unbinder;
    /**
     * The chosen way, "" until one is picked.
     */
    private String payWay = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_board);
        unbinder = ButterKnife.bind(this);

        String money = getIntent().getStringExtra("board_money");
        mTvTitleBoardPay.setText("选择支付方式");
        // A missing or empty amount shows as ¥0.
        mTvBoardPayMoney.setText("¥" + (TextUtils.isEmpty(money) ? "0" : money));

        boolean hasBalance = false;
        boolean hasAlipay = false;
        boolean hasWxpay = false;
        // An unparsable or missing extra gives null and leaves all three flags false.
        OtherPlatAccountResponse accounts = JsonUtils.parseToT(getIntent().getStringExtra("otherPlatAccount"), OtherPlatAccountResponse.class);
        if (accounts != null && accounts.getData() != null) {
            List<OtherPlatAccountResponse.DataBean> list = accounts.getData();
            // Only the presence of each type matters: repeats set the same flag again and other
            // types are ignored, e.g. types 6 and 7 show the 支付宝 and 微信 rows.
            for (int i = 0; i < list.size(); i++) {
                int userPayType = list.get(i).getUserPayType();
                if (userPayType == 8) {
                    hasBalance = true;
                } else if (userPayType == 7) {
                    hasAlipay = true;
                } else if (userPayType == 6) {
                    hasWxpay = true;
                }
            }
        }
        mTvBoardWayBalance.setVisibility(hasBalance ? View.VISIBLE : View.GONE);
        mTvBoardWayAlipay.setVisibility(hasAlipay ? View.VISIBLE : View.GONE);
        mTvBoardWayWxpay.setVisibility(hasWxpay ? View.VISIBLE : View.GONE);
        // The first offered way is preselected.
        if (hasBalance) {
            // The default order is balance first, then 支付宝, then 微信, so types 6 and 7 start on
            // 支付宝.
            selectWay("0");
        } else if (hasAlipay) {
            selectWay("1");
        } else if (hasWxpay) {
            selectWay("2");
        } else {
            // With no way available, nothing is marked and the pay button is disabled.
            selectWay("");
            ToastUtils.showShort("暂无可用的支付方式");
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key gives the same RESULT_CANCELED as the close views.
        closeBoard();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transparentView:
            case R.id.ll_close_boardPay:
                closeBoard();
                break;
            case R.id.ll_board_way_balance:
            // The balance row and its balance text both pick the balance.
            case R.id.tv_balance:
                selectWay("0");
                break;
            case R.id.tv_board_way_alipay:
                selectWay("1");
                break;
            case R.id.tv_board_way_wxpay:
                selectWay("2");
                break;
            case R.id.btn_board_pay:
                // An empty choice is checked here as well as through the disabled button.
                if (TextUtils.isEmpty(payWay)) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("pay_way", payWay);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    private void selectWay(String way) {
        payWay = way;
        // Exactly one radio image shows as selected, or none for an empty way.
        mIvRadiobtnBalance.setImageResource("0".equals(way) ? R.mipmap.radiobtn_selected_green : R.mipmap.radiobtn_unselected_gray);
        mIvRadiobtnAlipay.setImageResource("1".equals(way) ? R.mipmap.radiobtn_selected_green : R.mipmap.radiobtn_unselected_gray);
        mIvRadiobtnWxpay.setImageResource("2".equals(way) ? R.mipmap.radiobtn_selected_green : R.mipmap.radiobtn_unselected_gray);
        // The pay button is usable only while a way is chosen.
        mBtnBoardPay.setEnabled(!TextUtils.isEmpty(way));
    }

    private void closeBoard() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
