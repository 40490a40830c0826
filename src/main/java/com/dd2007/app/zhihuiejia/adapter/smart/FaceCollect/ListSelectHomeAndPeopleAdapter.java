/*
 * Binds houses, each with a resident, to rows that can be multi-selected. The selection lives in
 * checkedList, booleans indexed by adapter position that the caller supplies and must keep as long
 * as the data list. Each bind copies its flag into the checkbox. A tap on either the row or the
 * checkbox flips both the flag and the box. setCheckedList swaps in a new list and rebinds all
 * rows, and the resident's role string is mapped to a label through an intermediate code.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

import java.util.List;

/**
 * 批量采集房屋和人员适配器
 */
public class ListSelectHomeAndPeopleAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {


    /**
     * Shared with the caller, who reads it back to learn which rows are chosen; entry i belongs to
     * adapter position i.
     */
    public List<Boolean> checkedList;


    /**
     * The raw list is stored as given rather than copied, so flag changes made here are visible to
     * the caller and the other way round.
     */
    public ListSelectHomeAndPeopleAdapter(List checkedList) {
        super(R.layout.listitem_select_home_and_people, null);

        this.checkedList = checkedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceCollectHomeBean item) {
        bindSelectHomeAndPeopleItem(helper, item);
    }

    protected void bindSelectHomeAndPeopleItem(BaseViewHolder holder, FaceCollectHomeBean item) {
        CheckBox checkBox = holder.getView(R.id.cb_selectHome);
        String sign = item.getSign();
        String signText;
        int signType;
        // Roles map to codes 0 to 3 (owner, owner member, tenant, tenant member), and any other
        // string gets -1 and then an empty label. Example: "tenant" becomes 2 and shows "租户".
        switch (sign) {
            case "owner":
                signType = 0;
                break;
            case "ownerMember":
                signType = 1;
                break;
            case "tenant":
                signType = 2;
                break;
            case "tenantMember":
                signType = 3;
                break;
            default:
                signType = -1;
        }

        switch (signType) {
            case 0:
                signText = "业主";
                break;
            case 1:
                signText = "业主成员";
                break;
            case 2:
                signText = "租户";
                break;
            case 3:
                signText = "租户成员";
                break;
            default:
                signText = "";
        }

        holder.setText(R.id.tv_home_name, item.getHouseName() + item.getBuildingName() + item.getUnitName() + item.getPropertyName())
                .setText(R.id.tv_user_sign, signText);

        //点击条目切换选中状态
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so the flag
                // changed belongs to the row's current place in the list.
                if (checkedList.get(holder.getAdapterPosition())) {
                    checkBox.setChecked(false);
                    checkedList.set(holder.getAdapterPosition(), false);
                } else {
                    checkBox.setChecked(true);
                    checkedList.set(holder.getAdapterPosition(), true);
                }

            }
        });
        //点击复选框切换选中状态
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs. The explicit
                // setChecked then sets the box to the flipped flag, so box and list agree.
                if (checkedList.get(holder.getAdapterPosition())) {
                    checkBox.setChecked(false);
                    checkedList.set(holder.getAdapterPosition(), false);
                } else {
                    checkBox.setChecked(true);
                    checkedList.set(holder.getAdapterPosition(), true);
                }

            }
        });
        //判断是否选中
        checkBox.setChecked(checkedList.get(holder.getAdapterPosition()));

        ImageView iv_face = holder.getView(R.id.iv_face);
        //判断图片地址是否存在
        if (!TextUtils.isEmpty(item.getFilepath())) {
            // Glide replaces any earlier request on this view, and ic_noface shows if the path
            // fails to load.
            String s = item.getFilepath();
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_noface);

            //加载人脸图片
            Glide.with(mContext)
                    .load(s)
                    .apply(options)
                    .into(iv_face);
        } else {
            // Without a path no request is made, and the no-face drawable is set directly over
            // whatever the recycled view held.
            iv_face.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_noface));
        }
    }


    /**
     * The new list needs one entry per data item, because every bind reads the flag at its own
     * position.
     */
    public void setCheckedList(List<Boolean> list) {
        checkedList = list;
        notifyDataSetChanged();
    }
}
