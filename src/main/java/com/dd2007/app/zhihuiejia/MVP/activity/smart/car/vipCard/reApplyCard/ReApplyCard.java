package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.vipCardList.VipCardList;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

/**
 * Renewing a parking card, opened by the push "tcgqtx" (card expiring) with extra "type" ("续费")
 * and from VipCardList with the card's "vehicleNo" and "days" left.
 * ApiEndpoints has no request for applying for, checking or renewing a parking card (only
 * ParkingEndpoints.queryCloudCardMains, which VipCardList lists), so this screen only shows the
 * state it is given and leads to the card list; the application itself is handled by the
 * property company.
 */
public class ReApplyCard extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_car_card_state);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("月卡续费");
        setLeftButtonImage(R.mipmap.ic_back_black);
        String vehicleNo = getIntent().getStringExtra("vehicleNo");
        ((TextView) findViewById(R.id.tv_vehicle_no)).setText(TextUtils.isEmpty(vehicleNo) ? "" : "车牌号：" + vehicleNo);
        TextView tvState = findViewById(R.id.tv_card_state);
        String days = getIntent().getStringExtra("days");
        if (TextUtils.isEmpty(days)) {
            tvState.setText("您的月卡即将到期，请到物业办理续费。");
        } else {
            tvState.setText("月卡剩余" + days + "天，请到物业办理续费。");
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
