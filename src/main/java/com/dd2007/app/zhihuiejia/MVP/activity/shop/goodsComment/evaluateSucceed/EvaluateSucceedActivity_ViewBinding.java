/*
 * Binds the return button of EvaluateSucceedActivity to its field and click handler, and undoes
 * that on unbind. The constructor must run once on the UI thread. unbind may be called only once;
 * after that the target is null.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateSucceed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class EvaluateSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateSucceedActivity target;

  private View returnHomeView;

  @UiThread
  public EvaluateSucceedActivity_ViewBinding(final EvaluateSucceedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails fast if the layout lacks the view; the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_return_home, "field 'tvReturnHome' and method 'onViewClicked'");
    target.tvReturnHome = Utils.castView(view, R.id.tv_return_home, "field 'tvReturnHome'", TextView.class);
    returnHomeView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateSucceedActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturnHome = null;

    // Clearing the listener drops its reference to the target before the view reference is
    // released.
    returnHomeView.setOnClickListener(null);
    returnHomeView = null;

    super.unbind();
  }
}
