/*
 * Binds the five views that ApplyRefundActivity declares with @BindView by assigning them straight
 * to its fields. Taps on the commit button go to the activity's no-argument onViewClicked. Each
 * field lookup checks both that the view exists and its type, and throws if the id is missing or
 * the view is of another class.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ApplyRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ApplyRefundActivity activity;
    private View commitView;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.rvGoodsRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_goods_recyclerView, "field 'rvGoodsRecyclerView'", RecyclerView.class);
        activity.imgRecyclerView = Utils.findRequiredViewAsType(view, R.id.img_recyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        activity.tvRefundCause = Utils.findRequiredViewAsType(view, R.id.tv_refund_cause, "field 'tvRefundCause'", TextView.class);
        activity.tvRefundMoney = Utils.findRequiredViewAsType(view, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        activity.etRefundExplain = Utils.findRequiredViewAsType(view, R.id.et_refund_explain, "field 'etRefundExplain'", EditText.class);
        // The commit button has no field in the activity; its reference is kept here only so
        // unbind can remove the debounced listener.
        View commitButton = Utils.findRequiredView(view, R.id.tv_commit, "method 'onViewClicked'");
        commitView = commitButton;
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied to a local and the field is nulled first, so a repeated unbind
        // throws instead of clearing twice. The activity's view fields are then nulled so it no
        // longer holds the layout.
        ApplyRefundActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.rvGoodsRecyclerView = null;
        activity.imgRecyclerView = null;
        activity.tvRefundCause = null;
        activity.tvRefundMoney = null;
        activity.etRefundExplain = null;

        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
