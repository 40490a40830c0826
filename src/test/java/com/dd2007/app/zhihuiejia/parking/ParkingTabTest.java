package com.dd2007.app.zhihuiejia.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal.AppPayAndPayTypePortalActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.PayResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.tempPayNew.TempPayNewActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PayMapBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.AppPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParkingTabTest {

    @Test
    public void cardBannerThenTemporaryFeeLookedUpByPlateAndPaidThroughThePortal() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Fragment park = SmartTab.open(SmartTab.PARK);
        assertTrue(SmartTab.texts(park.getView()).contains("浙A12345"));

        park.getView().findViewById(R.id.ll_park_temporary).performClick();
        Activity pay = AppRunner.follow();
        assertTrue(pay instanceof TempPayNewActivity);
        ((TextView) pay.findViewById(R.id.tv_templateSmart_cardApplyProvince)).setText("浙");
        ((TextView) pay.findViewById(R.id.tv_smart_carApply_carNumber)).setText("A12345");
        pay.findViewById(R.id.btn_query_ltfee).performClick();
        AppRunner.settle();
        // Entered 150 minutes ago, 15 free minutes, 3 元 an hour started: 9 元.
        assertEquals("9.00元", ((TextView) pay.findViewById(R.id.tv_car_LTFee)).getText().toString());

        pay.findViewById(R.id.btn_temp_pay).performClick();
        Intent portal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppPayAndPayTypePortalActivity.class.getName(), portal.getComponent().getClassName());
        PayMapBean bean = (PayMapBean) portal.getSerializableExtra("map_bean");
        assertEquals(ApiEndpoints.SmartEndpoints.ParkingEndpoints.saveDealRecordAndPay, bean.getUrl());
        assertEquals("ps01", bean.getMap().get("order_id"));
        assertEquals("9.00", portal.getStringExtra("payMoney"));

        EventBus.getDefault().post(new AppPayResultEvent(true, "支付成功", "0", "2024-05-20 10:00:00"));
        Activity result = AppRunner.follow();
        assertTrue(result instanceof PayResultActivity);
        assertTrue(pay.isFinishing());
        assertTrue(SmartTab.texts(result.getWindow().getDecorView()).contains("9.00"));
    }
}
