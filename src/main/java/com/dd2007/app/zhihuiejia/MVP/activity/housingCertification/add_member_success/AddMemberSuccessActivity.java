/*
 * Confirmation screen after a member was added. initView fills the relation line from the intent,
 * and the finish button closes the screen. The finish override turns every close into a
 * Boolean.TRUE event on the default EventBus.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.add_member_success;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown after AddMemberActivity saved a member. Extra "relationShip" is the relation the member was
 * added as. Closing it posts Boolean true, which makes MyHouseActivity reload the house.
 */
public class AddMemberSuccessActivity extends BaseActivity {

    private TextView tvRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_member_success);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("添加成功");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvRelation = findViewById(R.id.tv_relation);
        String relationShip = getIntent().getStringExtra("relationShip");
        // A missing or empty extra falls back to the plain success text instead of a sentence that
        // names no relation.
        if (TextUtils.isEmpty(relationShip)) {
            tvRelation.setText("添加成功");
        } else {
            tvRelation.setText("已成功添加" + relationShip);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The event is posted here rather than in the button listener, so every path that finishes the
     * screen posts it, not only the button tap.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(Boolean.TRUE);
        super.finish();
    }
}
