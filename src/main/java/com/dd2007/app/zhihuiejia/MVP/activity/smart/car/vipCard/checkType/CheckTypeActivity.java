package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.checkType;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

/**
 * State of a parking-card application, opened by the pushes "tcshtg" / "tcfktx" with extra "type"
 * ("waitPayment": approved, waiting for payment).
 * ApiEndpoints has no request for applying for, checking or renewing a parking card (only
 * ParkingEndpoints.queryCloudCardMains, which VipCardList lists), so this screen only shows the
 * state it is given and leads to the card list; the application itself is handled by the
 * property company.
 */
public class CheckTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_car_card_state);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("月卡审核");
        setLeftButtonImage(R.mipmap.ic_back_black);
        String vehicleNo = getIntent().getStringExtra("vehicleNo");
        ((TextView) findViewById(R.id.tv_vehicle_no)).setText(TextUtils.isEmpty(vehicleNo) ? "" : "车牌号：" + vehicleNo);
        TextView tvState = findViewById(R.id.tv_card_state);
        if ("waitPayment".equals(getIntent().getStringExtra("type"))) {
            tvState.setText("您的月卡申请已审核通过，请到物业缴费后启用。");
        } else {
            tvState.setText("您的月卡申请正在审核中。");
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_my_cards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("wyHouseURLArray", getIntent().getStringExtra("wyHouseURLArray"));
                openActivity(VipCardList.class, bundle);
                finish();
            }
        });
    }
}
