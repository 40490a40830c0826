/*
 * Attaches ConfirmOrdersNewActicvity's view fields to the inflated layout. It routes three
 * clickable areas, the address row, the pay button and the discount row, to the activity's
 * onViewClicked. Each lookup uses a required find, so a missing id or a wrong view type fails
 * during construction. The binding also keeps the three clickable views so unbind can remove their
 * listeners. unbind clears the target first, which makes a second call throw
 * IllegalStateException; it then nulls every field, detaches the listeners and finally lets the
 * base binding unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class ConfirmOrdersNewActicvity_ViewBinding extends BaseActivity_ViewBinding  {

    /**
     * The constructor sets this and unbind nulls it at the start; a null value is how a repeated
     * unbind is detected.
     */
    private ConfirmOrdersNewActicvity target;

    @UiThread
    public ConfirmOrdersNewActicvity_ViewBinding(ConfirmOrdersNewActicvity activity, View view) {
        super(activity, view);
        this.target = activity;

        activity.tvReceiveName = Utils.findRequiredViewAsType(view, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
        activity.tvReceiveNumber = Utils.findRequiredViewAsType(view, R.id.tv_receiveNumber, "field 'tvReceiveNumber'", TextView.class);
        activity.tvReceiveAddress = Utils.findRequiredViewAsType(view, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // untyped view is also needed to hold the click listener.
        View view2 = Utils.findRequiredView(view, R.id.ll_receiveAddress, "field 'llReceiveAddress' and method 'onViewClicked'");
        activity.llReceiveAddress = Utils.castView(view2, R.id.ll_receiveAddress, "field 'llReceiveAddress'", LinearLayout.class);
        this.receiveAddressView = view2;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a fast
        // double tap calls onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners pass the clicked view, so onViewClicked has to tell the
                // address row, pay button and discount row apart from that view, for example by
                // its id.
                activity.onViewClicked(p0);
            }
        });

        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.ordersView, "field 'mRecyclerView'", RecyclerView.class);
        activity.tvTotalCount = Utils.findRequiredViewAsType(view, R.id.tv_totalCount, "field 'tvTotalCount'", TextView.class);
        activity.tvTotalMoney = Utils.findRequiredViewAsType(view, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
        activity.tvCommodityMoney = Utils.findRequiredViewAsType(view, R.id.tv_commodityMoney, "field 'tvCommodityMoney'", TextView.class);
        activity.tvRecordFreight = Utils.findRequiredViewAsType(view, R.id.tv_recordFreight, "field 'tvRecordFreight'", TextView.class);
        activity.tvRecordDiscountPrice = Utils.findRequiredViewAsType(view, R.id.tv_recordDiscountPrice, "field 'tvRecordDiscountPrice'", TextView.class);

        // The pay button is bound the same way, and the debounce keeps a quick double tap from
        // reaching onViewClicked twice.
        View view3 = Utils.findRequiredView(view, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        activity.btnPay =Utils.castView(view3, R.id.btn_pay, "field 'btnPay'", TextView.class);
        this.payButtonView =view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.ivSelectAddress = Utils.findRequiredViewAsType(view, R.id.iv_selectAddress, "field 'ivSelectAddress'", ImageView.class);
        activity.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
        activity.tvPtDiscounts = Utils.findRequiredViewAsType(view, R.id.tv_ptDiscounts, "field 'tvPtDiscounts'", TextView.class);

        View view4 = Utils.findRequiredView(view, R.id.ll_ptDiscountsWay, "field 'llPtDiscountsWay' and method 'onViewClicked'");
        activity.llPtDiscountsWay =Utils.castView(view4, R.id.ll_ptDiscountsWay, "field 'llPtDiscountsWay'", LinearLayout.class);
        this.ptDiscountsWayView =view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrdersNewActicvity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvReceiveName= null;
        target.tvReceiveNumber= null;
        target.tvReceiveAddress= null;
        target.llReceiveAddress= null;
        target.mRecyclerView= null;
        target.tvTotalCount= null;
        target.tvTotalMoney= null;
        target.tvCommodityMoney= null;
        target.tvRecordFreight= null;
        target.tvRecordDiscountPrice= null;
        target.btnPay= null;
        target.ivSelectAddress= null;
        target.tvHint= null;
        target.tvPtDiscounts= null;
        target.llPtDiscountsWay= null;

        // These three references belong to the binding, so nulling the activity's fields does not
        // reach them; each listener is detached and each reference dropped here.
        receiveAddressView.setOnClickListener(null);
        receiveAddressView= null;
        payButtonView.setOnClickListener(null);
        payButtonView= null;
        ptDiscountsWayView.setOnClickListener(null);
        ptDiscountsWayView= null;

        super.unbind();
    }

    /**
     * These are untyped references to the clickable views, kept only so unbind can detach their
     * listeners.
     */
    private View receiveAddressView;
    private View payButtonView;
    private View ptDiscountsWayView;
}
