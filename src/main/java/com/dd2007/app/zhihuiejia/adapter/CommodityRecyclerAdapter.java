/*
 * Lists buildings by name and highlights the chosen one, keeping a parallel list of Boolean
 * selection flags indexed like the data. setNewData rebuilds the flags, and each bind reads the
 * flag at its row's layout position to pick colors. selectItem writes flags and then rebinds all
 * rows. Data must therefore be set through setNewData before rows bind.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.BuildingBean;

import java.util.ArrayList;
import java.util.List;

//地址-选择楼栋-适配器
public class CommodityRecyclerAdapter extends BaseQuickAdapter<BuildingBean.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * 所有选择状态
     */
    private List<Boolean> selectedFlags = new ArrayList<>();

    public CommodityRecyclerAdapter(Context context) {
        // A null initial list leaves the adapter empty until setNewData is called.
        super(R.layout.single_txt_center_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingBean.DataBean item) {
        bindCommodity(helper, item);
    }

    protected void bindCommodity(BaseViewHolder helper, BuildingBean.DataBean bean) {
        helper.setText(R.id.tv_content, bean.getName());
        //默认颜色
        helper.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.black));
        helper.setBackgroundColor(R.id.tv_content, ContextCompat.getColor(context, R.color.white));
        helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        // getLayoutPosition is the row's current place in the layout, and it is used as the index
        // into selectedFlags.
        int position = helper.getLayoutPosition();
        //判断绑定时该item是否被选中,是，改变颜色
        if (selectedFlags.get(position)) {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.white));
            helper.setBackgroundColor(R.id.tv_content, ContextCompat.getColor(context, R.color.themeGreen));
            helper.itemView.setBackgroundColor(Color.GREEN);
        }
    }

    //设置新数据时初始化所有选择状态为false
    @Override
    public void setNewData(@Nullable List<BuildingBean.DataBean> datas) {
        super.setNewData(datas);
        // Old flags are cleared. Null data adds no flags. Otherwise one false flag is added per new item.
        selectedFlags.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                selectedFlags.add(false);
            }
        }
    }

    //刷新指定item，将其颜色状态改变
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                selectedFlags.add(i, true);
            } else {
                selectedFlags.add(i, false);
            }
        }
        // Rebinds every row so each one rereads its flag and reapplies its colors.
        notifyDataSetChanged();
    }
}
