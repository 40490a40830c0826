/*
 * Shows item groups as single-line text rows and tracks which rows are highlighted in a list of
 * flags parallel to the data. setNewData rebuilds the flags and selectItem marks one position.
 * convert then picks the selected or normal colours for each row from its flag and colorMode.
 * Flags are only filled by these two methods, so data must be loaded through setNewData before
 * rows are bound.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;

import java.util.ArrayList;
import java.util.List;

public class SingleGroupTextAdapter extends BaseQuickAdapter<CosMainItemsGroupResponse.DataBean, BaseViewHolder> {
    private Context context;
    //是否默认选中第一项
    private boolean singleSelect = true;
    /**
     * One flag per data index; convert reads it by the row's layout position.
     */
    private List<Boolean> selectFlags = new ArrayList<>();
    /**
     * 0 gives white on themeGreen when selected. 1 gives themeGreen on white when selected and a
     * separate background when not. Changing it does not redraw rows.
     */
    private int colorMode = 0;

    /**
     * Leaves singleSelect true, so the first item is preselected on each setNewData.
     */
    public SingleGroupTextAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Starts without data; passing false leaves every row unselected after setNewData.
     */
    public SingleGroupTextAdapter(Context context, boolean singleSelect) {
        super(R.layout.single_txt_center_list_5, null);
        this.context = context;
        this.singleSelect = singleSelect;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CosMainItemsGroupResponse.DataBean bean) {
        helper.setText(R.id.tv_content, bean.getGroupName());
        int position = helper.getLayoutPosition();
        if (selectFlags.get(position)) {//选中
            applySelectedStyle(helper);
        } else {
            applyNormalStyle(helper);
        }
    }

    @Override
    public void setNewData(@Nullable List<CosMainItemsGroupResponse.DataBean> dataBeans) {
        //更新标记集合
        selectFlags.clear();
        // Null or empty data leaves the flag list empty.
        if (dataBeans != null && !dataBeans.isEmpty()) {
            for (int i = 0; i < dataBeans.size(); i++) {
                if (singleSelect) {
                    if (i == 0) {
                        selectFlags.add(true);
                    } else {
                        selectFlags.add(false);
                    }
                } else {
                    selectFlags.add(false);
                }
            }
        }
        super.setNewData(dataBeans);
    }

    /**
     * Inserts a new flag at each index ahead of the old ones, so convert reads the new ones.
     * Example: with 3 items and flags [T,F,F], selectItem(1) yields [F,T,F,T,F,F], and rows see
     * [F,T,F].
     */
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                selectFlags.add(i, true);
            } else {
                selectFlags.add(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中状态的颜色
     *
     * @param helper BaseViewHolder
     */

    private void applySelectedStyle(BaseViewHolder helper) {
        // These defaults apply when colorMode is neither 0 nor 1.
        int textColor = ContextCompat.getColor(context, R.color.themeGreen);
        int bgColor = ContextCompat.getColor(context, R.color.white);

        switch (colorMode) {
            case 0:
                textColor = ContextCompat.getColor(context, R.color.white);
                bgColor = ContextCompat.getColor(context, R.color.themeGreen);
                break;
            case 1:
                textColor = ContextCompat.getColor(context, R.color.themeGreen);
                bgColor = ContextCompat.getColor(context, R.color.white);
                break;
        }
        applyColors(helper, textColor, bgColor);
    }


    /**
     * 设置普通状态的颜色
     *
     * @param helper BaseViewHolder
     */
    private void applyNormalStyle(BaseViewHolder helper) {
        int textColor = ContextCompat.getColor(context, R.color.black);
        int bgColor = ContextCompat.getColor(context, R.color.white);
        switch (colorMode) {
            case 0:
                textColor = ContextCompat.getColor(context, R.color.black);
                bgColor = ContextCompat.getColor(context, R.color.white);
                break;
            case 1:
                textColor = ContextCompat.getColor(context, R.color.black);
                bgColor = ContextCompat.getColor(context, R.color.color_top_category_unselect_bg);
        }
        applyColors(helper, textColor, bgColor);
    }

    /**
     * Helper的公共方法：设置显示状态的颜色
     *
     * @param helper          BaseViewHolder
     * @param txtNormalColor  展示状态的文字颜色
     * @param bgNormalColor   展示状态的背景颜色
     */
    private void applyColors(BaseViewHolder helper, int txtNormalColor, int bgNormalColor) {
        helper.setTextColor(R.id.tv_content, txtNormalColor);
        // Colours the whole row background, not only the text view.
        helper.itemView.setBackgroundColor(bgNormalColor);
    }
}
