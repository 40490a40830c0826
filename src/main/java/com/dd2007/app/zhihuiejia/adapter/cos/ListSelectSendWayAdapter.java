/*
 * Lists delivery options for single choice, showing the check image only on the row whose adapter
 * position equals the selected position. That position starts at the value passed to the
 * constructor.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * 送货方式，单选；checked 是开始时选中的位置
 */
public class ListSelectSendWayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    public ListSelectSendWayAdapter(int checked) {
        super(R.layout.listitem_select_text);
        this.selectedPosition = checked;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row rebinds, so both the old and the new row update; passing -1, or a position
        // past the end, leaves no row checked.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item)
                .setVisible(R.id.img_select, helper.getAdapterPosition() == selectedPosition);
    }
}
