package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.applyCard;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;
import com.dd2007.app.zhihuiejia.base.BaseApplication;

/**
 * Applying for a parking card (plate and months, in the car park of the current house): opened from
 * VipCardList ("办理月卡") and by the push "tcshjj" (an application was turned down: the refused
 * application is shown and may be sent again). After sending, the application shows under review.
 */
public class ApplyCarCard extends ReApplyCard {

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("办理月卡");
        etVehicleNo.setEnabled(true);
        tvSubmit.setText("提交申请");
    }

    @Override
    protected String cardState() {
        return "审核未通过";
    }

    @Override
    protected void submit(int months) {
        presenter.applyCard(etVehicleNo.getText().toString().trim(), String.valueOf(months),
                BaseApplication.getHomeData() == null ? "" : BaseApplication.getHomeData().getHouseId());
    }
}
