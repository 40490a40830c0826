/*
 * Binds the order details views to OrderDetailsActivity fields by id and routes clicks on twelve
 * views to target.onViewClicked. The constructor looks up every view in source, throwing if one is
 * missing or of the wrong type. It attaches a debouncing click listener to each clickable view and
 * keeps a reference to that view. unbind may run only once: it clears the activity's fields,
 * removes each listener through the kept references, and then lets the base class release its own
 * bindings.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.details_orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null and uses that null to detect a second call.
   */
  private OrderDetailsActivity target;

  /**
   * One field per clickable view, held only so unbind can detach the listener after the activity's
   * own fields are cleared.
   */
  private View viewTvQuxiao;

  private View viewTvDelete;

  private View viewTvTuikuan;

  private View viewTvKefu;

  private View viewTvWuliu;

  private View viewTvPingjia;

  private View viewTvShouhuo;

  private View viewTvFukuan;

  private View viewTvDingdan;

  private View viewRlXiaofeima;

  private View viewTvXiaofeima;

  /**
   * The share view has no activity field, so this reference is the only handle unbind has to
   * remove its listener.
   */
  private View viewTvShareApp;

  /**
   * Must run on the main thread, since view lookups and listener changes touch the view hierarchy.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // The base binding runs first so inherited fields are set before this class binds its own.
    super(target, source);

    // Stored so unbind clears the same activity that was bound here.
    this.target = target;

    // Reused for each clickable view; it holds the found view through the lookup, the cast and the
    // listener.
    View view;
    // This form of lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not a RecyclerView; the same holds for every plain field
    // bound below.
    target.ordersView = Utils.findRequiredViewAsType(source, R.id.orders_view, "field 'ordersView'", RecyclerView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_payMethod, "field 'tvPayMethod'", TextView.class);
    target.tvBuyerRemark = Utils.findRequiredViewAsType(source, R.id.tv_buyerRemark, "field 'tvBuyerRemark'", TextView.class);
    target.tvRecordDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_record_discount_price, "field 'tvRecordDiscountPrice'", TextView.class);
    target.rvGroupbooking = Utils.findRequiredViewAsType(source, R.id.rv_groupbooking, "field 'rvGroupbooking'", RecyclerView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
    target.tvRecordFreight = Utils.findRequiredViewAsType(source, R.id.tv_record_freight, "field 'tvRecordFreight'", TextView.class);
    target.tvRecordItemTotal = Utils.findRequiredViewAsType(source, R.id.tv_record_item_total, "field 'tvRecordItemTotal'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tvDealTime'", TextView.class);
    target.tvRecordPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_record_pay_price, "field 'tvRecordPayPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_expressWay, "field 'tvExpressWay'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.ivOrderStatusLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_status_logo, "field 'ivOrderStatusLogo'", ImageView.class);
    // Clickable views are found once, cast separately for the field, and kept in their own field,
    // because unbind must reach the same view object again.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    viewTvQuxiao = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as the argument, so onViewClicked
        // has to tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast, keep and listen sequence as for tvQuxiao; only the id, the field and the
    // kept reference change.
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tvTuikuan' and method 'onViewClicked'");
    target.tvTuikuan = Utils.castView(view, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
    viewTvTuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu' and method 'onViewClicked'");
    target.tvWuliu = Utils.castView(view, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    viewTvWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
    target.tvPingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    viewTvPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo' and method 'onViewClicked'");
    target.tvShouhuo = Utils.castView(view, R.id.tv_shouhuo, "field 'tvShouhuo'", TextView.class);
    viewTvShouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingdan, "field 'tvDingdan' and method 'onViewClicked'");
    target.tvDingdan = Utils.castView(view, R.id.tv_dingdan, "field 'tvDingdan'", TextView.class);
    viewTvDingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlOrderType is bound for display only and gets no listener.
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xiaofeima, "field 'tvXiaofeima' and method 'onViewClicked'");
    target.tvXiaofeima = Utils.castView(view, R.id.tv_xiaofeima, "field 'tvXiaofeima'", TextView.class);
    viewTvXiaofeima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to LinearLayout despite the rl prefix, so the layout must declare this id as a
    // LinearLayout or a subclass, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.rl_xiaofeima, "field 'rlXiaofeima' and method 'onViewClicked'");
    target.rlXiaofeima = Utils.castView(view, R.id.rl_xiaofeima, "field 'rlXiaofeima'", LinearLayout.class);
    viewRlXiaofeima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvConsumerCode only shows text; taps go through tvXiaofeima and rlXiaofeima, which share
    // onViewClicked.
    target.tvConsumerCode = Utils.findRequiredViewAsType(source, R.id.tv_consumer_code, "field 'tvConsumerCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = Utils.castView(view, R.id.tv_fukuan, "field 'tvFukuan'", TextView.class);
    viewTvFukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers are bound without listeners and take no clicks.
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_paymethod, "field 'llPayMethod'", LinearLayout.class);
    target.llGroupbooking = Utils.findRequiredViewAsType(source, R.id.ll_groupbooking, "field 'llGroupbooking'", LinearLayout.class);
    target.rlGroupbookTrue = Utils.findRequiredViewAsType(source, R.id.rl_groupbook_true, "field 'rlGroupbookTrue'", RelativeLayout.class);
    target.rvGroupbookTrue = Utils.findRequiredViewAsType(source, R.id.rv_groupbook_true, "field 'rvGroupbookTrue'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupbookingFalse = Utils.findRequiredViewAsType(source, R.id.tv_groupbooking_false, "field 'tvGroupbookingFalse'", TextView.class);
    target.llBtnHome = Utils.findRequiredViewAsType(source, R.id.ll_btn_home, "field 'llBtnHome'", LinearLayout.class);
    // Only a listener is bound here; the description names the method alone because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onViewClicked'");
    viewTvShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    OrderDetailsActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the released views alive through them.
    target.ordersView = null;
    target.tvReceiveAddress = null;
    target.tvReceiveName = null;
    target.tvReceiveNumber = null;
    target.tvOrderStatus = null;
    target.tvPayMethod = null;
    target.tvBuyerRemark = null;
    target.tvRecordDiscountPrice = null;
    target.rvGroupbooking = null;
    target.tvGroupNumber = null;
    target.tvRecordFreight = null;
    target.tvRecordItemTotal = null;
    target.tvDealTime = null;
    target.tvRecordPayPrice = null;
    target.tvOrderNo = null;
    target.tvExpressWay = null;
    target.tvCountDown = null;
    target.ivOrderStatusLogo = null;
    target.tvQuxiao = null;
    target.tvTuikuan = null;
    target.tvKefu = null;
    target.tvWuliu = null;
    target.tvPingjia = null;
    target.tvShouhuo = null;
    target.tvDingdan = null;
    target.rlOrderType = null;
    target.tvXiaofeima = null;
    target.rlXiaofeima = null;
    target.tvConsumerCode = null;
    target.tvFukuan = null;
    target.llPayMethod = null;
    target.llGroupbooking = null;
    target.rlGroupbookTrue = null;
    target.rvGroupbookTrue = null;
    target.tvDelete = null;
    target.tvGroupbookingFalse = null;
    target.llBtnHome = null;

    // Each listener closes over target, so removing them cuts the views' path back to the
    // activity; the kept references are then dropped too.
    viewTvQuxiao.setOnClickListener(null);
    viewTvQuxiao = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvTuikuan.setOnClickListener(null);
    viewTvTuikuan = null;
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewTvWuliu.setOnClickListener(null);
    viewTvWuliu = null;
    viewTvPingjia.setOnClickListener(null);
    viewTvPingjia = null;
    viewTvShouhuo.setOnClickListener(null);
    viewTvShouhuo = null;
    viewTvFukuan.setOnClickListener(null);
    viewTvFukuan = null;
    viewTvDingdan.setOnClickListener(null);
    viewTvDingdan = null;
    viewRlXiaofeima.setOnClickListener(null);
    viewRlXiaofeima = null;
    viewTvXiaofeima.setOnClickListener(null);
    viewTvXiaofeima = null;
    viewTvShareApp.setOnClickListener(null);
    viewTvShareApp = null;

    // The base class is released last, once this class no longer touches any view.
    super.unbind();
  }
}
