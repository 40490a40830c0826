/*
 * Uses ButterKnife to bind MyKeysShareInfoActivity to its layout. The constructor looks up the
 * text, layout, image and button views by id and stores them on the activity. It also sends clicks
 * on the invite-again button and on the WeChat and SMS share areas to onViewClicked. unbind clears
 * those fields and detaches the three click listeners, and a second unbind throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.myKeysShareInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

/**
 * 智能生活：我的钥匙(邀约开门详情)
 */
public class MyKeysShareInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyKeysShareInfoActivity target;

  /**
   * Keeps the clickable views so unbind can detach their listeners. The WeChat and SMS areas are
   * not stored on the activity, so these fields are the only references to them.
   */
  private View viewAnewShare;
  private View viewWxShare;
  private View viewSmsShare;

  @UiThread
  public MyKeysShareInfoActivity_ViewBinding(final MyKeysShareInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvHomeaddress = Utils.findRequiredViewAsType(source, R.id.tv_homeaddress, "field 'tvHomeaddress'", TextView.class);
    target.tvVisiterPhone = Utils.findRequiredViewAsType(source, R.id.tv_visiterPhone, "field 'tvVisiterPhone'", TextView.class);
    target.tvVisitReason = Utils.findRequiredViewAsType(source, R.id.tv_visitReason, "field 'tvVisitReason'", TextView.class);
    target.tvOpenPassword = Utils.findRequiredViewAsType(source, R.id.tv_openPassword, "field 'tvOpenPassword'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_validTime, "field 'tvValidTime'", TextView.class);
    target.llShareHome = Utils.findRequiredViewAsType(source, R.id.ll_share_home, "field 'llShareHome'", LinearLayout.class);
    // This view serves both as the btnAnewShare field and as a click source. The description names
    // both so a missing view gives a clear error.
    View view = Utils.findRequiredView(source, R.id.btn_anew_share, "field 'btnAnewShare' and method 'onViewClicked'");
    target.btnAnewShare = Utils.castView(view, R.id.btn_anew_share, "field 'btnAnewShare'", Button.class);
    viewAnewShare = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from starting
    // the share screen or the SMS app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPastdue = Utils.findRequiredViewAsType(source, R.id.iv_pastdue, "field 'ivPastdue'", ImageView.class);
    // The WeChat and SMS areas are only looked up for their clicks, so neither is cast or assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.ll_wx_share, "method 'onViewClicked'");
    viewWxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms_share, "method 'onViewClicked'");
    viewSmsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyKeysShareInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeaddress = null;
    target.tvVisiterPhone = null;
    target.tvVisitReason = null;
    target.tvOpenPassword = null;
    target.tvStartTime = null;
    target.tvValidTime = null;
    target.llShareHome = null;
    target.btnAnewShare = null;
    target.ivPastdue = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    viewAnewShare.setOnClickListener(null);
    viewAnewShare = null;
    viewWxShare.setOnClickListener(null);
    viewWxShare = null;
    viewSmsShare.setOnClickListener(null);
    viewSmsShare = null;

    super.unbind();
  }
}
