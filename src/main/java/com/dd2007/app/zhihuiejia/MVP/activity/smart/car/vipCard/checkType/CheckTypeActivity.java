package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.checkType;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.vipCard.reApplyCard.ReApplyCard;

/**
 * State of a parking-card application, opened by the pushes "tcshtg" / "tcfktx" with extra "type"
 * ("waitPayment": approved, waiting for payment): the card screen for the approved card, whose
 * months applied for are paid through the pay portal.
 */
public class CheckTypeActivity extends ReApplyCard {

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("月卡审核");
    }

    @Override
    protected String cardState() {
        return "待缴费";
    }
}
