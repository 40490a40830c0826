/*
 * Binds one points-history record per row, showing the rule name, creation time and a signed
 * amount. The rule type alone picks the sign and color: types below 8 count as income and show a
 * plus in the theme red, and all others count as spending and show a minus in gray.
 */
package com.dd2007.app.zhihuiejia.adapter.shopIntegral;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralDetailListBean;

/**
 * 积分明细适配器
 */
public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailListBean.DataBean, BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.integral_detail_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailListBean.DataBean data) {
        bindDetailItem(helper, data);//赋值

    }

    /**
     * Both branches set all three texts and the amount color, so a recycled row never keeps the
     * sign or color of its previous record. Example: rule type 3 with 20 points shows "+20" in
     * red, and type 8 with 20 points shows "-20" in gray.
     */
    protected void bindDetailItem(BaseViewHolder holder,IntegralDetailListBean.DataBean data) {

        //根据积分规则对应支出或收入
        if (data.getRuleType()<8) {
            holder.setText(R.id.tv_detail_text, data.getRuleName())
                    .setText(R.id.tv_detail_time,data.getCreateTime())
                    .setText(R.id.tv_detail_number,"+"+data.getIntegral());
            ((TextView)holder.getView(R.id.tv_detail_number)).setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.themeRed));

        }else {
            holder.setText(R.id.tv_detail_text, data.getRuleName())
                    .setText(R.id.tv_detail_time,data.getCreateTime())
                    .setText(R.id.tv_detail_number,"-"+data.getIntegral());
            ((TextView)holder.getView(R.id.tv_detail_number)).setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.gray_999999));
        }
    }
}
