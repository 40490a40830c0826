/*
 * Shows delivery-method codes as single-choice tabs. The adapter keeps a selected position that
 * starts at -1, meaning none. Each bind compares the row's adapter position with it to choose
 * green text and the selected background, or black text and the normal background.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * 规格弹框里的配送方式（横向）；数据是配送方式编码 1 快递、2 到店、3 上门
 */
public class DialogSelectDistributionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = -1;

    public DialogSelectDistributionAdapter() {
        super(R.layout.listitem_distribution);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so both the old and the new selection redraw; the adapter itself does
        // not change the position on click.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_content, distributionName(item))
                .setTextColor(R.id.tv_content, mContext.getResources().getColor(selected ? R.color.themeGreen : R.color.black))
                .setBackgroundRes(R.id.tv_content, selected ? R.drawable.shape_distribution_selected : R.drawable.shape_distribution_normal);
    }

    private static String distributionName(String code) {
        if (code == null) {
            return "";
        }
        // Codes are trimmed first, so " 2" shows 到店; an unknown code is shown as it is, and null
        // shows nothing.
        switch (code.trim()) {
            case "1":
                return "快递";
            case "2":
                return "到店";
            case "3":
                return "上门";
            default:
                return code;
        }
    }
}
