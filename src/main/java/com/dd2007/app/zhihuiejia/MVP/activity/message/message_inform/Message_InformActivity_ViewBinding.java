/*
 * Connects the activity's frameLayout field to the R.id.frame view and clears it again on unbind.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.message_inform;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class Message_InformActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Message_InformActivity target;

  @UiThread
  public Message_InformActivity_ViewBinding(Message_InformActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string is used in the exception thrown if the view is missing or is not a
    // FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Message_InformActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

    super.unbind();
  }
}
