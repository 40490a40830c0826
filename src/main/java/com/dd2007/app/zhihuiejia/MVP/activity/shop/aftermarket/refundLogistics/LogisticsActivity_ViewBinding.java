/*
 * Connects LogisticsActivity's annotated view fields to the views in the inflated layout, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind drops the activity reference first, so a
 * second call throws IllegalStateException. It then nulls each field before the base class unbinds
 * its own.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class LogisticsActivity_ViewBinding extends BaseActivity_ViewBinding{
    private LogisticsActivity activity;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // The quoted description is only used in the error message when this lookup fails.
        activity.rvMessageRecyclerview = Utils.findRequiredViewAsType(view, R.id.rv_message_recyclerview, "field 'rvMessageRecyclerview'", RecyclerView.class);
        activity.imgLogistics = Utils.findRequiredViewAsType(view, R.id.img_logistics, "field 'imgLogistics'", ImageView.class);
        activity.imgLogisticsCopy = Utils.findRequiredViewAsType(view, R.id.img_logistics_copy, "field 'imgLogisticsCopy'", ImageView.class);
        activity.rvPlanRecyclerview = Utils.findRequiredViewAsType(view, R.id.rv_plan_recyclerview, "field 'rvPlanRecyclerview'", RecyclerView.class);
        activity.tvLogistics = Utils.findRequiredViewAsType(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    }

    @Override
    public void unbind() {
        LogisticsActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.rvMessageRecyclerview = null;
        target.imgLogistics = null;
        target.imgLogisticsCopy = null;
        target.rvPlanRecyclerview = null;
        target.tvLogistics = null;

        super.unbind();
    }
}
