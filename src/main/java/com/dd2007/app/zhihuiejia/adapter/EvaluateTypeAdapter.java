/*
 * Draws the review-type tags above the review list as text labels whose style follows each item's
 * state flag. convert forwards to bindEvaluateType, which sets the text and then applies the
 * selected look or the unselected look.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.evaluateTypeBean;

/**
 * 评价列表上面类型标签适配器
 */
public class EvaluateTypeAdapter extends BaseQuickAdapter<evaluateTypeBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, evaluateTypeBean item) {
        bindEvaluateType(helper, item);
    }

    public EvaluateTypeAdapter() {
        super(R.layout.listitem_gray_text);
    }

    /**
     * 评价列表上面类型标签
     *
     * @param helper
     * @param bean
     */
    protected void bindEvaluateType(BaseViewHolder helper, evaluateTypeBean bean) {
        //获取当前item的tv_evaluate_type文本框
        TextView view = helper.getView(R.id.tv_evaluate_type);
        view.setText(bean.getText());
        //根据类型标签选择状态改变布局
        if (bean.getState()) {
            view.setBackgroundResource(R.drawable.shape_true_evaluate_type);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundResource(R.drawable.shape_false_evaluate_type);
            view.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
