/*
 * Binds MainActivity's view fields to views found in the given layout root, and routes clicks on
 * three views to target.onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners. The three clicked views are kept in private fields so their listeners can still be
 * removed after the target's fields are cleared. DebouncingOnClickListener, from ButterKnife,
 * drops clicks that arrive in quick succession.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * These references are what unbind uses to clear the listeners; the back view has no field on
   * the target, so this is its only reference.
   */
  private View newRedBgView;
  private View redPacketBgView;
  private View redPacketBackView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing from the layout; the quoted description
    // names the field in that error message.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbServe = Utils.findRequiredViewAsType(source, R.id.rb_serve, "field 'rbServe'", RadioButton.class);
    target.rbHardware = Utils.findRequiredViewAsType(source, R.id.rb_hardware, "field 'rbHardware'", RadioButton.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The view is looked up first and cast separately because it serves as both a typed field and
    // a click source.
    View view_rl_newRed_bg = Utils.findRequiredView(source, R.id.rl_newRed_bg, "field 'rlNewRedBg' and method 'onViewClicked'");
    target.rlNewRedBg = Utils.castView(view_rl_newRed_bg, R.id.rl_newRed_bg, "field 'rlNewRedBg'", RelativeLayout.class);
    newRedBgView = view_rl_newRed_bg;
    view_rl_newRed_bg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view_iv_red_packet_bg = Utils.findRequiredView(source, R.id.iv_red_packet_bg, "field 'ivRedPacketBg' and method 'onViewClicked'");
    target.ivRedPacketBg = Utils.castView(view_iv_red_packet_bg, R.id.iv_red_packet_bg, "field 'ivRedPacketBg'", ImageView.class);
    redPacketBgView = view_iv_red_packet_bg;
    view_iv_red_packet_bg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barNum = Utils.findRequiredViewAsType(source, R.id.bar_num, "field 'barNum'", TextView.class);
    // This view gets only a click handler, with no field assigned on the target.
    View view = Utils.findRequiredView(source, R.id.iv_red_packet_back, "method 'onViewClicked'");
    redPacketBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.rbHome = null;
    target.rbServe = null;
    target.rbHardware = null;
    target.rbUser = null;
    target.radioGroup = null;
    target.rlNewRedBg = null;
    target.ivRedPacketBg = null;
    target.barNum = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    newRedBgView.setOnClickListener(null);
    newRedBgView = null;
    redPacketBgView.setOnClickListener(null);
    redPacketBgView = null;
    redPacketBackView.setOnClickListener(null);
    redPacketBackView = null;

    // The base class is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
