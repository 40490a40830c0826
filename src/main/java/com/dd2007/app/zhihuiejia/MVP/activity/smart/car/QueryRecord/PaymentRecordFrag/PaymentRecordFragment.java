package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.PaymentRecordFrag;

import android.os.Bundle;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.ParkRecordFrag.ParkRecordFragment;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * The "缴费记录" tab of the parking QueryRecordActivity: the parking records list with the resident's
 * payments (temporary stays and monthly cards).
 */
public class PaymentRecordFragment extends ParkRecordFragment {

    public static PaymentRecordFragment newInstance(String title) {
        PaymentRecordFragment fragment = new PaymentRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String recordsUrl() {
        return ApiEndpoints.SmartEndpoints.ParkingEndpoints.queryPayRecords;
    }
}
