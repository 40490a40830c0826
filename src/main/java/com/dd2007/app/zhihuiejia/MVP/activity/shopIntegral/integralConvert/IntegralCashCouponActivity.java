/*
 * Shows one points-exchangeable preferential offer and lets the user exchange it. On start it
 * reads the offer passed in the intent, asks the presenter for its details, and stores the first
 * detail record. The exchange tap uses that record's id. Until the details arrive, a tap does
 * nothing.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralCashCouponBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralQueryPreferentialBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class IntegralCashCouponActivity extends BaseActivity implements IntegralConvertContract.ConvertView {

    @BindView(R.id.img_)
    ImageView img;
    @BindView(R.id.integral_count)
    TextView integralCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_effectivecontent)
    TextView tvEffectivecontent;
    /**
     * Null until showPreferentialInfo stores a successful result; onViewClicked checks it before
     * sending an exchange.
     */
    private IntegralQueryPreferentialBean.DataBean preferential;

    /**
     * Hands the base activity an IntegralConvertPresenter; initView and onViewClicked cast
     * presenter back to that type.
     */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_integral_convert);
    }


    protected IntegralConvertPresenter createPresenter(){
        return new IntegralConvertPresenter(tag);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(AppPrefs.getIntegralName());
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Expects the launching intent to carry an IntegralAueryItemsPreferentialBean.DataBean
        // under "IntegralData"; its preferential id drives the detail query.
        IntegralAueryItemsPreferentialBean.DataBean dataBean = (IntegralAueryItemsPreferentialBean.DataBean) getIntent().getSerializableExtra("IntegralData");

        ((IntegralConvertPresenter) presenter).loadPreferential(dataBean.getPreferentialId());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPreferentialInfo(IntegralQueryPreferentialBean resp) {
        // The presenter only forwards successful results, so this check repeats its test.
        if (resp.isState()) {
            // Only the first record of the returned list is used.
            preferential = resp.getData().get(0);
            // The number and the integral name are joined with no space: 100 with the name
            // "points" shows "100points".
            integralCount.setText(preferential.getExchangeIntegral() +AppPrefs.getIntegralName());
            tvName.setText(preferential.getPreferentialName());
            tvRemark.setText(preferential.getRemark());
            tvEffectivecontent.setText(preferential.getEffectivecontent());
        }
    }

    /**
     * On success the toast shows the remark from the returned data; otherwise it shows the server
     * message.
     */
    @Override
    public void showCouponResult(IntegralCashCouponBean resp) {
        if (resp.isState()) {
            ToastUtil.toastLongMessage(resp.getData().getRemark());
        } else {
            ToastUtil.toastLongMessage(resp.getMsg());
        }
    }


    /**
     * The binding class attaches this method to the tv_exchange view.
     */
    @OnClick()
    public void onViewClicked() {
        // Taps made before the details have loaded are ignored.
        if (preferential == null) {
            return;
        }
        ((IntegralConvertPresenter) presenter).exchangeCoupon(preferential.getPreferentialId());
    }
}
