/*
 * Attaches the invite screen's layout to the activity. It looks up the integral label, the mobile
 * field and the invite button in the given view tree, sends button clicks to onViewClicked, and
 * undoes all of this in unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralInvite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class IntegralInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IntegralInviteActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same button.
     */
    private View inviteView;

    @UiThread
    public IntegralInviteActivity_ViewBinding(final IntegralInviteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the source tree lacks that id or
        // holds a different view type.
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
        inviteView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // runs a single validation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IntegralInviteActivity target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegral = null;
        target.etMobile = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        super.unbind();
    }
}
