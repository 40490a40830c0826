/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up the
 * four bound views by id and writes them into the activity, then attaches debounced listeners to
 * the three click areas, all forwarding to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IntegralDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null here marks the binding as already cleared.
     */
    private IntegralDetailActivity target;

    /**
     * Kept so that unbind can detach the listeners set here.
     */
    private View detailTypeView;
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or the view has
        // another type, so the layout must contain all four views.
        target.tvDetailType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
        target.tvDetailStartTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_detail_start_time, "field 'tvDetailStartTime'", TextView.class);
        target.tvDetailEndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_detail_end_time, "field 'tvDetailEndTime'", TextView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_detail_type, "method 'onViewClicked'");
        detailTypeView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables after a previous
        // click, so a fast double tap opens only one picker or popup.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_detail_start_time, "method 'onViewClicked'");
        startTimeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_detail_end_time, "method 'onViewClicked'");
        endTimeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDetailType = null;
        target.tvDetailStartTime = null;
        target.tvDetailEndTime = null;
        target.recyclerView = null;

        detailTypeView.setOnClickListener(null);
        detailTypeView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;

        // The superclass releases its own bindings last.
        super.unbind();
    }
}
