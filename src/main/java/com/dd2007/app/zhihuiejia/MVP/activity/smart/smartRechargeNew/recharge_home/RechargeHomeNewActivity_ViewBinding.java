/*
 * Connects RechargeHomeNewActivity's annotated fields and click method to the inflated layout. The
 * constructor finds each required view, assigns the five view fields, and routes clicks on three
 * views to onViewClicked. unbind reverses this exactly once, clearing the fields and listeners
 * before releasing the base binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class RechargeHomeNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null in unbind, which lets a second call be detected.
     */
    private RechargeHomeNewActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View btnRechargeView;
    private View tvRuleView;
    private View tvCardHomePayRenewView;

    @UiThread
    public RechargeHomeNewActivity_ViewBinding(final RechargeHomeNewActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup fails, using the quoted description, if the layout has no view with
        // that id.
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
        target.tvSocketNum = Utils.findRequiredViewAsType(source, R.id.tv_socket_num, "field 'tvSocketNum'", TextView.class);
        // btn_recharge is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        btnRechargeView = view;
        // All three listeners call the same onViewClicked, which tells them apart by view id. The
        // debouncing base drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_home_pay_renew, "method 'onViewClicked'");
        tvCardHomePayRenewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeHomeNewActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExplain = null;
        target.tvBoxNum = null;
        target.tvSocketNum = null;
        target.btnRecharge = null;
        target.tvCardMoney = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to the
        // activity.
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvCardHomePayRenewView.setOnClickListener(null);
        tvCardHomePayRenewView = null;

        // The base binding is released last, after this class has cleared its own references.
        super.unbind();
    }
}
