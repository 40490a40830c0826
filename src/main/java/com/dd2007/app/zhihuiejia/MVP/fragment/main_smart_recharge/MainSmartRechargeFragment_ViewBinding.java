/*
 * Connects MainSmartRechargeFragment to its inflated layout: the constructor looks up five views
 * by id into the fragment's fields, then gives four clickable views a debouncing listener that
 * forwards to the fragment's single onClick, which switches on the view id. unbind reverses all of
 * it. The fragment calls it from onDestroyView through its Unbinder, and the null fields it leaves
 * are what showCardInfo checks.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainSmartRechargeFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: null once unbind has run.
     */
    private MainSmartRechargeFragment target;

    /**
     * These four are kept only so unbind can detach their listeners.
     */
    private View rechargeClickView;
    private View rechargeHistoryClickView;
    private View containerClickView;
    private View balanceClickView;

    @UiThread
    public MainSmartRechargeFragment_ViewBinding(MainSmartRechargeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // the view has another type.
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.state_recharge, "field 'tv_state'", TextView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.tvRechargeBalance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_balance, "field 'tvRechargeBalance'", TextView.class);
        target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
        target.llRechargeTime = Utils.findRequiredViewAsType(source, R.id.ll_recharge_time, "field 'llRechargeTime'", LinearLayout.class);

        View view;
        // Click-only lookups: the view is not stored on the fragment, only given a listener.
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
        rechargeClickView = view;
        // The debouncing listener skips a second tap arriving right after the first, so two quick
        // taps do not run onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rechargeHistory, "method 'onClick'");
        rechargeHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_recharge, "method 'onClick'");
        containerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        balanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSmartRechargeFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets later callbacks in the fragment see that the view is gone.
        target.tv_state = null;
        target.mSmartRefresh = null;
        target.tvRechargeBalance = null;
        target.tvRechargeTime = null;
        target.llRechargeTime = null;

        // Listeners are removed so views that outlive the fragment cannot call back into it.
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
        rechargeHistoryClickView.setOnClickListener(null);
        rechargeHistoryClickView = null;
        containerClickView.setOnClickListener(null);
        containerClickView = null;
        balanceClickView.setOnClickListener(null);
        balanceClickView = null;
    }
}
