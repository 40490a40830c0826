/*
 * Lists cancellation reasons, showing the check image only on the row whose adapter position
 * equals the selected position. That position starts at -1, so no row is checked at first.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * 取消订单的原因，单选；开始时未选任何一项
 */
public class ListSelectCancelContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = -1;

    public ListSelectCancelContentAdapter() {
        super(R.layout.listitem_select_text);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the old row loses its check and the new one gains it; the
        // selection changes only through this setter.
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
