/*
 * Wires each view of the online authentication layout into the matching activity field, cast to
 * its expected widget type. Clicks on the code button and on the submit button both go to
 * onViewClicked, which tells them apart by view id. unbind undoes all of this and may run only
 * once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class AuthenticationOnlineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthenticationOnlineActivity target;

  /**
   * Kept so unbind can detach the code button's listener.
   */
  private View getCodeClickView;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  private View submitClickView;

  @UiThread
  public AuthenticationOnlineActivity_ViewBinding(final AuthenticationOnlineActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType fails with the given field description if the id is missing or
    // the view has another type, so the layout and these field types must stay in step.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
    target.customerIdcard = Utils.findRequiredViewAsType(source, R.id.customerIdcard, "field 'customerIdcard'", EditText.class);
    target.customerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.customerPhoneNumber, "field 'customerPhoneNumber'", EditText.class);
    target.authenticationCode = Utils.findRequiredViewAsType(source, R.id.authenticationCode, "field 'authenticationCode'", EditText.class);
    View getCodeView;
    // Found as a plain view first because it is both a field and a click target; castView then
    // checks its type.
    getCodeView = Utils.findRequiredView(source, R.id.getAuthenticationCode, "field 'getAuthenticationCode' and method 'onViewClicked'");
    target.getAuthenticationCode = Utils.castView(getCodeView, R.id.getAuthenticationCode, "field 'getAuthenticationCode'", TextView.class);
    this.getCodeClickView = getCodeView;
    // Passing the clicked view lets onViewClicked switch on its id.
    getCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.selectPhoto = Utils.findRequiredViewAsType(source, R.id.selectPhoto, "field 'selectPhoto'", RecyclerView.class);
    View submitView;
    submitView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(submitView, R.id.submit, "field 'submit'", TextView.class);
    this.submitClickView = submitView;
    // Both buttons share the one click handler, which tells them apart by view id.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.authenticationType = Utils.findRequiredViewAsType(source, R.id.authenticationType, "field 'authenticationType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AuthenticationOnlineActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.customerName = null;
    target.customerIdcard = null;
    target.customerPhoneNumber = null;
    target.authenticationCode = null;
    target.getAuthenticationCode = null;
    target.selectPhoto = null;
    target.submit = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.authenticationType = null;

    // Detaching the listeners means later clicks no longer call into the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    super.unbind();
  }
}
