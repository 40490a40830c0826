/*
 * Finds each view the activity needs in the given layout, writes it into the activity's fields and
 * routes clicks on four views to the activity's onClick. unbind reverses this: it clears the
 * fields and detaches the four listeners, so it may run only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.loginBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;
import com.dd2007.app.zhihuiejia.view.VerifyCodeView;

public class LoginBindingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private LoginBindingActivity target;

  private View cvSwipeHomeView;

  private View btnGetverifyView;

  private View btnConfirmView;

  private View closeImageView;

  @UiThread
  public LoginBindingActivity_ViewBinding(LoginBindingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // must hold every id bound here.
    view = Utils.findRequiredView(source, R.id.cv_swipe_home, "field 'cvSwipeHome' and method 'onClick'");
    target.cvSwipeHome = Utils.castView(view, R.id.cv_swipe_home, "field 'cvSwipeHome'", RelativeLayout.class);
    cvSwipeHomeView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.mRxSwipeCaptcha = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mRxSwipeCaptcha'", RxSwipeCaptcha.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
    target.tvGetAuthcode = Utils.findRequiredViewAsType(source, R.id.tv_get_authcode, "field 'tvGetAuthcode'", TextView.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_getverify, "field 'btnGetverify' and method 'onClick'");
    target.btnGetverify = Utils.castView(view, R.id.btn_getverify, "field 'btnGetverify'", TextView.class);
    btnGetverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGetverify = Utils.findRequiredViewAsType(source, R.id.ll_getverify, "field 'llGetverify'", LinearLayout.class);
    target.llBinding = Utils.findRequiredViewAsType(source, R.id.ll_binding, "field 'llBinding'", LinearLayout.class);
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    // closeImage has no field on the activity; only its click is wired, so only the listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'onClick'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.cvSwipeHome = null;
    target.mRxSwipeCaptcha = null;
    target.mSeekBar = null;
    target.tvGetAuthcode = null;
    target.edtPhoneNum = null;
    target.verifyCodeView = null;
    target.btnGetverify = null;
    target.btnConfirm = null;
    target.llGetverify = null;
    target.llBinding = null;
    target.tvBindingPhone = null;

    // Each listener is detached before its view reference is dropped.
    cvSwipeHomeView.setOnClickListener(null);
    cvSwipeHomeView = null;
    btnGetverifyView.setOnClickListener(null);
    btnGetverifyView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
