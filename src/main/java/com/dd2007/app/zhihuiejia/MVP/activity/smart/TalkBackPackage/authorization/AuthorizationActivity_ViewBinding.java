/*
 * ButterKnife binding for AuthorizationActivity. The constructor looks up the grid and face image
 * into the activity's fields and routes confirm-button clicks to onViewClicked through a
 * debouncing listener. unbind reverses all of this and may run only once per binding.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.authorization;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class AuthorizationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorizationActivity target;

  private View btnAffirmView;

  @UiThread
  public AuthorizationActivity_ViewBinding(final AuthorizationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivVisitorFace = Utils.findRequiredViewAsType(source, R.id.iv_visitorFace, "field 'ivVisitorFace'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btn_affirm, "method 'onViewClicked'");
    btnAffirmView = view;
    btnAffirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivVisitorFace = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    btnAffirmView.setOnClickListener(null);
    btnAffirmView = null;

    super.unbind();
  }
}
