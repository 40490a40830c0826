/*
 * Binds SendBackGoodsActivity's views by id into its fields. Clicks on the courier field, the scan
 * button and the submit button are routed to onViewClicked through debouncing listeners. The three
 * clicked views are kept so unbind can remove their listeners. unbind may run only once and throws
 * if it is called again.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class SendBackGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null in unbind; a null target means the bindings were already released.
     */
    private SendBackGoodsActivity target;

    private View viewExpressCompany;
    private View viewRichScan;
    private View viewSubmit;

    @UiThread
    public SendBackGoodsActivity_ViewBinding(final SendBackGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout, and the description
        // string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etExpressOdd = Utils.findRequiredViewAsType(source, R.id.et_express_odd, "field 'etExpressOdd'", EditText.class);
        // The courier view is both a bound field and a click source, so it is looked up once and
        // reused.
        view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'tvExpressCompany' and method 'onViewClicked'");
        target.tvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
        viewExpressCompany = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on one button
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_richScan, "method 'onViewClicked'");
        viewRichScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendBackGoodsActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etExpressOdd = null;
        target.tvExpressCompany = null;

        // Removing the listeners releases the anonymous classes that hold the target.
        viewExpressCompany.setOnClickListener(null);
        viewExpressCompany = null;
        viewRichScan.setOnClickListener(null);
        viewRichScan = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
