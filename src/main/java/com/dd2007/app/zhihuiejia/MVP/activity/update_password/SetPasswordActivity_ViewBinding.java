/*
 * Wires SetPasswordActivity's fields and click handler to its layout in the ButterKnife style. The
 * constructor looks up each required view by id, casts it into the activity's field, and routes
 * the three clickable views to the activity's single onClick. unbind undoes this by nulling the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.update_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private SetPasswordActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View ivIsHideView;
    private View ivIsHide2View;
    private View btnConfirmView;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the bound layout lacks the id, so
        // every one of these views must exist there.
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_is_hide, "field 'ivIsHide' and method 'onClick'");
        target.ivIsHide = Utils.castView(view, R.id.iv_is_hide, "field 'ivIsHide'", ImageView.class);
        ivIsHideView = view;
        // The debouncing listener collapses rapid repeated taps before they reach onClick, which
        // then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.edtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edtPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_is_hide2, "field 'ivIsHide2' and method 'onClick'");
        target.ivIsHide2 = Utils.castView(view, R.id.iv_is_hide2, "field 'ivIsHide2'", ImageView.class);
        ivIsHide2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.edtRecommendCode = Utils.findRequiredViewAsType(source, R.id.edt_recommendCode, "field 'edtRecommendCode'", EditText.class);
        target.rlRecommendCode = Utils.findRequiredViewAsType(source, R.id.rl_recommendCode, "field 'rlRecommendCode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPassword = null;
        target.ivIsHide = null;
        target.edtPassword2 = null;
        target.ivIsHide2 = null;
        target.btnConfirm = null;
        target.tvHint = null;
        target.edtRecommendCode = null;
        target.rlRecommendCode = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listener classes.
        ivIsHideView.setOnClickListener(null);
        ivIsHideView = null;
        ivIsHide2View.setOnClickListener(null);
        ivIsHide2View = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
