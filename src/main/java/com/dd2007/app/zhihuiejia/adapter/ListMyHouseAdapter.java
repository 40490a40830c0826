/*
 * Renders one card per member group of a house, and each card builds its own nested member list
 * from the group bean. The group's sign picks the heading and, together with identityType set by
 * the screen, decides which add buttons appear; taps on them reach the host through the item-child
 * click listener. Changing identityType redraws every card, so it can be set before or after the
 * data arrives.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MemberBean;

/**
 * 我的房产：按成员分组（sign 0 业主成员，1 租户成员），每组内嵌成员列表和添加按钮
 */
public class ListMyHouseAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private final Context context;
    /** 0: 当前用户是业主，1: 租户，-1: 其他身份（不能添加成员） */
    private int identityType = -1;

    public ListMyHouseAdapter(Context context) {
        super(R.layout.listitem_my_house);
        this.context = context;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        boolean ownerGroup = item.getSign() == 0;
        // Heading joins the group label and count, e.g. sign 0 with a memberCount of 3 shows the
        // owner label followed by (3).
        helper.setText(R.id.tv_member_type, (ownerGroup ? "业主成员" : "租户成员") + "(" + item.getMemberCount() + ")");

        // 业主可在业主组添加家人、在租户组添加租户；租户只能在租户组添加家人
        boolean addFamily = (identityType == 0 && ownerGroup) || (identityType == 1 && !ownerGroup);
        // Only an owner looking at the tenant group gets the add-tenant button; with identityType
        // -1 both flags are false.
        boolean addTenant = identityType == 0 && !ownerGroup;
        helper.getView(R.id.tv_add_family).setVisibility(addFamily ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_add_tenant).setVisibility(addTenant ? View.VISIBLE : View.GONE);
        // Both buttons are registered even when hidden, so a tap reaches the host whenever a
        // button is visible.
        helper.addOnClickListener(R.id.tv_add_family);
        helper.addOnClickListener(R.id.tv_add_tenant);

        RecyclerView members = helper.getView(R.id.rv_members);
        members.setLayoutManager(new LinearLayoutManager(context));
        members.setNestedScrollingEnabled(false);
        // A new member adapter is made on each bind, so a recycled card never keeps another
        // group's members.
        ListHouseMemberAdapter memberAdapter = new ListHouseMemberAdapter();
        // 业主成员按成员类型显示关系，租户成员按身份显示
        memberAdapter.setUseSign(ownerGroup);
        members.setAdapter(memberAdapter);
        memberAdapter.setNewData(item.getDataBeanList());
    }
}
