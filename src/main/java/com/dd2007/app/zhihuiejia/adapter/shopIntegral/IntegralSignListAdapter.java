/*
 * Binds one day of a sign-in calendar to a row that holds three alternative layouts: a left one
 * for an ordinary day, a centre one for a slot with no date, and a right one for the finished
 * marker. Each bind first hides all three and then shows exactly one of them, chosen from the date
 * text and the state code. In the left layout, state 1 shows the completed icon with a green
 * connector line, and any other state shows the undone icon with a gray line.
 */
package com.dd2007.app.zhihuiejia.adapter.shopIntegral;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralSignInBean;

/**
 * 签到适配器
 */
public class IntegralSignListAdapter extends BaseQuickAdapter<IntegralSignInBean.DataBean.DataListBean, BaseViewHolder> {

    public IntegralSignListAdapter() {
        super(R.layout.integral_sign_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralSignInBean.DataBean.DataListBean data) {
        bindSignItem(helper, data);//赋值
    }

    /**
     * Example of the choice: a filled date with state -1 shows only the right layout, with the
     * date as finish text. A filled date with state 0 shows the left layout with the undone icon
     * and gray line. An empty date shows only the centre layout and sets no text.
     */
    protected void bindSignItem(BaseViewHolder holder,IntegralSignInBean.DataBean.DataListBean data) {

        LinearLayout signLeft = holder.getView(R.id.ll_sign_left);
        LinearLayout signCentre = holder.getView(R.id.ll_sign_centre);
        LinearLayout signRight = holder.getView(R.id.ll_sign_right);
        // 重置所有视图的可见性
        signLeft.setVisibility(View.GONE);
        signCentre.setVisibility(View.GONE);
        signRight.setVisibility(View.GONE);

        //日期为空时显示中间布局
        if (TextUtils.isEmpty(data.getDate())) {
            signCentre.setVisibility(View.VISIBLE);
        }else {
            //如果状态等于-1显示完成布局
            if (data.getState() == -1) {
                signRight.setVisibility(View.VISIBLE);
                //时间显示
                holder.setText(R.id.tv_sign_finish_text,data.getDate());
            }else {
                //正常显示时间
                signLeft.setVisibility(View.VISIBLE);
                //根据状态显示
                ImageView  signImage = holder.getView(R.id.iv_sign);
                //时间显示
                holder.setText(R.id.tv_sign_time_text,data.getDate());
                //右侧连线
                ImageView  lineRightView = holder.getView(R.id.iv_line_right);
                // Only state 1 counts as signed, so 0 or any unknown code falls to the undone
                // branch. The position check below runs afterwards, so at adapter position 4 it
                // overrides the green line set here, even for a signed day.
                if (data.getState() == 1) {
                    //已签到
                    signImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_sign_complete));
                    lineRightView.setBackgroundColor(mContext.getResources().getColor(R.color.themeGreen));

                }else {
                    //未签到
                    lineRightView.setBackgroundColor(mContext.getResources().getColor(R.color.grayEC));
                    signImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_sign_undone_l));
                }

                // 根据条目位置进行特殊处理
                if (holder.getAdapterPosition() == 4) {
                    // 第五个条目的右侧连线使用默认颜色
                    lineRightView.setBackgroundColor(mContext.getResources().getColor(R.color.grayEC));
                }
            }
        }
    }
}
