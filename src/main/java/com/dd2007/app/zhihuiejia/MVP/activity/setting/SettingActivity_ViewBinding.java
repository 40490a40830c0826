/*
 * Connects SettingActivity's annotated fields and its click handler to views found under the given
 * root. Each required view is looked up by id and cast to its field type. Clickable views get a
 * debouncing listener that forwards to SettingActivity.onClick. unbind reverses this by clearing
 * the fields and the listeners, so the view tree no longer refers to the activity.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners; views bound only as
   * fields need no such reference.
   */
  private View phoneView;

  private View checkUpdateView;

  private View suggestionView;

  private View logoutView;

  private View agreementView;

  private View privacyView;

  private View notifyLimitsView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The superclass binds its own views first, before this class fills the settings fields.
    super(target, source);

    this.target = target;

    // A required lookup throws when the id is absent from source or the view has the wrong type.
    // The quoted text names the field or method in the error message.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field \'tvVersionName\'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone, "field \'tvPhone\' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field \'tvPhone\'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled. All seven listeners route to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkUpdate, "field \'tv_checkUpdate\' and method 'onClick'");
    target.tv_checkUpdate = Utils.castView(view, R.id.tv_checkUpdate, "field \'tv_checkUpdate\'", TextView.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestions, "field \'ll_suggestion\' and method 'onClick'");
    target.ll_suggestion = Utils.castView(view, R.id.ll_suggestions, "field \'ll_suggestion\'", FrameLayout.class);
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchIsOpenDoorVoice = Utils.findRequiredViewAsType(source, R.id.switch_isOpen_DoorVoice, "field \'mSwitchIsOpenDoorVoice\'", Switch.class);
    target.mSwitchIsMessage = Utils.findRequiredViewAsType(source, R.id.switch_isMessage, "field \'mSwitchIsMessage\'", Switch.class);
    target.switch_isOpen_gexinghua = Utils.findRequiredViewAsType(source, R.id.switch_isOpen_gexinghua, "field \'switch_isOpen_gexinghua\'", Switch.class);
    // These three ids are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.txt_zhuxiao, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notifi_limits, "method 'onClick'");
    notifyLimitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than passing quietly, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.tvVersionName = null;
    target.tvPhone = null;
    target.tv_checkUpdate = null;
    target.ll_suggestion = null;
    target.mSwitchIsOpenDoorVoice = null;
    target.mSwitchIsMessage = null;
    target.switch_isOpen_gexinghua = null;

    // Each listener refers to target, so it is removed to keep the views from holding the
    // activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    notifyLimitsView.setOnClickListener(null);
    notifyLimitsView = null;

    // The superclass unbinds last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
