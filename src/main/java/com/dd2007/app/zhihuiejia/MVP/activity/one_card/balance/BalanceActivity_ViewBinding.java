/*
 * Connects BalanceActivity's view fields and click handlers to the inflated layout, and later
 * releases them. The constructor looks up each required view by id and assigns cardNumber,
 * balance, recharge and btn_turn_out on the target. It routes clicks on balance, btn_turn_out,
 * btn_recharge and txt_details_balance to onViewClicked through debouncing listeners. The
 * clickable views are kept in fields so that unbind can detach their listeners; unbind may run
 * only once, and afterwards the target's view fields are null.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class BalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BalanceActivity target;

    private View balanceView;
    private View btnTurnOutView;
    private View btnRechargeView;
    private View txtDetailsBalanceView;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.cardNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field and method that needed it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onViewClicked'");
        target.balance = butterknife.internal.Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
        balanceView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst does not run
        // onViewClicked twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recharge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", RecyclerView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_turn_out, "field 'btn_turn_out' and method 'onViewClicked'");
        target.btn_turn_out = butterknife.internal.Utils.castView(view, R.id.btn_turn_out, "field 'btn_turn_out'", TextView.class);
        btnTurnOutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_recharge and txt_details_balance have no activity field; only their views are kept
        // here, for unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        btnRechargeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_details_balance, "method 'onViewClicked'");
        txtDetailsBalanceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceActivity target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardNumber = null;
        target.balance = null;
        target.recharge = null;
        target.btn_turn_out = null;

        balanceView.setOnClickListener(null);
        balanceView = null;
        btnTurnOutView.setOnClickListener(null);
        btnTurnOutView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        txtDetailsBalanceView.setOnClickListener(null);
        txtDetailsBalanceView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
