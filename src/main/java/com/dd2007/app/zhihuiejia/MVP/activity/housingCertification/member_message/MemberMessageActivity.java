/*
 * Shows one member of a house from the intent and, for another member, offers changing the
 * relation and deleting. Extras are read in onCreate. initView fills name, mobile, the joined
 * house name, the relation or identity label and the head image. It hides the actions row for the
 * user's own entry or a missing member. The dialogs pass the member id to the presenter, whose
 * success callbacks update the label or close the screen and post Boolean.TRUE.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.member_message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.HomeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * A member of a house. Extras: "current_house" (HomeBean of the member, or of the current user
 * with "my_message" true, as MyHouseActivity's identity row sends it). The user's own entry is
 * shown read-only; for another member (my_message false) the relation can be changed and the
 * member removed. Changes post Boolean true so MyHouseActivity reloads.
 */
public class MemberMessageActivity extends BaseActivity<MemberMessagePresenter> implements MemberMessageContract.View {

    /**
     * The three arrays are parallel: index i of RELATION_NAMES names both OWNER_RELATION_CODES[i]
     * and TENANT_RELATION_CODES[i]. For example, index 2 pairs the third name with 13 and 26, so
     * all three must keep the same length and order.
     */
    private static final String[] RELATION_NAMES = {"夫妻", "亲友", "父母", "同事", "子女"};
    private static final String[] OWNER_RELATION_CODES = {"11", "12", "13", "14", "15"};
    private static final String[] TENANT_RELATION_CODES = {"24", "25", "26", "27", "28"};

    private HomeBean member;
    private boolean myMessage;

    private TextView tvRelation;

    @Override
    protected MemberMessagePresenter createPresenter() {
        return new MemberMessagePresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member = (HomeBean) getIntent().getSerializableExtra("current_house");
        myMessage = getIntent().getBooleanExtra("my_message", false);
        setContentLayout(R.layout.activity_member_message);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(myMessage ? "我的信息" : "成员信息");
        setLeftButtonImage(R.mipmap.ic_back_black);
        tvRelation = findViewById(R.id.tv_relation);
        View actions = findViewById(R.id.ll_member_actions);
        // Without a member only the error shows, the actions row is hidden and nothing below runs.
        if (member == null) {
            showError("成员信息为空");
            actions.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_member_name)).setText(member.getName());
        ((TextView) findViewById(R.id.tv_member_mobile)).setText(member.getMobile());
        StringBuilder house = new StringBuilder();
        // House, building, unit and property names are joined in that order with no separator,
        // skipping null or empty parts.
        for (String part : new String[]{member.getHouseName(), member.getBuildingName(), member.getUnitName(), member.getPropertyName()}) {
            if (!TextUtils.isEmpty(part)) {
                house.append(part);
            }
        }
        ((TextView) findViewById(R.id.tv_member_house)).setText(house.toString());
        // The user's own entry shows the identity from sign; another member shows the relation
        // from memberType.
        tvRelation.setText(myMessage ? identityLabel(member.getSign()) : relationLabel(member.getMemberType()));

        // The default head image is used both while loading and when the photo fails to load.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.main_user_head);
        options.error(R.mipmap.main_user_head);
        Glide.with(this).load(member.getFacePhotoUrl()).apply(options).into((ImageView) findViewById(R.id.iv_member_head));

        actions.setVisibility(myMessage ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_change_relation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MemberMessageActivity.this)
                        .setTitle("选择关系")
                        .setItems(RELATION_NAMES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's which is the index into RELATION_NAMES, so the code
                                // at the same index is sent. Tenant members get the 24-28 set and
                                // any other sign the 11-15 set; for example, picking the second
                                // name for a tenant member sends 25.
                                String[] codes = isTenantMember() ? TENANT_RELATION_CODES : OWNER_RELATION_CODES;
                                presenter.updateRelation(member.getId(), codes[which]);
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.tv_delete_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MemberMessageActivity.this)
                        .setMessage("确定删除该成员吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteMember(member.getId());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onMemberDeleted() {
        showError("已删除");
        EventBus.getDefault().post(Boolean.TRUE);
        finish();
    }

    /**
     * Only the label changes here; the member object keeps its old memberType.
     */
    @Override
    public void onRelationUpdated(String memberType) {
        tvRelation.setText(relationLabel(memberType));
        EventBus.getDefault().post(Boolean.TRUE);
    }

    private boolean isTenantMember() {
        return "tenantMember".equals(member.getSign());
    }

    /**
     * Looks memberType up in both code sets, so 14 and 27 both give the fourth name. An unknown or
     * null code gives the fallback label.
     */
    private static String relationLabel(String memberType) {
        for (int i = 0; i < RELATION_NAMES.length; i++) {
            if (OWNER_RELATION_CODES[i].equals(memberType) || TENANT_RELATION_CODES[i].equals(memberType)) {
                return RELATION_NAMES[i];
            }
        }
        return "其他";
    }

    /**
     * An unknown or null sign gives an empty label.
     */
    private static String identityLabel(String sign) {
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
