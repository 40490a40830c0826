/*
 * Collects a visitor invitation form and hands it to SharePresenter, whose answer comes back
 * through showShareInfo. startTime and endTime are the shared state. initView sets them to now and
 * 24 hours later, the pickers change them, and both the display and the request format them the
 * same way, so the text sent matches the text shown. share checks the visitor, the time order and
 * the current house and user before building the AuthorizationRequest. On success the screen opens
 * the details and password screens and closes itself.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.MyKeysShare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo.MyKeysShareInfoActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.AuthorizationRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Invite a visitor: a temporary door password for the current house (GuardEndpoints
 * createVisitorPassword through SharePresenter). Opened from the home tabs, and from
 * MyKeysShareInfoActivity ("再次邀请") with extra "myKeysShareInfo" (MyKayShareInfoBean) whose
 * visitor details fill the form. The visit lasts from the chosen start for the chosen end time
 * (default: now until 24 hours later). On success MyKeysShareInfoActivity shows the invitation
 * ("shareInfo") under its password (ShowKeysPasswordActivity).
 */
public class MyKeysShareActivity extends BaseActivity<SharePresenter> implements KeyShareContract.ShareView {

    /**
     * No seconds, matching the picker, which offers no seconds column.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private EditText etVisitorName;
    private EditText etVisitorReason;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Date startTime;
    private Date endTime;

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_keys_share);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("访客邀约");
        setLeftButtonImage(R.mipmap.ic_back_black);
        etVisitorName = findViewById(R.id.et_visitor_name);
        etVisitorReason = findViewById(R.id.et_visitor_reason);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);

        // Without a current house the address stays blank; share checks the house again before
        // sending.
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        ((TextView) findViewById(R.id.tv_home_address)).setText(home == null ? "" : homeAddress(home));

        // Example: opened at 10:30, the default window runs from 10:30 today to 10:30 tomorrow.
        Calendar calendar = Calendar.getInstance();
        startTime = calendar.getTime();
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        endTime = calendar.getTime();
        showTimes();

        MyKayShareInfoBean again = (MyKayShareInfoBean) getIntent().getSerializableExtra("myKeysShareInfo");
        // Only the two text fields are refilled; the times keep their defaults, so an earlier
        // window is never reused.
        if (again != null) {
            // The earlier invitation's visitor phone fills the first field, which is the one share
            // validates.
            etVisitorName.setText(again.getVisiterPhone());
            etVisitorReason.setText(again.getVisitReason());
        }
    }

    @Override
    protected void initListener() {
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Each picker opens on the field's current value and allows only dates from now until 30 days
     * later. The chosen date replaces that one field with no check against the other; share makes
     * that check later.
     */
    private void pickTime(final boolean start) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(start ? startTime : endTime);
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, 30);
        // The six type flags show year, month, day, hour and minute but not seconds.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (start) {
                    startTime = date;
                } else {
                    endTime = date;
                }
                showTimes();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(from, to)
                .setDate(selected)
                .build()
                .show();
    }

    private void showTimes() {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        tvStartTime.setText(format.format(startTime));
        tvEndTime.setText(format.format(endTime));
    }

    private void share() {
        String visitor = etVisitorName.getText().toString().trim();
        if (TextUtils.isEmpty(visitor)) {
            showError("请输入访客手机号");
            return;
        }
        // Equal times also fail, since after is strict.
        if (!endTime.after(startTime)) {
            showError("结束时间需晚于开始时间");
            return;
        }
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        // The user is checked here because its user id fills ownerId below.
        if (home == null || BaseApplication.getCurrentUser() == null) {
            showError("数据异常，请重新选择认证房间");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        AuthorizationRequest request = new AuthorizationRequest();
        request.setVisitorName(visitor);
        request.setVisitorReason(etVisitorReason.getText().toString().trim());
        request.setStartTime(format.format(startTime));
        request.setEndTime(format.format(endTime));
        request.setOwnerId(BaseApplication.getCurrentUser().getUserId());
        request.setHomeAddress(homeAddress(home));
        request.setHouseId(home.getHouseId());
        request.setPropertyId(home.getPropertyId());
        presenter.shareKeys(request);
    }

    /**
     * Joins the non-empty parts with no separator, in the order house, building, unit, property.
     * Example: house "101室", building "2幢", an empty unit and property "花园" give "101室2幢花园".
     */
    private static String homeAddress(UserHomeBean.DataBean home) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{home.getHouseName(), home.getBuildingName(), home.getUnitName(), home.getPropertyName()}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public void showShareInfo(boolean state, MyKayShareInfoBean data, String msg) {
        // A failed state or a missing bean shows the server message, or "邀请失败" when there is none,
        // and leaves the form open for another try.
        if (!state || data == null) {
            showError(TextUtils.isEmpty(msg) ? "邀请失败" : msg);
            return;
        }
        Intent intent = new Intent(this, MyKeysShareInfoActivity.class);
        intent.putExtra("shareInfo", data);
        // The new password shows first (ShowKeysPasswordActivity); back leads to the details.
        startActivities(new Intent[]{intent, new Intent(this, ShowKeysPasswordActivity.class).putExtra("shareInfo", data)});
        // Finishing removes the form from the back stack, so backing out of the details does not
        // reopen it.
        finish();
    }
}
