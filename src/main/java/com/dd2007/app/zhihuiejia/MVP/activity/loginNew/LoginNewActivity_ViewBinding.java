/*
 * Connects LoginNewActivity's login layout to its fields and its single click handler, using
 * ButterKnife's internal Utils. The constructor finds each required view in source by id, casts it
 * to the field's type and stores it on target, and for clickable views installs a debouncing
 * listener that forwards to target.onClick. Each clickable view is also kept in a field here so
 * unbind can detach its listener. unbind may run only once: it clears target's fields, then the
 * listeners, then the base class bindings.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginNew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;

/**
 * 登录页<br/>
 * 登录
 */
public class LoginNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private LoginNewActivity target;

    /**
     * Clickable views are held here apart from target's fields because back and close have no
     * field on the activity, yet unbind must still clear their listeners.
     */
    private View ivIsHideView;
    private View tvGetAuthcodeView;
    private View btnLoginView;
    private View cvSwipeHomeView;
    private View btnOneKeyLoginView;
    private View closeImageView;
    private View ivWxAuthView;
    private View ivBackView;
    private View tvLoginSwitchoverView;

    /**
     * The base constructor runs first so base bindings exist before this class adds its own; the
     * annotation requires the UI thread.
     */
    @UiThread
    public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // view is reused for each clickable lookup so the found view can be cast into a field and
        // also kept for unbind.
        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent from the layout, so a missing id fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.iv_is_hide, "field 'ivIsHide' and method 'onClick'");
        // castView checks that the view is an ImageView and throws with the field description
        // otherwise.
        target.ivIsHide = Utils.castView(view, R.id.iv_is_hide, "field 'ivIsHide'", ImageView.class);
        ivIsHideView = view;
        // Every listener forwards to the same target.onClick, which must tell views apart by v's
        // id; the debouncing listener drops further clicks until the main thread has run again
        // after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling use findRequiredViewAsType, which finds and casts in one
        // call and keeps no extra reference here.
        target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.edtAuthcode = Utils.findRequiredViewAsType(source, R.id.edt_authcode, "field 'edtAuthcode'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // Same find, cast, remember and listen sequence as above, for the get-code text.
        view = Utils.findRequiredView(source, R.id.tv_get_authcode, "field 'tvGetAuthcode' and method 'onClick'");
        target.tvGetAuthcode = Utils.castView(view, R.id.tv_get_authcode, "field 'tvGetAuthcode'", TextView.class);
        tvGetAuthcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The login button is cast to TextView, matching the activity's field type.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two layouts are only looked up; no listener is attached.
        target.rlVerifyLogin = Utils.findRequiredViewAsType(source, R.id.rl_verify_login, "field 'rlVerifyLogin'", RelativeLayout.class);
        target.rlPasswordLogin = Utils.findRequiredViewAsType(source, R.id.rl_password_login, "field 'rlPasswordLogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_switchover, "field 'tvLoginSwitchover' and method 'onClick'");
        target.tvLoginSwitchover = Utils.castView(view, R.id.tv_login_switchover, "field 'tvLoginSwitchover'", TextView.class);
        tvLoginSwitchoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up only, with no click binding.
        target.yonghuxieyi = Utils.findRequiredViewAsType(source, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
        // A RelativeLayout is made clickable here; its clicks go to the same onClick as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.cv_swipe_home, "field 'cvSwipeHome' and method 'onClick'");
        target.cvSwipeHome = Utils.castView(view, R.id.cv_swipe_home, "field 'cvSwipeHome'", RelativeLayout.class);
        cvSwipeHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The captcha view and its SeekBar are bound as fields only, with no listener in this
        // class.
        target.mRxSwipeCaptcha = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mRxSwipeCaptcha'", RxSwipeCaptcha.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
        target.cb_is_choose = Utils.findRequiredViewAsType(source, R.id.cb_is_choose, "field 'cb_is_choose'", CheckBox.class);
        // The one-key login view is cast to TextView and forwards clicks like the others.
        view = Utils.findRequiredView(source, R.id.btn_oneKeyLogin, "field 'btn_oneKeyLogin' and method 'onClick'");
        target.btn_oneKeyLogin = Utils.castView(view, R.id.btn_oneKeyLogin, "field 'btn_oneKeyLogin'", TextView.class);
        btnOneKeyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_wx_auth is cast to TextView, so the activity field must be a TextView or castView
        // throws.
        view = Utils.findRequiredView(source, R.id.iv_wx_auth, "field 'iv_wx_auth' and method 'onClick'");
        target.iv_wx_auth = Utils.castView(view, R.id.iv_wx_auth, "field 'iv_wx_auth'", TextView.class);
        ivWxAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // segmentation is stored as a plain View, so no cast is needed.
        target.segmentation = Utils.findRequiredView(source, R.id.segmentation, "field 'segmentation'");
        // Back and close get click listeners only; no activity field receives them, so ivBackView
        // and closeImageView are this class's only references to them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeImage, "method 'onClick'");
        closeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Calling unbind twice throws; target is cleared before anything else so the second call trips
     * the null check.
     */
    @Override
    public void unbind() {
        LoginNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each of the activity's references to the bound views.
        target.ivIsHide = null;
        target.edtPhoneNum = null;
        target.edtPassword = null;
        target.edtAuthcode = null;
        target.tvHint = null;
        target.tvGetAuthcode = null;
        target.btnLogin = null;
        target.rlVerifyLogin = null;
        target.rlPasswordLogin = null;
        target.tvLoginSwitchover = null;
        target.yonghuxieyi = null;
        target.cvSwipeHome = null;
        target.mRxSwipeCaptcha = null;
        target.mSeekBar = null;
        target.cb_is_choose = null;
        target.btn_oneKeyLogin = null;
        target.iv_wx_auth = null;
        target.segmentation = null;

        // Each listener captures target, so removing it ends the view's reference to the activity
        // before the view reference itself is dropped.
        ivIsHideView.setOnClickListener(null);
        ivIsHideView = null;
        tvGetAuthcodeView.setOnClickListener(null);
        tvGetAuthcodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvLoginSwitchoverView.setOnClickListener(null);
        tvLoginSwitchoverView = null;
        cvSwipeHomeView.setOnClickListener(null);
        cvSwipeHomeView = null;
        btnOneKeyLoginView.setOnClickListener(null);
        btnOneKeyLoginView = null;
        ivWxAuthView.setOnClickListener(null);
        ivWxAuthView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        closeImageView.setOnClickListener(null);
        closeImageView = null;

        // Base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
