/*
 * Shows category names as a single-choice text list, coloring each row as selected or unselected.
 * The choice lives in checkedStates, a flag list parallel to the data by position: setNewData
 * rebuilds it with the first row selected, bindText reads the flag at the row's layout position,
 * and selectPosition writes flags and redraws. selectedStyle picks one of two color schemes and is
 * read at bind time, so a change shows on the next redraw.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表
 */

public class SingleTextAdapter extends BaseQuickAdapter<ShopCategoryBean.DataBean,BaseViewHolder>{
    /**
     * Used only to resolve color resources.
     */
    private Context context;
    //标识是否被点击过
    private List<Boolean> checkedStates = new ArrayList<>();

    /**
     * 0:设置点击项背景为绿色；不点击项背景为白色
     * 1:设置点击项背景为白色；不点击项背景为浅灰色
     */
    private int selectedStyle;

    public SingleTextAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Rows already drawn keep their colors until they are bound again.
     */
    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    //绑定文本
    @Override
    protected void convert(BaseViewHolder holder, ShopCategoryBean.DataBean item) {
        bindText(holder,item);
    }

    protected void bindText(BaseViewHolder holder, ShopCategoryBean.DataBean bean){
        holder.setText(R.id.tv_content, bean.getCategory_name());

        //根据位置获取相应的选中状态
        int layoutPosition = holder.getLayoutPosition();
        // Each row needs a flag at its layout position; setNewData supplies one per item, and a
        // missing entry makes get throw IndexOutOfBoundsException.
        boolean checked = checkedStates.get(layoutPosition);
        if (checked) {
            applySelectedStyle(holder);
        } else {
            applyUnselectedStyle(holder);
        }
    }

    /**
     * Flags are built before the data reaches the base class, so binds for the new data find them:
     * three items give [true, false, false], while null or empty data leaves the list empty.
     */
    @Override
    public void setNewData(@Nullable List<ShopCategoryBean.DataBean> data) {
        //先初始化状态，默认第一项被选中
        checkedStates.clear();
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            for (int i=0;i<size;i++) {
                if (i == 0) {
                    checkedStates.add(true);
                } else {
                    checkedStates.add(false);
                }
            }
        }
        super.setNewData(data);
    }

    public void selectPosition(int position) {
        //表示当前点击的项被点击过，其他都没被click过
        for (int i=0;i<getData().size();i++) {
            if (position == i) {
                //当前项标识
                checkedStates.add(i,true);
            } else {
                checkedStates.add(i,false);
            }
        }

        // A full redraw lets both the old and the new selection pick up their colors.
        notifyDataSetChanged();
    }

    /**
     * Style 0 gives white text on theme green; style 1 and any other value give theme-green text
     * on white.
     */
    private void applySelectedStyle(BaseViewHolder holder) {
        int textColor;
        int backColor;

        textColor = ContextCompat.getColor(context, R.color.themeGreen);
        backColor = ContextCompat.getColor(context,R.color.white);
        switch (selectedStyle) {
            case 0:
                textColor = ContextCompat.getColor(context,R.color.white);
                backColor = ContextCompat.getColor(context,R.color.themeGreen);
                break;
            case 1:
                textColor = ContextCompat.getColor(context, R.color.themeGreen);
                backColor = ContextCompat.getColor(context,R.color.white);
                break;
        }

        applyColors(holder,textColor,backColor);
    }

    /**
     * Unselected text is always black; the background is white except in style 1, which uses the
     * category-unselect color.
     */
    private void applyUnselectedStyle(BaseViewHolder holder) {
        int textColor;
        int backColor;


        textColor = ContextCompat.getColor(context, R.color.black);
        backColor = ContextCompat.getColor(context,R.color.white);
        switch (selectedStyle) {
            case 0:
                textColor = ContextCompat.getColor(context, R.color.black);
                backColor = ContextCompat.getColor(context,R.color.white);
                break;
            case 1:
                textColor = ContextCompat.getColor(context, R.color.black);
                backColor = ContextCompat.getColor(context,R.color.color_top_category_unselect_bg);
                break;
        }
        applyColors(holder,textColor,backColor);
    }

    private void applyColors(BaseViewHolder holder, int textColor, int backColor) {
        holder.setTextColor(R.id.tv_content,textColor);
        // The background goes on the whole row, not just the text view.
        holder.itemView.setBackgroundColor(backColor);
    }
}
