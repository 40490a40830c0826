/*
 * Runs the balance withdrawal screen: it shows the available amount passed in by the caller,
 * checks the entered phone account and amount, and asks for the pay password in a separate screen.
 * The presenter then verifies the password and submits. Control goes out to the presenter and
 * comes back through the TiXianView methods, so account, amount and payeeName are saved at click
 * time and read again later. If no pay password is set, a dialog offers the auth code screen, and
 * either choice closes this one.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.WebOrder.WebActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;

import java.math.BigDecimal;

public class TiXianActivity extends BaseActivity implements TiXianContract.TiXianView, ConfirmDialog.ConfirmDialogListener {

    @BindView(R.id.tv_canTixianMoney)
    TextView mTvCanTixianMoney;
    @BindView(R.id.edtv_tixianMoney)
    EditText mEdtvTixianMoney;
    @BindView(R.id.tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.edtv_account)
    EditText mEdtvAccount;
    @BindView(R.id.edtv_name)
    EditText edtvName;
    /**
     * Kept as the raw string from the intent and parsed again on each submit.
     */
    private String availableMoney; //可提现金额
    private String account;//支付账号
    private String amount;//转账金额
    private String payeeName;//收款人姓名

    /**
     * Goes through buildPresenter, which a subclass can override to supply another presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.tixian);
        availableMoney = getIntent().getStringExtra("data_string");
        // With no amount there is nothing to check against, so the screen closes before any
        // request is made.
        if (TextUtils.isEmpty(availableMoney)) {
            showError("数据异常，请重试");
            finish();
            return;
        }
        ((TiXianPresenter) presenter).loadConfig();
        // Rounded half up to two places only for display, e.g. "12.345" shows as 12.35 and "12.3"
        // as 12.3, since the double is printed without padding.
        Double monery = Double.valueOf(availableMoney);
        BigDecimal b = BigDecimal.valueOf(monery);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvCanTixianMoney.setText("可提现金额:" + f1 + "元");
    }

    protected TiXianPresenter buildPresenter() {
        return new TiXianPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("余额提现");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("提现规则");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://static.example/staticPage/withDrawRule.html";
                Bundle bundle = new Bundle();
                bundle.putString("play_url", url);
                openActivity(WebActivity.class, bundle);
            }
        });
    }


    @OnClick({R.id.tv_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                amount = mEdtvTixianMoney.getText().toString();
                account = mEdtvAccount.getText().toString();
                payeeName = edtvName.getText().toString();
                // The account must be exactly 11 characters and start with "1", as a phone number.
                if (account.length() != 11 || !account.substring(0, 1).equals("1")) {
                    showError("请确认手机号是否正确");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showError("支付账户不能为空");
                    return;
                }
                if (TextUtils.isEmpty(amount)) {
                    showError("提现金额不能为空");
                    return;
                }
                double requested;
                try {
                    requested = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    showError("提现金额格式不正确");
                    return;
                }
                // Valid range is 1 up to the available amount inclusive: with "50" available, "60"
                // is refused as too much and "0.5" as below 1, while "50" passes.
                if (requested > Double.parseDouble(availableMoney)) {
                    showError("可提现金额不足");
                    return;
                }
                if (requested < 1) {
                    showError("提现金额不能小于1");
                    return;
                }
                Intent intent = new Intent(this, InputPwdActivity.class);
                // Request code 1001 ties the password result to onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data for request 1001 starts verification; a cancelled
        // password screen does nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 1001) {
            String payPwd = data.getStringExtra("pwd");
            ((TiXianPresenter) presenter).verifyPayPassword(payPwd);
        }
    }

    /**
     * Reached only after the server accepts the password; edits made to the inputs since the click
     * are not picked up.
     */
    @Override
    public void onPayPwdVerified() {
        ((TiXianPresenter) presenter).submitWithdraw(account, amount, payeeName);
    }

    /**
     * msg is the data string from the successful reply, shown before the screen closes.
     */
    @Override
    public void onWithdrawSuccess(String msg) {
        showError(msg);
        finish();
    }

    @Override
    public void onPayPwdNotSet() {
        showSetPayPwdDialog();
    }

    @Override
    public void onConfirmWithCode(int code) {
    }

    private void showSetPayPwdDialog() {
        // Hides any loading indicator before the dialog appears.
        hideLoading();
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setContent("您未设置支付密码，是否跳转到设置支付密码界面")
                .setListener(this)
                .build()
                .show();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this, GetAuthcodeActivity.class);
        intent.putExtra("page_type", 10005);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancel() {
        // Without a pay password the withdrawal cannot go on, so declining also closes the screen.
        finish();
    }
}
