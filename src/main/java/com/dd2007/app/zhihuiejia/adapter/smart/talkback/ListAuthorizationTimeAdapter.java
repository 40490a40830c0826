/*
 * Single-choice list of time options shown as text. The adapter holds one selected index and draws
 * that row filled green with white text; every other row is outlined with green text.
 * setSelectedPosition redraws only the old and new rows.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.talkback;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

public class ListAuthorizationTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted option. It starts at 0, so the first option shows as selected
     * before any call.
     */
    private int selectedPosition = 0;

    public ListAuthorizationTimeAdapter() {
        super(R.layout.listitem_recharge_money, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        Context context = helper.itemView.getContext();
        // Highlighting compares the holder's adapter position with selectedPosition, so the row
        // changes look when that index moves.
        int position = helper.getAdapterPosition();
        TextView tv_timesection = helper.getView(R.id.tv_money_item);
        tv_timesection.setText(item);
        tv_timesection.setBackgroundResource(selectedPosition == position ?
                R.drawable.shape_soild_greenradius4 : R.drawable.shape_stroke_green_soild_whiteradius4);
        Resources resources = context.getResources();
        tv_timesection.setTextColor(selectedPosition == position ?
                resources.getColor(R.color.white) : resources.getColor(R.color.themeGreen));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The old index is notified before the reassignment and the new one after it, so exactly
        // those two rows redraw; moving from 0 to 2 rebinds rows 0 and 2 only. No range check is
        // made on the new value.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }
}
