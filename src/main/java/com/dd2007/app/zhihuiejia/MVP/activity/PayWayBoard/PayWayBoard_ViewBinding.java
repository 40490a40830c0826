/*
 * Binds the pay-way panel's views into fields of a PayWayBoard and routes clicks on seven of them
 * to its single onViewClicked handler. The constructor looks up every view in source and fails at
 * once if an id is missing or has the wrong type. It also keeps each clickable view in its own
 * field. unbind reverses this exactly once: it empties the target's fields and detaches every
 * listener, and any later call throws.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.PayWayBoard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;

public class PayWayBoard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private PayWayBoard target;

  /**
   * Each of the seven view fields holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View viewTransparent;

  private View viewCloseBoardPay;

  private View viewWayBalance;

  private View viewWayWxpay;

  private View viewWayAlipay;

  private View viewBoardPay;

  private View viewBalance;

  /**
   * findRequiredView throws IllegalStateException, quoting its description string, when the id is
   * absent from source, and castView or findRequiredViewAsType throws when the view is not of the
   * given class, so a layout mismatch fails here rather than as a null later.
   */
  @UiThread
  public PayWayBoard_ViewBinding(PayWayBoard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_transparentView, "field 'mTvTransparentView' and method 'onViewClicked'");
    target.mTvTransparentView = view;
    viewTransparent = view;
    // All seven listeners call the same target.onViewClicked, so that method must branch on
    // v.getId(); the debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_boardPay, "field 'mLlCloseBoardPay' and method 'onViewClicked'");
    target.mLlCloseBoardPay = Utils.castView(view, R.id.ll_close_boardPay, "field 'mLlCloseBoardPay'", LinearLayout.class);
    viewCloseBoardPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener are found and cast in one call and need no field here for unbind.
    target.mTvTitleBoardPay = Utils.findRequiredViewAsType(source, R.id.tv_title_boardPay, "field 'mTvTitleBoardPay'", TextView.class);
    target.mTvBoardPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_board_pay_money, "field 'mTvBoardPayMoney'", TextView.class);
    // The way_balance, way_wxpay and way_alipay views are each cast to LinearLayout, so the layout
    // must use that class for all three.
    view = Utils.findRequiredView(source, R.id.ll_board_way_balance, "field 'mTvBoardWayBalance' and method 'onViewClicked'");
    target.mTvBoardWayBalance = Utils.castView(view, R.id.ll_board_way_balance, "field 'mTvBoardWayBalance'", LinearLayout.class);
    viewWayBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_board_way_wxpay, "field 'mTvBoardWayWxpay' and method 'onViewClicked'");
    target.mTvBoardWayWxpay = Utils.castView(view, R.id.tv_board_way_wxpay, "field 'mTvBoardWayWxpay'", LinearLayout.class);
    viewWayWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_board_way_alipay, "field 'mTvBoardWayAlipay' and method 'onViewClicked'");
    target.mTvBoardWayAlipay = Utils.castView(view, R.id.tv_board_way_alipay, "field 'mTvBoardWayAlipay'", LinearLayout.class);
    viewWayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_board_pay, "field 'mBtnBoardPay' and method 'onViewClicked'");
    target.mBtnBoardPay = Utils.castView(view, R.id.btn_board_pay, "field 'mBtnBoardPay'", TextView.class);
    viewBoardPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBoardPayContainer = Utils.findRequiredViewAsType(source, R.id.board_pay_container, "field 'mBoardPayContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance' and method 'onViewClicked'");
    target.mTvBalance = Utils.castView(view, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRadiobtnBalance = Utils.findRequiredViewAsType(source, R.id.iv_radiobtn_balance, "field 'mIvRadiobtnBalance'", ImageView.class);
    target.mIvRadiobtnWxpay = Utils.findRequiredViewAsType(source, R.id.iv_radiobtn_wxpay, "field 'mIvRadiobtnWxpay'", ImageView.class);
    target.mIvRadiobtnAlipay = Utils.findRequiredViewAsType(source, R.id.iv_radiobtn_alipay, "field 'mIvRadiobtnAlipay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayBoard target = this.target;
    // Clearing target before anything else makes a second call fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields read null, and the views no longer stay reachable
    // through the target.
    target.mTvTransparentView = null;
    target.mLlCloseBoardPay = null;
    target.mTvTitleBoardPay = null;
    target.mTvBoardPayMoney = null;
    target.mTvBoardWayBalance = null;
    target.mTvBoardWayWxpay = null;
    target.mTvBoardWayAlipay = null;
    target.mBtnBoardPay = null;
    target.mBoardPayContainer = null;
    target.mTvBalance = null;
    target.mIvRadiobtnBalance = null;
    target.mIvRadiobtnWxpay = null;
    target.mIvRadiobtnAlipay = null;

    // Each listener captured target, so removing it drops the view's reference back to the target.
    viewTransparent.setOnClickListener(null);
    viewTransparent = null;
    viewCloseBoardPay.setOnClickListener(null);
    viewCloseBoardPay = null;
    viewWayBalance.setOnClickListener(null);
    viewWayBalance = null;
    viewWayWxpay.setOnClickListener(null);
    viewWayWxpay = null;
    viewWayAlipay.setOnClickListener(null);
    viewWayAlipay = null;
    viewBoardPay.setOnClickListener(null);
    viewBoardPay = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
  }
}
