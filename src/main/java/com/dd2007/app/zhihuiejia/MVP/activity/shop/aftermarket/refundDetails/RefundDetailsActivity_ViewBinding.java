/*
 * Connects the views of a RefundDetailsActivity layout to the activity's fields and routes clicks
 * on nine of them to its single onViewClicked handler. The constructor looks up each view by id
 * inside source, checks its type and stores it on target. For each clickable view it also keeps
 * the view in a private field so the listener can be removed later. unbind reverses this: it
 * clears every field it set on the activity, detaches each stored listener and then lets the base
 * binding release its own views. The constructor runs first, and unbind can succeed only once.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefundDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private RefundDetailsActivity target;

  /**
   * Each viewTv field keeps a clickable view found in the constructor, so unbind can detach its
   * listener after the activity's own fields are nulled; viewTvTuikuan is the only one whose view
   * is not also stored on the activity.
   */
  private View viewTvQuxiao;

  private View viewTvTuikuan2;

  private View viewTvKefu;

  private View viewTvFahuo;

  private View viewTvWuliu;

  private View viewTvPingtai;

  private View viewTvNoRefund;

  private View viewTvYesRefund;

  private View viewTvTuikuan;

  /**
   * Runs on the main thread, as it touches views and installs listeners. Every lookup is required:
   * a missing id or a view of the wrong class throws IllegalStateException, naming the field in
   * the description string, so the layout and the activity fields must stay in step.
   */
  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    // Binds the views the base class knows about before this class binds its own.
    super(target, source);

    this.target = target;

    // Reused scratch variable: each clickable view is found once as a plain View, cast for the
    // activity field, then given its listener.
    View view;
    target.tvRefundPlan = Utils.findRequiredViewAsType(source, R.id.tv_refund_plan, "field 'tvRefundPlan'", TextView.class);
    target.rlRefundSchedule = Utils.findRequiredViewAsType(source, R.id.rl_refund_schedule, "field 'rlRefundSchedule'", RecyclerView.class);
    target.rlRefundInfo = Utils.findRequiredViewAsType(source, R.id.rl_refund_info, "field 'rlRefundInfo'", RecyclerView.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tvRefundNumber'", TextView.class);
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvRefundTypes = Utils.findRequiredViewAsType(source, R.id.tv_refund_types, "field 'tvRefundTypes'", TextView.class);
    target.tvRefundCause = Utils.findRequiredViewAsType(source, R.id.tv_refund_cause, "field 'tvRefundCause'", TextView.class);
    target.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", TextView.class);
    target.rvRefundExplain = Utils.findRequiredViewAsType(source, R.id.rv_refund_explain, "field 'rvRefundExplain'", RecyclerView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.llRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'llRefundMoney'", LinearLayout.class);
    target.tvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'tvRefundAccount'", TextView.class);
    target.llRefundAccount = Utils.findRequiredViewAsType(source, R.id.ll_refund_account, "field 'llRefundAccount'", LinearLayout.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_Account_time, "field 'tvAccountTime'", TextView.class);
    target.llAccountTime = Utils.findRequiredViewAsType(source, R.id.ll_Account_time, "field 'llAccountTime'", LinearLayout.class);
    target.ivOrderStatusLogo = Utils.findRequiredViewAsType(source, R.id.iv_orderStatusLogo, "field 'ivOrderStatusLogo'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    target.rlSignForType = Utils.findRequiredViewAsType(source, R.id.rl_sign_for_type, "field 'rlSignForType'", RelativeLayout.class);
    target.tvRefuseCause = Utils.findRequiredViewAsType(source, R.id.tv_refuse_cause, "field 'tvRefuseCause'", TextView.class);
    target.llRefuseCause = Utils.findRequiredViewAsType(source, R.id.ll_refuse_cause, "field 'llRefuseCause'", LinearLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped View is also kept in viewTvQuxiao for the listener.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    viewTvQuxiao = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled in the same frame, so a double tap runs onViewClicked once. Because all nine buttons
    // share onViewClicked, it must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id tv_tuikuan2 is stored in the activity field tvTuikuan, while tv_tuikuan
    // further down gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_tuikuan2, "field 'tvTuikuan' and method 'onViewClicked'");
    target.tvTuikuan = Utils.castView(view, R.id.tv_tuikuan2, "field 'tvTuikuan'", TextView.class);
    viewTvTuikuan2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo' and method 'onViewClicked'");
    target.tvFahuo = Utils.castView(view, R.id.tv_fahuo, "field 'tvFahuo'", TextView.class);
    viewTvFahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu' and method 'onViewClicked'");
    target.tvWuliu = Utils.castView(view, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    viewTvWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingtai, "field 'tvPingTai' and method 'onViewClicked'");
    target.tvPingTai = Utils.castView(view, R.id.tv_pingtai, "field 'tvPingTai'", TextView.class);
    viewTvPingtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound without listeners, so they need no entry in the listener section
    // of unbind.
    target.llBtnHome = Utils.findRequiredViewAsType(source, R.id.ll_btn_home, "field 'llBtnHome'", LinearLayout.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    target.tvSignTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_time, "field 'tvSignTypeTime'", TextView.class);
    target.ImgSignType = Utils.findRequiredViewAsType(source, R.id.img_sign_type, "field 'ImgSignType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_refund, "field 'tvNoRefund' and method 'onViewClicked'");
    target.tvNoRefund = Utils.castView(view, R.id.tv_no_refund, "field 'tvNoRefund'", TextView.class);
    viewTvNoRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_refund, "field 'tvYesRefund' and method 'onViewClicked'");
    target.tvYesRefund = Utils.castView(view, R.id.tv_yes_refund, "field 'tvYesRefund'", TextView.class);
    viewTvYesRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions no field: the activity reaches this view only through the v passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "method 'onViewClicked'");
    viewTvTuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once, after the constructor; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    RefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so the check above fails on any later call.
    this.target = null;

    // Nulling the activity's fields leaves it no reference into the old view tree.
    target.tvRefundPlan = null;
    target.rlRefundSchedule = null;
    target.rlRefundInfo = null;
    target.tvRefundNumber = null;
    target.tvApplicationTime = null;
    target.tvRefundTypes = null;
    target.tvRefundCause = null;
    target.tvRefundExplain = null;
    target.rvRefundExplain = null;
    target.tvRefundMoney = null;
    target.llRefundMoney = null;
    target.tvRefundAccount = null;
    target.llRefundAccount = null;
    target.tvAccountTime = null;
    target.llAccountTime = null;
    target.ivOrderStatusLogo = null;
    target.tvOrderStatus = null;
    target.rlOrderType = null;
    target.rlSignForType = null;
    target.tvRefuseCause = null;
    target.llRefuseCause = null;
    target.tvQuxiao = null;
    target.tvTuikuan = null;
    target.tvKefu = null;
    target.tvFahuo = null;
    target.tvWuliu = null;
    target.tvPingTai = null;
    target.llBtnHome = null;
    target.tvSignType = null;
    target.tvSignTypeTime = null;
    target.ImgSignType = null;
    target.tvNoRefund = null;
    target.tvYesRefund = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null; this also covers tv_tuikuan, which has no activity field.
    viewTvQuxiao.setOnClickListener(null);
    viewTvQuxiao = null;
    viewTvTuikuan2.setOnClickListener(null);
    viewTvTuikuan2 = null;
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewTvFahuo.setOnClickListener(null);
    viewTvFahuo = null;
    viewTvWuliu.setOnClickListener(null);
    viewTvWuliu = null;
    viewTvPingtai.setOnClickListener(null);
    viewTvPingtai = null;
    viewTvNoRefund.setOnClickListener(null);
    viewTvNoRefund = null;
    viewTvYesRefund.setOnClickListener(null);
    viewTvYesRefund = null;
    viewTvTuikuan.setOnClickListener(null);
    viewTvTuikuan = null;

    // The base binding is released last, after this class has finished with its own views.
    super.unbind();
  }
}
