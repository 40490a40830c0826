/*
 * Shows one community event passed in the starting Intent and controls its sign-up button.
 * onCreate reads the event and the signed-up count before setting the layout. initView fills in
 * the texts and the image and leaves the button disabled. initData asks the presenter whether the
 * user already signed up, and the answer arrives in showSignedUp, which sets the button's text and
 * enabled state. A click opens the sign-up screen for a result, and result 102 marks the event as
 * signed up without asking the server again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_into;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_apply.WYEventApplyActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WYEventResponse;

/**
 * A community event, opened by WYEventActivity with extras "eyeventbean" (WYEventResponse) and
 * "eyeventnum" (people signed up so far). "立即报名" opens WYEventApplyActivity with the same extras;
 * its result code 102 means the sign-up was sent.
 */
public class WYEventInfoActivity extends BaseActivity<WYEventInfoPresenter> implements WYEventInfoContract.View {

    /**
     * onActivityResult acts only on results that come back with this request code.
     */
    private static final int REQUEST_APPLY = 101;
    /**
     * The sign-up screen returns this result code once a sign-up was sent.
     */
    private static final int RESULT_APPLIED = 102;

    /**
     * Null when the extra is missing. initView then hides the button and initData sends no
     * request.
     */
    private WYEventResponse event;
    /**
     * Defaults to 0 when the extra is missing. It is shown as the count and compared with the
     * event's limit in showSignedUp.
     */
    private int eventNum;
    private TextView tvApply;

    @Override
    protected WYEventInfoPresenter createPresenter() {
        return new WYEventInfoPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (WYEventResponse) getIntent().getSerializableExtra("eyeventbean");
        eventNum = getIntent().getIntExtra("eyeventnum", 0);
        setContentLayout(R.layout.activity_wyevent_info);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("活动详情");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvApply = findViewById(R.id.tv_apply);
        if (event == null) {
            showError("活动信息为空");
            // With the button gone, showSignedUp, which reads the event, cannot be reached. Its
            // only callers are the request that initData skips and a return from the click.
            tvApply.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_event_name)).setText(event.getName());
        ((TextView) findViewById(R.id.tv_event_time)).setText(event.getStartTime() + " 至 " + event.getEndTime());
        ((TextView) findViewById(R.id.tv_event_num)).setText("已报名 " + eventNum + " / " + event.getPeopleNumber() + " 人");
        Glide.with(this).load(BaseApplication.getCompanyUrl() + event.getImagePath())
                .into((ImageView) findViewById(R.id.iv_event_image));
        // Until the sign-up state is known the button stays disabled.
        tvApply.setEnabled(false);
    }

    @Override
    protected void initData() {
        if (event != null) {
            // Runs only with an event. The answer arrives in showSignedUp, which enables or
            // relabels the button.
            presenter.loadSignedUp(event.getId());
        }
    }

    @Override
    protected void initListener() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WYEventInfoActivity.this, WYEventApplyActivity.class);
                intent.putExtra("eyeventbean", event);
                intent.putExtra("eyeventnum", eventNum);
                // Started for a result so that a sent sign-up can update the button on return.
                startActivityForResult(intent, REQUEST_APPLY);
            }
        });
    }

    @Override
    public void showSignedUp(boolean signedUp) {
        // Order matters: an existing sign-up wins over a full event. A limit of 0 or less means no
        // limit. For example, a limit of 20 with 20 signed up shows "名额已满", while a limit of 0
        // with 50 signed up still allows sign-up.
        if (signedUp) {
            tvApply.setText("已报名");
            tvApply.setEnabled(false);
        } else if (event.getPeopleNumber() > 0 && eventNum >= event.getPeopleNumber()) {
            tvApply.setText("名额已满");
            tvApply.setEnabled(false);
        } else {
            tvApply.setText("立即报名");
            tvApply.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, leaves the button as it was, and eventNum is not
        // raised either way.
        if (requestCode == REQUEST_APPLY && resultCode == RESULT_APPLIED) {
            showSignedUp(true);
        }
    }
}
