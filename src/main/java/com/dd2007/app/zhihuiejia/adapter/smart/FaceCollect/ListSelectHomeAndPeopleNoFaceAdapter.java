/*
 * Lists houses a face may be linked to, joining the house, building, unit and property names into
 * one line and adding a Chinese label for the user's role. The selection lives in checkedList,
 * indexed by adapter position. The caller owns that list and can replace it through
 * setCheckedList. It must hold an entry for every row, because binding and clicking read it by
 * position.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

import java.util.List;

/**
 * 选择人脸关联的房屋（不显示人脸照片）；勾选状态按位置记在 checkedList
 */
public class ListSelectHomeAndPeopleNoFaceAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {

    /**
     * The same List object the caller passed in, so toggles made here are visible to the caller.
     */
    private List<Boolean> checkedList;

    public ListSelectHomeAndPeopleNoFaceAdapter(List<Boolean> checkedList) {
        super(R.layout.listitem_select_home_noface);
        this.checkedList = checkedList;
    }

    public void setCheckedList(List<Boolean> list) {
        checkedList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, FaceCollectHomeBean item) {
        // Null name parts become empty strings, so a missing building prints nothing instead of
        // "null".
        helper.setText(R.id.tv_home_name, text(item.getHouseName()) + text(item.getBuildingName())
                + text(item.getUnitName()) + text(item.getPropertyName()))
                .setText(R.id.tv_user_sign, signText(item.getSign()));
        final CheckBox checkBox = helper.getView(R.id.cb_selectHome);
        checkBox.setChecked(checkedList.get(helper.getAdapterPosition()));
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after rows move.
                int position = helper.getAdapterPosition();
                boolean checked = !checkedList.get(position);
                checkedList.set(position, checked);
                // Setting the box from the list also covers clicks on the row itself, which do not
                // toggle the CheckBox on their own.
                checkBox.setChecked(checked);
            }
        };
        helper.itemView.setOnClickListener(toggle);
        checkBox.setOnClickListener(toggle);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String signText(String sign) {
        if (sign == null) {
            return "";
        }
        // Unknown roles, like a null sign, show no label.
        switch (sign) {
            case "owner":
                return "业主";
            case "ownerMember":
                return "业主成员";
            case "tenant":
                return "租户";
            case "tenantMember":
                return "租户成员";
            default:
                return "";
        }
    }
}
