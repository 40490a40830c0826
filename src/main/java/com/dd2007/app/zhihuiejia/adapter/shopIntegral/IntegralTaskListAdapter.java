/*
 * Binds a points task to a row with its name, reward explanation, icon and an action button whose
 * text and style follow the task state. The button's layout-defined background, text colors and
 * enabled flag are captured once into the view's tag. They are restored on every bind whose state
 * isn't 2, so a recycled row that last showed a completed task gets its normal look back. Button
 * clicks are forwarded to the adapter's child click listener for the hosting screen to handle.
 */
package com.dd2007.app.zhihuiejia.adapter.shopIntegral;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntehralTaskBean;

/**
 * 任务列表适配器
 */
public class IntegralTaskListAdapter extends BaseQuickAdapter<IntehralTaskBean.DataBean, BaseViewHolder> {
    public IntegralTaskListAdapter() {
        super(R.layout.integral_task_list_item);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, IntehralTaskBean.DataBean data) {
        bindTaskItem(helper, data);//赋值

    }

    @SuppressLint("ResourceAsColor")
    protected void bindTaskItem(BaseViewHolder holder, IntehralTaskBean.DataBean data) {

        //任务名称和奖励说明

            holder.setText(R.id.tv_task_name, data.getRuleName())
                    .setText(R.id.tv_task_award,data.getExplain());

        ImageView iv_goodsImage = holder.getView(R.id.img_task_imgae);

        Glide.with(BaseApplication.getAppContext()).load(data.getRuleIconUrl()).into(iv_goodsImage);

        //根据不同的状态设置不同，按钮的样式
        int taskState = data.getTaskState();
        TextView toCompleteView = holder.getView(R.id.tv_to_complete);
        // The tag is written only while it is empty, so it keeps the style the inflated layout had
        // before any state-2 bind changed it. Capturing it on a later bind could store the grayed
        // style instead.
        if (toCompleteView.getTag() == null) {
            toCompleteView.setTag(new Object[]{toCompleteView.getBackground(), toCompleteView.getTextColors(), toCompleteView.isEnabled()});
        }
        // Only state 2 disables the button and grays its background and text color. The other
        // states restore the layout's original style and set the text.
        if (taskState != 2) {
            Object[] defaults = (Object[]) toCompleteView.getTag();
            toCompleteView.setBackground((Drawable) defaults[0]);
            toCompleteView.setTextColor((ColorStateList) defaults[1]);
            toCompleteView.setEnabled((Boolean) defaults[2]);
        }
        // States -1 and 0 both mean not done, and the rule type picks the label: 3 for shopping, 7
        // for paying, anything else a generic prompt. Example: state 0 with rule type 7 shows
        // "去缴费" in the restored default style.
        if (taskState == -1||taskState == 0) {
            //根据规则类型显示按钮文字
            if (data.getRuleType() == 3) {
                toCompleteView.setText("去购物");
            }else if (data.getRuleType() == 7) {
                toCompleteView.setText("去缴费");
            }else {
                toCompleteView.setText("去完成");
            }

        }else if (taskState == 1) {
            toCompleteView.setText("去领取");
        }else if (taskState == 2) {
            //按钮不可点击
            toCompleteView.setEnabled(false);
            // The grayed drawable and text color set here stay on the view until a later bind with
            // another state runs the restore step above.
            toCompleteView.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.shape_solid_gray_radius4));
            toCompleteView.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.grayC3));
            toCompleteView.setText("已完成");
        }
        //暴露按钮出去做点击事件
        holder.addOnClickListener(R.id.tv_to_complete);
    }
}
