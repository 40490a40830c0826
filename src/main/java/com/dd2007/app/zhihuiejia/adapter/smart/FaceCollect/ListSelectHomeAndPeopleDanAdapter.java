/*
 * Binds houses, each with a resident, to rows where only one can be selected at a time. The
 * selection is kept in selectedPosition, with -1 meaning none. A tap on the row or the checkbox
 * makes that row selected and asks the list to rebind both the new and the previous row. Every
 * bind checks its box only when its position matches. The row shows the joined house names, the
 * resident's name and a relation label derived from the numeric member type.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.FaceCollect;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

/**
 * 单选房屋和人员适配器
 */
public class ListSelectHomeAndPeopleDanAdapter extends BaseQuickAdapter<FaceCollectHomeBean, BaseViewHolder> {

    public int selectedPosition = -1; // 记录当前选中的位置
    /**
     * Holds the row selected before the latest tap, only so that row can be rebound and unchecked;
     * -1 means nothing was selected.
     */
    public int lastSelectedPosition = -1;

    public ListSelectHomeAndPeopleDanAdapter() {
        super(R.layout.listitem_select_home_and_people_dan, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceCollectHomeBean item) {
        bindSelectHomeAndPeopleDanItem(helper, item);
    }

    protected void bindSelectHomeAndPeopleDanItem(BaseViewHolder holder, FaceCollectHomeBean item) {
        CheckBox checkBox = holder.getView(R.id.cb_selectHome);
        // Captured at bind time, so the click listeners below select the position this row had
        // when it was last bound.
        final int position = holder.getAdapterPosition();

        String sign = item.getSign();
        String signText;
        switch (sign) {
            case "owner":
                break;
            case "ownerMember":
                break;
            case "tenant":
                break;
            case "tenantMember":
                break;
            default:
                break;
        }

        // 加空判断
        if (TextUtils.isEmpty(item.getMemberType())) {
            // An empty member type is treated as 0, which gets the default label "其他".
            signText = getMemberTypeText(0);
        } else {
            // Codes 11–15 and 24–28 map to the same five relations in the same order. Example:
            // "24" parses to 24 and reads "夫妻", the same as 11.
            signText = getMemberTypeText(Integer.valueOf(item.getMemberType()));
        }

        //设置文本
        holder.setText(R.id.tv_home_name, item.getHouseName() + item.getBuildingName() + item.getUnitName() + item.getPropertyName())
                .setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_user_sign, "（" + signText + "）");

        // 设置条目选中状态
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected sets both fields to the same position
                // and rebinds it, so it stays selected; nothing here deselects a row.
                lastSelectedPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition);
                }
            }
        });

        // 设置复选框选中状态
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition);
                }
            }
        });
        // The checkbox toggles itself on click, but the rebinds requested above reset it from
        // selectedPosition to match the stored selection.
        checkBox.setChecked(selectedPosition == position);
    }
    /**
     * Returns -1 until a row has been tapped.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private String getMemberTypeText(int memberType) {
        switch (memberType) {
            case 11:
                return "夫妻";
            case 12:
                return "亲友";
            case 13:
                return "父母";
            case 14:
                return "同事";
            case 15:
                return "子女";
            case 24:
                return "夫妻";
            case 25:
                return "亲友";
            case 26:
                return "父母";
            case 27:
                return "同事";
            case 28:
                return "子女";
            default:
                return "其他";
        }
    }

}
