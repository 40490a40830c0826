/*
 * Connects the activity to its layout: the constructor looks up each required view by id, casts it
 * into the matching activity field, and gives the four clickable views a debouncing listener that
 * forwards to the activity's onClick. unbind reverses this by clearing the fields and listeners.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.get_authcode;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import com.dd2007.app.zhihuiejia.view.RxSwipeCaptcha;

public class GetAuthcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private GetAuthcodeActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View viewGetAuthcode;

  private View viewNext;

  private View viewSwipeHome;

  private View viewCloseImage;

  @UiThread
  public GetAuthcodeActivity_ViewBinding(final GetAuthcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_authcode, "field 'tvGetAuthcode' and method 'onClick'");
    target.tvGetAuthcode = Utils.castView(view, R.id.tv_get_authcode, "field 'tvGetAuthcode'", TextView.class);
    viewGetAuthcode = view;
    // The debouncing listener ignores clicks that arrive right after one it has handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.edtAuthcode = Utils.findRequiredViewAsType(source, R.id.edt_authcode, "field 'edtAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_swipe_home, "field 'cvSwipeHome' and method 'onClick'");
    target.cvSwipeHome = Utils.castView(view, R.id.cv_swipe_home, "field 'cvSwipeHome'", RelativeLayout.class);
    viewSwipeHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRxSwipeCaptcha = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mRxSwipeCaptcha'", RxSwipeCaptcha.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
    // closeImage has a click handler but no activity field, so only its view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'onClick'");
    viewCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetAuthcodeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetAuthcode = null;
    target.edtPhoneNum = null;
    target.edtAuthcode = null;
    target.btnNext = null;
    target.tvHint = null;
    target.cvSwipeHome = null;
    target.mRxSwipeCaptcha = null;
    target.mSeekBar = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewGetAuthcode.setOnClickListener(null);
    viewGetAuthcode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSwipeHome.setOnClickListener(null);
    viewSwipeHome = null;
    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
