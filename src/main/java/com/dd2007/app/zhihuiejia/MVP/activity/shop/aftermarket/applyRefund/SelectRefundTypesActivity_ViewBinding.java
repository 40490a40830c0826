/*
 * Binds the two option texts of SelectRefundTypesActivity both as fields and as click sources.
 * Each is looked up once, cast to TextView into the activity field, and given a debounced listener
 * that passes the tapped view to onViewClicked.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class SelectRefundTypesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectRefundTypesActivity activity;
    private View onlyRefundView;
    private View returnedRefundView;

    @UiThread
    public SelectRefundTypesActivity_ViewBinding(SelectRefundTypesActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // findRequiredView throws if the id is absent and castView throws if the view is not a
        // TextView; the quoted description names both the field and the method in that error.
        View onlyRefundText = Utils.findRequiredView(view, R.id.tv_only_refund, "field 'tvOnlyRefund' and method 'onViewClicked'");
        activity.tvOnlyRefund = Utils.castView(onlyRefundText, R.id.tv_only_refund, "field 'tvOnlyRefund'", TextView.class);
        onlyRefundView = onlyRefundText;
        onlyRefundText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View returnedRefundText = Utils.findRequiredView(view, R.id.tv_returned_refund, "field 'tvReturnedRefund' and method 'onViewClicked'");
        activity.tvReturnedRefund = Utils.castView(returnedRefundText, R.id.tv_returned_refund, "field 'tvReturnedRefund'", TextView.class);
        returnedRefundView = returnedRefundText;
        returnedRefundText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SelectRefundTypesActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the activity reference first makes a second unbind throw. The activity fields
        // and the listeners are then cleared, so neither side keeps the other's views.
        this.activity = null;

        activity.tvOnlyRefund = null;
        activity.tvReturnedRefund = null;

        onlyRefundView.setOnClickListener(null);
        onlyRefundView = null;
        returnedRefundView.setOnClickListener(null);
        returnedRefundView = null;

        super.unbind();
    }
}
