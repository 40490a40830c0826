/*
 * Wires the login screen's views to LoginActivity. Two edit texts and four display views are
 * assigned to fields. Six clickable views are found once and each gets a debouncing listener that
 * ignores rapid repeat clicks. All six listeners call the same target.onClick, so that method has
 * to tell the views apart by the clicked view. The binding keeps its own reference to every view
 * that has a listener, so unbind can detach them, clear the activity's fields and then let the
 * parent binding clean up.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    /**
     * These references exist only so unbind can remove the listeners; each listener holds the
     * final target, so a listener left attached would keep the activity reachable.
     */
    private View ivIsHideView;
    private View rlXieyibgView;
    private View btnLoginView;
    private View tvSignInView;
    private View tvAlterPasswordView;
    private View tvXieyiConfirmView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);

        View view;

        // One lookup serves as both the activity's ivIsHide field and the click source; the
        // description string is what the lookup reports if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_is_hide, "field 'ivIsHide' and method 'onClick'");
        target.ivIsHide = Utils.castView(view, R.id.iv_is_hide, "field 'ivIsHide'", ImageView.class);
        ivIsHideView = view;
        // The debouncing listener drops clicks that arrive right after an earlier one, which
        // guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", NestedScrollView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
        target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
        target.tvXieyiContent = Utils.findRequiredViewAsType(source, R.id.tv_xieyiContent, "field 'tvXieyiContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_xieyibg, "field 'rlXieyibg' and method 'onClick'");
        target.rlXieyibg = Utils.castView(view, R.id.rl_xieyibg, "field 'rlXieyibg'", RelativeLayout.class);
        rlXieyibgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The login button, the sign-in and password links and the agreement confirm view have no
        // fields in the activity; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onClick'");
        tvSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_alter_password, "method 'onClick'");
        tvAlterPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_xieyiConfirm, "method 'onClick'");
        tvXieyiConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared before anything else, so calling unbind a second time fails here
        // instead of dereferencing views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtAccount = null;
        target.edtPassword = null;
        target.ivIsHide = null;
        target.mContainer = null;
        target.mImgIcon = null;
        target.mLlMain = null;
        target.mLlBtn = null;
        target.tvXieyiContent = null;
        target.rlXieyibg = null;

        // Each listener is detached before its reference is dropped; without this the views would
        // still point at listeners that reference the activity.
        ivIsHideView.setOnClickListener(null);
        ivIsHideView = null;
        rlXieyibgView.setOnClickListener(null);
        rlXieyibgView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvSignInView.setOnClickListener(null);
        tvSignInView = null;
        tvAlterPasswordView.setOnClickListener(null);
        tvAlterPasswordView = null;
        tvXieyiConfirmView.setOnClickListener(null);
        tvXieyiConfirmView = null;

        super.unbind();
    }
}
