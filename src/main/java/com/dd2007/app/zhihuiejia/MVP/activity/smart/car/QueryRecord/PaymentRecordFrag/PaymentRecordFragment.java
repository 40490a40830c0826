package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.PaymentRecordFrag;

import android.os.Bundle;

import com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord.ParkRecordFrag.ParkRecordFragment;

/**
 * The "缴费记录" tab of the parking QueryRecordActivity. Like the parking records tab it has no query
 * among the app's parking endpoints (ParkingEndpoints), so the list has no source and shows its empty view.
 */
public class PaymentRecordFragment extends ParkRecordFragment {

    public static PaymentRecordFragment newInstance(String title) {
        PaymentRecordFragment fragment = new PaymentRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }
}
