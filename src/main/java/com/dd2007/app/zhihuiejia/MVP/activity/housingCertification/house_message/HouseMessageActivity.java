/*
 * Shows one house taken from the intent and lets the user cancel its certification. onCreate reads
 * the HomeBean and initView writes its fields into the layout. The cancel button asks for
 * confirmation and hands the house id to the presenter. The presenter calls onHouseCancelled only
 * after a successful answer, and that method posts the event and closes the screen. The house
 * field is set once in onCreate and read by every later step.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.house_message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventBus_Success;

import org.greenrobot.eventbus.EventBus;

/**
 * Details of the current house, opened by MyHouseActivity ("view more") with extra "house"
 * (HomeBean). "解除认证" cancels the certification; afterwards EventBus_Success is posted, which
 * MyHouseActivity handles by dropping the current house.
 */
public class HouseMessageActivity extends BaseActivity<HouseMessagePresenter> implements HouseMessageContract.View {

    private HomeBean house;

    @Override
    protected HouseMessagePresenter createPresenter() {
        return new HouseMessagePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        house = (HomeBean) getIntent().getSerializableExtra("house");
        setContentLayout(R.layout.activity_house_message);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("房屋信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        // Without a house nothing can be shown or cancelled, so the cancel button is hidden and
        // the rest of the setup is skipped.
        if (house == null) {
            showError("房屋信息为空");
            findViewById(R.id.tv_cancel_house).setVisibility(View.GONE);
            return;
        }
        // Building, unit and property names are joined in that order with no separator, and empty
        // ones are skipped. For example "3栋", "" and "201" give "3栋201".
        StringBuilder room = new StringBuilder();
        appendPart(room, house.getBuildingName());
        appendPart(room, house.getUnitName());
        appendPart(room, house.getPropertyName());
        setText(R.id.tv_house_name, house.getHouseName());
        setText(R.id.tv_house_room, room.toString());
        setText(R.id.tv_company_name, house.getWycompanyName());
        // An address that is the literal text null, in any letter case, is shown as empty.
        setText(R.id.tv_house_address, "null".equalsIgnoreCase(house.getHouseAddress()) ? "" : house.getHouseAddress());
        setText(R.id.tv_identity, identityLabel(house.getSign()));
        setText(R.id.tv_owner_name, house.getName());
        setText(R.id.tv_owner_mobile, house.getMobile());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel_house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(HouseMessageActivity.this)
                        .setMessage("确定解除该房屋的认证吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.cancelNotarize(house.getId());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onHouseCancelled() {
        showError("已解除认证");
        EventBus.getDefault().post(new EventBus_Success());
        finish();
    }

    /**
     * Null or empty text becomes an empty string, so a missing field leaves its view blank.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "" : text);
    }

    private static void appendPart(StringBuilder builder, String part) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part);
        }
    }

    /**
     * Maps the sign code to its identity label; an unknown or null sign gives an empty label.
     */
    static String identityLabel(String sign) {
        if ("owner".equals(sign)) {
            return "业主";
        } else if ("ownerMember".equals(sign)) {
            return "业主成员";
        } else if ("tenant".equals(sign)) {
            return "租户";
        } else if ("tenantMember".equals(sign)) {
            return "租户成员";
        }
        return "";
    }
}
